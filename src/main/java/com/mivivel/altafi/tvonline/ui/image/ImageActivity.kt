/*
 * Shows one image, passed in by intent, in a zoomable view, with a toolbar menu to save it to the
 * gallery or share it. The save action goes through a permission check that depends on the API
 * level. It either calls saveImage straight away or asks for permission through one of two result
 * launchers, and each launcher calls saveImage back once the needed permissions are granted.
 * Sharing writes a JPEG copy to the external cache and sends it through the system chooser. The
 * title read from the intent is kept in a field and used both in the toolbar and as the share
 * text.
 */
package com.mivivel.altafi.tvonline.ui.image

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import app.ui2.showErrorAlert
import app.ui2.showSuccessAlert
import base.BackPressCallback
import app.hilt.activity.InjectableActivity
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ActivityImageBinding
import com.mivivel.altafi.tvonline.utils.PopupUtil
import com.mivivel.altafi.tvonline.utils.ext.runAfterDelay
import app.util.loadImage
import permissions.PermissionUtils
import java.io.File
import java.io.FileOutputStream

class ImageActivity : InjectableActivity<ActivityImageBinding>() {
    /**
     * Filled from the NAME extra in setupViews; the toolbar and the share intent both read it
     * later.
     */
    private var title = ""

    /**
     * Used below API 33; registered as a property so that it exists before the activity starts. A
     * permission absent from the result map gives null, and "== true" treats that as denied, so
     * saving needs both write and read granted.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val writeGranted = result[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true
            val readGranted = result[Manifest.permission.READ_EXTERNAL_STORAGE] == true

            if (writeGranted && readGranted) {
                saveImage()
            } else {
                showErrorAlert(getString(R.string.not_permission_file))
            }
        }

    /**
     * Used from API 33 on, where only READ_MEDIA_IMAGES is checked before saving.
     */
    private val mediaPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = result[Manifest.permission.READ_MEDIA_IMAGES] == true

