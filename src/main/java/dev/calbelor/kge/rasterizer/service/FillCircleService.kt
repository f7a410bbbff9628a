/*
 * Declares filling a circle, given by a center and radius and limited by a CircleOctantMask, into
 * a MutablePixelMap using a Pixel.Mode. Calls through the companion reach one implementation,
 * fixed when the companion is initialized.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.extensible.KGEExtensibleService
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.IntVector2D
import dev.calbelor.kge.rasterizer.utils.CircleOctantMask

public interface FillCircleService : KGEExtensibleService {
    /**
     * Both overloads take the same values. This one takes the center as an IntVector2D instead of
     * separate x and y.
     */
    public fun fillCircle(
        center: IntVector2D,
        radius: Int,
        mask: CircleOctantMask,
        color: Pixel,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    )

    public fun fillCircle(
        centerX: Int,
        centerY: Int,
        radius: Int,
        mask: CircleOctantMask,
        color: Pixel,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    )

    // Delegates to the loaded service with the highest priority, or to the default one.
    public companion object : FillCircleService by (KGEExtensibleService.getOptionalWithHigherPriority<FillCircleService>()
        ?: getOriginalFillCircleServiceImplementation())
}
