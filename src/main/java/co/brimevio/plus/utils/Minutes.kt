package co.brimevio.plus.utils

import com.squareup.moshi.JsonQualifier

/**
 * Moshi JSON qualifier, kept at runtime so qualified adapters can match annotated values.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class Minutes
