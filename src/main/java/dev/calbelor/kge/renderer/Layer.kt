package dev.calbelor.kge.renderer

import dev.calbelor.kge.image.Sprite

/**
 * What the renderer shows: the layer's [sprite], then its [decalInstances], which it empties each frame.
 */
public class Layer(public val sprite: Sprite) {
    public val decalInstances: MutableList<DecalInstance> = mutableListOf()
}
