package dev.calbelor.kge.image

import dev.calbelor.kge.buffer.service.BufferWrapperService
import dev.calbelor.kge.buffer.wrapper.BufferWrapperType
import dev.calbelor.kge.image.service.PixelService
import dev.calbelor.kge.math.vector.Int2D
import dev.calbelor.kge.resource.ResourceWrapper
import java.nio.ByteBuffer

/**
 * A [width] x [height] pixel map stored row by row as nativeRGBA ints in a direct, native-order buffer, so that the
 * buffer can be handed to OpenGL as RGBA bytes.
 */
public class Sprite(override val width: Int, override val height: Int, name: String = "sprite") : MutablePixelMap {
    public val buffer: ResourceWrapper<ByteBuffer> = BufferWrapperService.create(BufferWrapperType.BYTE, width * height * 4, name)

    override val size: Int2D = Int2D.by(width, height)

    private fun offset(x: Int, y: Int) = (y * width + x) * 4

    override fun uncheckedGet(x: Int, y: Int): Pixel = Pixel(buffer.resource.getInt(offset(x, y)))

    override fun uncheckedSet(x: Int, y: Int, pixel: Pixel): Boolean {
        buffer.resource.putInt(offset(x, y), pixel.nativeRGBA)
        return true
    }

    override fun clear(pixel: Pixel): Unit = clear { _, _ -> pixel }

    override fun clear(pixelByXY: (Int, Int) -> Pixel) {
        for (y in 0..<height)
            for (x in 0..<width)
                uncheckedSet(x, y, pixelByXY(x, y))
    }

    /**
     * Takes the pixels in row-major order; pixels past the end of [pixels] keep their colour.
     */
    override fun clear(pixels: Iterable<Pixel>) {
        pixels.asSequence().take(width * height).forEachIndexed { i, pixel -> uncheckedSet(i % width, i / width, pixel) }
    }

    override fun inv(): Unit = PixelService.invRGBABuffer(buffer.resource)

    /**
     * How a sprite is mirrored when drawn.
     */
    public enum class Flip {
        NONE,
        HORIZONTAL,
        VERTICAL,
        BOTH,
    }
}
