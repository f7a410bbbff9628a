/*
 * Opt-in marker whose unacknowledged use fails compilation, kept in class files.
 */
package dev.calbelor.kge.annotations

@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(message = "This is a sensitive piece of the KGE. Use it cautiously.", level = RequiresOptIn.Level.ERROR)
annotation class KGESensitiveAPI
