package dev.calbelor.kge.buffer.wrapper

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer

/**
 * The kind of element a wrapped buffer holds, and how to allocate a direct, native-order buffer of it.
 */
public class BufferWrapperType<B : Buffer> private constructor(
    /**
     * Allocates a direct buffer in native byte order holding the given number of elements.
     */
    public val allocate: (capacity: Int) -> B,
) {
    public companion object {
        public val BYTE: BufferWrapperType<ByteBuffer> =
            BufferWrapperType { ByteBuffer.allocateDirect(it).order(ByteOrder.nativeOrder()) }

        public val INT: BufferWrapperType<IntBuffer> = BufferWrapperType { BYTE.allocate(it * Int.SIZE_BYTES).asIntBuffer() }

        public val FLOAT: BufferWrapperType<FloatBuffer> =
            BufferWrapperType { BYTE.allocate(it * Float.SIZE_BYTES).asFloatBuffer() }
    }
}
