/*
 * Sealed type for a mouse button's previous action, including UnknownAction.
 */
package dev.calbelor.kge.engine.state.input

sealed interface PreviousMouseButtonAction
