package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.extensible.KGEExtensibleService
import dev.calbelor.kge.image.Decal
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Float2D
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.renderer.DecalInstance

public interface DrawPartialDecalService : KGEExtensibleService {
    /**
     * Output goes to decalInstanceCollector instead of a pixel map, because no drawing target is
     * passed here.
     */
    public fun drawPartialDecal(
        position: Float2D,
        decal: Decal,
        sourcePosition: Float2D,
        sourceSize: Float2D,
        scale: Float2D,
        tint: Pixel,
        screenSize: Int2D,
        invertedScreenSize: Float2D,
        decalMode: Decal.Mode,
        decalStructure: Decal.Structure,
        decalInstanceCollector: (DecalInstance) -> Unit,
    )

    /**
     * The delegate is chosen once, when the companion is first initialized. A registered
     * implementation with higher priority wins; otherwise the default is used. Calls through the
     * companion never switch implementation after that.
     */
    public companion object : DrawPartialDecalService by (
        KGEExtensibleService.getOptionalWithHigherPriority<DrawPartialDecalService>()
            ?: getOriginalDrawPartialDecalServiceImplementation()
    )
}

/**
 * This is how to get the default service, in case you want to do something different and still need to access the
 * original service, as in:
 * ```kotlin
 * @RasterizerServiceImpl([DrawPartialDecalService::class])
 * object DrawPartialDecalServiceWrapper : DrawPartialDecalService {
 *     private val defaultService: DrawPartialDecalService = getOriginalDrawPartialDecalServiceImplementation()
 *
 *     override fun drawPartialDecal(...) {
 *         // preprocessing...
 *         defaultService.drawPartialDecal(...)
 *         // postprocessing...
 *     }
 *
 *     override val servicePriority = Int.MAX_VALUE
 * }
 * ```
 */
public fun getOriginalDrawPartialDecalServiceImplementation(): DrawPartialDecalService = DefaultDrawPartialDecalService
