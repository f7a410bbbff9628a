package dev.calbelor.kge.engine.state.input

import dev.calbelor.kge.annotations.KGESensitiveAPI

@JvmInline
value class KeyboardModifiers @KGESensitiveAPI constructor(private val mods: Int) {
    /**
     * Each flag tests one bit of mods, e.g. mods 0x0003 means shift and control are held down.
     */
    val shiftHeldDown: Boolean get() = (mods and 0x0001) > 0

    val controlHeldDown: Boolean get() = (mods and 0x0002) > 0

    val altHeldDown: Boolean get() = (mods and 0x0004) > 0

    val superHeldDown: Boolean get() = (mods and 0x0008) > 0

    val capsLockEnabled: Boolean get() = (mods and 0x0010) > 0

    val numLockEnabled: Boolean get() = (mods and 0x0020) > 0
}
