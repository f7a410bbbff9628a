package dev.calbelor.kge.engine

/**
 * Native handle of the main window.
 */
public typealias WindowMainResource = Long
