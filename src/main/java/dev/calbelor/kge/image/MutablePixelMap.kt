/*
 * Declares writable pixel maps: implementations supply unchecked writes, clears and inversion,
 * while the default set overloads bounds-check coordinates before reaching uncheckedSet.
 */
package dev.calbelor.kge.image

import dev.calbelor.kge.math.vector.Int2D

public sealed interface MutablePixelMap : PixelMap {
    public fun uncheckedSet(x: Int, y: Int, pixel: Pixel): Boolean

    public fun clear(pixel: Pixel)

    public fun clear(pixelByXY: (Int, Int) -> Pixel)

    public fun clear(pixels: Iterable<Pixel>)

    /**
     * Inverts the color of all pixels.
     */
    public fun inv()

    /**
     * Out-of-range coordinates return false without writing; e.g. set(-1, 0, p) fails the x check
     * and short-circuits uncheckedSet.
     */
    public fun set(x: Int, y: Int, pixel: Pixel): Boolean =
        x in (0..<width) && y in (0..<height) && uncheckedSet(x, y, pixel)

    public fun setPixel(x: Int, y: Int, pixel: Pixel): Boolean = set(x, y, pixel)

    public fun setPixel(position: Int2D, pixel: Pixel): Boolean = set(position, pixel)

    public fun set(position: Int2D, pixel: Pixel): Boolean = set(position.x, position.y, pixel)
}
