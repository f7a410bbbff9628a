package dev.calbelor.kge.math.vector

/**
 * A 2D vector of [Float]s, such as a position on the screen or a scale.
 */
public data class Vector2D(public val x: Float, public val y: Float) {
    public companion object {
        public val oneByOne: Vector2D = Vector2D(1f, 1f)
    }
}

/**
 * The same type as [Vector2D].
 */
public typealias Float2D = Vector2D
