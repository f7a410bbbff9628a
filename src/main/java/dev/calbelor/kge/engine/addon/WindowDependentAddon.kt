package dev.calbelor.kge.engine.addon

import dev.calbelor.kge.engine.WindowMainResource
import dev.calbelor.kge.image.Decal
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Float2D
import dev.calbelor.kge.renderer.Layer

/**
 * The engine state that every addon works on.
 */
public interface WindowDependentAddon {
    /**
     * The GLFW window.
     */
    public val mainResource: WindowMainResource

    /**
     * Where the pixel-drawing addons draw; nothing is drawn while it is `null`.
     */
    public val drawTarget: MutablePixelMap?

    public val pixelMode: Pixel.Mode

    public val decalMode: Decal.Mode

    public val decalStructure: Decal.Structure

    /**
     * One over the screen's width and height in pixels.
     */
    public val invertedScreenSize: Float2D

    /**
     * The layer that decals are drawn into.
     */
    public val targetLayer: Layer
}
