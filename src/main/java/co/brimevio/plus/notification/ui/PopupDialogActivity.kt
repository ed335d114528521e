/*
 * Needs both a registered notification component and an "action" extra; it injects its fields from
 * the component, parses the action with Moshi, shows its title and content in the popup layout,
 * and fetches the icon on a background thread before setting it on the UI thread.
 */
package co.brimevio.plus.notification.ui

import actions.ActionContextFactory
import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.action.NotificationAction
import app.worker.BrimevioMoshi
import app.worker.ComponentRegistry
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.utils.FileDownloader
import com.mivivel.altafi.tvonline.R
import notification.component.NotificationComponent
import kotlin.concurrent.thread

/**
 * The dialog a notification's "D" action opens: its title and text, and its icon (the action's
 * url) once downloaded; the button closes it.
 */
class PopupDialogActivity : Activity() {
    lateinit var K: BrimevioMoshi
    lateinit var L: ActionContextFactory
    lateinit var M: PostOffice
    lateinit var N: FileDownloader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ComponentRegistry.getComponent(NotificationComponent::class.java)
        val json = intent.getStringExtra("action")
        // Leaving here, before injection, keeps the lateinit fields from being read while unset.
        if (component == null || json == null) {
            finish()
            return
        }
        component.injectPopupDialog(this)
        // An action JSON that parses to null also closes the activity, before any layout is set.
        val action = K.adapter(NotificationAction::class.java).fromJson(json) ?: return finish()
        setContentView(R.layout.brimevio_popup_dialog)
        findViewById<TextView>(R.id.brimevio_popup_title)!!.text = action.title
        findViewById<TextView>(R.id.brimevio_popup_content)!!.text = action.content
        findViewById<Button>(R.id.brimevio_popup_ok)!!.setOnClickListener { finish() }
        val icon = findViewById<ImageView>(R.id.brimevio_popup_icon)!!
        action.url?.let { url ->
            thread {
                // A failed download and bytes BitmapFactory cannot decode both end as null,
                // leaving the icon view as the layout defines it.
                val bitmap = runCatching { N.download(url) }.getOrNull()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                if (bitmap != null) runOnUiThread { icon.setImageBitmap(bitmap) }
            }
        }
    }
}
