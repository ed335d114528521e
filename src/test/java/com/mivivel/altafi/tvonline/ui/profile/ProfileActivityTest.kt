/*
 * Exercises ProfileActivity for a logged-in user held in App.cache: renaming, refusing a blank
 * name, uploading a cropped avatar, and handing the controls back when the server cannot be
 * reached. loggedIn fills the cache fields the screen shows, and cropNewAvatar drives the real
 * cropper activity so the profile screen receives the same result intent a user's crop would give
 * it. Native graphics mode makes Bitmap encode and decode real pixels, which the avatar test needs
 * to inspect the uploaded JPEG. Outcomes are read from the alert reported by Shown.alert, from the
 * cache, and from the stub server.
 */
package com.mivivel.altafi.tvonline.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.mivivel.altafi.tvonline.App
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.Shown
import com.mivivel.altafi.tvonline.ui.main.MainActivity
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileActivityTest {

    /**
     * The application is cast to App to reach its cache.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    /** A logged-in user, as the verify screen leaves the cache. */
    private fun loggedIn(phone: String) {
        app.cache.phone = phone
        // The shown name is built from the last 4 digits of the phone, which lets the first test
        // find it among the screen's texts.
        app.cache.name = "Viewer " + phone.takeLast(4)
        app.cache.date = "2024-05-01"
        // Points the avatar at an image on the stub server, so the screen has something to load
        // into its background view.
        app.cache.avatar = Screens.server.baseUrl() + "media/img/avatar.png"
    }

    private fun nameField(screen: Activity) = screen.findViewById<TextInputLayout>(R.id.etName)!!

    /** Taps "change picture", picks an 800×800 image in the cropper and crops it; returns the cropper's answer to [screen]. */
    private fun cropNewAvatar(screen: ProfileActivity): Intent {
        // The tap makes the profile screen start the cropper for a result; that request intent is
        // reused for the cropper and for the answer.
        screen.findViewById<View>(R.id.llChangeAvatar)!!.performClick()
        val cropRequest = shadowOf(screen).nextStartedActivityForResult.intent
        // The cropper is built from the very intent the profile screen sent, so it runs with the
        // options checked in the avatar test.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest).setup().get()
        val image = File(app.cacheDir, "picked.png")
        // An 800×800 red PNG is larger than the 500×500 output the crop requests, so the later
        // size check shows the image was scaled down.
        image.outputStream().use { Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The cropper starts its own image picker for a result; answering it with the file's URI
        // makes that file the picked image.
        shadowOf(cropper).receiveResult(shadowOf(cropper).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // The Done control is found by its text among the cropper's shown views.
        Shown.views(cropper.window.decorView).filterIsInstance<TextView>().single { it.text == "Done" }.performClick()
        // The cropper's result code and intent are delivered to the profile screen under its
        // original request, as the system would after the cropper finishes.
        shadowOf(screen).receiveResult(cropRequest, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        return cropRequest
    }

    @Test
    fun newNameIsSentStoredShownAndReachesTheHomeDrawer() {
        Screens.pointAppAtServer()
        loggedIn("09121110030")
        // Home is opened first so its drawer can be checked after the rename.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.llProfile)!!.performClick()
        // The intent started by the profile row is used to build the profile screen.
        val screen = Robolectric.buildActivity(ProfileActivity::class.java, Screens.nextScreen()).setup().get()
        assertTrue(Shown.texts(screen.window.decorView).containsAll(listOf("Viewer 0030", "09121110030", "2024-05-01")))
        val back = screen.findViewById<ImageView>(R.id.ivAvatarBack)!!
        // The avatar background loads asynchronously, so the test waits for its drawable.
        assertTrue(Screens.idleUntil { back.drawable != null })

        // Leading and trailing spaces are typed on purpose: the cache and both screens must end up
        // with the trimmed name.
        nameField(screen).editText!!.setText(" Sara ")
        screen.findViewById<View>(R.id.btnUpdate)!!.performClick()

        assertTrue(Screens.idleUntil { Shown.alert(screen) == screen.getString(R.string.name_updated) })
        assertEquals("Sara", app.cache.name)
        assertEquals("Sara", screen.findViewById<TextView>(R.id.tvName)!!.text.toString())
        assertEquals("Sara", home.findViewById<TextView>(R.id.tvName)!!.text.toString())
        // The stub server's reply for this phone must carry the new name, showing the update
        // reached the server.
        assertTrue(Shown.post("login/send-phone", "phone=09121110030").contains("\"name\":\"Sara\""))
    }

    @Test
    fun emptyNameIsRefusedWithoutACall() {
        // With no server, any call would fail and raise an alert, so no alert means no call was
        // made.
        Screens.pointAppAtNoServer()
        loggedIn("09121110031")
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // A name of spaces only counts as empty.
        nameField(screen).editText!!.setText("   ")
        screen.findViewById<View>(R.id.btnUpdate)!!.performClick()

        assertEquals(screen.getString(R.string.fill_name), nameField(screen).error)
        // idleUntil returning false means no alert appeared within its wait.
        assertFalse(Screens.idleUntil { Shown.alert(screen) != null })
    }

    @Test
    fun croppedAvatarIsSentAsJpegWithThePhoneAndShownWhileItUploads() {
        Screens.pointAppAtServer()
        loggedIn("09121110032")
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val cropRequest = cropNewAvatar(screen)

        // The bundle needs the cropper's class loader set before its CropImageOptions parcelable
        // can be read back.
        val bundle = cropRequest.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")!!.apply { classLoader = CropImageOptions::class.java.classLoader }
        val options = bundle.getParcelable<CropImageOptions>("CROP_IMAGE_EXTRA_OPTIONS")!!
        assertEquals(CropImageView.CropShape.OVAL, options.cropShape)
        // A 1:1 aspect ratio with a fixed 500×500 output request.
        assertEquals(listOf(1, 1, 500, 500), listOf(options.aspectRatioX, options.aspectRatioY, options.outputRequestWidth, options.outputRequestHeight))
        assertTrue(options.fixAspectRatio)
        val avatar = screen.findViewById<View>(R.id.ivAvatar)!!
        // Checked before any idling: while the upload runs the avatar is half transparent and the
        // progress bar shows.
        assertEquals(0.5f, avatar.alpha)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.progressbar)!!.visibility)

        assertTrue(Screens.idleUntil { Shown.alert(screen) == screen.getString(R.string.avatar_updated) })
        assertEquals(1f, avatar.alpha)
        assertTrue(avatar.isClickable)
        assertTrue(app.cache.avatar.contains("media/avatar/"))
        // The stored avatar URL is read back from the stub server to inspect what was uploaded.
        val uploaded = URL(app.cache.avatar).readBytes()
        // FF D8 are the first two bytes of every JPEG file, so the upload was sent as JPEG and not
        // as the PNG that was picked.
        assertEquals(0xFF, uploaded[0].toInt() and 0xFF)
        assertEquals(0xD8, uploaded[1].toInt() and 0xFF)
        // The decoded width cannot exceed the 500 px output the crop asked for.
        assertTrue(BitmapFactory.decodeByteArray(uploaded, 0, uploaded.size).width <= 500)
    }

    @Test
    fun serverFailureAlertsAndGivesTheControlsBack() {
        // Without a server the avatar upload fails.
        Screens.pointAppAtNoServer()
        loggedIn("09121110033")
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        cropNewAvatar(screen)

        assertTrue(Screens.idleUntil { Shown.alert(screen) == screen.getString(R.string.server_error) })
        val avatar = screen.findViewById<View>(R.id.ivAvatar)!!
        // Full opacity, clickable controls and a hidden progress bar show the screen left its
        // uploading state after the failure.
        assertEquals(1f, avatar.alpha)
        assertTrue(avatar.isClickable && screen.findViewById<View>(R.id.ivChangeAvatar)!!.isClickable)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progressbar)!!.visibility)
    }
}
