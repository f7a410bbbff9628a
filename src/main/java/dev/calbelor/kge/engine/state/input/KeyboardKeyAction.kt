/*
 * Sealed keyboard event type; every value also counts as a previous key action.
 */
package dev.calbelor.kge.engine.state.input

sealed interface KeyboardKeyAction : InputAction, PreviousKeyboardKeyAction
