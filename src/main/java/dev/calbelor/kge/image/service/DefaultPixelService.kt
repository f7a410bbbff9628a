package dev.calbelor.kge.image.service

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Built-in [PixelService]: a nativeRGBA Int's bytes lie in memory, in the platform's byte order, as R, G, B, A.
 */
internal data object DefaultPixelService : PixelService {
    private val bigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN

    // Swapping the bytes is its own inverse, so it converts both ways.
    override fun toNativeRGBA(rgba: Int) = if (bigEndian) rgba else reverseBytes(rgba)

    override fun toNativeRGBA(r: Int, g: Int, b: Int, a: Int) =
        toNativeRGBA((r.coerceIn(0, 255) shl 24) or (g.coerceIn(0, 255) shl 16) or (b.coerceIn(0, 255) shl 8) or a.coerceIn(0, 255))

    override fun fromNativeRGBA(nativeRGBA: Int) = toNativeRGBA(nativeRGBA)

    override fun redFromNativeRGBA(nativeRGBA: Int) = fromNativeRGBA(nativeRGBA) ushr 24

    override fun greenFromNativeRGBA(nativeRGBA: Int) = (fromNativeRGBA(nativeRGBA) ushr 16) and 0xFF

    override fun blueFromNativeRGBA(nativeRGBA: Int) = (fromNativeRGBA(nativeRGBA) ushr 8) and 0xFF

    override fun alphaFromNativeRGBA(nativeRGBA: Int) = fromNativeRGBA(nativeRGBA) and 0xFF

    override fun invNativeRGBA(nativeRGBA: Int) = nativeRGBA xor toNativeRGBA(0xFFFFFF00.toInt())

    /**
     * Inverts the R, G and B bytes of every 4-byte pixel up to the buffer's limit; alpha is kept.
     */
    override fun invRGBABuffer(buffer: ByteBuffer) {
        for (i in 0..<buffer.limit()) {
            if (i % 4 != 3) buffer.put(i, buffer.get(i).toInt().inv().toByte())
        }
    }

    override val servicePriority: Int
        get() = Int.MIN_VALUE
}
