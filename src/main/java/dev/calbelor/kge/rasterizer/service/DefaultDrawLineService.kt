package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.CohenSutherlandOutCode
import dev.calbelor.kge.rasterizer.CohenSutherlandOutCode.Companion.BOTTOM
import dev.calbelor.kge.rasterizer.CohenSutherlandOutCode.Companion.INSIDE
import dev.calbelor.kge.rasterizer.CohenSutherlandOutCode.Companion.LEFT
import dev.calbelor.kge.rasterizer.CohenSutherlandOutCode.Companion.RIGHT
import dev.calbelor.kge.rasterizer.CohenSutherlandOutCode.Companion.TOP
import dev.calbelor.kge.rasterizer.Rasterizer
import kotlin.math.abs

/**
 * Default implementation for [DrawLineService]: the segment is clipped to the target with Cohen-Sutherland, then
 * plotted with Bresenham.
 */
internal data object DefaultDrawLineService : DrawLineService {
    override fun drawLine(
        start: Int2D,
        end: Int2D,
        color: Pixel,
        pattern: DrawLineService.LinePattern,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    ) {
        val min = target.lowerBoundInclusive
        val max = target.upperBoundExclusive

        fun outCode(x: Int, y: Int): CohenSutherlandOutCode =
            (if (x < min.x) LEFT else if (x >= max.x) RIGHT else INSIDE) or
                (if (y < min.y) TOP else if (y >= max.y) BOTTOM else INSIDE)

        var (x0, y0) = start
        var (x1, y1) = end
        var code0 = outCode(x0, y0)
        var code1 = outCode(x1, y1)
        while ((code0 or code1) != INSIDE) {
            // Both ends beyond the same side: the segment misses the target.
            if ((code0 and code1) != INSIDE) return
            // An outside end moves along the segment onto the side it lies beyond.
            val code = if (code0 != INSIDE) code0 else code1
            val x: Int
            val y: Int
            when {
                (code and LEFT) != INSIDE -> { x = min.x; y = cut(x0, y0, x1, y1, x) }
                (code and RIGHT) != INSIDE -> { x = max.x - 1; y = cut(x0, y0, x1, y1, x) }
                (code and TOP) != INSIDE -> { y = min.y; x = cut(y0, x0, y1, x1, y) }
                else -> { y = max.y - 1; x = cut(y0, x0, y1, x1, y) }
            }
            if (code == code0) {
                x0 = x; y0 = y; code0 = outCode(x, y)
            } else {
                x1 = x; y1 = y; code1 = outCode(x, y)
            }
        }

        // Bresenham, one pixel per step along the major axis; the pattern counts steps from the original start, so
        // clipping doesn't shift it.
        val dx = abs(x1 - x0)
        val dy = -abs(y1 - y0)
        val stepX = if (x0 < x1) 1 else -1
        val stepY = if (y0 < y1) 1 else -1
        var error = dx + dy
        var step = maxOf(abs(x0 - start.x), abs(y0 - start.y))
        while (true) {
            if ((pattern.bits shl (step++ and 31)) < 0) Rasterizer.draw(x0, y0, color, target, pixelMode)
            if (x0 == x1 && y0 == y1) return
            val doubled = 2 * error
            if (doubled >= dy) { error += dy; x0 += stepX }
            if (doubled <= dx) { error += dx; y0 += stepY }
        }
    }

    /**
     * The b coordinate where the segment from (a0, b0) to (a1, b1) meets the line at [a].
     */
    private fun cut(a0: Int, b0: Int, a1: Int, b1: Int, a: Int): Int =
        (b0 + (b1 - b0).toLong() * (a - a0) / (a1 - a0)).toInt()

    /**
     * Int.MIN_VALUE is the lowest possible priority value.
     */
    override val servicePriority: Int
        get() = Int.MIN_VALUE
}
