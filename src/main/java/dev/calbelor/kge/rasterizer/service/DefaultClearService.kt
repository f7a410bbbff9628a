/*
 * Forwards each clear overload straight to the target's own clear, adding no check. For a Sprite,
 * the iterable form fills row by row and leaves any pixels beyond the list unchanged.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel

/**
 * Default implementation for [ClearService]: the target clears itself.
 */
internal data object DefaultClearService : ClearService {
    override fun clear(pixel: Pixel, target: MutablePixelMap): Unit = target.clear(pixel)

    override fun clear(pixelByXY: (x: Int, y: Int) -> Pixel, target: MutablePixelMap): Unit = target.clear(pixelByXY)

    override fun clear(pixels: Iterable<Pixel>, target: MutablePixelMap): Unit = target.clear(pixels)

    override val servicePriority: Int
        get() = Int.MIN_VALUE
}
