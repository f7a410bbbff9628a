/*
 * Supplies the fallback DrawStringService, the DefaultDrawStringService object, under the JVM
 * class name DrawStringServiceKt.
 */
@file:JvmName("DrawStringServiceKt")

package dev.calbelor.kge.rasterizer.service

internal fun getOriginalDrawStringServiceImplementation(): DrawStringService = DefaultDrawStringService
