package dev.calbelor.kge.engine.addon

import dev.calbelor.kge.image.Colors
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.Rasterizer

/**
 * An engine addon that exposes the 'draw pixel' primitives backed by the [Rasterizer].
 */
public interface DrawAddon : WindowDependentAddon {

  /**
   * Draws a single pixel, using the current [pixelMode], to the engine's current [drawTarget] (no-op if [drawTarget] is
   * `null`).
   * @param position the vector representing the 2D pixel location in world space.
   * @param color the color of the pixel to be drawn.
   * @return `true` when successful, otherwise `false`.
   */
  public fun draw(position: Int2D, color: Pixel = Colors.WHITE): Boolean {
    // With no draw target nothing is rasterized and false is returned, so callers can tell that
    // the pixel was not drawn.
    val target = drawTarget ?: return false
    // The target and pixel mode read here are passed in as arguments, and the rasterizer's result
    // is returned unchanged.
    return Rasterizer.draw(position, color, target, pixelMode)
  }

  /**
   * Draws a single pixel, using the current [pixelMode], to the engine's current [drawTarget] (no-op if [drawTarget] is
   * `null`).
   * @param x the `x` offset in world space.
   * @param y the `y` offset in world space.
   * @param color the color of the pixel to be drawn.
   * @return `true` when successful, otherwise `false`.
   */
  public fun draw(x: Int, y: Int, color: Pixel = Colors.WHITE): Boolean {
    // Same rule as the vector overload: a null draw target yields false without calling the
    // rasterizer.
    val target = drawTarget ?: return false
    return Rasterizer.draw(x, y, color, target, pixelMode)
  }
}
