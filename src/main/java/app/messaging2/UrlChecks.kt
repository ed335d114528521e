package app.messaging2

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Whether [value] is an http or https URL. */
fun url_or_not(value: String): Boolean = value.toHttpUrlOrNull() != null
