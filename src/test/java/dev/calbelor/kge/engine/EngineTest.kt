/*
 * Runs real engines, which need a window and an OpenGL context, to check three things end to end.
 * The first engine checks shader uniforms and attributes in onCreate, draws a known frame in the
 * first onUpdate, and in the second reads back pixels, window state and key input. The second
 * engine checks that a false return from onUpdate stops the loop.
 */
@file:OptIn(dev.calbelor.kge.annotations.KGESensitiveAPI::class)

package dev.calbelor.kge.engine

import dev.calbelor.kge.engine.state.input.KeyboardKey
import dev.calbelor.kge.engine.state.input.PressAction
import dev.calbelor.kge.engine.state.input.ReleaseAction
import dev.calbelor.kge.engine.state.input.RepeatAction
import dev.calbelor.kge.image.Colors
import dev.calbelor.kge.image.Decal
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.image.Sprite
import dev.calbelor.kge.math.vector.Float2D
import dev.calbelor.kge.renderer.gl.extension.uniform4f
import dev.calbelor.kge.renderer.gl.extension.vertexAttrib4f
import dev.calbelor.kge.renderer.gl.wrapper.GLProgramWrapper
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.lwjgl.BufferUtils
import org.lwjgl.glfw.GLFW.*
import org.lwjgl.opengl.GL20.*

class EngineTest {
    private val red = Pixel.rgba(255, 0, 0)
    private val green = Pixel.rgba(0, 255, 0)
    private val blue = Pixel.rgba(0, 0, 255)

    /**
     * The colour of screen pixel ([x], [y]) of an 8 x 6 screen of 4 x 4 pixels in the last frame drawn: Mesa's
     * software renderer keeps the back buffer through a swap (its front buffer reads as black under Xvfb).
     */
    private fun readRgb(x: Int, y: Int): List<Int> {
        val bytes = BufferUtils.createByteBuffer(4)
        glReadBuffer(GL_BACK)
        // A screen pixel covers 4 x 4 window pixels, so adding 2 samples its middle; OpenGL counts
        // rows from the bottom, so screen row y becomes (5 - y), e.g. (7, 5) reads window pixel
        // (30, 2).
        glReadPixels(x * 4 + 2, (5 - y) * 4 + 2, 1, 1, GL_RGBA, GL_UNSIGNED_BYTE, bytes)
        return (0..2).map { bytes.get(it).toInt() and 0xFF }
    }

    @Test
    fun `a game's frame is shown and its window and keys respond`() {
        val decal = Decal(Sprite(1, 1).apply { clear(Colors.WHITE) })
        var frames = 0
        object : Engine(8, 6, 4, 4) {
            override fun onCreate(): Boolean {
                // The vertex shader uses both a and u, so that linking keeps them active and their
                // lookups do not return -1.
                val program = GLProgramWrapper(
                    "#version 120\nattribute vec4 a; uniform vec4 u; void main() { gl_Position = gl_Vertex + a * u; }",
                    "#version 120\nvoid main() { gl_FragColor = vec4(1.0); }",
                )
                program.use()
                program.uniform4f("u", 1f, 2f, 3f, 4f)
                program.vertexAttrib4f("a", 5f, 6f, 7f, 8f)
                val read = FloatArray(4)
                glGetUniformfv(program.programId, program.getUniformLocation("u"), read)
                assertArrayEquals(floatArrayOf(1f, 2f, 3f, 4f), read)
                glGetVertexAttribfv(program.getAttribLocation("a"), GL_CURRENT_VERTEX_ATTRIB, read)
                assertArrayEquals(floatArrayOf(5f, 6f, 7f, 8f), read)
                // Drawing goes to the target layer's sprite by default.
                assertSame(targetLayer.sprite, drawTarget)
                return true
            }

            override fun onUpdate(elapsedTime: Float): Boolean {
                // The first frame only draws; its result can be read in the second frame, after
                // the renderer has shown it.
                if (++frames == 1) {
                    clear(red)
                    draw(1, 1, green)
                    // A radius-1 circle about (5, 3) draws its outline, for example (5, 2), but
                    // leaves its centre red, as the reads below check.
                    drawCircle(5, 3, 1, color = blue)
                    drawDecal(Float2D(6f, 4f), decal, tint = blue)
                    // The mode applies only to decals queued after it, so the blue decal still
                    // blends normally.
                    decalMode = Decal.Mode.ADDITIVE
                    drawDecal(Float2D(7f, 5f), decal, tint = green)
                    assertEquals(2, targetLayer.decalInstances.size)
                    return true
                }
                // The renderer empties the queue after drawing it.
                assertTrue(targetLayer.decalInstances.isEmpty())
                assertEquals(listOf(255, 0, 0), readRgb(0, 0))
                assertEquals(listOf(0, 255, 0), readRgb(1, 1))
                assertEquals(listOf(0, 0, 255), readRgb(5, 2))
                assertEquals(listOf(255, 0, 0), readRgb(5, 3))
                assertEquals(listOf(0, 0, 255), readRgb(6, 4))
                // The green decal added onto red gives yellow.
                assertEquals(listOf(255, 255, 0), readRgb(7, 5))

                val width = IntArray(1)
                val height = IntArray(1)
                glfwGetWindowSize(mainResource, width, height)
                // An 8 x 6 screen of 4 x 4 pixels opens a 32 x 24 window.
                assertEquals(32 to 24, width[0] to height[0])
                changeWindowTitle("Changed")
                assertEquals("Changed", glfwGetWindowTitle(mainResource))
                hideWindow()
                assertEquals(GLFW_FALSE, glfwGetWindowAttrib(mainResource, GLFW_VISIBLE))
                showWindow()
                assertEquals(GLFW_TRUE, glfwGetWindowAttrib(mainResource, GLFW_VISIBLE))

                // Setting a null callback returns the engine's own callback, which is then called
                // directly to feed key events, and put back afterwards.
                val keyCallback = glfwSetKeyCallback(mainResource, null)!!
                keyCallback.invoke(mainResource, GLFW_KEY_ESCAPE, 0, GLFW_PRESS, GLFW_MOD_SHIFT or GLFW_MOD_CONTROL)
                assertEquals(PressAction, keyboard[KeyboardKey.ESCAPE])
                assertTrue(modifiers.shiftHeldDown && modifiers.controlHeldDown && !modifiers.altHeldDown)
                keyCallback.invoke(mainResource, GLFW_KEY_A, 0, GLFW_REPEAT, 0)
                keyCallback.invoke(mainResource, GLFW_KEY_ESCAPE, 0, GLFW_RELEASE, 0)
                assertEquals(RepeatAction, keyboard[KeyboardKey.A])
                assertEquals(ReleaseAction, keyboard[KeyboardKey.ESCAPE])
                // The release event carries no modifier bits, so shift reads as released.
                assertFalse(modifiers.shiftHeldDown)
                glfwSetKeyCallback(mainResource, keyCallback)

                // Closes the window, so the loop ends after this frame.
                windowShouldClose = true
                return true
            }
        }.start()
        assertEquals(2, frames)
        // Drawing the decal gave it a texture.
        assertNotEquals(0, decal.textureId)
    }

    @Test
    fun `a hook returning false stops the engine`() {
        var frames = 0
        object : Engine(2, 2) {
            override fun onCreate() = true

            /**
             * The calls return true, true, then false, so exactly three frames run.
             */
            override fun onUpdate(elapsedTime: Float) = ++frames < 3
        }.start()
        assertEquals(3, frames)
    }
}
