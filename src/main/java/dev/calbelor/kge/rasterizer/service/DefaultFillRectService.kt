/*
 * Fills an axis-aligned rectangle given by any two opposite corners and writes each covered pixel
 * through Rasterizer.draw. The corners are first reordered and rectangles lying wholly outside the
 * target are skipped. The remaining bounds then pass through fittestX and fittestY before the
 * loops run.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.Rasterizer
import dev.calbelor.kge.rasterizer.fittestX
import dev.calbelor.kge.rasterizer.fittestY

/**
 * Default implementation for [FillRectService].
 */
internal data object DefaultFillRectService : FillRectService {
    override fun fillRect(diagonalStart: Int2D, diagonalEnd: Int2D, color: Pixel, target: MutablePixelMap, pixelMode: Pixel.Mode) =
        fillRect(diagonalStart.x, diagonalStart.y, diagonalEnd.x, diagonalEnd.y, color, target, pixelMode)

    override fun fillRect(
        diagonalStartX: Int,
        diagonalStartY: Int,
        diagonalEndX: Int,
        diagonalEndY: Int,
        color: Pixel,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode
    ) {
        var x0 = diagonalStartX
        var y0 = diagonalStartY
        var x1 = diagonalEndX
        var y1 = diagonalEndY
        // The swaps let callers pass the corners in any order, so afterwards x0 <= x1 and y0 <=
        // y1.
        if (x0 > x1) {
            val t = x1
            x1 = x0
            x0 = t
        }
        if (y0 > y1) {
            val t = y1
            y1 = y0
            y0 = t
        }

        if (x1 < 0 || y1 < 0 || x0 >= target.width || y0 >= target.height) return

        x0 = fittestX(target, x0)
        y0 = fittestY(target, y0)
        x1 = fittestX(target, x1)
        y1 = fittestY(target, y1)

        // Both ranges are inclusive, so corners (2,3) and (4,3) fill three pixels.
        for (x in x0..x1)
            for (y in y0..y1) Rasterizer.draw(x, y, color, target, pixelMode)
    }

    override val servicePriority: Int
        get() = Int.MIN_VALUE
}
