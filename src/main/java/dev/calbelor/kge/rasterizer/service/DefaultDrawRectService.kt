package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Int2D

// STUB: helper A replaces
internal data object DefaultDrawRectService : DrawRectService {
    override fun drawRect(diagonalStart: Int2D, diagonalEnd: Int2D, color: Pixel, pattern: DrawLineService.LinePattern, target: MutablePixelMap, pixelMode: Pixel.Mode): Unit = TODO()
    override fun drawRect(diagonalStartX: Int, diagonalStartY: Int, diagonalEndX: Int, diagonalEndY: Int, color: Pixel, pattern: DrawLineService.LinePattern, target: MutablePixelMap, pixelMode: Pixel.Mode): Unit = TODO()
    override val servicePriority: Int get() = Int.MIN_VALUE
}
