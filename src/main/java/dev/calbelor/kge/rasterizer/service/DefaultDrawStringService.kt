/*
 * Renders text from one shared 128 x 48 sheet, built lazily on first use from AWT glyphs and
 * measured once to find each character's inked columns. Every public method goes through layout,
 * which walks the text in unscaled font pixels and calls back with each visible glyph. drawText
 * plots the glyph's opaque pixels as scaled blocks, decalGlyph turns the glyph into a partial
 * decal, and the size queries pass a callback that does nothing. Widths always come from the
 * built-in sheet, whatever font sheet is passed in for drawing.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.Colors
import dev.calbelor.kge.image.Decal
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.image.Sprite
import dev.calbelor.kge.math.vector.Float2D
import dev.calbelor.kge.math.vector.IntVector2D
import dev.calbelor.kge.math.vector.Vector2D
import dev.calbelor.kge.rasterizer.Rasterizer
import dev.calbelor.kge.renderer.DecalInstance
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage

/**
 * Default implementation for [DrawStringService]. The font sheet holds the characters 32 to 127 in 16 x 6 cells of
 * 8 x 8 pixels, rendered once from the JDK's monospaced font.
 */
internal data object DefaultDrawStringService : DrawStringService {
    // Width of a space in proportional text.
    private const val SPACE = 3

