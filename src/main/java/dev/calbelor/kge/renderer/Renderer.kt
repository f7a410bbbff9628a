/*
 * Uploads a layer's sprite to a texture and draws it over the whole viewport, then draws each
 * queued decal instance with its own texture, tint, blend mode and primitive, all through one
 * shader program that multiplies the sampled texel by a tint uniform. render binds the program,
 * the vertex buffer, the attribute layout and texture unit 0 on every call, and draw then packs
 * the vertices into one reusable float buffer and streams them to the GPU. A decal's texture is
 * made the first time it is drawn and kept on the decal, and the queue is emptied once the frame
 * is drawn.
 */
package dev.calbelor.kge.renderer

import dev.calbelor.kge.buffer.service.BufferWrapperService
import dev.calbelor.kge.buffer.wrapper.BufferWrapperType
import dev.calbelor.kge.image.Colors
import dev.calbelor.kge.image.Decal
import dev.calbelor.kge.image.Pixel
import dev.calbelor.kge.image.Sprite
import dev.calbelor.kge.math.vector.Float2D
import dev.calbelor.kge.renderer.gl.extension.enableVertexAttribArray
import dev.calbelor.kge.renderer.gl.extension.uniform1i
import dev.calbelor.kge.renderer.gl.extension.uniform4f
import dev.calbelor.kge.renderer.gl.extension.vertexAttribPointer
import dev.calbelor.kge.renderer.gl.wrapper.GLProgramWrapper
import org.lwjgl.opengl.GL15.*

/**
 * Shows a [Layer] in the current OpenGL context: its sprite over the whole viewport, then its decal instances.
 */
internal class Renderer {
    // The vertex shader passes positions through as clip coordinates, so they must already be in
    // normalized device coordinates; the fragment shader multiplies the texel by the tint, so a
    // white tint leaves the sprite as it is.
    private val program = GLProgramWrapper(
        """
        #version 120
        attribute vec2 position;
        attribute vec2 textureCoordinate;
        varying vec2 uv;
        void main() { uv = textureCoordinate; gl_Position = vec4(position, 0.0, 1.0); }
        """,
        """
        #version 120
        uniform sampler2D sprite;
        uniform vec4 tint;
        varying vec2 uv;
        void main() { gl_FragColor = texture2D(sprite, uv) * tint; }
        """,
    )
    private val layerTexture = glGenTextures()
    private val vertexBuffer = glGenBuffers()
    // 16 floats hold four vertices of four floats each, enough for the full-screen quad; draw
    // replaces the buffer when a list needs more.
    private var vertices = BufferWrapperService.create(BufferWrapperType.FLOAT, 16, "vertices").resource
    // Each screen corner pairs with the texture corner at the same index, so texture row 0, the
    // sprite's first uploaded row, lands on the top edge (y = 1).
    private val screenCorners = listOf(Float2D(-1f, 1f), Float2D(-1f, -1f), Float2D(1f, -1f), Float2D(1f, 1f))
    private val spriteCorners = listOf(Float2D(0f, 0f), Float2D(0f, 1f), Float2D(1f, 1f), Float2D(1f, 0f))

    /**
     * Draws [layer] and empties its decal instances. It sets all the state it uses, so a game may change it in between.
     */
    fun render(layer: Layer) {
        program.use()
        glBindBuffer(GL_ARRAY_BUFFER, vertexBuffer)
        // A stride of 16 bytes is four floats per vertex: the position's two floats at byte 0,
        // then the texture coordinate at byte 8, the order in which draw puts them.
        program.vertexAttribPointer("position", 2, GL_FLOAT, false, 16, 0)
        program.vertexAttribPointer("textureCoordinate", 2, GL_FLOAT, false, 16, 8)
        program.enableVertexAttribArray("position")
        program.enableVertexAttribArray("textureCoordinate")
        // The sampler reads unit 0, and glActiveTexture below makes every later texture bind land
        // on that unit.
        program.uniform1i("sprite", 0)
        glActiveTexture(GL_TEXTURE0)
        glEnable(GL_BLEND)
        glClear(GL_COLOR_BUFFER_BIT)
        upload(layerTexture, layer.sprite)
        draw(screenCorners, spriteCorners, Colors.WHITE, Decal.Mode.NORMAL, GL_TRIANGLE_FAN)
        for (instance in layer.decalInstances) {
            val decal = instance.decal
            // A textureId of 0 marks a decal whose sprite has not been uploaded yet; after its
            // first upload, the stored texture is reused on every later frame.
            if (decal.textureId == 0) decal.textureId = glGenTextures().also { upload(it, decal.sprite) }
            glBindTexture(GL_TEXTURE_2D, decal.textureId)
            val mode = when (instance.structure) {
                Decal.Structure.FAN -> GL_TRIANGLE_FAN
                Decal.Structure.STRIP -> GL_TRIANGLE_STRIP
                Decal.Structure.LIST -> GL_TRIANGLES
            }
            draw(instance.positions, instance.textureCoordinates, instance.tint, instance.mode, mode)
        }
        layer.decalInstances.clear()
    }

    // Nearest filtering keeps pixels sharp, and because no mipmaps are built, the min filter must
    // be one that needs none, or the texture would be incomplete.
    private fun upload(texture: Int, sprite: Sprite) {
        glBindTexture(GL_TEXTURE_2D, texture)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST)
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, sprite.width, sprite.height, 0, GL_RGBA, GL_UNSIGNED_BYTE, sprite.buffer.resource)
    }

    private fun draw(positions: List<Float2D>, textureCoordinates: List<Float2D>, tint: Pixel, mode: Decal.Mode, primitive: Int) {
        // Each vertex takes four floats, so a list of 6 vertices needs 24 and replaces the
        // 16-float buffer; a smaller list reuses it.
        if (vertices.capacity() < positions.size * 4)
            vertices = BufferWrapperService.create(BufferWrapperType.FLOAT, positions.size * 4, "vertices").resource
        vertices.clear()
        // Positions and texture coordinates go in pairs, each pair read as one vertex.
        positions.zip(textureCoordinates) { p, t -> vertices.put(p.x).put(p.y).put(t.x).put(t.y) }
        // flip sets the limit to the floats just written, so only this call's vertices are sent.
        glBufferData(GL_ARRAY_BUFFER, vertices.flip(), GL_STREAM_DRAW)
        // Channels from 0 to 255 become 0 to 1, e.g. 255 gives 1.0 and 128 gives about 0.5.
        program.uniform4f("tint", tint.r / 255f, tint.g / 255f, tint.b / 255f, tint.a / 255f)
        // Additive adds source times alpha to what is there; any other mode blends by alpha, so an
        // opaque decal hides what is under it.
        glBlendFunc(GL_SRC_ALPHA, if (mode == Decal.Mode.ADDITIVE) GL_ONE else GL_ONE_MINUS_SRC_ALPHA)
        glDrawArrays(primitive, 0, positions.size)
    }
}
