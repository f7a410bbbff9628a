package dev.calbelor.kge.engine.addon

import dev.calbelor.kge.image.Colors
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.rasterizer.Rasterizer
import dev.calbelor.kge.rasterizer.utils.CircleOctantMask

/**
 * An engine addon that exposes the 'draw circle' primitives backed by the [Rasterizer].
 */
public interface DrawCircleAddon : WindowDependentAddon {

  /**
   * Draws a circle, using the current [pixelMode], to the engine's current [drawTarget] (no-op if [drawTarget]
   * is `null`).
   * @param center the vector representing the 2D pixel location of the center of the circle in world space.
   * @param radius the radius of the circle (in pixels).
   * @param mask a mask representing the octants to be drawn as a bitfield. @see [CircleOctantMask].
   * @param color the color of the pixels to be drawn.
   */
  public fun drawCircle(
    center: Int2D,
    radius: Int,
    mask: CircleOctantMask = CircleOctantMask.ALL,
    color: Pixel = Colors.WHITE
  ) {
    // Unlike draw, this returns nothing, so a missing draw target is silent and the caller cannot
    // tell that nothing was drawn.
    val target = drawTarget ?: return
    // Radius and octant mask are forwarded without checks; this method only adds the current
    // target and pixel mode.
    Rasterizer.drawCircle(center, radius, mask, color, target, pixelMode)
  }

  /**
   * Draws a circle, using the current [pixelMode], to the engine's current [drawTarget]
   * (no-op if [drawTarget] is `null`).
   * @param centerX the `x` offset of the center of the circle in world space.
   * @param centerY the `y` offset of the center of the circle in world space.
   * @param radius the radius of the circle (in pixels).
   * @param mask a mask representing the octants to be drawn as a bitfield. @see [CircleOctantMask].
   * @param color the color of the pixels to be drawn.
   */
  public fun drawCircle(
    centerX: Int,
    centerY: Int,
    radius: Int,
    mask: CircleOctantMask = CircleOctantMask.ALL,
    color: Pixel = Colors.WHITE
  ) {
    // Same silent early return as the vector overload when there is no draw target.
    val target = drawTarget ?: return
    Rasterizer.drawCircle(centerX, centerY, radius, mask, color, target, pixelMode)
  }
}
