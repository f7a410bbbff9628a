package dev.calbelor.kge.engine.addon

import dev.calbelor.kge.image.Colors
import dev.calbelor.kge.image.Decal
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Float2D
import dev.calbelor.kge.rasterizer.Rasterizer

/**
 * An engine addon that exposes the 'draw decal' primitives backed by the [Rasterizer].
 */
public interface DrawDecalAddon : WindowDependentAddon {

  /**
   * Draws a decal using the current [decalMode] and [decalStructure].
   * @param position the vector representing the 2D pixel location in world space.
   * @param decal the decal to be drawn.
   * @param scale the x and y scale factors to be applied to the decal.
   * @param tint the colour tint to multiply with each pixel of the decal (defaults to [Colors.WHITE]).
   */
  public fun drawDecal(
    position: Float2D,
    decal: Decal,
    scale: Float2D = Float2D.oneByOne,
    tint: Pixel = Colors.WHITE
  ) {
    // No drawTarget check applies here. The decal is handed to the target layer's decal instance
    // list through a bound add reference, whose list is resolved when this call runs.
    Rasterizer.drawDecal(
      position,
      decal,
      scale,
      tint,
      invertedScreenSize,
      decalMode,
      decalStructure,
      targetLayer.decalInstances::add
    )
  }
}
