/*
 * Opens a WebView on the URL in the launching intent's "url" extra, after injecting dependencies
 * from the notification component in ComponentRegistry; if either the component or the URL is
 * missing, the activity finishes at once.
 */
package co.brimevio.plus.notification.ui

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import app.worker.BrimevioMoshi
import app.worker.ComponentRegistry
import co.brimevio.plus.messaging.PostOffice
import com.mivivel.altafi.tvonline.R
import notification.component.NotificationComponent

/** Shows the page a notification's "W" action names (extra "url"); the close button finishes it. */
class WebViewActivity : Activity() {
    lateinit var K: BrimevioMoshi
    lateinit var L: PostOffice

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ComponentRegistry.getComponent(NotificationComponent::class.java)
        val url = intent.getStringExtra("url")
        // Both checks come before injection and setContentView, so loadUrl is never reached with a
        // null URL.
        if (component == null || url == null) {
            finish()
            return
        }
        component.injectWebViewActivity(this)
        setContentView(R.layout.brimevio_webview_activity)
        val webView = findViewById<WebView>(R.id.brimevio_webview)!!
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)
        findViewById<ImageButton>(R.id.brimevio_webview_close)!!.setOnClickListener { runOnUiThread(androidx.activity.b_2(3, this)) }
    }
}
