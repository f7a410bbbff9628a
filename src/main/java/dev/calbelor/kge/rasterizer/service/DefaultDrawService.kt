/*
 * Writes one pixel into a MutablePixelMap under a Pixel.Mode and returns whether it was written.
 * The Int2D overload forwards to the coordinate overload, which rejects off-map positions before
 * it branches on the mode.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Int2D

/**
 * Default implementation for [DrawService].
 */
internal data object DefaultDrawService : DrawService {
    override fun draw(position: Int2D, color: Pixel, target: MutablePixelMap, pixelMode: Pixel.Mode): Boolean =
        draw(position.x, position.y, color, target, pixelMode)

    override fun draw(x: Int, y: Int, color: Pixel, target: MutablePixelMap, pixelMode: Pixel.Mode): Boolean =
        x in 0..<target.width && y in 0..<target.height && when (pixelMode) {
            Pixel.Mode.Normal -> target.set(x, y, color)
            Pixel.Mode.Mask ->
                color.a == 0xFF &&
                    target.set(x, y, color)
            is Pixel.Mode.Custom -> target.setPixel(x, y, pixelMode.apply(x, y, color, target.getPixel(x, y)))
            is Pixel.Mode.Alpha -> {
                // For example, a=255 with blendFactor 0.5 gives an alpha of 0.5, so a red of 200
                // drawn over 100 becomes 150.
                val alpha = (color.a / 255.0f) * pixelMode.blendFactor
                val aux = 1 - alpha
                val preColor = target.get(x, y)
                target.set(x, y, Pixel.rgba((alpha * color.r + aux * preColor.r).toInt(), (alpha * color.g + aux * preColor.g).toInt(), (alpha * color.b + aux * preColor.b).toInt()))
            }
        }

    override val servicePriority: Int
        get() = Int.MIN_VALUE
}
