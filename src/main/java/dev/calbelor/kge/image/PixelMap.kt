/*
 * A read-only grid of pixels in which implementers supply the dimensions and unchecked access, and
 * every other member builds on uncheckedGet. get adds a bounds check that throws
 * IndexOutOfBoundsException, sample picks the nearest pixel for normalized coordinates, and
 * sampleBL blends the four surrounding pixels. Iteration walks rows from top to bottom, each left
 * to right, and skips the bounds check.
 */
package dev.calbelor.kge.image

import dev.calbelor.kge.math.vector.Float2D
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.Viewport
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt

interface PixelMap : Sequence<Pixel>, Viewport.Bounded {
    val width: Int
    val height: Int

    val size: Int2D

    override val lowerBoundInclusive get() = Int2D.ZeroByZero
    /**
     * The Viewport bounds run from (0, 0) up to size, exclusive.
     */
    override val upperBoundExclusive get() = size

    fun uncheckedGet(x: Int, y: Int): Pixel

    fun get(x: Int, y: Int): Pixel =
        if ((0 <= x) && (x < width) && (0 <= y) && (y < height)) {
            uncheckedGet(x, y)
        } else {
            throw IndexOutOfBoundsException("Coordinates ($x, $y) does not comply to 0 <= x < $width and 0 <= y < $height")
        }

    fun getPixel(x: Int, y: Int): Pixel =
        get(x, y)

    fun getPixel(position: Int2D): Pixel =
        get(position)

    operator fun get(position: Int2D): Pixel =
        get(position.x, position.y)

    fun sample(uv: Float2D): Pixel =
        sample(uv.x, uv.y)

    /**
     * Scaling and truncating maps u to a column, and min keeps u = 1 on the last one: with width
     * 4, u = 1 gives 4, clamped to 3.
     */
    fun sample(u: Float, v: Float): Pixel =
        get(
            min((u * width).toInt(), width - 1),
            min((v * height).toInt(), height - 1),
        )

    fun sampleBL(uv: Float2D): Pixel =
        sampleBL(uv.x, uv.y)

    fun sampleBL(u: Float, v: Float): Pixel {
        // 1. Convert to fractional coordinates
        val computedU = u * width - 0.5f
        // Subtracting 0.5 lines the coordinates up with pixel centres: with width 4, u = 0.5 gives
        // 1.5, so x = 1 and uRatio = 0.5, an even blend of columns 1 and 2.
        val computedV = v * height - 0.5f

        // 2. Calculate surrounding pixel coordinates
        val x = floor(computedU).toInt()
        val y = floor(computedV).toInt()

        // 3. Calculate interpolation weights
        val uRatio = computedU - x
        val vRatio = computedV - y
        val uOpposite = 1 - uRatio
        val vOpposite = 1 - vRatio

        // 4. Clamp coordinates to valid range
        val x0 = x.coerceAtLeast(0)
        val y0 = y.coerceAtLeast(0)
        // At the borders both neighbours can clamp to the same column or row, so that pixel simply
        // counts twice.
        val x1 = (x + 1).coerceAtMost(width - 1)
        val y1 = (y + 1).coerceAtMost(height - 1)

        // 5. Fetch surrounding pixels
        val p1 = get(x0, y0) // top-left
        val p2 = get(x1, y0) // top-right
        val p3 = get(x0, y1) // bottom-left
        val p4 = get(x1, y1) // bottom-right

        // 6. Bilinear interpolation for all channels
        fun calculateComponent(componentGetter: Pixel.() -> Int): Int = (
            (p1.componentGetter() * uOpposite + p2.componentGetter() * uRatio) * vOpposite +
                (p3.componentGetter() * uOpposite + p4.componentGetter() * uRatio) * vRatio
            ).roundToInt()

        // Alpha is not interpolated; the result takes the default alpha of the Int rgba
        // overload.
        return Pixel.rgba(
            r = calculateComponent(Pixel::r),
            g = calculateComponent(Pixel::g),
            b = calculateComponent(Pixel::b),
        )
    }

    // Sequence
    override fun iterator() = iterator {
        for (y in 0..<height)
            for (x in 0..<width)
                yield(uncheckedGet(x, y))
    }
}
