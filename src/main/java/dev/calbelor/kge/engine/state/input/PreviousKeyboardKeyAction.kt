/*
 * Sealed type for a key's previous action, including the UnknownAction placeholder.
 */
package dev.calbelor.kge.engine.state.input

sealed interface PreviousKeyboardKeyAction
