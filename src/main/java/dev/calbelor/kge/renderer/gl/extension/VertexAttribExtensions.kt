/*
 * Configures vertex attributes by name. Each function looks up the attribute location through the
 * receiver's getAttribLocation on every call and forwards it to the matching GL call. The program
 * only resolves names; the state set here belongs to OpenGL's vertex attribute state, not to the
 * program.
 */
package dev.calbelor.kge.renderer.gl.extension

import dev.calbelor.kge.renderer.gl.GL
import dev.calbelor.kge.renderer.gl.wrapper.GLProgramWrapper
import java.nio.FloatBuffer

/**
 * Together with enableVertexAttribArray, this describes how an attribute is read from the bound
 * array buffer. Stride and offset are in bytes: a tightly packed vec3 position has size 3, stride
 * 12 and offset 0.
 */
fun GLProgramWrapper.vertexAttribPointer(
    name: String,
    size: Int,
    type: Int,
    normalized: Boolean,
    stride: Int,
    offset: Int
) = GL.vertexAttribPointer(getAttribLocation(name), size, type, normalized, stride, offset)

fun GLProgramWrapper.enableVertexAttribArray(name: String) = GL.enableVertexAttribArray(getAttribLocation(name))

fun GLProgramWrapper.disableVertexAttribArray(name: String) = GL.disableVertexAttribArray(getAttribLocation(name))

/**
 * The constant forms set the value an attribute takes while its array is disabled. For example,
 * vertexAttrib4f(name, 1f, 1f, 1f, 1f) gives a fixed white color.
 */
fun GLProgramWrapper.vertexAttrib1f(name: String, x: Float) = GL.vertexAttrib1f(getAttribLocation(name), x)

fun GLProgramWrapper.vertexAttrib1fv(name: String, value: FloatBuffer) =
    GL.vertexAttrib1fv(getAttribLocation(name), value)

fun GLProgramWrapper.vertexAttrib2f(name: String, x: Float, y: Float) =
    GL.vertexAttrib2f(getAttribLocation(name), x, y)

fun GLProgramWrapper.vertexAttrib2fv(name: String, value: FloatBuffer) =
    GL.vertexAttrib2fv(getAttribLocation(name), value)

fun GLProgramWrapper.vertexAttrib3f(name: String, x: Float, y: Float, z: Float) =
    GL.vertexAttrib3f(getAttribLocation(name), x, y, z)

fun GLProgramWrapper.vertexAttrib3fv(name: String, value: FloatBuffer) =
    GL.vertexAttrib3fv(getAttribLocation(name), value)

fun GLProgramWrapper.vertexAttrib4f(name: String, x: Float, y: Float, z: Float, w: Float) =
    GL.vertexAttrib4f(getAttribLocation(name), x, y, z, w)

fun GLProgramWrapper.vertexAttrib4fv(name: String, value: FloatBuffer) =
    GL.vertexAttrib4fv(getAttribLocation(name), value)
