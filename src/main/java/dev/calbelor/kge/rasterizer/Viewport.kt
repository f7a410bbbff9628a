package dev.calbelor.kge.rasterizer

import dev.calbelor.kge.math.vector.Int2D

/**
 * A region that can be drawn into.
 */
public interface Viewport {
    /**
     * A viewport with known bounds: x and y run from [lowerBoundInclusive] up to, but not including, [upperBoundExclusive].
     */
    public interface Bounded : Viewport {
        public val lowerBoundInclusive: Int2D
        public val upperBoundExclusive: Int2D
    }
}

/**
 * [x] clamped into the columns of [viewport].
 */
internal fun fittestX(viewport: Viewport.Bounded, x: Int): Int =
    x.coerceIn(viewport.lowerBoundInclusive.x, viewport.upperBoundExclusive.x - 1)

/**
 * [y] clamped into the rows of [viewport].
 */
internal fun fittestY(viewport: Viewport.Bounded, y: Int): Int =
    y.coerceIn(viewport.lowerBoundInclusive.y, viewport.upperBoundExclusive.y - 1)
