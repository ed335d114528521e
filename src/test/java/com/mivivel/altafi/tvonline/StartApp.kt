package com.mivivel.altafi.tvonline

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.work.Configuration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/**
 * The README's start command, not a test (surefire runs it only by name: -Dtest=StartApp): starts the stubs/ server on
 * 127.0.0.1 (not with -Dstart.server=false) and the app from the manifest's launcher activity under Robolectric, and
 * follows the screens it opens. For each screen it prints the activity and the texts it shows, and saves a PNG of it
 * under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        if (System.getProperty("start.server") != "false") {
            Screens.pointAppAtServer()
            Screens.pointSdkAtServer()
        } else {
            Screens.pointAppAtNoServer()
        }
        // WorkManager runs the SDK's tasks as on a device.
        Screens.useWorkManager(Configuration.Builder(), validatedNetwork = true)
        Screens.installProviders()
        println("== the SDK's start (its log):")
        val startLog = ShadowLog.getLogsForTag("Brimevio").onEach { println("   " + it.msg.replace("\n", "\n   ")) }.size
        follow()
        println("== the SDK's log while the screens ran (FCM registration, sending):")
        ShadowLog.getLogsForTag("Brimevio").drop(startLog).forEach { println("   " + it.msg.replace("\n", "\n   ")) }
    }

    private fun follow() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val out = File("target/screens").apply { mkdirs() }
        var screen = 0
        while (intent != null && screen < MAX_SCREENS) {
            val name = intent.component!!.className
            val type = try {
                Class.forName(name).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("== $name is not in the build yet: the start stops here")
                return
            }
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = waitForNextScreen()
            screen++
            println("== screen $screen: $name")
            texts(activity.window.decorView).forEach { println("   $it") }
            val png = File(out, "$screen-${type.simpleName}.png")
            save(activity.window.decorView, png)
            println("   (picture: $png)")
        }
    }

    /** Runs the main looper, with real time for background work, until an activity is started or the time is up. */
    private fun waitForNextScreen(): Intent? {
        val looper = shadowOf(Looper.getMainLooper())
        val application = shadowOf(RuntimeEnvironment.getApplication())
        repeat(WAIT_STEPS) {
            looper.idleFor(Duration.ofMillis(STEP_MILLIS))
            application.nextStartedActivity?.let { return it }
            Thread.sleep(STEP_MILLIS / 4)
        }
        return null
    }

    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = when {
            view is EditText && view.text.isNullOrEmpty() && view.hint != null -> listOf("[${view.hint}]")
            view is EditText -> listOf("[${view.text}]")
            view is TextView && !view.text.isNullOrBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
        return own + children.orEmpty()
    }

    private fun save(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        const val MAX_SCREENS = 8
        const val STEP_MILLIS = 200L
        const val WAIT_STEPS = 40
    }
}
