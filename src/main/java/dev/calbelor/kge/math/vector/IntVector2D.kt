package dev.calbelor.kge.math.vector

/**
 * A 2D vector of [Int]s, such as a pixel position or a size in pixels.
 */
public data class IntVector2D(public val x: Int, public val y: Int) {
    public companion object {
        public val ZeroByZero: IntVector2D = IntVector2D(0, 0)

        public fun by(x: Int, y: Int): IntVector2D = IntVector2D(x, y)
    }
}

/**
 * The same type as [IntVector2D].
 */
public typealias Int2D = IntVector2D
