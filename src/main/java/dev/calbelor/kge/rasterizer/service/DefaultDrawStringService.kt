package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.Decal
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.image.Sprite
import dev.calbelor.kge.math.vector.IntVector2D
import dev.calbelor.kge.math.vector.Vector2D
import dev.calbelor.kge.renderer.DecalInstance

// STUB: helper B replaces
internal data object DefaultDrawStringService : DrawStringService {
    override fun createFontSheet(): Decal = TODO()
    override fun getTextSize(text: String, tabSizeInSpaces: Int): IntVector2D = TODO()
    override fun drawString(position: IntVector2D, text: String, color: Pixel, scale: Int, tabSizeInSpaces: Int, target: MutablePixelMap, pixelMode: Pixel.Mode, fontSheet: Sprite): Unit = TODO()
    override fun drawString(x: Int, y: Int, text: String, color: Pixel, scale: Int, tabSizeInSpaces: Int, target: MutablePixelMap, pixelMode: Pixel.Mode, fontSheet: Sprite): Unit = TODO()
    override fun drawStringDecal(position: Vector2D, text: String, color: Pixel, scale: Vector2D, tabSizeInSpaces: Int, fontSheet: Decal, screenSize: IntVector2D, invertedScreenSize: Vector2D, decalMode: Decal.Mode, decalStructure: Decal.Structure, decalInstanceCollector: (DecalInstance) -> Unit): Unit = TODO()
    override fun getTextSizeProp(text: String, tabSizeInSpaces: Int): Vector2D = TODO()
    override fun drawStringProp(position: IntVector2D, text: String, color: Pixel, scale: Int, tabSizeInSpaces: Int, target: MutablePixelMap, pixelMode: Pixel.Mode, fontSheet: Sprite): Unit = TODO()
    override fun drawStringProp(x: Int, y: Int, text: String, color: Pixel, scale: Int, tabSizeInSpaces: Int, target: MutablePixelMap, pixelMode: Pixel.Mode, fontSheet: Sprite): Unit = TODO()
    override fun drawStringPropDecal(position: Vector2D, text: String, color: Pixel, scale: Vector2D, tabSizeInSpaces: Int, fontSheet: Decal, screenSize: IntVector2D, invertedScreenSize: Vector2D, decalMode: Decal.Mode, decalStructure: Decal.Structure, decalInstanceCollector: (DecalInstance) -> Unit): Unit = TODO()
    override val servicePriority: Int get() = Int.MIN_VALUE
}
