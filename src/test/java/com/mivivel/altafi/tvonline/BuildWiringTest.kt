/*
 * Robolectric check, under a plain Application, that the app's resources are packaged into the
 * test run, so R.string.app_name reads back as TV Online.
 */
package com.mivivel.altafi.tvonline

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildWiringTest {

    @Test
    fun appStringResolvesFromTheResourceApk() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("TV Online", context.getString(R.string.app_name))
    }
}
