package dev.calbelor.kge.image

import dev.calbelor.kge.annotations.KGESensitiveAPI
import dev.calbelor.kge.configuration.KGEConfiguration
import dev.calbelor.kge.image.service.PixelService

@JvmInline
value class Pixel @KGESensitiveAPI constructor(val nativeRGBA: Int) {
    /**
     * r: integer in [0, 255]
     */
    val r get() = PixelService.redFromNativeRGBA(nativeRGBA)

    /**
     * g: integer in [0, 255]
     */
    val g get() = PixelService.greenFromNativeRGBA(nativeRGBA)

    /**
     * b: integer in [0, 255]
     */
    val b get() = PixelService.blueFromNativeRGBA(nativeRGBA)

    /**
     * a: integer in [0, 255]
     */
    val a get() = PixelService.alphaFromNativeRGBA(nativeRGBA)

    /**
     * Format: 0xRRGGBBAA
     */
    val rgba get() = PixelService.fromNativeRGBA(nativeRGBA)

    /**
     * @return component1(): r -> [r], component2(): g -> [g], component3(): b -> [b], component4(): a -> [a]
     */
    operator fun component1() = r
    operator fun component2() = g
    operator fun component3() = b
    operator fun component4() = a

    fun inv() = Pixel(PixelService.invNativeRGBA(nativeRGBA))

    /**
     * Alpha comes from this pixel only, because times and plus keep the left operand's alpha.
     * Channels truncate at each step, e.g. r 100 to 201 at t = 0.5 gives 50 + 100 = 150.
     */
    fun lerp(end: Pixel, t: Float) = this * (1 - t) + end * t

    /**
     * The left operand's alpha is kept, and channel sums are not clamped here, so they may leave
     * [0, 255] before reaching rgba.
     */
    operator fun plus(other: Pixel) = rgba(r + other.r, g + other.g, b + other.b, a)

    operator fun minus(other: Pixel) = rgba(r - other.r, g - other.g, b - other.b, a)

    /**
     * toInt truncates toward zero, so 255 * 0.5 = 127.5 becomes 127.
     */
    operator fun times(factor: Float) = rgba((r * factor).toInt(), (g * factor).toInt(), (b * factor).toInt(), a)

    /**
     * A zero factor gives Infinity, which toInt turns into Int.MAX_VALUE, or NaN for a zero
     * channel, which becomes 0.
     */
    operator fun div(factor: Float) = rgba((r / factor).toInt(), (g / factor).toInt(), (b / factor).toInt(), a)

    enum class Format {
        RGBA {
            override fun invoke(pixel: Pixel) = "rgba(${pixel.r}, ${pixel.g}, ${pixel.b}, ${pixel.a})"
        },
        HEX {
            private val format = HexFormat {
                upperCase = true
                number {
                    minLength = 8
                    prefix = "#"
                }
            }

            // minLength 8 keeps leading zeros, so opaque black prints as #000000FF.
            override fun invoke(pixel: Pixel) = pixel.rgba.toHexString(format)
        };

        abstract operator fun invoke(pixel: Pixel): String
    }

    /**
     * Reads the shared defaultPixelFormat on every call, so changing it affects all later
     * printing.
     */
    override fun toString() = defaultPixelFormat(this)

    companion object {
        /**
         * Default print Format
         */
        var defaultPixelFormat: Format = Format.HEX

        fun rgba(rgba: UInt) = Pixel(PixelService.toNativeRGBA(rgba.toInt()))

        fun rgba(r: Int, g: Int, b: Int, a: Int = KGEConfiguration.defaultPixelAlpha) =
            Pixel(PixelService.toNativeRGBA(r, g, b, a))

        fun rgba(r: Float, g: Float, b: Float, a: Float = KGEConfiguration.defaultPixelAlpha / 255f) =
            PixelService.toNativeRGBA((r * 255).toInt(), (g * 255).toInt(), (b * 255).toInt(), (a * 255).toInt()).let(::Pixel)
    }

    sealed interface Mode {
        /**
         * Normal mode - no blending
         */
        data object Normal : Mode

        /**
         * Mask mode - either the pixel is entirely there, or completely invisible - no mixing
         */
        data object Mask : Mode

        /**
         * Alpha blending mode
         *
         * [blendFactor] sets the strength of the transparency mixing, clamped to [0, 1]
         */
        @JvmInline
        value class Alpha private constructor(val blendFactor: Float) : Mode {
            /**
             * The extra Boolean gives this constructor a JVM signature distinct from the private
             * one, since both would otherwise take a single Float. For example, 1.5 is clamped to
             * 1.
             */
            constructor(blendFactor: Float = 1f, parameterToAvoidPlatformDeclarationClash: Boolean = true) :
                this(maxOf(0f, minOf(1f, blendFactor)))
        }

        /**
         * Custom blending mode: provides custom pixel blending through custom implementation
         */
        fun interface Custom : Mode {
            fun apply(x: Int, y: Int, newPixel: Pixel, oldPixel: Pixel): Pixel
        }
    }
}
