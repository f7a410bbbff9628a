package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.extensible.KGEExtensibleService
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.utils.CircleOctantMask

public interface DrawCircleService : KGEExtensibleService {
    /**
     * Draws the outline of the octants of the circle that [mask] holds.
     */
    public fun drawCircle(
        center: Int2D,
        radius: Int,
        mask: CircleOctantMask,
        color: Pixel,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    )

    public fun drawCircle(
        centerX: Int,
        centerY: Int,
        radius: Int,
        mask: CircleOctantMask,
        color: Pixel,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    )

    // Delegates to the loaded service with the highest priority, or to the default one.
    public companion object : DrawCircleService by (KGEExtensibleService.getOptionalWithHigherPriority<DrawCircleService>()
        ?: getOriginalDrawCircleServiceImplementation())
}

/**
 * This is the fallback when no higher-priority DrawCircleService is found.
 */
internal fun getOriginalDrawCircleServiceImplementation(): DrawCircleService = DefaultDrawCircleService
