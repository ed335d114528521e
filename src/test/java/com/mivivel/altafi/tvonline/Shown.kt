package com.mivivel.altafi.tvonline

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tapadoo.alerter.Alerter
import java.net.HttpURLConnection
import java.net.URL

/** What a screen shows, read as a user sees it, and a way to put data on the stubs/ server first. */
object Shown {

    /** The views under [view], itself first. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The non-empty texts under [view], in order. */
    fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }

    /** The text of the alert banner the activity shows, or null when it shows none. */
    fun alert(activity: Activity): String? {
        val decor = activity.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.firstOrNull { it.tag == Alerter::class.java }
            ?.let { texts(it).joinToString("\n") }
    }

    /** Posts a form to the stubs/ server (path relative to its base URL) and returns the answer. */
    fun post(path: String, form: String): String {
        val connection = URL(Screens.server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}
