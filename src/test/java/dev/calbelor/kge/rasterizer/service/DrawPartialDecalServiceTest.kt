/*
 * Checks that decal drawing hands exactly one DecalInstance to the supplied collector. Positions
 * are in device units: pixel x maps to x * inverse width * 2 - 1 and pixel y to 1 - y * inverse
 * height * 2. Texture coordinates are the source corners divided by the decal's sprite size.
 * Vertices run top-left, bottom-left, bottom-right, top-right.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.Decal
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.image.Sprite
import dev.calbelor.kge.math.vector.Float2D
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.Rasterizer
import dev.calbelor.kge.renderer.DecalInstance
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DrawPartialDecalServiceTest {
    private val decal = Decal(Sprite(8, 4))
    private val tint = Pixel.rgba(255, 0, 0)
    private val instances = mutableListOf<DecalInstance>()

    @Test
    fun `a part of a decal, scaled and tinted, reaches the collector as one instance`() {
        // Source (2, 1)-(6, 3), twice as large, at (50, 25) on a 100 x 50 screen.
        DrawPartialDecalService.drawPartialDecal(
            Float2D(50f, 25f), decal, Float2D(2f, 1f), Float2D(4f, 2f), Float2D(2f, 2f), tint,
            Int2D.by(100, 50), Float2D(0.01f, 0.02f), Decal.Mode.ADDITIVE, Decal.Structure.STRIP, instances::add,
        )
        val instance = instances.single()
        // The part size (4,2) scaled by 2 gives 8x4 pixels, which is 8 * 0.01 * 2 = 0.16 and 4 *
        // 0.02 * 2 = 0.16, measured from (50,25), which maps to (0,0).
        assertEquals(listOf(Float2D(0f, 0f), Float2D(0f, -0.16f), Float2D(0.16f, -0.16f), Float2D(0.16f, 0f)), instance.positions)
        // Source corners (2,1) and (6,3) divided by the 8x4 sprite give 0.25 and 0.75.
        assertEquals(listOf(Float2D(0.25f, 0.25f), Float2D(0.25f, 0.75f), Float2D(0.75f, 0.75f), Float2D(0.75f, 0.25f)), instance.textureCoordinates)
        // Tint, blend mode and vertex structure pass through unchanged.
        assertEquals(listOf(tint, Decal.Mode.ADDITIVE, Decal.Structure.STRIP), listOf(instance.tint, instance.mode, instance.structure))
    }

    @Test
    fun `a whole decal on a screen of its size covers the screen`() {
        // An inverse size of 1/8 by 1/4 matches the 8x4 sprite, so at scale 1 the quad spans -1..1
        // on both axes and the whole texture.
        Rasterizer.drawDecal(Float2D(0f, 0f), decal, Float2D(1f, 1f), tint, Float2D(0.125f, 0.25f), Decal.Mode.NORMAL, Decal.Structure.FAN, instances::add)
        val instance = instances.single()
        assertEquals(listOf(Float2D(-1f, 1f), Float2D(-1f, -1f), Float2D(1f, -1f), Float2D(1f, 1f)), instance.positions)
        assertEquals(listOf(Float2D(0f, 0f), Float2D(0f, 1f), Float2D(1f, 1f), Float2D(1f, 0f)), instance.textureCoordinates)
    }
}
