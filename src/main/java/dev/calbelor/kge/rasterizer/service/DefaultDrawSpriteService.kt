/*
 * Copies sprite pixels into a target one at a time through Rasterizer.draw, so the target's pixel
 * mode applies to each pixel. The four public overloads only turn their arguments into one source
 * area of the sprite and pass it to drawArea. drawArea picks the mirrored source pixel and repeats
 * it as a square block.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.image.Sprite
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.Rasterizer
import kotlin.math.abs

/**
 * Default implementation for [DrawSpriteService].
 */
internal data object DefaultDrawSpriteService : DrawSpriteService {
    override fun drawSprite(position: Int2D, sprite: Sprite, scale: Int, flip: Sprite.Flip, target: MutablePixelMap, pixelMode: Pixel.Mode) =
        drawSprite(position.x, position.y, sprite, scale, flip, target, pixelMode)

    override fun drawSprite(x: Int, y: Int, sprite: Sprite, scale: Int, flip: Sprite.Flip, target: MutablePixelMap, pixelMode: Pixel.Mode) =
        drawArea(x, y, sprite, 0, 0, sprite.width, sprite.height, scale, flip, target, pixelMode)

    /**
     * Corners (5, 2) and (2, 4) become an area with left 2, top 2, width 4 and height 3.
     */
    override fun drawPartialSprite(
        position: Int2D, sprite: Sprite, diagonalStart: Int2D, diagonalEnd: Int2D, scale: Int, flip: Sprite.Flip, target: MutablePixelMap, pixelMode: Pixel.Mode,
    ) = drawPartialSprite(
        position.x, position.y, sprite, diagonalStart.x, diagonalStart.y, diagonalEnd.x, diagonalEnd.y, scale, flip, target, pixelMode,
    )

    /**
     * Both corners are included, and any pair of opposite corners is accepted.
     */
    override fun drawPartialSprite(
        x: Int, y: Int, sprite: Sprite, diagonalStartX: Int, diagonalStartY: Int, diagonalEndX: Int, diagonalEndY: Int, scale: Int, flip: Sprite.Flip,
        target: MutablePixelMap, pixelMode: Pixel.Mode,
    ) = drawArea(
        x, y, sprite, minOf(diagonalStartX, diagonalEndX), minOf(diagonalStartY, diagonalEndY),
        abs(diagonalEndX - diagonalStartX) + 1, abs(diagonalEndY - diagonalStartY) + 1, scale, flip, target, pixelMode,
    )

    /**
     * Draws the [width] x [height] area of [sprite] at ([left], [top]), each pixel as a [scale] x [scale] block;
     * a scale below 1 draws nothing.
     */
    private fun drawArea(
        x: Int, y: Int, sprite: Sprite, left: Int, top: Int, width: Int, height: Int, scale: Int, flip: Sprite.Flip, target: MutablePixelMap, pixelMode: Pixel.Mode,
    ) {
        val flipX = flip == Sprite.Flip.HORIZONTAL || flip == Sprite.Flip.BOTH
        val flipY = flip == Sprite.Flip.VERTICAL || flip == Sprite.Flip.BOTH
        for (j in 0..<height)
            for (i in 0..<width) {
                // Flipping reads the area from the other end while the destination order stays the
                // same: with width 8 and flipX, destination column 0 takes source column left + 7.
                val pixel = sprite.get(left + if (flipX) width - 1 - i else i, top + if (flipY) height - 1 - j else j)
                // k walks the block row by row: at scale 3, k = 5 lands at column offset 2 and row
                // offset 1, and scale 0 gives no iterations.
                for (k in 0..<scale * scale)
                    Rasterizer.draw(x + i * scale + k % scale, y + j * scale + k / scale, pixel, target, pixelMode)
            }
    }

    override val servicePriority: Int
        get() = Int.MIN_VALUE
}
