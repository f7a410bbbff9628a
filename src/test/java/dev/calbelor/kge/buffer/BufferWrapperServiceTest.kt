/*
 * Checks that BufferWrapperService makes direct buffers in native byte order with the given name
 * and capacity, and that a duplicate shares its contents but keeps its own position.
 */
package dev.calbelor.kge.buffer

import dev.calbelor.kge.buffer.service.BufferWrapperService
import dev.calbelor.kge.buffer.wrapper.BufferWrapperType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.ByteOrder

class BufferWrapperServiceTest {
    @Test
    fun `create a named direct buffer and duplicate it`() {
        val ints = BufferWrapperService.create(BufferWrapperType.INT, 4, "ints")
        assertEquals("ints", ints.name)
        assertEquals(4, ints.resource.capacity())
        assertTrue(ints.resource.isDirect && ints.resource.order().isNative)

        val bytes = BufferWrapperService.create(BufferWrapperType.BYTE, 8, "bytes")
        // An absolute put writes bytes 0 to 3 and leaves the position at 0.
        bytes.resource.putInt(0, 0x01020304)
        val copy = BufferWrapperService.duplicate(bytes, "copy")
        // A null name keeps the source's name.
        val sameName = BufferWrapperService.duplicate(bytes, null)
        // Moving the copy's position while the original stays at 0 shows that each buffer has its
        // own position.
        copy.resource.position(4)
        assertEquals("copy", copy.name)
        assertEquals("bytes", sameName.name)
        assertEquals(0x01020304, copy.resource.getInt(0))
        assertEquals(0, bytes.resource.position())
    }
}
