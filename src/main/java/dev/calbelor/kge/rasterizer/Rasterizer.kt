/*
 * Gives one entry point for each drawing primitive, each a thin pass-through that keeps no state
 * of its own. The caller always supplies the target and the pixel mode, and the effect is whatever
 * the chosen service does. drawDecal touches no pixel: it describes the whole sprite as a source
 * rectangle from (0, 0) to its width and height, and gets the screen size back by rounding the
 * reciprocals, so 1/160 gives 160, before the instance goes to the collector.
 */
package dev.calbelor.kge.rasterizer

import dev.calbelor.kge.image.Decal
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Float2D
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.service.ClearService
import dev.calbelor.kge.rasterizer.service.DrawCircleService
import dev.calbelor.kge.rasterizer.service.DrawLineService
import dev.calbelor.kge.rasterizer.service.DrawPartialDecalService
import dev.calbelor.kge.rasterizer.service.DrawService
import dev.calbelor.kge.renderer.DecalInstance
import dev.calbelor.kge.rasterizer.utils.CircleOctantMask
import kotlin.math.roundToInt

/**
 * The drawing primitives, each forwarded to its service's companion, so that a registered provider with a higher
 * priority is the one used.
 */
public object Rasterizer {
    /**
     * The clear overloads take no pixel mode; with the default service, a Sprite target overwrites
     * each pixel directly.
     */
    public fun clear(pixel: Pixel, target: MutablePixelMap): Unit = ClearService.clear(pixel, target)

    public fun clear(pixelByXY: (x: Int, y: Int) -> Pixel, target: MutablePixelMap): Unit = ClearService.clear(pixelByXY, target)

    public fun clear(pixels: Iterable<Pixel>, target: MutablePixelMap): Unit = ClearService.clear(pixels, target)

    /**
     * Both draw overloads return the service's result unchanged, and the default line and sprite
     * services call back into them for each pixel.
     */
    public fun draw(position: Int2D, color: Pixel, target: MutablePixelMap, pixelMode: Pixel.Mode): Boolean =
        DrawService.draw(position, color, target, pixelMode)

    public fun draw(x: Int, y: Int, color: Pixel, target: MutablePixelMap, pixelMode: Pixel.Mode): Boolean =
        DrawService.draw(x, y, color, target, pixelMode)

    public fun drawCircle(
        center: Int2D,
        radius: Int,
        mask: CircleOctantMask,
        color: Pixel,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    ): Unit = DrawCircleService.drawCircle(center, radius, mask, color, target, pixelMode)

    public fun drawCircle(
        centerX: Int,
        centerY: Int,
        radius: Int,
        mask: CircleOctantMask,
        color: Pixel,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    ): Unit = DrawCircleService.drawCircle(centerX, centerY, radius, mask, color, target, pixelMode)

    /**
     * The default line service clips the segment to the target first, then counts the pattern from
     * the given start, so a clipped line keeps the same dashes.
     */
    public fun drawLine(
        start: Int2D,
        end: Int2D,
        color: Pixel,
        pattern: DrawLineService.LinePattern,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
    ): Unit = DrawLineService.drawLine(start, end, color, pattern, target, pixelMode)

    /**
     * Hands the instance of the whole [decal] at [position] (in screen pixels) to [decalInstanceCollector], through
     * [DrawPartialDecalService].
     */
    public fun drawDecal(
        position: Float2D,
        decal: Decal,
        scale: Float2D,
        tint: Pixel,
        invertedScreenSize: Float2D,
        decalMode: Decal.Mode,
        decalStructure: Decal.Structure,
        decalInstanceCollector: (DecalInstance) -> Unit,
    ): Unit = DrawPartialDecalService.drawPartialDecal(
        position,
        decal,
        Float2D(0f, 0f),
        Float2D(decal.sprite.width.toFloat(), decal.sprite.height.toFloat()),
        scale,
        tint,
        Int2D.by((1 / invertedScreenSize.x).roundToInt(), (1 / invertedScreenSize.y).roundToInt()),
        invertedScreenSize,
        decalMode,
        decalStructure,
        decalInstanceCollector,
    )
}