            if (granted) {
                saveImage()
            } else {
                showErrorAlert(getString(R.string.not_permission_file))
            }
        }

    override val bindingInflater: (LayoutInflater) -> ActivityImageBinding get() =
        ActivityImageBinding::inflate

    override fun setupViews() {
        binding?.apply {
            // Both NAME and IMAGE extras are required; if either is missing, the "!!" throws and
            // setup stops.
            title = intent.getStringExtra("NAME")!!
            ivMain.loadImage(intent.getStringExtra("IMAGE")!!)
            // Caps zoom at 2.5 times, applied after a 200 ms delay rather than during setup.
            runAfterDelay(200) {
                ivMain.setMaxZoom(2.5f)
            }

        }

        if (binding != null) {
            // The back handler is only registered when the binding was inflated.
            onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        }
        binding?.toolbar?.apply {
            // The callback gets the id of the tapped icon, and only the overflow icon opens the
            // popup.
            setup(title, listOf(R.drawable.ic_baseline_more_vert_toolbar)) {
                if (it == R.drawable.ic_baseline_more_vert_toolbar) {
                    PopupUtil.showPopup(
                        this, arrayListOf(
                            PopupUtil.PopupItem(
                                R.drawable.round_download_for_offline_24,
                                getString(R.string.save_in_gallery)
                            ) {
                                // The branches are checked in order, so on API 33 and up the
                                // storage permissions are never looked at. Below that, saving
                                // happens at once if storage access is already granted. Otherwise
                                // it falls through to request or settings.
                                when {
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                                        if (PermissionUtils.hasPermissions(
                                                this@ImageActivity,
                                                Manifest.permission.READ_MEDIA_IMAGES
                                            )
                                        ) {
                                            saveImage()
                                        } else {
                                            PermissionUtils.requestPermissions(
                                                this@ImageActivity,
                                                mediaPermissionLauncher,
                                                Manifest.permission.READ_MEDIA_IMAGES
                                            )
                                        }
                                    }

                                    PermissionUtils.hasPermissions(
                                        this@ImageActivity,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                    ) -> {
                                        saveImage()
                                    }

                                    else -> {
                                        // When no rationale is due, the permissions are requested
                                        // again. When a rationale is due, meaning the user denied
                                        // before, the app details settings screen opens instead
                                        // and nothing is saved.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                                            !this@ImageActivity.shouldShowRequestPermissionRationale(
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            )
                                        ) {
                                            PermissionUtils.requestPermissions(
                                                this@ImageActivity,
                                                storagePermissionLauncher,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                            )
                                        } else {
                                            startActivity(
                                                Intent(
                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                    Uri.fromParts("package", packageName, null)
                                                )
                                            )
                                        }
                                    }
                                }
                            },
                            PopupUtil.PopupItem(
                                R.drawable.ic_share,
                                getString(R.string.share)
                            ) {
                                // Shares what the view currently shows: it compresses that
                                // drawable as a JPEG at quality 90 into the external cache, named
                                // by the current time in milliseconds, so each share makes a new
                                // file.
                                val bitmap = binding!!.ivMain.drawable.toBitmap()
                                // Save the image to a temporary file
                                val path: File =
                                    File(externalCacheDir, "${System.currentTimeMillis()}.jpg")
                                val outputStream = FileOutputStream(path)
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                                outputStream.close()

                                // Below API 24 a plain file Uri is used. From API 24 a content Uri
                                // comes from FileProvider, whose authority is the package name
                                // plus ".fileprovider" and must match a provider declared with
                                // that authority.
                                val imgUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    Uri.fromFile(path)
                                } else {
                                    FileProvider.getUriForFile(
                                        this@ImageActivity,
                                        "$packageName.fileprovider",
                                        path
                                    )
                                }

                                StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

                                val shareIntent = Intent()
                                shareIntent.action = Intent.ACTION_SEND
                                shareIntent.type = "image/*"
                                // The title goes in as both text and chooser title, and the image
                                // travels as the stream extra.
                                shareIntent.putExtra(Intent.EXTRA_TEXT, title)
                                shareIntent.putExtra(Intent.EXTRA_TITLE, title)
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri)

                                // Create the chooser to show the share sheet
                                startActivity(Intent.createChooser(shareIntent, "Share Image"))
                            },
                        )
                    )
                }
            }
            // The toolbar back action closes the screen with the slide-left animation pair.
            setOnBackClick {
                finish()
                overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
        }
    }

    /**
     * Called from the menu and from both permission launchers once access is settled. It expects
     * the image view to already hold a drawable, and it reports the outcome only through alerts.
     */
    fun saveImage() {
        val bitmap = binding!!.ivMain.drawable.toBitmap()
        // Maps the boolean outcome to the success or error alert; every path below reports through
        // it.
        val onResult = { success: Boolean ->
            if (success) {
                showSuccessAlert(getString(R.string.save_in_gallery_success))
            } else {
                showErrorAlert(getString(R.string.save_in_gallery_error))
            }
        }

        // From API 29 the image is inserted through MediaStore into Pictures/TvOnline via
        // RELATIVE_PATH. Older versions write a file straight into the public Pictures/TvOnline
        // folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = contentResolver
            val imageName = "${System.currentTimeMillis()}.jpg"
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/TvOnline"
                )
            }

            // Insert gives back the new row's Uri, or null if no row was made; the null case shows
            // the error alert.
            val uri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            uri?.let {
                try {
                    // If the resolver returns no stream, nothing is written and neither alert is
                    // shown. Any exception while writing shows the error alert.
                    resolver.openOutputStream(uri).use { outputStream ->
                        if (outputStream != null) {
                            // Gallery saves use quality 100, whereas shared copies use 90.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                            outputStream.flush()
                            onResult(true)
                        }
                    }
                } catch (e: Exception) {
                    onResult(false)
                }
                // Runs whether or not the write above succeeded, passing the content Uri as a
                // string.
                MediaScannerConnection.scanFile(this, arrayOf(uri.toString()), null, null)
            } ?: run {
                onResult(false)
            }
        } else {
            // Pre-Q path: the name is again the current time in milliseconds, so saves made in
            // different milliseconds do not overwrite each other.
            val directory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val fileName = "${System.currentTimeMillis()}.jpg"

            val tvOnlineDir = File(directory, "TvOnline")
            // Creates the TvOnline folder, and any missing parents, the first time it is needed.
            if (!tvOnlineDir.exists()) {
                tvOnlineDir.mkdirs()
            }

            val file = File(tvOnlineDir, fileName)
            var out: FileOutputStream? = null
            try {
                out = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                // Asks the media scanner to index the new file so that it appears in gallery apps;
                // no MIME types or callback are given.
                MediaScannerConnection.scanFile(
                    this,
                    arrayOf(file.path),
                    null,
                    null
                )
                onResult(true)
            } catch (e: Exception) {
                onResult(false)
            } finally {
                // Always closes the stream if it was opened; a failure while closing also shows
                // the error alert.
                try {
                    out?.close()
                } catch (e: Exception) {
                    onResult(false)
                }
            }
        }
    }
}
