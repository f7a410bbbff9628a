/*
 * Fills the addon's draw target through Rasterizer, from one pixel, a per-coordinate function or a
 * pixel sequence.
 */
package dev.calbelor.kge.engine.addon

import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.rasterizer.Rasterizer

public interface ClearAddon : WindowDependentAddon {
    public fun clear(pixel: Pixel) {
        // Returns silently, drawing nothing, when drawTarget is null.
        Rasterizer.clear(pixel, drawTarget ?: return)
    }

    public fun clear(pixelByXY: (x: Int, y: Int) -> Pixel) {
        Rasterizer.clear(pixelByXY, drawTarget ?: return)
    }

    public fun clear(pixels: Iterable<Pixel>) {
        Rasterizer.clear(pixels, drawTarget ?: return)
    }
}
