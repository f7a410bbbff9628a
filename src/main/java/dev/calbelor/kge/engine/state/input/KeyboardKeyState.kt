/*
 * Stores one previous action per keyboard key in an array indexed by key ordinal, so reads and
 * writes are direct slot lookups.
 */
package dev.calbelor.kge.engine.state.input

import dev.calbelor.kge.annotations.KGESensitiveAPI

@JvmInline
value class KeyboardKeyState private constructor(
    private val state: Array<PreviousKeyboardKeyAction>,
) {
    /**
     * Every key slot starts as UnknownAction.
     */
    constructor() : this(Array(KeyboardKey.entries.size) { UnknownAction })

    operator fun get(key: KeyboardKey): PreviousKeyboardKeyAction = state[key.ordinal]

    @KGESensitiveAPI
    operator fun set(
        key: KeyboardKey,
        action: PreviousKeyboardKeyAction,
    ) {
        state[key.ordinal] = action
    }
}
