/*
 * Sealed mouse button event type, implemented by press and release but not repeat.
 */
package dev.calbelor.kge.engine.state.input

sealed interface MouseButtonAction : InputAction, PreviousMouseButtonAction
