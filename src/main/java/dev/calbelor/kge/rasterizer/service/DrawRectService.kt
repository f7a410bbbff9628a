/*
 * Declares the rectangle-drawing contract and picks the implementation that callers reach through
 * the companion object. Calls on DrawRectService go to whatever
 * KGEExtensibleService.getOptionalWithHigherPriority returns, or to DefaultDrawRectService when
 * that is null.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.extensible.KGEExtensibleService
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Int2D

public interface DrawRectService : KGEExtensibleService {
    public fun drawRect(
        diagonalStart: Int2D,
        diagonalEnd: Int2D,
        color: Pixel,
        pattern: DrawLineService.LinePattern,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    )

    /**
     * Takes the same two diagonal corners as the Int2D overload, split into separate x and y
     * values.
     */
    public fun drawRect(
        diagonalStartX: Int,
        diagonalStartY: Int,
        diagonalEndX: Int,
        diagonalEndY: Int,
        color: Pixel,
        pattern: DrawLineService.LinePattern,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    )

    /**
     * The delegate expression runs once, when the companion is first initialized, so every later
     * call goes to that same implementation.
     */
    public companion object : DrawRectService by (
        KGEExtensibleService.getOptionalWithHigherPriority<DrawRectService>()
            ?: getOriginalDrawRectServiceImplementation()
    )
}

/**
 * Default service, used when no other implementation is registered.
 */
private fun getOriginalDrawRectServiceImplementation(): DrawRectService = DefaultDrawRectService
