package dev.calbelor.kge.resource

/**
 * A resource, such as a buffer, with the name it was given.
 */
public class ResourceWrapper<out B>(public val name: String, public val resource: B)
