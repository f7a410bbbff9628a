/*
 * Declares drawing a triangle from three corners, given either as vectors or as six coordinates.
 * It takes a LinePattern from DrawLineService. Calls through the companion go to the
 * highest-priority loaded implementation, or else to the default.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.extensible.KGEExtensibleService
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.IntVector2D
import dev.calbelor.kge.rasterizer.service.DrawLineService.LinePattern

/**
 * The companion's delegate is evaluated once, at its initialization. A null result from the lookup
 * selects getOriginalDrawTriangleServiceImplementation instead.
 */
public interface DrawTriangleService : KGEExtensibleService {
    public fun drawTriangle(
        p0: IntVector2D,
        p1: IntVector2D,
        p2: IntVector2D,
        color: Pixel,
        pattern: LinePattern,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    )

    public fun drawTriangle(
        x0: Int,
        y0: Int,
        x1: Int,
        y1: Int,
        x2: Int,
        y2: Int,
        color: Pixel,
        pattern: LinePattern,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    )

    // Delegates to the loaded service with the highest priority, or to the default one.
    public companion object : DrawTriangleService by (KGEExtensibleService.getOptionalWithHigherPriority<DrawTriangleService>()
        ?: getOriginalDrawTriangleServiceImplementation())
}
