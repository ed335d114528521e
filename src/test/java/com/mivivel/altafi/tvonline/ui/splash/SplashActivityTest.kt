package com.mivivel.altafi.tvonline.ui.splash

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.tvonline.storage.BannerListType
import com.google.gson.Gson
import com.mivivel.altafi.tvonline.App
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.domain.model.ResponseAllData
import com.mivivel.altafi.tvonline.ui.auth.LoginActivity
import com.mivivel.altafi.tvonline.ui.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.TvServer
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun firstStartSavesTheHomeSectionsAndOpensLogin() {
        System.setProperty("tvonline.baseUrl", server.baseUrl())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("1.1", splash.findViewById<TextView>(R.id.tvAppVersion)!!.text.toString())

        assertEquals(LoginActivity::class.java.name, nextScreen()?.component?.className)
        val served = Gson().fromJson(URL(server.baseUrl() + "tv/all").readText(), ResponseAllData::class.java)
        val cache = app.cache
        val banners = cache.jsonSerializer.deserialize<List<Any>>(cache.prefs[cache.bannerItemKey]!!, BannerListType().type)
        assertEquals(served.banner, banners)
        assertEquals(served.tvGlobal, cache.globalItems)
        assertEquals(served.tvSatellite, cache.satelliteItems)
        assertEquals(served.tvProvincial, cache.provincialItems)
        assertEquals(served.tvExclusive, cache.exclusiveItems)
        assertEquals(served.tvRadio, cache.radioItems)
        assertEquals(served.tvInternational, cache.internationalItems)
    }

    @Test
    fun storedTokenOpensTheHomeScreen() {
        System.setProperty("tvonline.baseUrl", server.baseUrl())
        app.cache.token = "session"
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        assertEquals(MainActivity::class.java.name, nextScreen()?.component?.className)
    }

    @Test
    fun unreachableServerShowsTheRetrySnackbar() {
        System.setProperty("tvonline.baseUrl", "http://127.0.0.1:9/tvonline/v1/")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertNull(nextScreen())
        val root = splash.window.decorView
        val text = root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        val action = root.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!
        assertEquals(splash.getString(R.string.server_error), text.text.toString())
        assertEquals(splash.getString(R.string.retry_button), action.text.toString())
    }

    /** Runs the main looper, giving the network real time, until an activity is started or 8 s have passed. */
    private fun nextScreen(): Intent? {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(80) {
            looper.idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    companion object {
        private lateinit var server: TvServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = TvServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
