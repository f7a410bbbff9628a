/*
 * Checks the built-in font sheet and the text services that measure text, draw it into a sprite or
 * emit decals from it. Characters sit in 8x8 cells of a 128x48 sheet, 16 to a row. The cells named
 * in the comments match (code - 32) % 16 for the column and (code - 32) / 16 for the row. A
 * newline starts a new line and a tab advances by a given number of spaces.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.Colors
import dev.calbelor.kge.image.Decal
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.image.Sprite
import dev.calbelor.kge.math.vector.IntVector2D
import dev.calbelor.kge.math.vector.Vector2D
import dev.calbelor.kge.renderer.DecalInstance
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DrawStringServiceTest {
    private val clear = Pixel.rgba(0, 0, 0, 0)
    private val sheet = DrawStringService.createFontSheet()

    @Test
    fun rendersTheFontSheetInWhiteOnTransparent() {
        assertEquals(IntVector2D(128, 48), sheet.sprite.size)
        assertTrue(sheet.sprite.all { it == Colors.WHITE || it == clear })
        // ' ' is cell (0, 0), '|' cell (12, 5)
        assertTrue((0..<64).all { sheet.sprite.get(it % 8, it / 8) == clear })
        // The '|' cell starts at pixel (96,40) and must hold some ink.
        assertTrue((0..<64).any { sheet.sprite.get(96 + it % 8, 40 + it / 8) == Colors.WHITE })
    }

    @Test
    fun measuresAndDrawsFixedWidthText() {
        // The second argument is the tab width in spaces, so "\tA" spans 3 cells, or 24 pixels,
        // and two lines give 16.
        assertEquals(IntVector2D(24, 16), DrawStringService.getTextSize("AB\n\tA", 2))
        // 'A' is cell (1, 2); this sheet inks its corners
        val font = Sprite(128, 48).apply { set(8, 16, Colors.WHITE); set(15, 23, Colors.WHITE) }
        val target = Sprite(32, 32)
        // At scale 2 with a one-space tab, the first A's inked corners become blocks at (0,0) and
        // (14,14), and the second A starts at (16,16). Ink is drawn in the given colour and blank
        // texels are skipped, so (2,0) stays clear.
        DrawStringService.drawString(0, 0, "A\n\tA", Colors.BLACK, 2, 1, target, Pixel.Mode.Normal, font)
        val black = listOf(1 to 1, 14 to 15, 16 to 16, 31 to 31).map { (x, y) -> target.get(x, y) }
        assertEquals(List(4) { Colors.BLACK } + clear, black + target.get(2, 0))
    }

    @Test
    fun measuresAndDrawsProportionalText() {
        // '|' is one column wide and advances 2, a tab of one space 3
        assertEquals(Vector2D(5f, 16f), DrawStringService.getTextSizeProp("||\n\t|", 1))
        val target = Sprite(8, 16)
        DrawStringService.drawStringProp(0, 0, "||\n\t|", Colors.BLACK, 1, 1, target, Pixel.Mode.Normal, sheet.sprite)
        // Index 11 means (3,8): the second line starts 3 pixels in, after the tab, while the first
        // line's bars sit at x 0 and 2.
        assertEquals(listOf(0, 2, 11), (0..<16).filter { target.get(it % 8, it / 8 * 8) == Colors.BLACK })
    }

    @Test
    fun handsOnePartialDecalPerInkedCharacter() {
        fun draw(proportional: Boolean, text: String) = mutableListOf<DecalInstance>().also {
            // Both companion functions share one parameter list, so one call line serves either
            // variant.
            val drawText = if (proportional) DrawStringService.Companion::drawStringPropDecal else DrawStringService.Companion::drawStringDecal
            drawText(Vector2D(10f, 20f), text, Colors.BLACK, Vector2D(2f, 3f), 4, sheet, IntVector2D(100, 100), Vector2D(0.01f, 0.01f), Decal.Mode.NORMAL, Decal.Structure.FAN, it::add)
        }
        val fixed = draw(false, "A B\n|")
        // The space has no ink and yields no instance, leaving 'A', 'B' and '|'.
        assertEquals(3, fixed.size)
        // Cell (1,2) spans sheet pixels 8..16 by 16..24, divided by 128 and 48.
        assertEquals(listOf(Vector2D(8 / 128f, 16 / 48f), Vector2D(8 / 128f, 24 / 48f), Vector2D(16 / 128f, 24 / 48f), Vector2D(16 / 128f, 16 / 48f)), fixed[0].textureCoordinates)
        // 'B' two cells on, '|' on the next line
        assertEquals(Vector2D(42 * 0.01f * 2 - 1, 1 - 20 * 0.01f * 2), fixed[1].positions[0])
        // '|' starts the next line at x 10 with y 20 + 8 * vertical scale 3 = 44.
        assertEquals(Vector2D(10 * 0.01f * 2 - 1, 1 - 44 * 0.01f * 2), fixed[2].positions[0])
        assertEquals(Colors.BLACK, fixed[2].tint)
        val prop = draw(true, "||")
        // Proportional drawing samples only the inked column of '|', from texel 98 to 99.
        assertEquals(listOf(98 / 128f, 99 / 128f), prop[1].textureCoordinates.map { it.x }.distinct())
        // The second bar starts 2 * scale 2 = 4 pixels after x 10.
        assertEquals(14 * 0.01f * 2 - 1, prop[1].positions[0].x)
    }
}
