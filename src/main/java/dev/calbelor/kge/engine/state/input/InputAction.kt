/*
 * Declares a member-less marker interface extended by keyboard and mouse action types.
 */
package dev.calbelor.kge.engine.state.input

interface InputAction
