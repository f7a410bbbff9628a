/*
 * Wraps Integer.reverseBytes, swapping an Int's four bytes: 0x11223344 becomes 0x44332211.
 */
package dev.calbelor.kge.image.service

internal inline fun reverseBytes(value: Int): Int = Integer.reverseBytes(value)
