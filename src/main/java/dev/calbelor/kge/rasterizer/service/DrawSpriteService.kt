package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.extensible.KGEExtensibleService
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.image.Sprite
import dev.calbelor.kge.math.vector.Int2D

/**
 * None of the four methods has a body. An implementation must therefore supply both drawSprite
 * overloads and both drawPartialSprite overloads.
 */
public interface DrawSpriteService : KGEExtensibleService {
    public fun drawSprite(
        position: Int2D,
        sprite: Sprite,
        scale: Int,
        flip: Sprite.Flip,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    )

    public fun drawSprite(
        x: Int,
        y: Int,
        sprite: Sprite,
        scale: Int,
        flip: Sprite.Flip,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    )

    public fun drawPartialSprite(
        position: Int2D,
        sprite: Sprite,
        diagonalStart: Int2D,
        diagonalEnd: Int2D,
        scale: Int,
        flip: Sprite.Flip,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    )

    public fun drawPartialSprite(
        x: Int,
        y: Int,
        sprite: Sprite,
        diagonalStartX: Int,
        diagonalStartY: Int,
        diagonalEndX: Int,
        diagonalEndY: Int,
        scale: Int,
        flip: Sprite.Flip,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    )

    /**
     * Picked once, on first use of the companion: a registered implementation with higher
     * priority, otherwise the default. The delegate is stored at initialization, so registering
     * another implementation afterwards does not change where these calls go.
     */
    public companion object : DrawSpriteService by (
        KGEExtensibleService.getOptionalWithHigherPriority<DrawSpriteService>()
            ?: getOriginalDrawSpriteServiceImplementation()
    )
}

/**
 * This is how to get the default service, in case you want to do something different and still need to access the
 * original service, as in:
 * ```kotlin
 * @RasterizerServiceImpl([DrawSpriteService::class])
 * object DrawSpriteServiceWrapper : DrawSpriteService {
 *     private val defaultService: DrawSpriteService = getOriginalDrawSpriteServiceImplementation()
 *
 *     override fun drawSprite(...) {
 *         // preprocessing...
 *         defaultService.drawSprite(...)
 *         // postprocessing...
 *     }
 *
 *     override fun drawSprite(...) {
 *         // preprocessing...
 *         defaultService.drawSprite(...)
 *         // postprocessing...
 *     }
 *
 *     override fun drawPartialSprite(...) {
 *         // preprocessing...
 *         defaultService.drawPartialSprite(...)
 *         // postprocessing...
 *     }
 *
 *     override fun drawPartialSprite(...) {
 *         // preprocessing...
 *         defaultService.drawPartialSprite(...)
 *         // postprocessing...
 *     }
 *
 *     override val servicePriority = Int.MAX_VALUE
 * }
 * ```
 */
public fun getOriginalDrawSpriteServiceImplementation(): DrawSpriteService = DefaultDrawSpriteService
