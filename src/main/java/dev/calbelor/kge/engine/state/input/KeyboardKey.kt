package dev.calbelor.kge.engine.state.input

// STUB: helper C replaces
enum class KeyboardKey { ESCAPE }
