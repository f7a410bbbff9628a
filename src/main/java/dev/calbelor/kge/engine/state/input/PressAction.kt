/*
 * Singleton press event, usable as both a keyboard and a mouse action.
 */
package dev.calbelor.kge.engine.state.input

data object PressAction : KeyboardKeyAction, MouseButtonAction
