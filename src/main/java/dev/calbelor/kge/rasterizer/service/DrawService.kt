package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.extensible.KGEExtensibleService
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Int2D

public interface DrawService : KGEExtensibleService {
    /**
     * Both overloads are abstract, so an implementation must provide each one. The wrapper example
     * below passes each Boolean result on unchanged.
     */
    public fun draw(
        position: Int2D,
        color: Pixel,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    ): Boolean

    public fun draw(
        x: Int,
        y: Int,
        color: Pixel,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    ): Boolean

    /**
     * Resolved once, when the companion is first used. It picks the registered implementation with
     * higher priority, or else the default. Every later draw call goes to that same instance.
     */
    public companion object : DrawService by (
        KGEExtensibleService.getOptionalWithHigherPriority<DrawService>()
            ?: getOriginalDrawServiceImplementation()
    )
}

/**
 * This is how to get the default service, in case you want to do something different and still need to access the
 * original service, as in:
 * ```kotlin
 * @RasterizerServiceImpl([DrawService::class])
 * object DrawServiceWrapper : DrawService {
 *     private val defaultService: DrawService = getOriginalDrawServiceImplementation()
 *
 *     override fun draw(...): Boolean {
 *         // preprocessing...
 *         return defaultService.draw(...)
 *             .also {
 *                 // postprocessing...
 *             }
 *     }
 *
 *     override fun draw(...): Boolean {
 *         // preprocessing...
 *         return defaultService.draw(...)
 *             .also {
 *                 // postprocessing...
 *             }
 *     }
 *
 *     override val servicePriority = Int.MAX_VALUE
 * }
 * ```
 */
public fun getOriginalDrawServiceImplementation(): DrawService = DefaultDrawService
