/*
 * Declares pixel operations that convert between packed RGBA ints and a native packed form,
 * extract single channels from that native form, and invert values or whole ByteBuffers. Callers
 * use the companion object, which implements the same interface and forwards every call to a
 * single delegate. That delegate is chosen once, when the companion is initialized, from the
 * providers found by ServiceLoader.
 */
package dev.calbelor.kge.image.service

import dev.calbelor.kge.extensible.KGEExtensibleService
import dev.calbelor.kge.image.Pixel
import java.nio.ByteBuffer
import java.util.ServiceLoader

/**
 * Providers found through ServiceLoader compete by servicePriority. The highest value wins, and on
 * a tie maxByOrNull keeps the first one iterated.
 */
interface PixelService : KGEExtensibleService {
    fun toNativeRGBA(rgba: Int): Int

    fun toNativeRGBA(
        r: Int,
        g: Int,
        b: Int,
        a: Int,
    ): Int

    fun fromNativeRGBA(nativeRGBA: Int): Int

    fun redFromNativeRGBA(nativeRGBA: Int): Int

    fun greenFromNativeRGBA(nativeRGBA: Int): Int

    fun blueFromNativeRGBA(nativeRGBA: Int): Int

    fun alphaFromNativeRGBA(nativeRGBA: Int): Int

    fun invNativeRGBA(nativeRGBA: Int): Int

    fun invRGBABuffer(buffer: ByteBuffer)

    companion object : PixelService {
        // Uses the loaded service with the highest priority, falling back to the default implementation.
        private val delegate: PixelService =
            ServiceLoader.load(PixelService::class.java).maxByOrNull(KGEExtensibleService::servicePriority)
                ?: originalPixelServiceImplementation

        override fun toNativeRGBA(rgba: Int) = delegate.toNativeRGBA(rgba)

        override fun toNativeRGBA(
            r: Int,
            g: Int,
            b: Int,
            a: Int,
        ) = delegate.toNativeRGBA(r, g, b, a)

        override fun fromNativeRGBA(nativeRGBA: Int) = delegate.fromNativeRGBA(nativeRGBA)

        override fun redFromNativeRGBA(nativeRGBA: Int) = delegate.redFromNativeRGBA(nativeRGBA)

        override fun greenFromNativeRGBA(nativeRGBA: Int) = delegate.greenFromNativeRGBA(nativeRGBA)

        override fun blueFromNativeRGBA(nativeRGBA: Int) = delegate.blueFromNativeRGBA(nativeRGBA)

        override fun alphaFromNativeRGBA(nativeRGBA: Int) = delegate.alphaFromNativeRGBA(nativeRGBA)

        override fun invNativeRGBA(nativeRGBA: Int) = delegate.invNativeRGBA(nativeRGBA)

        override fun invRGBABuffer(buffer: ByteBuffer) = delegate.invRGBABuffer(buffer)

        // Reports the delegate's priority, so the companion takes on the rank of whichever
        // implementation it forwards to.
        override val servicePriority
            get() = delegate.servicePriority
    }
}

/**
 * Used as the delegate only when ServiceLoader yields no provider.
 */
internal val originalPixelServiceImplementation: PixelService
    get() = DefaultPixelService
