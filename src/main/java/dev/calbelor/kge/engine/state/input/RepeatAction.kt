/*
 * Singleton key-repeat event; keyboard-only, so it is not a mouse action.
 */
package dev.calbelor.kge.engine.state.input

data object RepeatAction : KeyboardKeyAction
