/*
 * Tests SplashActivity's start-up: it loads all home data from the stub server, stores each
 * section in App.cache and opens LoginActivity, or MainActivity when a token is stored, while an
 * unreachable server keeps the user on the splash with a retry snackbar. Expected sections are
 * fetched straight from the stub's tv/all endpoint and compared one by one with the cache.
 */
package com.mivivel.altafi.tvonline.ui.splash

import android.widget.TextView
import app.tvonline.storage.BannerListType
import com.google.gson.Gson
import com.mivivel.altafi.tvonline.App
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.domain.model.ResponseAllData
import com.mivivel.altafi.tvonline.ui.auth.LoginActivity
import com.mivivel.altafi.tvonline.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun firstStartSavesTheHomeSectionsAndOpensLogin() {
        Screens.pointAppAtServer()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The version label must read 1.1.
        assertEquals("1.1", splash.findViewById<TextView>(R.id.tvAppVersion)!!.text.toString())

        assertEquals(LoginActivity::class.java.name, Screens.nextScreen()?.component?.className)
        val served = Gson().fromJson(URL(Screens.server.baseUrl() + "tv/all").readText(), ResponseAllData::class.java)
        val cache = app.cache
        // Banners are read as the raw stored string and deserialized with BannerListType, then
        // compared with the served list.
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
        Screens.pointAppAtServer()
        // Any stored token is enough to skip the login screen.
        app.cache.token = "session"
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        assertEquals(MainActivity::class.java.name, Screens.nextScreen()?.component?.className)
    }

    @Test
    fun unreachableServerShowsTheRetrySnackbar() {
        Screens.pointAppAtNoServer()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // No screen is started while the server cannot be reached.
        assertNull(Screens.nextScreen())
        val root = splash.window.decorView
        val text = root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        val action = root.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!
        assertEquals(splash.getString(R.string.server_error), text.text.toString())
        assertEquals(splash.getString(R.string.retry_button), action.text.toString())
    }
}
