/*
 * Opens ImageActivity from the profile's avatar and works its toolbar menu under Robolectric's
 * native graphics, so bitmaps are really decoded and encoded. Saving must insert one MediaStore
 * row under Pictures/TvOnline and write image bytes to it. Sharing must start a chooser around an
 * ACTION_SEND that carries the name and a FileProvider uri of a non-empty file in the external
 * cache. Refusing the images permission must raise the not_permission_file alert. Both cases
 * repeat the steps in openFromProfile and menu.
 */
package com.mivivel.altafi.tvonline.ui.image

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivivel.altafi.tvonline.App
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.Shown
import com.mivivel.altafi.tvonline.ui.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    /** Opens the viewer as the profile's avatar tap does, and waits for its image. */
    private fun openFromProfile(): ImageActivity {
        app.cache.phone = "09121110040"
        app.cache.name = "Nora"
        app.cache.avatar = Screens.server.baseUrl() + "media/img/avatar.png"
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.ivAvatar)!!.performClick()
        val intent = Screens.nextScreen()!!
        // The avatar tap must pass the cached name and avatar link as NAME and IMAGE; the name
        // later shows in the viewer's toolbar.
        assertEquals(listOf("Nora", app.cache.avatar), listOf(intent.getStringExtra("NAME"), intent.getStringExtra("IMAGE")))
        val screen = Robolectric.buildActivity(ImageActivity::class.java, intent).setup().get()
        // The image comes from the server, so the test idles until the view has a drawable instead
        // of checking at once.
        assertTrue(Screens.idleUntil { screen.findViewById<ImageView>(R.id.ivMain)!!.drawable != null })
        return screen
    }

    /** Taps the toolbar's ⋮ and then [item] in its menu. */
    private fun menu(screen: ImageActivity, item: Int) {
        Shown.views(screen.findViewById<View>(R.id.toolbar)!!).filterIsInstance<ImageView>().last().performClick()
        // The menu opens as a popup window, found through the application shadow, and its item is
        // picked by the text it shows.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        Shown.views(popup.contentView).filterIsInstance<TextView>().single { it.text == screen.getString(item) }.performClick()
    }

    @Test
    fun avatarTapShowsTheImageWhoseMenuSavesAndShares() {
        Screens.pointAppAtServer()
        val screen = openFromProfile()
        assertTrue(Shown.texts(screen.findViewById<View>(R.id.toolbar)!!).contains("Nora"))

        // With the permission granted beforehand, save goes straight on instead of asking, as the
        // second case does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The gallery: the first image inserted into MediaStore is written to [gallery].
        val gallery = ByteArrayOutputStream()
        val resolver = shadowOf(app.contentResolver)
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        menu(screen, R.string.save_in_gallery)
        assertEquals(screen.getString(R.string.save_in_gallery_success), Shown.alert(screen))
        assertEquals("Pictures/TvOnline", resolver.insertStatements.single().contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // Checks the second byte written to the gallery stream, so the assertion fails if the
        // stream stayed empty or held other data.
        assertEquals(0xD8, gallery.toByteArray()[1].toInt() and 0xFF)

        menu(screen, R.string.share)
        val chooser = Screens.nextScreen()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Nora", share.getStringExtra(Intent.EXTRA_TEXT))
        val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${app.packageName}.fileprovider", image.authority)
        // The shared uri's last segment names a file in the external cache, and that file must
        // hold data.
        assertTrue(File(app.externalCacheDir, image.lastPathSegment!!).length() > 0)
    }

    @Test
    fun saveAsksForTheImagesPermissionAndARefusalIsAlerted() {
        Screens.pointAppAtServer()
        val screen = openFromProfile()
        menu(screen, R.string.save_in_gallery)

        // Without the grant, save asks for READ_MEDIA_IMAGES. The test answers that request itself
        // with a denial through onRequestPermissionsResult.
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(screen.getString(R.string.not_permission_file), Shown.alert(screen))
    }
}
