package dev.calbelor.kge.image

/**
 * Named colours, fully opaque.
 */
public object Colors {
    public val WHITE: Pixel = Pixel.rgba(255, 255, 255)
    public val BLACK: Pixel = Pixel.rgba(0, 0, 0)
}
