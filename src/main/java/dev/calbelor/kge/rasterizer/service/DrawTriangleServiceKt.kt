/*
 * Supplies the fallback DrawTriangleService, the DefaultDrawTriangleService object, under the JVM
 * class name DrawTriangleServiceKt.
 */
@file:JvmName("DrawTriangleServiceKt")

package dev.calbelor.kge.rasterizer.service

internal fun getOriginalDrawTriangleServiceImplementation(): DrawTriangleService = DefaultDrawTriangleService
