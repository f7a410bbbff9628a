/*
 * Drives the Rasterizer facade and its draw services against small sprites cleared to black, and
 * compares which pixels changed. drawn() maps each non-black pixel's coordinate to its red value,
 * and points() turns a flat x, y list into a set of coordinates. Shapes that lie partly or wholly
 * outside the target check clipping. Half-alpha white in Alpha mode checks that each pixel is
 * blended only once, because every touched pixel must show the same red value.
 */
package dev.calbelor.kge.rasterizer

import dev.calbelor.kge.image.Colors
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.image.Sprite
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.service.DrawLineService.LinePattern
import dev.calbelor.kge.rasterizer.service.DrawRectService
import dev.calbelor.kge.rasterizer.service.DrawTriangleService
import dev.calbelor.kge.rasterizer.service.FillCircleService
import dev.calbelor.kge.rasterizer.service.FillRectService
import dev.calbelor.kge.rasterizer.utils.CircleOctantMask
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RasterizerTest {
    private val white = Colors.WHITE
    private val halfWhite = Pixel.rgba(255, 255, 255, 128)
    private val normal = Pixel.Mode.Normal
    private val alpha = Pixel.Mode.Alpha(1f)
    private val solid = LinePattern.SOLID

    private fun sprite(width: Int = 8, height: Int = 8) = Sprite(width, height).also { Rasterizer.clear(Colors.BLACK, it) }

    // The red channel of every pixel that is no longer black.
    private fun Sprite.drawn() = buildMap { for (y in 0..<height) for (x in 0..<width) if (get(x, y).r > 0) put(x to y, get(x, y).r) }

    private fun points(vararg xy: Int) = xy.toList().chunked(2) { it[0] to it[1] }.toSet()

    @Test
    fun clear() {
        val s = Sprite(2, 1)
        // The function puts x in red, and the list clear that follows overwrites only the first
        // pixel.
        Rasterizer.clear({ x, _ -> Pixel.rgba(x, 0, 0) }, s)
        Rasterizer.clear(listOf(white), s)
        assertEquals(listOf(white, Pixel.rgba(1, 0, 0)), s.toList())
    }

    @Test
    fun drawPixelInEachMode() {
        val s = sprite(3, 1)
        // Custom receives the position plus the new and the existing pixel, and here takes red
        // from x, green from the new pixel and blue from the old one.
        val custom = Pixel.Mode.Custom { x, _, new, old -> Pixel.rgba(x, new.g, old.b) }
        assertTrue(Rasterizer.draw(0, 0, white, s, normal))
        // Mask mode writes nothing for a pixel with alpha 128 and returns false, leaving black for
        // the next blend.
        assertFalse(Rasterizer.draw(1, 0, halfWhite, s, Pixel.Mode.Mask))
        assertTrue(Rasterizer.draw(Int2D(1, 0), halfWhite, s, alpha))
        assertTrue(Rasterizer.draw(2, 0, white, s, custom))
        val grey = s.get(1, 0)
        // Half-alpha white over black gives about 128, and the range allows for rounding.
        assertTrue(grey.r in 126..129 && grey.g == grey.r && grey.b == grey.r)
        assertEquals(listOf(white, grey, Pixel.rgba(2, 255, 0)), s.toList())
        for (mode in listOf(alpha, custom)) {
            // Alpha and Custom modes also report false for points past either edge.
            assertFalse(Rasterizer.draw(3, 0, white, s, mode))
            assertFalse(Rasterizer.draw(0, -1, white, s, mode))
        }
    }

    @Test
    fun drawLine() {
        val s = sprite()
        // From (0,0) to (7,3), y steps once every two pixels along x.
        Rasterizer.drawLine(Int2D(0, 0), Int2D(7, 3), white, solid, s, normal)
        // The anti-diagonal x + y = 5 starts and ends off the sprite and is clipped to
        // (0,5)..(5,0).
        Rasterizer.drawLine(Int2D(-3, 8), Int2D(8, -3), white, solid, s, normal)
        // A row at y = -1 lies wholly off the sprite and draws nothing.
        Rasterizer.drawLine(Int2D(-5, -1), Int2D(9, -1), white, solid, s, normal)
        assertEquals(points(0, 0, 1, 0, 2, 1, 3, 1, 4, 2, 5, 2, 6, 3, 7, 3) + (0..5).map { it to 5 - it }, s.drawn().keys)

        // Only the 32nd bit is set; it counts from the start outside the target and comes back every 32 pixels.
        val row = sprite(70, 1)
        // -2 + 31 = 29 and 29 + 32 = 61, and the next set bit would fall at 93, past both the line
        // end and the 70-pixel row.
        Rasterizer.drawLine(Int2D(-2, 0), Int2D(90, 0), white, LinePattern(1), row, normal)
        assertEquals(points(29, 0, 61, 0), row.drawn().keys)
    }

    @Test
    fun drawAndFillRect() {
        val s = sprite()
        // The corners are given in reverse order, and the second call passes Int2D corners for a
        // one-row rectangle at y = 7.
        DrawRectService.drawRect(6, 5, 1, 2, halfWhite, solid, s, alpha)
        DrawRectService.drawRect(Int2D(2, 7), Int2D(5, 7), halfWhite, solid, s, alpha)
        val outline = (1..6).flatMap { listOf(it to 2, it to 5) } + (2..5).flatMap { listOf(1 to it, 6 to it, it to 7) }
        assertEquals(outline.associateWith { s.get(1, 2).r }, s.drawn())

        val filled = sprite()
        // Corners (9,9) and (6,6) are swapped and partly off the 8x8 sprite, leaving a 2x2 block,
        // and the next rectangle has only negative x.
        FillRectService.fillRect(9, 9, 6, 6, white, filled, normal)
        FillRectService.fillRect(-3, 1, -1, 4, white, filled, normal)
        assertEquals(points(6, 6, 6, 7, 7, 6, 7, 7), filled.drawn().keys)
    }

    @Test
    fun drawAndFillCircle() {
        val octants = CircleOctantMask.O1 or CircleOctantMask.O2
        val s = sprite()
        Rasterizer.drawCircle(4, 4, 2, CircleOctantMask.ALL, halfWhite, s, alpha)
        // A radius-2 ring around (4,4): the four axis points plus their eight neighbours one step
        // along the ring.
        val ring = points(4, 2, 6, 4, 4, 6, 2, 4, 5, 2, 6, 5, 3, 6, 2, 3, 6, 3, 5, 6, 2, 5, 3, 2)
        assertEquals(ring.associateWith { s.get(4, 2).r }, s.drawn())

        val edge = sprite()
        Rasterizer.drawCircle(Int2D(4, 4), 2, octants, white, edge, normal)
        Rasterizer.drawCircle(0, 0, 2, CircleOctantMask.ALL, halfWhite, edge, alpha)
        // Octants O1 and O2 draw only the upper-right arc from (4,2) to (6,3), and the circle at
        // the origin keeps only its in-bound quarter.
        assertEquals(points(4, 2, 5, 2, 6, 3, 2, 0, 2, 1, 0, 2, 1, 2), edge.drawn().keys)

        val filled = sprite()
        FillCircleService.fillCircle(4, 4, 3, octants, white, filled, normal)
        FillCircleService.fillCircle(Int2D(0, 0), 2, CircleOctantMask.ALL, halfWhite, filled, alpha)
        // The filled O1 and O2 region is the quarter from the centre row y = 4 up to y = 1 and
        // from the centre column x = 4 right to the sprite edge.
        val quarter = points(4, 1, 5, 1, 4, 2, 5, 2, 6, 2, 4, 3, 5, 3, 6, 3, 7, 3, 4, 4, 5, 4, 6, 4, 7, 4)
        assertEquals(quarter + points(0, 0, 1, 0, 2, 0, 0, 1, 1, 1, 2, 1, 0, 2, 1, 2), filled.drawn().keys)
    }

    @Test
    fun drawTriangle() {
        val s = sprite()
        // Corners are given flat as x, y pairs: a right triangle along the top and left edges with
        // hypotenuse x + y = 4.
        DrawTriangleService.drawTriangle(0, 4, 0, 0, 4, 0, white, solid, s, normal)
        // All three vertices lie on row 6, so the triangle degenerates to a line whose pixels are
        // still each blended once in Alpha mode.
        DrawTriangleService.drawTriangle(Int2D(4, 6), Int2D(0, 6), Int2D(2, 6), halfWhite, solid, s, alpha)
        val outline = (0..4).flatMap { listOf(it to 0, 0 to it, it to 4 - it) }.associateWith { 255 }
        assertEquals(outline + (0..4).associate { (it to 6) to s.get(0, 6).r }, s.drawn())
    }
}
