package dev.calbelor.kge.image

/**
 * A drawable made from a [Sprite]. It can be made without a window: the renderer gives it its OpenGL texture the
 * first time it draws it.
 */
public class Decal(public val sprite: Sprite) {
    /**
     * The OpenGL texture name, or 0 while the decal has not been drawn yet.
     */
    public var textureId: Int = 0
        internal set

    /**
     * How an instance blends with what is beneath it.
     */
    public enum class Mode {
        NORMAL,
        ADDITIVE,
    }

    /**
     * How an instance's vertices are joined, as OpenGL joins them.
     */
    public enum class Structure {
        FAN,
        STRIP,
        LIST,
    }
}
