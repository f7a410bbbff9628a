/*
 * Sets uniform values on a shader program by name. Each function resolves the name with the
 * receiver's getUniformLocation and passes that location and the values straight to the matching
 * GL uniform call. The lookup runs again on every call, because nothing is cached here. The
 * receiver only supplies the location. In OpenGL a uniform write lands in whichever program is
 * currently in use, so that program has to be bound first.
 */
package dev.calbelor.kge.renderer.gl.extension

import dev.calbelor.kge.renderer.gl.GL
import dev.calbelor.kge.renderer.gl.wrapper.GLProgramWrapper
import java.nio.FloatBuffer
import java.nio.IntBuffer

/**
 * In these scalar forms the suffix gives the component count and type: 1f writes one float, and 4i
 * writes four ints to an ivec4 uniform.
 */
fun GLProgramWrapper.uniform1f(name: String, x: Float) = GL.uniform1f(getUniformLocation(name), x)

/**
 * The v forms read their values from a buffer instead of from arguments, so a uniform array can be
 * filled in one call. The buffer is handed to GL as given.
 */
fun GLProgramWrapper.uniform1fv(name: String, value: FloatBuffer) = GL.uniform1fv(getUniformLocation(name), value)

fun GLProgramWrapper.uniform1i(name: String, x: Int) = GL.uniform1i(getUniformLocation(name), x)

fun GLProgramWrapper.uniform1iv(name: String, value: IntBuffer) = GL.uniform1iv(getUniformLocation(name), value)

fun GLProgramWrapper.uniform2f(name: String, x: Float, y: Float) = GL.uniform2f(getUniformLocation(name), x, y)

fun GLProgramWrapper.uniform2fv(name: String, value: FloatBuffer) = GL.uniform2fv(getUniformLocation(name), value)

fun GLProgramWrapper.uniform2i(name: String, x: Int, y: Int) = GL.uniform2i(getUniformLocation(name), x, y)

fun GLProgramWrapper.uniform2iv(name: String, value: IntBuffer) = GL.uniform2iv(getUniformLocation(name), value)

fun GLProgramWrapper.uniform3f(name: String, x: Float, y: Float, z: Float) = GL.uniform3f(getUniformLocation(name), x, y, z)

fun GLProgramWrapper.uniform3fv(name: String, value: FloatBuffer) = GL.uniform3fv(getUniformLocation(name), value)

fun GLProgramWrapper.uniform3i(name: String, x: Int, y: Int, z: Int) = GL.uniform3i(getUniformLocation(name), x, y, z)

fun GLProgramWrapper.uniform3iv(name: String, value: IntBuffer) = GL.uniform3iv(getUniformLocation(name), value)

fun GLProgramWrapper.uniform4f(name: String, x: Float, y: Float, z: Float, w: Float) = GL.uniform4f(getUniformLocation(name), x, y, z, w)

fun GLProgramWrapper.uniform4fv(name: String, value: FloatBuffer) = GL.uniform4fv(getUniformLocation(name), value)

fun GLProgramWrapper.uniform4i(name: String, x: Int, y: Int, z: Int, w: Int) = GL.uniform4i(getUniformLocation(name), x, y, z, w)

fun GLProgramWrapper.uniform4iv(name: String, value: IntBuffer) = GL.uniform4iv(getUniformLocation(name), value)

/**
 * The transpose flag is forwarded unchanged. False means OpenGL reads the buffer in column-major
 * order, and a 4x4 matrix takes 16 floats per element.
 */
fun GLProgramWrapper.uniformMatrix2fv(name: String, transpose: Boolean, value: FloatBuffer) =
    GL.uniformMatrix2fv(getUniformLocation(name), transpose, value)

fun GLProgramWrapper.uniformMatrix3fv(name: String, transpose: Boolean, value: FloatBuffer) =
    GL.uniformMatrix3fv(getUniformLocation(name), transpose, value)

fun GLProgramWrapper.uniformMatrix4fv(name: String, transpose: Boolean, value: FloatBuffer) =
    GL.uniformMatrix4fv(getUniformLocation(name), transpose, value)
