/*
 * Draws a 2x2 sprite, whose pixels have red 1 to 4, into a fresh 4x4 target at (1,1), checking
 * mirroring, integer scaling and partial copies. Target pixels that nothing touches stay
 * transparent black, which is what a new Sprite holds.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.image.Sprite
import dev.calbelor.kge.image.Sprite.Flip
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DrawSpriteServiceTest {
    private val clear = Pixel.rgba(0, 0, 0, 0)
    private val colors = (1..4).map { Pixel.rgba(it, 0, 0) }
    private val sprite = Sprite(2, 2).apply { clear(colors) }

    private fun draw(scale: Int, flip: Flip) = Sprite(4, 4).also { DrawSpriteService.drawSprite(1, 1, sprite, scale, flip, it, Pixel.Mode.Normal) }

    @Test
    fun mirrorsAsFlipSays() {
        // Each digit indexes colors in the target's row-major order, so a horizontal flip swaps
        // within each row and a vertical flip swaps the rows.
        val orders = mapOf(Flip.NONE to "0123", Flip.HORIZONTAL to "1032", Flip.VERTICAL to "2301", Flip.BOTH to "3210")
        for ((flip, order) in orders) {
            val target = draw(1, flip)
            assertEquals(order.map { colors[it - '0'] }, listOf(target.get(1, 1), target.get(2, 1), target.get(1, 2), target.get(2, 2)), "$flip")
        }
    }

    @Test
    fun scalesEachPixelToABlockAndSkipsWhatFallsOutside() {
        val target = draw(2, Flip.HORIZONTAL)
        // At scale 2 each source pixel becomes a 2x2 block, so with a horizontal flip source (1,0)
        // covers (1,1)..(2,2) and source (0,0) starts at (3,1), and blocks reaching x or y 4 are
        // clipped.
        assertEquals(listOf(colors[1], colors[1], colors[0], colors[3], colors[2], clear), listOf(target.get(1, 1), target.get(2, 2), target.get(3, 1), target.get(1, 3), target.get(3, 3), target.get(0, 0)))
    }

    @Test
    fun drawsTheAreaBetweenEitherCornersBothIncluded() {
        val big = Sprite(3, 3).apply { clear { x, y -> Pixel.rgba(x, y, 9) } }
        val target = Sprite(3, 3)
        // Corner (2,2) comes before corner (1,1) and scale 1 follows, and the copy spans both
        // corners, placing a 2x2 area at (0,0) and leaving target (2,2) clear.
        DrawSpriteService.drawPartialSprite(0, 0, big, 2, 2, 1, 1, 1, Flip.NONE, target, Pixel.Mode.Normal)
        assertEquals(listOf(big.get(1, 1), big.get(2, 1), big.get(1, 2), big.get(2, 2), clear), listOf(target.get(0, 0), target.get(1, 0), target.get(0, 1), target.get(1, 1), target.get(2, 2)))
    }
}
