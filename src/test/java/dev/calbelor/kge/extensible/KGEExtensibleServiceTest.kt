/*
 * Replaces two rasterizer services with recording versions that count their calls and then draw
 * through the defaults, and checks that calls to the service companions reach them. Since the
 * companions pick the loaded provider with the highest priority, a raised count shows which
 * provider won.
 */
package dev.calbelor.kge.extensible

import dev.calbelor.kge.image.Colors
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.image.Sprite
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.Rasterizer
import dev.calbelor.kge.rasterizer.service.ClearService
import dev.calbelor.kge.rasterizer.service.DrawLineService
import dev.calbelor.kge.rasterizer.service.DrawTriangleService
import dev.calbelor.kge.rasterizer.service.getOriginalClearServiceImplementation
import dev.calbelor.kge.rasterizer.service.getOriginalDrawTriangleServiceImplementation
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * Registered in META-INF/services with a priority above the default's; it records its calls and draws as the default.
 */
class RecordingDrawTriangleService : DrawTriangleService by getOriginalDrawTriangleServiceImplementation() {
    /**
     * This priority is what makes the loader prefer this provider to the default.
     */
    override val servicePriority: Int = 0

    override fun drawTriangle(
        p0: Int2D, p1: Int2D, p2: Int2D, color: Pixel, pattern: DrawLineService.LinePattern, target: MutablePixelMap, pixelMode: Pixel.Mode,
    ) {
        // The count lives in the companion, so it is shared by every instance, whichever one the
        // loader creates.
        calls++
        getOriginalDrawTriangleServiceImplementation().drawTriangle(p0, p1, p2, color, pattern, target, pixelMode)
    }

    companion object {
        var calls = 0
    }
}

/**
 * Registered in META-INF/services like the one above; it records single-colour clears and clears as the default.
 */
class RecordingClearService : ClearService by getOriginalClearServiceImplementation() {
    override val servicePriority: Int = 0

    override fun clear(pixel: Pixel, target: MutablePixelMap) {
        calls++
        getOriginalClearServiceImplementation().clear(pixel, target)
    }

    companion object {
        var calls = 0
    }
}

class KGEExtensibleServiceTest {
    @Test
    fun `the companion calls the registered provider with the highest priority`() {
        // The companion delegates servicePriority too, so reading 0 shows that it picked this
        // recording provider.
        assertEquals(0, DrawTriangleService.servicePriority)
        // The counts are static and carry over between tests, so the check compares against the
        // value before the call.
        val before = RecordingDrawTriangleService.calls
        DrawTriangleService.drawTriangle(
            Int2D.by(0, 0), Int2D.by(3, 0), Int2D.by(0, 3), Colors.WHITE, DrawLineService.LinePattern.SOLID, Sprite(4, 4), Pixel.Mode.Normal,
        )
        assertEquals(before + 1, RecordingDrawTriangleService.calls)

        val clears = RecordingClearService.calls
        // The test expects the Rasterizer's clear to go through ClearService's companion and so
        // reach the recording provider.
        Rasterizer.clear(Colors.WHITE, Sprite(1, 1))
        assertEquals(clears + 1, RecordingClearService.calls)
    }
}
