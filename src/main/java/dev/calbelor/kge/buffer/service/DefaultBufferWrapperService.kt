package dev.calbelor.kge.buffer.service

import dev.calbelor.kge.buffer.wrapper.BufferWrapperType
import dev.calbelor.kge.resource.ResourceWrapper
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * Built-in [BufferWrapperService]: direct buffers in native byte order.
 */
internal data object DefaultBufferWrapperService : BufferWrapperService {
    override fun <B : Buffer> create(type: BufferWrapperType<B>, capacity: Int, name: String) =
        ResourceWrapper(name, type.allocate(capacity))

    /**
     * The duplicate shares the content but has its own position; a byte buffer keeps its byte order.
     */
    override fun <B : Buffer> duplicate(original: ResourceWrapper<B>, newName: String?): ResourceWrapper<B> {
        val buffer = original.resource
        val copy = buffer.duplicate()
        if (buffer is ByteBuffer && copy is ByteBuffer) copy.order(buffer.order())
        @Suppress("UNCHECKED_CAST")
        return ResourceWrapper(newName ?: original.name, copy as B)
    }

    override val servicePriority: Int
        get() = Int.MIN_VALUE
}
