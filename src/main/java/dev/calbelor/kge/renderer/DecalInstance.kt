package dev.calbelor.kge.renderer

import dev.calbelor.kge.image.Decal
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Float2D

/**
 * One decal to draw: its corner [positions] in normalized device coordinates, with their [textureCoordinates], the
 * [tint] multiplied with each of its pixels, its blend [mode] and its vertex [structure].
 */
public data class DecalInstance(
    public val decal: Decal,
    public val positions: List<Float2D>,
    public val textureCoordinates: List<Float2D>,
    public val tint: Pixel,
    public val mode: Decal.Mode,
    public val structure: Decal.Structure,
)
