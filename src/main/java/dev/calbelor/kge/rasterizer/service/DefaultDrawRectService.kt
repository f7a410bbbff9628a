package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.Rasterizer

/**
 * Default implementation for [DrawRectService].
 */
internal data object DefaultDrawRectService : DrawRectService {
    override fun drawRect(
        diagonalStart: Int2D,
        diagonalEnd: Int2D,
        color: Pixel,
        pattern: DrawLineService.LinePattern,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    ) = drawRect(diagonalStart.x, diagonalStart.y, diagonalEnd.x, diagonalEnd.y, color, pattern, target, pixelMode)

    override fun drawRect(
        diagonalStartX: Int,
        diagonalStartY: Int,
        diagonalEndX: Int,
        diagonalEndY: Int,
        color: Pixel,
        pattern: DrawLineService.LinePattern,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    ) {
        // Any pair of opposite corners is accepted.
        val left = minOf(diagonalStartX, diagonalEndX)
        val right = maxOf(diagonalStartX, diagonalEndX)
        val top = minOf(diagonalStartY, diagonalEndY)
        val bottom = maxOf(diagonalStartY, diagonalEndY)

        fun line(x0: Int, y0: Int, x1: Int, y1: Int) =
            Rasterizer.drawLine(Int2D.by(x0, y0), Int2D.by(x1, y1), color, pattern, target, pixelMode)

        if (left == right || top == bottom) {
            // One row or one column: its four sides would overlap.
            line(left, top, right, bottom)
        } else {
            // Each side stops one pixel before the next corner, so that no pixel is drawn twice, which matters for
            // blending modes.
            line(left, top, right - 1, top)
            line(right, top, right, bottom - 1)
            line(right, bottom, left + 1, bottom)
            line(left, bottom, left, top + 1)
        }
    }

    /**
     * Int.MIN_VALUE is the lowest possible priority value.
     */
    override val servicePriority: Int
        get() = Int.MIN_VALUE
}
