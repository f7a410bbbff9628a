/*
 * Fills a disc, or only selected octants of it, around a center point by issuing single-pixel
 * Rasterizer.draw calls. A CircleOctantMask chooses the octants. Each enabled octant is covered by
 * straight spans that run from the diagonal out to the boundary traced by an integer midpoint
 * stepping loop.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.Rasterizer
import dev.calbelor.kge.rasterizer.utils.CircleOctantMask

/**
 * Default implementation for [FillCircleService].
 */
internal data object DefaultFillCircleService : FillCircleService {
    override fun fillCircle(center: Int2D, radius: Int, mask: CircleOctantMask, color: Pixel, target: MutablePixelMap, pixelMode: Pixel.Mode) =
        fillCircle(center.x, center.y, radius, mask, color, target, pixelMode)

    override fun fillCircle(centerX: Int, centerY: Int, radius: Int, mask: CircleOctantMask, color: Pixel, target: MutablePixelMap, pixelMode: Pixel.Mode) {
        // Bresenham midpoint circle, filled octant by octant

        if (radius < 0 || mask == CircleOctantMask.NONE ||
            centerX < -radius || (centerX - target.width) > radius || centerY < -radius || (centerY - target.height) > radius
        ) {
            return
        }

        // This case draws the center pixel once; with radius 0 the loop would draw it once per
        // octant, which matters for blending modes.
        if (radius == 0) {
            Rasterizer.draw(centerX, centerY, color, target, pixelMode)
            return
        }

        if (radius > 0 && mask != CircleOctantMask.NONE) {
            // The octant flags are read once here, so the inner loop only tests booleans.
            val o1 = mask.intersects(CircleOctantMask.O1)
            val o2 = mask.intersects(CircleOctantMask.O2)
            val o3 = mask.intersects(CircleOctantMask.O3)
            val o4 = mask.intersects(CircleOctantMask.O4)
            val o5 = mask.intersects(CircleOctantMask.O5)
            val o6 = mask.intersects(CircleOctantMask.O6)
            val o7 = mask.intersects(CircleOctantMask.O7)
            val o8 = mask.intersects(CircleOctantMask.O8)

            var x = 0
            var y = radius
            // With radius 2 the loop traces d=-1 at (0,2), then d=5 at (1,2), then d=11 as it
            // moves to (2,1), which ends the loop because x > y.
            var d = 3 - 2 * radius
            while (x <= y) {
                // Each octant gets a span running from the diagonal (i = x) out to the
                // boundary row y.
                for (i in x..y) {
                    if (o1) Rasterizer.draw(centerX + x, centerY - i, color, target, pixelMode) // O1
                    if (o2) Rasterizer.draw(centerX + i, centerY - x, color, target, pixelMode) // O2
                    if (o3) Rasterizer.draw(centerX + i, centerY + x, color, target, pixelMode) // O3
                    if (o4) Rasterizer.draw(centerX + x, centerY + i, color, target, pixelMode) // O4

                    if (o5) Rasterizer.draw(centerX - x, centerY + i, color, target, pixelMode) // O5
                    if (o6) Rasterizer.draw(centerX - i, centerY + x, color, target, pixelMode) // O6
                    if (o7) Rasterizer.draw(centerX - i, centerY - x, color, target, pixelMode) // O7
                    if (o8) Rasterizer.draw(centerX - x, centerY - i, color, target, pixelMode) // O8
                }
                if (d > 0) {
                    // The post-increments mean each step uses the old x and y before x grows and,
                    // when d > 0, y shrinks.
                    d += 4 * (x++ - y--) + 10
                } else {
                    d += 4 * x++ + 6
                }
            }
        }
    }

    override val servicePriority: Int
        get() = Int.MIN_VALUE
}
