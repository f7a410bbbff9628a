package dev.calbelor.kge.rasterizer.utils

/**
 * A set of a circle's eight octants, one bit each, from [O1] at the top going clockwise to [O8].
 * Combine octants with [or], e.g. `CircleOctantMask.O1 or CircleOctantMask.O2`.
 */
@JvmInline
public value class CircleOctantMask(public val value: Int) {
    public infix fun or(other: CircleOctantMask): CircleOctantMask = CircleOctantMask(value or other.value)

    /**
     * True when every octant of [other] is in this mask.
     */
    public operator fun contains(other: CircleOctantMask): Boolean = (value and other.value) == other.value

    /**
     * True when this mask and [other] share at least one octant.
     */
    public fun intersects(other: CircleOctantMask): Boolean = (value and other.value) != 0

    public companion object {
        public val NONE: CircleOctantMask = CircleOctantMask(0)
        public val O1: CircleOctantMask = CircleOctantMask(1)
        public val O2: CircleOctantMask = CircleOctantMask(2)
        public val O3: CircleOctantMask = CircleOctantMask(4)
        public val O4: CircleOctantMask = CircleOctantMask(8)
        public val O5: CircleOctantMask = CircleOctantMask(16)
        public val O6: CircleOctantMask = CircleOctantMask(32)
        public val O7: CircleOctantMask = CircleOctantMask(64)
        public val O8: CircleOctantMask = CircleOctantMask(128)
        public val ALL: CircleOctantMask = CircleOctantMask(255)
    }
}
