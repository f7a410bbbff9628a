package dev.calbelor.kge.extensible

import java.util.ServiceLoader

/**
 * Base of every replaceable KGE service. Providers are registered for [ServiceLoader] under
 * `META-INF/services`, and the one with the highest [servicePriority] replaces the built-in one.
 */
public interface KGEExtensibleService {
    /**
     * Higher wins; the built-in implementations use [Int.MIN_VALUE].
     */
    public val servicePriority: Int

    public companion object {
        /**
         * @return the registered provider of [S] with the highest [servicePriority], or `null` when none is registered.
         */
        public inline fun <reified S : KGEExtensibleService> getOptionalWithHigherPriority(): S? =
            ServiceLoader.load(S::class.java).maxByOrNull(KGEExtensibleService::servicePriority)
    }
}
