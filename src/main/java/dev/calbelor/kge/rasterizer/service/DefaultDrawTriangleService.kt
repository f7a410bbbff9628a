/*
 * Outlines a triangle by drawing its edges with Rasterizer.drawLine, using the given LinePattern
 * and Pixel.Mode. Both overloads wrap their vertices in SortedTriangleVertices and pass them to
 * one private helper, which checks for collinearity before it chooses what to draw.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.Rasterizer
import dev.calbelor.kge.rasterizer.service.DrawLineService.LinePattern
import dev.calbelor.kge.rasterizer.utils.SortedTriangleVertices

/**
 * Default implementation for [DrawTriangleService].
 */
internal data object DefaultDrawTriangleService : DrawTriangleService {
    override fun drawTriangle(
        p0: Int2D,
        p1: Int2D,
        p2: Int2D,
        color: Pixel,
        pattern: LinePattern,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode
    ) {
        val sortedVertices = SortedTriangleVertices(p0, p1, p2)
        innerDrawTriangle(sortedVertices, color, pattern, target, pixelMode)
    }

    override fun drawTriangle(
        x0: Int,
        y0: Int,
        x1: Int,
        y1: Int,
        x2: Int,
        y2: Int,
        color: Pixel,
        pattern: LinePattern,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode
    ) {
        val sortedVertices = SortedTriangleVertices(Int2D.by(x0, y0), Int2D.by(x1, y1), Int2D.by(x2, y2))
        innerDrawTriangle(sortedVertices, color, pattern, target, pixelMode)
    }

    private fun innerDrawTriangle(
        vertices: SortedTriangleVertices,
        color: Pixel,
        pattern: LinePattern,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode
    ) {
        val (a, b, c) = vertices
        // When the vertices are collinear, the three edges would overlap, so one line from a to c
        // is drawn instead of three. Overlapping strokes would hit the same pixels more than once,
        // and that changes the result under blending modes.
        if (vertices.areCollinear) {
            Rasterizer.drawLine(a, c, color, pattern, target, pixelMode)
        } else {
            Rasterizer.drawLine(a, b, color, pattern, target, pixelMode)
            Rasterizer.drawLine(b, c, color, pattern, target, pixelMode)
            Rasterizer.drawLine(c, a, color, pattern, target, pixelMode)
        }
    }

    /**
     * Int.MIN_VALUE is the lowest possible priority, so any other value compares higher.
     */
    override val servicePriority: Int
        get() = Int.MIN_VALUE
}
