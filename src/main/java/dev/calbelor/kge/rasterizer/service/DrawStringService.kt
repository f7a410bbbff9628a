/*
 * Declares the text operations and routes calls made through the interface name to one
 * implementation, which is either a loaded extension or the object from
 * getOriginalDrawStringServiceImplementation. There are two kinds of call. The plain calls write
 * pixels into a MutablePixelMap using a Sprite font sheet. The Decal calls hand DecalInstance
 * values to a collector and use a Decal font sheet. Each kind has a plain and a Prop form, and
 * each form has its own size query.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.extensible.KGEExtensibleService
import dev.calbelor.kge.image.Decal
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.image.Sprite
import dev.calbelor.kge.math.vector.IntVector2D
import dev.calbelor.kge.math.vector.Vector2D
import dev.calbelor.kge.renderer.DecalInstance

/**
 * The companion's delegate is chosen once, when the companion object is first initialized. An
 * implementation that becomes available after that first use is not seen by calls made through the
 * companion.
 */
public interface DrawStringService : KGEExtensibleService {
    public fun createFontSheet(): Decal

    public fun getTextSize(
        text: String,
        tabSizeInSpaces: Int,
    ): IntVector2D

    /**
     * The next overload takes the same arguments, with position split into x and y.
     */
    public fun drawString(
        position: IntVector2D,
        text: String,
        color: Pixel,
        scale: Int,
        tabSizeInSpaces: Int,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
        fontSheet: Sprite,
    )

    public fun drawString(
        x: Int,
        y: Int,
        text: String,
        color: Pixel,
        scale: Int,
        tabSizeInSpaces: Int,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
        fontSheet: Sprite,
    )

    /**
     * This method writes no pixels itself. Its output reaches the caller only as DecalInstance
     * values passed to decalInstanceCollector. It also takes the screen size and its inverse as
     * separate arguments.
     */
    public fun drawStringDecal(
        position: Vector2D,
        text: String,
        color: Pixel,
        scale: Vector2D,
        tabSizeInSpaces: Int,
        fontSheet: Decal,
        screenSize: IntVector2D,
        invertedScreenSize: Vector2D,
        decalMode: Decal.Mode,
        decalStructure: Decal.Structure,
        decalInstanceCollector: (DecalInstance) -> Unit,
    )

    /**
     * This returns a Vector2D where getTextSize returns an IntVector2D, so the Prop measurement is
     * not limited to whole numbers.
     */
    public fun getTextSizeProp(
        text: String,
        tabSizeInSpaces: Int,
    ): Vector2D

    public fun drawStringProp(
        position: IntVector2D,
        text: String,
        color: Pixel,
        scale: Int,
        tabSizeInSpaces: Int,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
        fontSheet: Sprite,
    )

    public fun drawStringProp(
        x: Int,
        y: Int,
        text: String,
        color: Pixel,
        scale: Int,
        tabSizeInSpaces: Int,
        target: MutablePixelMap,
        pixelMode: Pixel.Mode,
        fontSheet: Sprite,
    )

    public fun drawStringPropDecal(
        position: Vector2D,
        text: String,
        color: Pixel,
        scale: Vector2D,
        tabSizeInSpaces: Int,
        fontSheet: Decal,
        screenSize: IntVector2D,
        invertedScreenSize: Vector2D,
        decalMode: Decal.Mode,
        decalStructure: Decal.Structure,
        decalInstanceCollector: (DecalInstance) -> Unit,
    )

    // Delegates to the loaded service with the highest priority, or to the default one.
    public companion object : DrawStringService by (KGEExtensibleService.getOptionalWithHigherPriority<DrawStringService>()
        ?: getOriginalDrawStringServiceImplementation())
}
