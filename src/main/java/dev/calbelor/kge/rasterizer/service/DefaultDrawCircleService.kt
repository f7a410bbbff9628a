/*
 * Draws a circle outline, or selected eighths of it, onto a MutablePixelMap using Bresenham's
 * midpoint method, with each pixel passed to Rasterizer.draw in the given mode. The Int2D overload
 * only unpacks the center. The coordinate overload rejects unreachable cases, treats radius 0 as
 * one pixel, then walks one octant and mirrors each point into the octants the mask enables.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.Rasterizer
import dev.calbelor.kge.rasterizer.utils.CircleOctantMask

internal data object DefaultDrawCircleService : DrawCircleService {
    /**
     * This is the lowest possible priority value.
     */
    override val servicePriority: Int
        get() = Int.MIN_VALUE

    override fun drawCircle(
        center: Int2D,
        radius: Int,
        mask: CircleOctantMask,
        color: Pixel,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    ) {
        drawCircle(center.x, center.y, radius, mask, color, target, pixelMode)
    }

    override fun drawCircle(
        centerX: Int,
        centerY: Int,
        radius: Int,
        mask: CircleOctantMask,
        color: Pixel,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    ) {
        // out of bound check
        if (radius < 0 ||
            mask == CircleOctantMask.NONE ||
            centerX < -radius ||
            centerX - target.width > radius ||
            centerY < -radius ||
            centerY - target.height > radius
        ) {
            // Reached when the radius is negative, the mask is empty, or centerX + radius < 0,
            // centerX - radius > width, or the same holds for y.
            return
        }

        // A zero radius plots only the center, whatever octants the mask holds.
        if (radius == 0) {
            Rasterizer.draw(centerX, centerY, color, target, pixelMode)
            return
        }

        if (radius > 0 && mask != CircleOctantMask.NONE) {
            val o1 = CircleOctantMask.O1 in mask
            val o2 = CircleOctantMask.O2 in mask
            val o3 = CircleOctantMask.O3 in mask
            val o4 = CircleOctantMask.O4 in mask
            val o5 = CircleOctantMask.O5 in mask
            val o6 = CircleOctantMask.O6 in mask
            val o7 = CircleOctantMask.O7 in mask
            val o8 = CircleOctantMask.O8 in mask

            // Bresenham circle plotting algorithm
            // i = x
            // j = y
            // x = centerX
            // y = centerY
            var d = 3 - 2 * radius

            // i runs up from 0 and j down from radius until they cross at the diagonal, so each
            // pass yields one point of a single octant.
            var i = 0
            var j = radius

            while (i <= j) {
                if (o1) {
                    Rasterizer.draw(centerX + i, centerY - j, color, target, pixelMode)
                }

                if (o3) {
                    Rasterizer.draw(centerX + j, centerY + i, color, target, pixelMode)
                }

                if (o5) {
                    Rasterizer.draw(centerX - i, centerY + j, color, target, pixelMode)
                }

                if (o7) {
                    Rasterizer.draw(centerX - j, centerY - i, color, target, pixelMode)
                }

                // At i == 0 or i == j the even-octant points coincide with odd ones, e.g. o2's
                // (cx+j, cy) equals o3's at i = 0, so skipping them avoids plotting a pixel twice.
                if (i != 0 && i != j) {
                    if (o2) {
                        Rasterizer.draw(centerX + j, centerY - i, color, target, pixelMode)
                    }

                    if (o4) {
                        Rasterizer.draw(centerX + i, centerY + j, color, target, pixelMode)
                    }

                    if (o6) {
                        Rasterizer.draw(centerX - j, centerY + i, color, target, pixelMode)
                    }

                    if (o8) {
                        Rasterizer.draw(centerX - i, centerY - j, color, target, pixelMode)
                    }
                }

                // For radius 3: d = -3 at (0,3) becomes 3 with i = 1; at (1,3) d > 0 gives 2 and
                // (2,2); then (3,1) ends the loop.
                if (d > 0) {
                    d += 4 * (i - j) + 10
                    i++
                    j--
                } else {
                    d += 4 * i + 6
                    i++
                }
            }
        }
    }
}
