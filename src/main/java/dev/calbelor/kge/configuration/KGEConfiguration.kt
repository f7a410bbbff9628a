package dev.calbelor.kge.configuration

/**
 * Library-wide defaults.
 */
public object KGEConfiguration {
    /**
     * Alpha given to colours made without one, as by [dev.calbelor.kge.image.Pixel.rgba]; fully opaque.
     */
    public var defaultPixelAlpha: Int = 255
}
