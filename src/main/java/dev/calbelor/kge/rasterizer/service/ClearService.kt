/*
 * Declares a pluggable clear operation in three forms: one pixel, a per-coordinate function, or an
 * iterable of pixels. Its companion also implements the interface, so callers can call
 * ClearService.clear directly. The companion picks one implementation once, when it is
 * initialized, and forwards every call and its priority to it.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.extensible.KGEExtensibleService
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import java.util.ServiceLoader

public interface ClearService : KGEExtensibleService {
    public fun clear(pixel: Pixel, target: MutablePixelMap)
    public fun clear(pixelByXY: (x: Int, y: Int) -> Pixel, target: MutablePixelMap)
    public fun clear(pixels: Iterable<Pixel>, target: MutablePixelMap)

    /**
     * Loaded services whose servicePriority beats the built-in one replace it for all later calls.
     */
    public companion object : ClearService {
        // Highest-priority service found by the ServiceLoader, or the built-in implementation
        private val delegate =
            ServiceLoader.load(ClearService::class.java)
                .maxByOrNull(KGEExtensibleService::servicePriority) ?: getOriginalClearServiceImplementation()

        override fun clear(
            pixel: Pixel,
            target: MutablePixelMap,
        ) {
            delegate.clear(pixel, target)
        }

        override fun clear(
            pixelByXY: (Int, Int) -> Pixel,
            target: MutablePixelMap,
        ) {
            delegate.clear(pixelByXY, target)
        }

        override fun clear(
            pixels: Iterable<Pixel>,
            target: MutablePixelMap,
        ) {
            delegate.clear(pixels, target)
        }

        // Reports the chosen delegate's priority rather than a value of its own.
        override val servicePriority: Int
            get() = delegate.servicePriority
    }
}
