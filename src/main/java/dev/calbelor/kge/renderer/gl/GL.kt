/*
 * Forwards the engine's OpenGL 2.0 uniform and vertex-attribute calls to LWJGL's GL20, taking
 * locations and indices that callers have already looked up. Each method passes its arguments
 * through unchanged, except vertexAttribPointer, which widens its byte offset to a Long. All of
 * them need a current OpenGL context on the calling thread, and the uniform setters write to
 * whichever program was last made current with glUseProgram.
 */
package dev.calbelor.kge.renderer.gl

import org.lwjgl.opengl.GL20
import java.nio.FloatBuffer
import java.nio.IntBuffer

/**
 * The OpenGL calls the engine makes, forwarded to LWJGL.
 */
public object GL {
    /**
     * The scalar setters write one value to one uniform; the location must come from the current
     * program, and a location of -1 is ignored by OpenGL.
     */
    public fun uniform1f(location: Int, x: Float): Unit = GL20.glUniform1f(location, x)
    /**
     * For the vector forms, LWJGL takes the element count from the buffer's remaining elements, so
     * its position and limit decide how many values are sent.
     */
    public fun uniform1fv(location: Int, value: FloatBuffer): Unit = GL20.glUniform1fv(location, value)
    public fun uniform1i(location: Int, x: Int): Unit = GL20.glUniform1i(location, x)
    public fun uniform1iv(location: Int, value: IntBuffer): Unit = GL20.glUniform1iv(location, value)
    public fun uniform2f(location: Int, x: Float, y: Float): Unit = GL20.glUniform2f(location, x, y)
    public fun uniform2fv(location: Int, value: FloatBuffer): Unit = GL20.glUniform2fv(location, value)
    public fun uniform2i(location: Int, x: Int, y: Int): Unit = GL20.glUniform2i(location, x, y)
    public fun uniform2iv(location: Int, value: IntBuffer): Unit = GL20.glUniform2iv(location, value)
    public fun uniform3f(location: Int, x: Float, y: Float, z: Float): Unit = GL20.glUniform3f(location, x, y, z)
    public fun uniform3fv(location: Int, value: FloatBuffer): Unit = GL20.glUniform3fv(location, value)
    public fun uniform3i(location: Int, x: Int, y: Int, z: Int): Unit = GL20.glUniform3i(location, x, y, z)
    public fun uniform3iv(location: Int, value: IntBuffer): Unit = GL20.glUniform3iv(location, value)
    /**
     * Each component is written in order, x into the first and w into the last.
     */
    public fun uniform4f(location: Int, x: Float, y: Float, z: Float, w: Float): Unit = GL20.glUniform4f(location, x, y, z, w)
    public fun uniform4fv(location: Int, value: FloatBuffer): Unit = GL20.glUniform4fv(location, value)
    public fun uniform4i(location: Int, x: Int, y: Int, z: Int, w: Int): Unit = GL20.glUniform4i(location, x, y, z, w)
    public fun uniform4iv(location: Int, value: IntBuffer): Unit = GL20.glUniform4iv(location, value)

    /**
     * When transpose is false, the buffer is read column by column; with true, row by row.
     */
    public fun uniformMatrix2fv(location: Int, transpose: Boolean, value: FloatBuffer): Unit =
        GL20.glUniformMatrix2fv(location, transpose, value)

    public fun uniformMatrix3fv(location: Int, transpose: Boolean, value: FloatBuffer): Unit =
        GL20.glUniformMatrix3fv(location, transpose, value)

    /**
     * A 4 x 4 matrix needs 16 remaining floats for each matrix that is sent.
     */
    public fun uniformMatrix4fv(location: Int, transpose: Boolean, value: FloatBuffer): Unit =
        GL20.glUniformMatrix4fv(location, transpose, value)

    /**
     * [offset] is in bytes into the bound array buffer.
     */
    public fun vertexAttribPointer(index: Int, size: Int, type: Int, normalized: Boolean, stride: Int, offset: Int): Unit =
        GL20.glVertexAttribPointer(index, size, type, normalized, stride, offset.toLong())

    /**
     * Once enabled, the attribute reads from the array buffer that was bound when
     * vertexAttribPointer was called, not from its current value.
     */
    public fun enableVertexAttribArray(index: Int): Unit = GL20.glEnableVertexAttribArray(index)
    /**
     * Once disabled, the attribute takes the current value set by the vertexAttrib calls below.
     */
    public fun disableVertexAttribArray(index: Int): Unit = GL20.glDisableVertexAttribArray(index)
    /**
     * These set an attribute's current value, which a shader sees while its array is disabled;
     * missing components default to 0, and to 1 for w.
     */
    public fun vertexAttrib1f(index: Int, x: Float): Unit = GL20.glVertexAttrib1f(index, x)
    public fun vertexAttrib1fv(index: Int, value: FloatBuffer): Unit = GL20.glVertexAttrib1fv(index, value)
    public fun vertexAttrib2f(index: Int, x: Float, y: Float): Unit = GL20.glVertexAttrib2f(index, x, y)
    public fun vertexAttrib2fv(index: Int, value: FloatBuffer): Unit = GL20.glVertexAttrib2fv(index, value)
    public fun vertexAttrib3f(index: Int, x: Float, y: Float, z: Float): Unit = GL20.glVertexAttrib3f(index, x, y, z)
    public fun vertexAttrib3fv(index: Int, value: FloatBuffer): Unit = GL20.glVertexAttrib3fv(index, value)
    public fun vertexAttrib4f(index: Int, x: Float, y: Float, z: Float, w: Float): Unit = GL20.glVertexAttrib4f(index, x, y, z, w)
    public fun vertexAttrib4fv(index: Int, value: FloatBuffer): Unit = GL20.glVertexAttrib4fv(index, value)
}
