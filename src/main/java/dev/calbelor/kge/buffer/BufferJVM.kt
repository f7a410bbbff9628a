/*
 * Extension reporting whether a byte order matches the running platform's native order.
 */
package dev.calbelor.kge.buffer

import java.nio.ByteOrder

val ByteOrder.isNative: Boolean
    get() = this == ByteOrder.nativeOrder()
