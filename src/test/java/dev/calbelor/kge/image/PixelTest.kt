/*
 * Checks how Pixel is built from a packed UInt, from Int channels and from Float channels, and how
 * it prints. It also checks channel arithmetic, which works on red, green and blue, clamps them to
 * 0..255 and keeps the left operand's alpha.
 */
package dev.calbelor.kge.image

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PixelTest {
    @Test
    fun `colours made in every form give their channels back and print as HEX and RGBA`() {
        val pixel = Pixel.rgba(0x11223344u)
        // The packed UInt reads as 0xRRGGBBAA, so destructuring yields red, green, blue, alpha in
        // that order.
        assertEquals(listOf(0x11, 0x22, 0x33, 0x44), pixel.let { (r, g, b, a) -> listOf(r, g, b, a) })
        assertEquals(pixel, Pixel.rgba(0x11, 0x22, 0x33, 0x44))
        // Float channels scale by 255, so 0.2f gives 51, and alpha defaults to 255 when it is
        // omitted.
        assertEquals(Pixel.rgba(255, 0, 51, 255), Pixel.rgba(1f, 0f, 0.2f))
        assertEquals("#000000FF", Pixel.rgba(0, 0, 0).toString())
        assertEquals("#11223344", pixel.toString())
        assertEquals("rgba(17, 34, 51, 68)", Pixel.Format.RGBA(pixel))
    }

    @Test
    fun `arithmetic keeps the left alpha and clamps channels`() {
        val a = Pixel.rgba(200, 100, 0, 10)
        val b = Pixel.rgba(100, 50, 25, 99)
        // The result keeps a's alpha of 10, 200 + 100 clamps to 255 and 0 - 25 clamps to 0.
        assertEquals(Pixel.rgba(255, 150, 25, 10), a + b)
        assertEquals(Pixel.rgba(100, 50, 0, 10), a - b)
        assertEquals(Pixel.rgba(100, 50, 0, 10), a * 0.5f)
        assertEquals(Pixel.rgba(100, 50, 0, 10), a / 2f)
        // Halfway from 0 to 25 is 12.5, which comes out as 12.
        assertEquals(Pixel.rgba(150, 75, 12, 10), a.lerp(b, 0.5f))
        // Each colour channel becomes 255 minus itself, so 200 gives 55, while alpha is left
        // alone.
        assertEquals(Pixel.rgba(55, 155, 255, 10), a.inv())
    }
}
