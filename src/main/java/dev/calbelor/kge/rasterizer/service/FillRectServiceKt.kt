/*
 * Supplies the fallback FillRectService, the DefaultFillRectService object, under the JVM class
 * name FillRectServiceKt.
 */
@file:JvmName("FillRectServiceKt")

package dev.calbelor.kge.rasterizer.service

internal fun getOriginalFillRectServiceImplementation(): FillRectService = DefaultFillRectService
