/*
 * Robolectric checks, under a plain Application and the app's theme, of the build's layouts and
 * raw resources. Each listed view binding must inflate. The slider item's player must hold the
 * listed control ids as image views. Each Lottie file must parse at 100 pixels wide, and the theme
 * array must list the three names in order.
 */
package app.ui.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieCompositionFactory
import com.mivivel.altafi.tvonline.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Each binding in the build inflates its layout and finds every view it names, of the class it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {

    /**
     * A getter, so every read wraps the application in AppTheme anew, letting theme attributes
     * used by the layouts resolve.
     */
    private val inflater: LayoutInflater
        get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /**
     * Each entry is a generated binding's inflate reference; a binding listed here is inflated by
     * everyBindingInflates.
     */
    private val bindings: List<(LayoutInflater) -> ViewBinding> = listOf(
        ImageSliderBinding::inflate, ImageSliderItemBinding::inflate, ItemTvBinding::inflate,
        ItemTvAllBinding::inflate, ItemTvMainBinding::inflate, LockAppDialogBinding::inflate,
        MoreItemOneBinding::inflate, MoreItemTwoBinding::inflate, MoreItemTwoMainBinding::inflate,
        SplashBinding::inflate, VerifyBinding::inflate, VideoDetailsBinding::inflate,
        LoginBinding::inflate, SearchToolbarBinding::inflate, FloatingPlayerBinding::inflate,
        ToastBinding::inflate, PopupMenuItemBinding::inflate,
    )

    @Test
    fun everyBindingInflates() {
        // A generated inflate throws when a named view is missing or of another class, so a broken
        // layout fails here before the assertion.
        bindings.forEach { assertNotNull(it(inflater).root) }
    }

    @Test
    fun playerControllerHoldsTheControlsTheCodeReads() {
        // The controls are looked up under videoPlayer, not under the item's root.
        val player = ImageSliderItemBinding.inflate(inflater).videoPlayer
        listOf(R.id.exo_play, R.id.exo_pause, R.id.exo_playback_speed, R.id.exo_fullscreen_button,
            R.id.exo_picture_in_picture_button, R.id.ivMute).forEach {
            assertNotNull(player.findViewById<androidx.appcompat.widget.AppCompatImageView>(it))
        }
    }

    @Test
    fun lottieFilesParse() {
        val context = RuntimeEnvironment.getApplication()
        listOf(R.raw.wifi_on, R.raw.wifi_off, R.raw.search_empty, R.raw.connection_error,
            R.raw.splash, R.raw.verify_code, R.raw.visualizer).forEach {
            // fromRawResSync leaves value null when parsing fails, so the !! turns a bad file into
            // a failure before the width is read.
            assertEquals(100, LottieCompositionFactory.fromRawResSync(context, it).value!!.bounds.width())
        }
    }

    @Test
    fun themeArrayIsLightAutoDark() {
        val themes = RuntimeEnvironment.getApplication().resources.getStringArray(R.array.theme_array)
        // Compared as lists, so a reordered array fails too.
        assertEquals(listOf("Light", "Auto", "Dark"), themes.toList())
    }
}
