/*
 * Draws a fixed scene each frame on the 160 x 120 target, each pixel shown 4 x 4 on screen. The
 * target is cleared, then a pixel row, a line, a filled rectangle, a circle, a scaled sprite and
 * text are drawn straight into it, and one decal swings from side to side. Keyboard state read
 * from the engine decides whether the finished target is inverted and whether the window closes.
 */
package dev.calbelor.kge.example

import dev.calbelor.kge.engine.Engine
import dev.calbelor.kge.engine.state.input.KeyboardKey
import dev.calbelor.kge.engine.state.input.PressAction
import dev.calbelor.kge.engine.state.input.RepeatAction
import dev.calbelor.kge.image.Colors
import dev.calbelor.kge.image.Decal
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.image.Sprite
import dev.calbelor.kge.math.vector.Float2D
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.Rasterizer
import dev.calbelor.kge.rasterizer.service.DrawLineService.LinePattern
import dev.calbelor.kge.rasterizer.service.DrawSpriteService
import dev.calbelor.kge.rasterizer.service.DrawStringService
import dev.calbelor.kge.rasterizer.service.FillRectService
import kotlin.math.sin

/**
 * Draws one of each primitive; holding Space inverts the colours and changes the title, Escape closes the window.
 */
public class ExampleGame : Engine(160, 120, 4, 4, "KGE example") {
    /**
     * Red grows by 32 per column and green by 32 per row, so pixel (7, 3) gets red 224, green 96
     * and blue 160; alpha comes from the library default.
     */
    private val sprite = Sprite(8, 8).apply { clear { x, y -> Pixel.rgba(x * 32, y * 32, 160) } }
    private val decal = Decal(sprite)
    private lateinit var font: Sprite
    private var time = 0f
    private var inverted = false

    override fun onCreate(): Boolean {
        // Only the sheet's sprite is kept, since drawString reads its glyphs from a Sprite.
        font = DrawStringService.createFontSheet().sprite
        return true
    }

    override fun onUpdate(elapsedTime: Float): Boolean {
        time += elapsedTime
        val target = drawTarget ?: return false
        clear(Pixel.rgba(20, 20, 60))
        for (x in 0..<160 step 4) draw(x, 2, Pixel.rgba(255, 255, 0))
        Rasterizer.drawLine(Int2D.by(4, 10), Int2D.by(155, 30), Pixel.rgba(255, 0, 0), LinePattern.SOLID, target, pixelMode)
        FillRectService.fillRect(10, 40, 50, 70, Pixel.rgba(0, 200, 0), target, pixelMode)
        drawCircle(90, 55, 15)
        DrawSpriteService.drawSprite(120, 40, sprite, 3, Sprite.Flip.NONE, target, pixelMode)
        DrawStringService.drawString(8, 85, "Hello KGE", Colors.WHITE, 2, 4, target, pixelMode, font)
        // sin moves x between 10 and 130 screen pixels, and a scale of 2 shows the 8 x 8 sprite at
        // 16 x 16.
        drawDecal(Float2D(70 + 60 * sin(time), 100f), decal, Float2D(2f, 2f))

        val spaceHeld = keyboard[KeyboardKey.SPACE].let { it == PressAction || it == RepeatAction }
        if (spaceHeld != inverted) {
            inverted = spaceHeld
            changeWindowTitle(if (inverted) "KGE example (inverted)" else "KGE example")
        }
        // Each frame redraws the whole target after a clear, so inverting it on every frame while
        // Space is held doesn't flip it back and forth.
        if (inverted) target.inv()
        if (keyboard[KeyboardKey.ESCAPE] == PressAction) windowShouldClose = true
        return true
    }
}

public fun main(): Unit = ExampleGame().start()
