/*
 * Gives implementing addons default methods for the GLFW window handle in mainResource: setting
 * its title, showing or hiding it, and reading or setting its close flag.
 */
package dev.calbelor.kge.engine.addon

import dev.calbelor.kge.annotations.KGESensitiveAPI
import org.lwjgl.glfw.GLFW

interface WindowManipulationAddon : WindowDependentAddon {

    @KGESensitiveAPI
    fun changeWindowTitle(title: String) {
        GLFW.glfwSetWindowTitle(mainResource, title)
    }

    fun showWindow() {
        GLFW.glfwShowWindow(mainResource)
    }

    fun hideWindow() {
        GLFW.glfwHideWindow(mainResource)
    }

    /**
     * GLFW only records this flag; setting it to true does not close or destroy the window by
     * itself.
     */
    @KGESensitiveAPI
    var windowShouldClose: Boolean
        get() = GLFW.glfwWindowShouldClose(mainResource)
        set(value) {
            GLFW.glfwSetWindowShouldClose(mainResource, value)
        }
}
