/*
 * Shows the user's profile from the TvPreferences cache and lets them change their name and avatar
 * through ProfileViewModel. A picked, cropped image comes back through cropImageLauncher and is
 * re-encoded as Base64 JPEG. It is sent with the cached phone, and the avatar controls are dimmed
 * and disabled until the view model answers. Each successful answer is written back to the cache,
 * redrawn by refreshViews and broadcast as a "PROFILE_UPDATE" intent with NAME and IMAGE extras.
 * cache is lateinit, so it must be assigned before initListeners or any observer calls
 * refreshViews, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.mivivel.altafi.tvonline.ui.profile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.ui.HiltBindingActivity
import app.listeners.NavClickListener
import app.ui3.ActivityClickListener
import app.profile.ProfileInjector
import app.profile.ProfileBackHandler
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ProfileBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.theartofdev.edmodo.cropper.CropImage
import app.ui2.hide
import app.ui2.showErrorAlert
import app.ui2.showSuccessAlert
import app.ui2.show
import app.util.loadImage
import java.io.ByteArrayOutputStream
import app.tvonline.storage.TvPreferences
import transformations.AvatarTransformation

class ProfileActivity : HiltBindingActivity<ProfileBinding>() {

    /**
     * The cast throws ClassCastException if the component handed in is not a ProfileInjector.
     */
    override fun inject(component: Any) = (component as ProfileInjector).injectProfileActivity(this)

    companion object {
        const val ZERO = 0

        /**
         * The update button's action, static because the Java click listeners call it too.
         */
        @JvmStatic
        fun updateName(binding: ProfileBinding, activity: ProfileActivity): Unit = with(activity) {

            // Leading and trailing spaces are removed, so an input of only spaces counts as empty
            // and shows the fill_name error instead of reaching the view model.
            val newName = binding.etName.editText?.text?.trim().toString()
            if (newName.isEmpty())
                binding.etName.setError(getString(R.string.fill_name))
            else
                viewModel.updateName(cache.phone, newName)
        }
    }

    /**
     * What the image viewer shows for the profile: the avatar and the name, read from the cache.
     */
    class Profile(val image: String, val name: String)

    /**
     * A new Profile is built on every read, so it always reflects the current cached avatar and
     * name.
     */
    val profile: Profile
        get() = Profile(cache.avatar, cache.name)

    override val bindingInflater: (LayoutInflater) -> ProfileBinding
        get() = ProfileBinding::inflate

    private val viewModel: ProfileViewModel by viewModels()

    lateinit var cache: TvPreferences

    override fun initObservers() {
        // Name and avatar responses are handled the same way: cache both fields from the response,
        // redraw, then broadcast so other receivers of "PROFILE_UPDATE" can update their own
        // display.
        viewModel.nameResult.observe(this) { response ->
            showSuccessAlert(getString(R.string.name_updated))
            cache.name = response.name
            cache.avatar = response.avatar
            refreshViews()
            val intent = Intent("PROFILE_UPDATE")
            intent.putExtra("NAME", response.name)
            intent.putExtra("IMAGE", response.avatar)
            sendBroadcast(intent)
        }
        viewModel.avatarResult.observe(this) { response ->
            showSuccessAlert(getString(R.string.avatar_updated))
            // This undoes the dimmed, non-clickable state set when the upload started.
            binding?.let { binding ->
                binding.ivAvatar.alpha = 1f
                binding.ivAvatar.isClickable = true
                binding.ivChangeAvatar.isClickable = true
                binding.llChangeAvatar.isClickable = true
                binding.progressbar.hide()
            }
            cache.name = response.name
            cache.avatar = response.avatar
            refreshViews()
            val intent = Intent("PROFILE_UPDATE")
            intent.putExtra("NAME", response.name)
            intent.putExtra("IMAGE", response.avatar)
            sendBroadcast(intent)
        }
        // The emitted value is not read; any emission shows the server error, redraws from the
        // unchanged cache and re-enables the avatar controls.
        viewModel.updateSuccess.observe(this) { updateSuccess ->
            showErrorAlert(getString(R.string.server_error))
            refreshViews()
            binding?.let { binding ->
                binding.ivAvatar.alpha = 1f
                binding.ivAvatar.isClickable = true
                binding.ivChangeAvatar.isClickable = true
                binding.llChangeAvatar.isClickable = true
                binding.progressbar.hide()
            }
        }
    }

    override fun initListeners() {
        binding?.let {
            // The back handler is only registered when the binding exists.
            onBackPressedDispatcher.addCallback(this, ProfileBackHandler(this))
        }

        binding?.let { binding ->
            refreshViews()
            binding.ivBack.setOnClickListener({ finish() })
            binding.ivAvatar.setOnClickListener(NavClickListener(this, 3))
            // Clicks on the row are forwarded to ivChangeAvatar, so both views run the one
            // listener set below.
            binding.llChangeAvatar.setOnClickListener {
                binding.ivChangeAvatar.performClick()
            }
            binding.ivChangeAvatar.setOnClickListener(ActivityClickListener(3, this))
            // The lambda returns performClick's Boolean, which tells the editor whether the action
            // was handled.
            binding.etName.editText?.setOnEditorActionListener { _, _, _ ->
                binding.btnUpdate.performClick()
            }
            binding.btnUpdate.setOnClickListener {
                updateName(binding, this)
            }
        }
    }
    @JvmField
    val cropImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.getResultCode() == RESULT_OK) {
                val cropData = activityResult.getData()?.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
                val avatar: Uri = cropData!!.uri
                try {
                    avatar.path?.let {
                        // Decoding or compressing failures become null, and a null result sends
                        // nothing and leaves the avatar views unchanged.
                        val bytes: String? = try {
                            val bitmap = this.contentResolver.openInputStream(avatar).use { inputStream ->
                                BitmapFactory.decodeStream(inputStream)
                            }
                            val byteArrayOutputStream = ByteArrayOutputStream()
                            // The picked image is re-encoded at JPEG quality 100 and then
                            // Base64-encoded, so the request carries text rather than raw bytes.
                            bitmap?.compress(
                                Bitmap.CompressFormat.JPEG,
                                100,
                                byteArrayOutputStream
                            )
                            Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
                        } catch (e: Exception) {
                            null
                        }
                        bytes?.let { image ->
                            val body = JsonObject()
                            body.addProperty("image", image)
                            body.addProperty("phone", cache.phone)
                            viewModel.updateAvatar(body)
                        }

                        // The local cropped file path is shown as an immediate preview while the
                        // upload runs, and input is blocked until an observer restores it.
                        if (bytes != null) binding?.let { binding ->
                            binding.ivAvatar.loadImage(it)
                            binding.ivAvatar.alpha = 0.5f
                            binding.ivAvatar.isClickable = false
                            binding.ivChangeAvatar.isClickable = false
                            binding.llChangeAvatar.isClickable = false
                            binding.progressbar.show()
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_PAN pans the window so the focused name field stays visible when the keyboard
        // opens, instead of resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }


    fun refreshViews() = binding?.apply {
        tvName.text = cache.name
        tvPhone.text = cache.phone
        // A missing date is shown as an empty text rather than the string "null".
        tvDate.text = cache.date ?: ""
        // The background copy of the avatar goes through Glide with AvatarTransformation(3), while
        // the foreground view uses the plain loadImage helper.
        Glide.with(ivAvatarBack)
            .load(cache.avatar)
            .apply(RequestOptions().transform(AvatarTransformation(3)))
            .into(ivAvatarBack)
        ivAvatar.loadImage(cache.avatar)
    }

}
