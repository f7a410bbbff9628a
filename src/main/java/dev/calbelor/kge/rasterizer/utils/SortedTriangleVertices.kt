package dev.calbelor.kge.rasterizer.utils

import dev.calbelor.kge.math.vector.Int2D

/**
 * A triangle's vertices sorted by y, then by x, as [a], [b] and [c].
 */
public class SortedTriangleVertices(p0: Int2D, p1: Int2D, p2: Int2D) {
    private val sorted = listOf(p0, p1, p2).sortedWith(compareBy(Int2D::y, Int2D::x))

    public val a: Int2D get() = sorted[0]
    public val b: Int2D get() = sorted[1]
    public val c: Int2D get() = sorted[2]

    /**
     * True when the three vertices lie on one line, so that the triangle has no area.
     */
    public val areCollinear: Boolean
        get() = (b.x - a.x).toLong() * (c.y - a.y) == (b.y - a.y).toLong() * (c.x - a.x)

    public operator fun component1(): Int2D = a
    public operator fun component2(): Int2D = b
    public operator fun component3(): Int2D = c
}
