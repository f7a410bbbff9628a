/*
 * Wraps an Int bit mask that records which sides of a clipping rectangle a point lies outside, and
 * combines masks with bitwise or and and.
 */
package dev.calbelor.kge.rasterizer

@JvmInline
value class CohenSutherlandOutCode(
    val value: Int,
) {
    infix fun or(other: CohenSutherlandOutCode) = CohenSutherlandOutCode(value or other.value)

    infix fun and(other: CohenSutherlandOutCode) = CohenSutherlandOutCode(value and other.value)

    companion object {
        val INSIDE = CohenSutherlandOutCode(0)
        // Each side has its own power-of-two bit, so a point both left and above gives LEFT or
        // TOP, value 9, while INSIDE stays zero.
        val LEFT = CohenSutherlandOutCode(1)
        val RIGHT = CohenSutherlandOutCode(2)
        val BOTTOM = CohenSutherlandOutCode(4)
        val TOP = CohenSutherlandOutCode(8)
    }
}
