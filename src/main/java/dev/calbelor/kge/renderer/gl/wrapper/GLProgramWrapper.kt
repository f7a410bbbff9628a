package dev.calbelor.kge.renderer.gl.wrapper

import org.lwjgl.opengl.GL20

/**
 * A shader program compiled and linked from [vertexSource] and [fragmentSource]; needs a current OpenGL context.
 * @throws IllegalStateException with OpenGL's log when a shader does not compile or the program does not link.
 */
public class GLProgramWrapper(vertexSource: String, fragmentSource: String) {
    public val programId: Int = GL20.glCreateProgram()

    init {
        val shaders = listOf(GL20.GL_VERTEX_SHADER to vertexSource, GL20.GL_FRAGMENT_SHADER to fragmentSource).map { (type, source) ->
            GL20.glCreateShader(type).also { shader ->
                GL20.glShaderSource(shader, source)
                GL20.glCompileShader(shader)
                check(GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) != 0) { GL20.glGetShaderInfoLog(shader) }
                GL20.glAttachShader(programId, shader)
            }
        }
        GL20.glLinkProgram(programId)
        shaders.forEach(GL20::glDeleteShader)
        check(GL20.glGetProgrami(programId, GL20.GL_LINK_STATUS) != 0) { GL20.glGetProgramInfoLog(programId) }
    }

    /**
     * Makes this the program that later draws and uniform writes use.
     */
    public fun use(): Unit = GL20.glUseProgram(programId)

    /**
     * @return the uniform's location, or -1 when the program has no active uniform of that name.
     */
    public fun getUniformLocation(name: String): Int = GL20.glGetUniformLocation(programId, name)

    /**
     * @return the attribute's location, or -1 when the program has no active attribute of that name.
     */
    public fun getAttribLocation(name: String): Int = GL20.glGetAttribLocation(programId, name)
}
