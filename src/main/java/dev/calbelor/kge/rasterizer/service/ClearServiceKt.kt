/*
 * Supplies the built-in clear implementation that ClearService's companion falls back on.
 */
@file:JvmName("ClearServiceKt")

package dev.calbelor.kge.rasterizer.service

internal fun getOriginalClearServiceImplementation(): ClearService = DefaultClearService
