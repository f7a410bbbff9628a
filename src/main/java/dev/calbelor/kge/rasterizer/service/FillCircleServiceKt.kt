/*
 * Supplies the fallback FillCircleService, the DefaultFillCircleService object, under the JVM
 * class name FillCircleServiceKt.
 */
@file:JvmName("FillCircleServiceKt")

package dev.calbelor.kge.rasterizer.service

internal fun getOriginalFillCircleServiceImplementation(): FillCircleService = DefaultFillCircleService
