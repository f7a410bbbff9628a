package dev.calbelor.kge.rasterizer.service

import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.math.vector.Int2D

// STUB: helper A replaces
internal data object DefaultDrawLineService : DrawLineService {
    override fun drawLine(start: Int2D, end: Int2D, color: Pixel, pattern: DrawLineService.LinePattern, target: MutablePixelMap, pixelMode: Pixel.Mode): Unit = TODO()
    override val servicePriority: Int get() = Int.MIN_VALUE
}
