/*
 * Declares filling the rectangle spanned by two opposite corners into a MutablePixelMap. Calls
 * through the companion go to one implementation chosen at its initialization.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.extensible.KGEExtensibleService
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.IntVector2D

public interface FillRectService : KGEExtensibleService {
    /**
     * The two points are the ends of a diagonal, not a corner plus a width and height.
     */
    public fun fillRect(
        diagonalStart: IntVector2D,
        diagonalEnd: IntVector2D,
        color: Pixel,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    )

    public fun fillRect(
        diagonalStartX: Int,
        diagonalStartY: Int,
        diagonalEndX: Int,
        diagonalEndY: Int,
        color: Pixel,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    )

    // Delegates to the loaded service with the highest priority, or to the default one.
    public companion object : FillRectService by (KGEExtensibleService.getOptionalWithHigherPriority<FillRectService>()
        ?: getOriginalFillRectServiceImplementation())
}
