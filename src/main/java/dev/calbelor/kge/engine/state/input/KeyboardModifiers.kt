/*
 * Wraps a modifier bitmask, and each property tests a single GLFW modifier bit, so several can be
 * true at once.
 */
package dev.calbelor.kge.engine.state.input

import dev.calbelor.kge.annotations.KGESensitiveAPI
import org.lwjgl.glfw.GLFW.*

@JvmInline
value class KeyboardModifiers @KGESensitiveAPI constructor(private val mods: Int) {
    // Example: mods = GLFW_MOD_SHIFT or GLFW_MOD_ALT makes shift and alt true, others false.
    val shiftHeldDown: Boolean get() = (mods and GLFW_MOD_SHIFT) > 0

    val controlHeldDown: Boolean get() = (mods and GLFW_MOD_CONTROL) > 0

    val altHeldDown: Boolean get() = (mods and GLFW_MOD_ALT) > 0

    val superHeldDown: Boolean get() = (mods and GLFW_MOD_SUPER) > 0

    val capsLockEnabled: Boolean get() = (mods and GLFW_MOD_CAPS_LOCK) > 0

    val numLockEnabled: Boolean get() = (mods and GLFW_MOD_NUM_LOCK) > 0
}
