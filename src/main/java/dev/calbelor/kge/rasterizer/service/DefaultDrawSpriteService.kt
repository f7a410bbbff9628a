package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.image.Sprite
import dev.calbelor.kge.math.vector.Int2D

// STUB: helper B replaces
internal data object DefaultDrawSpriteService : DrawSpriteService {
    override fun drawSprite(position: Int2D, sprite: Sprite, scale: Int, flip: Sprite.Flip, target: MutablePixelMap, pixelMode: Pixel.Mode): Unit = TODO()
    override fun drawSprite(x: Int, y: Int, sprite: Sprite, scale: Int, flip: Sprite.Flip, target: MutablePixelMap, pixelMode: Pixel.Mode): Unit = TODO()
    override fun drawPartialSprite(position: Int2D, sprite: Sprite, diagonalStart: Int2D, diagonalEnd: Int2D, scale: Int, flip: Sprite.Flip, target: MutablePixelMap, pixelMode: Pixel.Mode): Unit = TODO()
    override fun drawPartialSprite(x: Int, y: Int, sprite: Sprite, diagonalStartX: Int, diagonalStartY: Int, diagonalEndX: Int, diagonalEndY: Int, scale: Int, flip: Sprite.Flip, target: MutablePixelMap, pixelMode: Pixel.Mode): Unit = TODO()
    override val servicePriority: Int get() = Int.MIN_VALUE
}
