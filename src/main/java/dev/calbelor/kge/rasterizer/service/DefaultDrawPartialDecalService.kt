/*
 * Turns a rectangle of a decal's sprite into one DecalInstance with four corners in device
 * coordinates and matching texture coordinates. The instance is passed to the collector instead of
 * being drawn.
 */
package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.Decal
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Float2D
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.renderer.DecalInstance

/**
 * Default implementation for [DrawPartialDecalService].
 */
internal data object DefaultDrawPartialDecalService : DrawPartialDecalService {
    /**
     * The corners are handed on as top-left, bottom-left, bottom-right, top-right, which joins into the whole
     * rectangle as a fan and as a strip.
     */
    override fun drawPartialDecal(
        position: Float2D,
        decal: Decal,
        sourcePosition: Float2D,
        sourceSize: Float2D,
        scale: Float2D,
        tint: Pixel,
        screenSize: Int2D,
        invertedScreenSize: Float2D,
        decalMode: Decal.Mode,
        decalStructure: Decal.Structure,
        decalInstanceCollector: (DecalInstance) -> Unit,
    ) {
        // Screen pixels, y down, to device coordinates, y up.
        val left = position.x * invertedScreenSize.x * 2 - 1
        // For a 160 x 120 screen and position (40, 30): left = 40/160*2 - 1 = -0.5 and top = 1 -
        // 30/120*2 = 0.5. An 8-pixel-wide source at scale 2 then gives right = -0.5 + 0.2 = -0.3.
        val top = 1 - position.y * invertedScreenSize.y * 2
        val right = left + sourceSize.x * scale.x * invertedScreenSize.x * 2
        val bottom = top - sourceSize.y * scale.y * invertedScreenSize.y * 2

        // Texture coordinates are fractions of the whole sprite, so columns 8 to 15 of a 128-wide
        // sheet give u0 = 0.0625 and u1 = 0.125.
        val u0 = sourcePosition.x / decal.sprite.width
        val v0 = sourcePosition.y / decal.sprite.height
        val u1 = (sourcePosition.x + sourceSize.x) / decal.sprite.width
        val v1 = (sourcePosition.y + sourceSize.y) / decal.sprite.height

        decalInstanceCollector(
            DecalInstance(
                decal,
                listOf(Float2D(left, top), Float2D(left, bottom), Float2D(right, bottom), Float2D(right, top)),
                listOf(Float2D(u0, v0), Float2D(u0, v1), Float2D(u1, v1), Float2D(u1, v0)),
                tint,
                decalMode,
                decalStructure,
            ),
        )
    }

    override val servicePriority: Int
        get() = Int.MIN_VALUE
}
