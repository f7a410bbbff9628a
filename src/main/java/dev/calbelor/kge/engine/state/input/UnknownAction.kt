/*
 * Previous-action placeholder, the initial value of every KeyboardKeyState slot.
 */
package dev.calbelor.kge.engine.state.input

data object UnknownAction : PreviousKeyboardKeyAction, PreviousMouseButtonAction
