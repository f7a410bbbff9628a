package dev.calbelor.kge.engine

import dev.calbelor.kge.engine.addon.ClearAddon
import dev.calbelor.kge.engine.addon.DrawAddon
import dev.calbelor.kge.engine.addon.DrawCircleAddon
import dev.calbelor.kge.engine.addon.DrawDecalAddon
import dev.calbelor.kge.engine.addon.WindowManipulationAddon
import dev.calbelor.kge.engine.state.input.KeyboardKey
import dev.calbelor.kge.engine.state.input.KeyboardKeyState
import dev.calbelor.kge.engine.state.input.KeyboardModifiers
import dev.calbelor.kge.engine.state.input.PressAction
import dev.calbelor.kge.engine.state.input.ReleaseAction
import dev.calbelor.kge.engine.state.input.RepeatAction
import dev.calbelor.kge.image.Decal
import dev.calbelor.kge.image.MutablePixelMap
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.image.Sprite
import dev.calbelor.kge.math.vector.Float2D
import dev.calbelor.kge.renderer.Layer
import dev.calbelor.kge.renderer.Renderer
import org.lwjgl.glfw.Callbacks.glfwFreeCallbacks
import org.lwjgl.glfw.GLFW.*
import org.lwjgl.opengl.GL.createCapabilities

/**
 * The base of a game: a window of [screenWidth] x [screenHeight] pixels, each shown [pixelWidth] x [pixelHeight] large.
 */
public abstract class Engine(
    private val screenWidth: Int,
    private val screenHeight: Int,
    private val pixelWidth: Int = 1,
    private val pixelHeight: Int = 1,
    private val title: String = "KGE",
) : ClearAddon, DrawAddon, DrawCircleAddon, DrawDecalAddon, WindowManipulationAddon {
    final override var mainResource: WindowMainResource = 0L
        private set
    override var drawTarget: MutablePixelMap? = null
    override var pixelMode: Pixel.Mode = Pixel.Mode.Normal
    override var decalMode: Decal.Mode = Decal.Mode.NORMAL
    override var decalStructure: Decal.Structure = Decal.Structure.FAN
    final override val invertedScreenSize: Float2D = Float2D(1f / screenWidth, 1f / screenHeight)
    final override lateinit var targetLayer: Layer
        private set

    /**
     * The last action of each key, as the window reported it.
     */
    public val keyboard: KeyboardKeyState = KeyboardKeyState()

    /**
     * The modifiers held down at the last key event.
     */
    public var modifiers: KeyboardModifiers = KeyboardModifiers(0)
        private set

    private val keysByCode = KeyboardKey.entries.associateBy(KeyboardKey::code)

    /**
     * Called once, after the window opens. Returning `false` stops the engine.
     */
    public abstract fun onCreate(): Boolean

    /**
     * Called each frame with the seconds since the previous one. Returning `false` stops the engine.
     */
    public abstract fun onUpdate(elapsedTime: Float): Boolean

    /**
     * Opens the window and runs the game in it until it closes; must be called from the main thread.
     */
    public fun start() {
        check(glfwInit()) { "GLFW could not be initialized" }
        try {
            glfwWindowHint(GLFW_RESIZABLE, GLFW_FALSE)
            mainResource = glfwCreateWindow(screenWidth * pixelWidth, screenHeight * pixelHeight, title, 0L, 0L)
            check(mainResource != 0L) { "The window could not be created" }
            glfwSetKeyCallback(mainResource) { _, key, _, action, mods ->
                keysByCode[key]?.let {
                    keyboard[it] = when (action) {
                        GLFW_PRESS -> PressAction
                        GLFW_RELEASE -> ReleaseAction
                        else -> RepeatAction
                    }
                }
                modifiers = KeyboardModifiers(mods)
            }
            glfwMakeContextCurrent(mainResource)
            glfwSwapInterval(1)
            createCapabilities()
            targetLayer = Layer(Sprite(screenWidth, screenHeight, "target"))
            drawTarget = targetLayer.sprite
            val renderer = Renderer()
            var running = onCreate()
            var last = System.nanoTime()
            while (running && !windowShouldClose) {
                val now = System.nanoTime()
                running = onUpdate((now - last) / 1e9f)
                last = now
                renderer.render(targetLayer)
                glfwSwapBuffers(mainResource)
                glfwPollEvents()
            }
        } finally {
            if (mainResource != 0L) {
                glfwFreeCallbacks(mainResource)
                glfwDestroyWindow(mainResource)
            }
            glfwTerminate()
        }
    }
}
