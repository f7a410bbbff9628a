/*
 * Exercises Sprite storage and sampling. It checks bounds on set and get, and clearing from a
 * single colour, from a per-coordinate function and from a list. It also checks row-major
 * iteration, colour inversion, and nearest and bilinear sampling with coordinates normalised to
 * the sprite size.
 */
package dev.calbelor.kge.image

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SpriteTest {
    private val red = Pixel.rgba(255, 0, 0)

    @Test
    fun `set and get pixels, in bounds only`() {
        val sprite = Sprite(3, 2)
        sprite.set(2, 1, red)
        assertEquals(red, sprite.get(2, 1))
        // An out-of-range set returns false instead of throwing, whether x equals width or y is
        // negative, whereas an out-of-range get throws.
        assertFalse(sprite.set(3, 0, red))
        assertFalse(sprite.set(0, -1, red))
        assertThrows<IndexOutOfBoundsException> { sprite.get(0, 2) }
    }

    @Test
    fun `clears fill the sprite and iteration is row-major`() {
        val sprite = Sprite(2, 2)
        sprite.clear(red)
        assertEquals(List(4) { red }, sprite.toList())
        // The function receives (x, y), so red records x and green records y, and the listed order
        // shows rows are walked first by x.
        sprite.clear { x, y -> Pixel.rgba(x, y, 0) }
        assertEquals(listOf(Pixel.rgba(0, 0, 0), Pixel.rgba(1, 0, 0), Pixel.rgba(0, 1, 0), Pixel.rgba(1, 1, 0)), sprite.toList())
        // A list shorter than the sprite fills only the first pixels in row-major order, and the
        // fourth pixel keeps its colour from the previous clear.
        sprite.clear(listOf(Colors.WHITE, red, Colors.BLACK))
        assertEquals(listOf(Colors.WHITE, red, Colors.BLACK, Pixel.rgba(1, 1, 0)), sprite.toList())
    }

    @Test
    fun `inv inverts the colour of every pixel and keeps alpha`() {
        val sprite = Sprite(2, 1)
        sprite.clear(listOf(Pixel.rgba(10, 20, 30, 40), Colors.WHITE))
        sprite.inv()
        // Alpha 40 is kept while each colour channel becomes 255 minus itself, so 10 gives 245.
        assertEquals(listOf(Pixel.rgba(245, 235, 225, 40), Colors.BLACK), sprite.toList())
    }

    @Test
    fun `sample picks the nearest pixel and sampleBL interpolates`() {
        val sprite = Sprite(2, 1)
        sprite.clear(listOf(Colors.BLACK, Colors.WHITE))
        // X 0.2 on a two-pixel row picks pixel 0, and 1f still picks the last pixel rather than
        // stepping past the edge.
        assertEquals(Colors.BLACK, sprite.sample(0.2f, 0.5f))
        assertEquals(Colors.WHITE, sprite.sample(1f, 1f))
        // At the centre both pixels weigh equally, and the 127.5 that results comes out as 128.
        assertEquals(Pixel.rgba(128, 128, 128), sprite.sampleBL(0.5f, 0.5f))
        val plain = Pixel.rgba(200, 100, 50)
        sprite.clear(plain)
        // On a uniform sprite, bilinear sampling returns the colour exactly, with no rounding
        // drift.
        assertEquals(plain, sprite.sampleBL(0.3f, 0.7f))
    }
}
