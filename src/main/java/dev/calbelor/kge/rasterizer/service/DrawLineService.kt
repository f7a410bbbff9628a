package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.extensible.KGEExtensibleService
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Int2D

public interface DrawLineService : KGEExtensibleService {
    /**
     * Draws the segment from [start] to [end], both included, skipping the pixels that [pattern] leaves out.
     */
    public fun drawLine(
        start: Int2D,
        end: Int2D,
        color: Pixel,
        pattern: LinePattern,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    )

    /**
     * 32 bits taken in turn, from the most significant one, one per pixel along the line and starting again after the
     * 32nd: a set bit draws that pixel.
     */
    @JvmInline
    public value class LinePattern(public val bits: Int) {
        public companion object {
            public val SOLID: LinePattern = LinePattern(-1)
        }
    }

    // Delegates to the loaded service with the highest priority, or to the default one.
    public companion object : DrawLineService by (KGEExtensibleService.getOptionalWithHigherPriority<DrawLineService>()
        ?: getOriginalDrawLineServiceImplementation())
}

/**
 * This is the fallback when no higher-priority DrawLineService is found.
 */
internal fun getOriginalDrawLineServiceImplementation(): DrawLineService = DefaultDrawLineService