    private val sheet: Sprite by lazy {
        // The sheet has 16 cells across and 6 down, 8 pixels each, holding the 96 codes 32 to 127;
        // TYPE_INT_ARGB supplies the alpha that decides which pixels are ink.
        val image = BufferedImage(128, 48, BufferedImage.TYPE_INT_ARGB)
        val graphics = image.createGraphics()
        // With antialiasing off, each pixel is either inked or blank.
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF)
        graphics.font = Font(Font.MONOSPACED, Font.PLAIN, 7)
        for (c in 32..127) {
            // Clipped to its cell, with the baseline two rows above its bottom to leave room for descenders.
            val cell = graphics.create((c - 32) % 16 * 8, (c - 32) / 16 * 8, 8, 8)
            cell.drawString(c.toChar().toString(), 0, 6)
            cell.dispose()
        }
        graphics.dispose()
        Sprite(128, 48, "fontSheet").apply {
            // Any alpha above zero becomes opaque white and the rest becomes fully transparent, so
            // drawing can recolour the ink freely.
            clear { x, y -> if (image.getRGB(x, y) ushr 24 > 0) Colors.WHITE else Pixel.rgba(0, 0, 0, 0) }
        }
    }

    // The inked columns of each character's cell, empty for none.
    private val inkedColumns: List<IntRange> by lazy {
        (32..127).map { c ->
            (0..<8).filter { i -> (0..<8).any { j -> sheet.get((c - 32) % 16 * 8 + i, (c - 32) / 16 * 8 + j).a > 0 } }
                .let { if (it.isEmpty()) IntRange.EMPTY else it.first()..it.last() }
        }
    }

    /**
     * Each call wraps the same sheet sprite in a new Decal, which starts without a texture.
     */
    override fun createFontSheet(): Decal = Decal(sheet)

    /**
     * Sizes are in unscaled font pixels: "ab\nc" at fixed width measures 16 x 16, and empty text
     * measures 0 x 8.
     */
    override fun getTextSize(text: String, tabSizeInSpaces: Int): IntVector2D = layout(text, tabSizeInSpaces, false) { _, _, _, _ -> }

    override fun getTextSizeProp(text: String, tabSizeInSpaces: Int): Vector2D =
        layout(text, tabSizeInSpaces, true) { _, _, _, _ -> }.let { Vector2D(it.x.toFloat(), it.y.toFloat()) }

    override fun drawString(
        position: IntVector2D, text: String, color: Pixel, scale: Int, tabSizeInSpaces: Int, target: MutablePixelMap, pixelMode: Pixel.Mode, fontSheet: Sprite,
    ) = drawText(position.x, position.y, text, color, scale, tabSizeInSpaces, target, pixelMode, fontSheet, false)

    override fun drawString(
        x: Int, y: Int, text: String, color: Pixel, scale: Int, tabSizeInSpaces: Int, target: MutablePixelMap, pixelMode: Pixel.Mode, fontSheet: Sprite,
    ) = drawText(x, y, text, color, scale, tabSizeInSpaces, target, pixelMode, fontSheet, false)

    override fun drawStringProp(
        position: IntVector2D, text: String, color: Pixel, scale: Int, tabSizeInSpaces: Int, target: MutablePixelMap, pixelMode: Pixel.Mode, fontSheet: Sprite,
    ) = drawText(position.x, position.y, text, color, scale, tabSizeInSpaces, target, pixelMode, fontSheet, true)

    override fun drawStringProp(
        x: Int, y: Int, text: String, color: Pixel, scale: Int, tabSizeInSpaces: Int, target: MutablePixelMap, pixelMode: Pixel.Mode, fontSheet: Sprite,
    ) = drawText(x, y, text, color, scale, tabSizeInSpaces, target, pixelMode, fontSheet, true)

    override fun drawStringDecal(
        position: Vector2D, text: String, color: Pixel, scale: Vector2D, tabSizeInSpaces: Int, fontSheet: Decal, screenSize: IntVector2D,
        invertedScreenSize: Vector2D, decalMode: Decal.Mode, decalStructure: Decal.Structure, decalInstanceCollector: (DecalInstance) -> Unit,
    ) {
        // The glyph callback is built once per string and holds the start position and scale.
        val glyph = decalGlyph(position, scale, color, fontSheet, screenSize, invertedScreenSize, decalMode, decalStructure, decalInstanceCollector)
        layout(text, tabSizeInSpaces, false, glyph)
    }

    override fun drawStringPropDecal(
        position: Vector2D, text: String, color: Pixel, scale: Vector2D, tabSizeInSpaces: Int, fontSheet: Decal, screenSize: IntVector2D,
        invertedScreenSize: Vector2D, decalMode: Decal.Mode, decalStructure: Decal.Structure, decalInstanceCollector: (DecalInstance) -> Unit,
    ) {
        val glyph = decalGlyph(position, scale, color, fontSheet, screenSize, invertedScreenSize, decalMode, decalStructure, decalInstanceCollector)
        layout(text, tabSizeInSpaces, true, glyph)
    }

    /**
     * Walks [text] in unscaled font pixels, calling [glyph] with each inked character, the columns of its cell to
     * draw and its position; returns the size of the text. A proportional glyph is its inked columns and one blank
     * one wide, a fixed one 8.
     */
    private fun layout(text: String, tabSizeInSpaces: Int, proportional: Boolean, glyph: (c: Int, columns: IntRange, x: Int, y: Int) -> Unit): IntVector2D {
        // With tab size 4, a tab moves 32 pixels at fixed width and 12 in proportional text.
        val space = if (proportional) SPACE else 8
        var x = 0
        var y = 0
        var width = 0
        for (char in text) {
            val c = char.code
            val inked = if (c in 32..127) inkedColumns[c - 32] else IntRange.EMPTY
            when {
                // Newline and tab are tested before inked.isEmpty() because both lie outside 32 to
                // 127, so otherwise they would advance like a space, as every other code outside
                // that range does.
                char == '\n' -> {
                    x = 0
                    y += 8
                }
                char == '\t' -> x += tabSizeInSpaces * space
                inked.isEmpty() -> x += space
                else -> {
                    // Fixed layout draws the whole cell, so a narrow character keeps its blank
                    // columns.
                    val columns = if (proportional) inked else 0..7
                    glyph(c, columns, x, y)
                    // A proportional glyph that inks columns 1 to 5 advances 6: five inked columns
                    // and one blank.
                    x += if (proportional) columns.count() + 1 else 8
                }
            }
            // Width is the furthest x reached on any line, so trailing spaces and tabs count
            // towards it.
            width = maxOf(width, x)
        }
        // Height is one cell per line, and a trailing newline counts as a new line.
        return IntVector2D(width, y + 8)
    }

    private fun drawText(
        x: Int, y: Int, text: String, color: Pixel, scale: Int, tabSizeInSpaces: Int, target: MutablePixelMap, pixelMode: Pixel.Mode, fontSheet: Sprite,
        proportional: Boolean,
    ) {
        layout(text, tabSizeInSpaces, proportional) { c, columns, gx, gy ->
            for (j in 0..<8)
                for (i in columns) {
                    // Only pixels of the caller's sheet with alpha above zero are drawn, in the
                    // given colour; the sheet's own colour is ignored, and transparent pixels
                    // leave the target untouched.
                    if (fontSheet.get((c - 32) % 16 * 8 + i, (c - 32) / 16 * 8 + j).a == 0) continue
                    // The first drawn column lands at the glyph's x: with scale 2, glyph x 6 and
                    // columns 1 to 5, column 3 starts at x + 16.
                    val left = x + (gx + i - columns.first) * scale
                    for (k in 0..<scale * scale) Rasterizer.draw(left + k % scale, y + (gy + j) * scale + k / scale, color, target, pixelMode)
                }
        }
    }

    // Hands each glyph on as a partial decal of its cell's columns, at its scaled position in screen pixels.
    private fun decalGlyph(
        position: Vector2D, scale: Vector2D, color: Pixel, fontSheet: Decal, screenSize: IntVector2D, invertedScreenSize: Vector2D,
        decalMode: Decal.Mode, decalStructure: Decal.Structure, decalInstanceCollector: (DecalInstance) -> Unit,
    ): (Int, IntRange, Int, Int) -> Unit = { c, columns, x, y ->
        DrawPartialDecalService.drawPartialDecal(
            Float2D(position.x + x * scale.x, position.y + y * scale.y), fontSheet,
            Float2D(((c - 32) % 16 * 8 + columns.first).toFloat(), ((c - 32) / 16 * 8).toFloat()), Float2D(columns.count().toFloat(), 8f),
            scale, color, screenSize, invertedScreenSize, decalMode, decalStructure, decalInstanceCollector,
        )
    }

    /**
     * Int.MIN_VALUE lets any registered provider with a higher priority replace this one.
     */
    override val servicePriority: Int
        get() = Int.MIN_VALUE
}
