package dev.calbelor.kge.buffer.service

// Fallback used when no service provider is registered.
val originalBufferWrapperServiceImplementation: BufferWrapperService
    get() = DefaultBufferWrapperService
