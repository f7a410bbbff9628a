/*
 * Abstracts creating and duplicating named buffer resources; callers go through the companion,
 * whose delegate is chosen once when the companion initializes.
 */
package dev.calbelor.kge.buffer.service

import dev.calbelor.kge.buffer.wrapper.BufferWrapperType
import dev.calbelor.kge.extensible.KGEExtensibleService
import dev.calbelor.kge.resource.ResourceWrapper

import java.nio.Buffer

interface BufferWrapperService : KGEExtensibleService {
    fun <B : Buffer> create(type: BufferWrapperType<B>, capacity: Int, name: String): ResourceWrapper<B>
    /**
     * newName is nullable, so a duplicate may be requested without giving it a new name.
     */
    fun <B : Buffer> duplicate(original: ResourceWrapper<B>, newName: String?): ResourceWrapper<B>

    // Delegates to the registered provider with the highest priority, or to the built-in implementation.
    companion object : BufferWrapperService by (
        KGEExtensibleService.getOptionalWithHigherPriority<BufferWrapperService>()
            ?: originalBufferWrapperServiceImplementation
    )
}
