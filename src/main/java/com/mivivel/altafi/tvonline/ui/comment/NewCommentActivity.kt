/*
 * Screen for writing a comment on the TV given by the TV_ID extra. setupViews shows the stored
 * user's avatar and name and wires the toolbar, back handling and send button. sendComment
 * validates the text and starts the send call through the view model. initObservers answers the
 * report result with an alert matching its state and closes the screen after a pause, while any
 * sendResult emission shows a send-error alert. cache must be assigned before setupViews runs,
 * since it is read there.
 */
package com.mivivel.altafi.tvonline.ui.comment

import app.ui2.showErrorAlert
import app.ui2.showInfoAlert
import app.ui2.showSuccessAlert
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import base.BackPressCallback
import app.comment.injection.NewCommentBaseActivity
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ActivityNewCommentBinding
import app.util.loadImage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.tvonline.storage.TvPreferences

class NewCommentActivity : NewCommentBaseActivity<ActivityNewCommentBinding>() {
    val viewModel by viewModels<CommentViewModel>()
    lateinit var cache: TvPreferences

    override val bindingInflater: (LayoutInflater) -> ActivityNewCommentBinding get() {
        return ActivityNewCommentBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Panning instead of resizing moves the window so the focused comment field stays visible
        // above the soft keyboard without relaying out the screen.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    override fun setupViews() {
        binding?.let {
            val callback = BackPressCallback(this)
            onBackPressedDispatcher.addCallback(this, callback)
        }
        binding?.toolbar?.setup(getString(R.string.new_comment), listOf(R.drawable.round_insert_comment_toolbar)) { }
        // Closing from the toolbar uses the left-slide animation, the same one the report observer
        // uses when it closes the screen.
        binding?.toolbar?.setOnBackClick {
            finish()
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }
        binding?.let {
            it.ivAvatar.loadImage(cache.avatar)
            it.tvName.text = cache.name
            it.btnSend.setOnClickListener { _ -> sendComment(it, this) }
        }
    }

    companion object {
        /**
         * The send button's action, static because the Java click listeners call it too.
         */
        @JvmStatic
        fun sendComment(binding: ActivityNewCommentBinding, activity: NewCommentActivity): Unit = with(activity) {
            // Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and
            // triggers the fill_comment alert.
            val comment = binding.etComment.editText?.text?.trim().toString()
            if (comment.isEmpty()) {
                showErrorAlert(getString(R.string.fill_comment))
            } else {
                viewModel.apply {
                    // The TV_ID intent extra is required here, since !! throws if it is missing.
                    // The rating is sent as text, e.g. 3.5 becomes "3.5".
                    val call = commentRepository.sendComment(intent.getStringExtra("TV_ID")!!, cache.phone, binding.ratingComment.rating.toString(), comment)
                    callApi(call, report, SendCommentHandler(viewModel))
                }
            }
        }
    }

    override fun initObservers() {
        viewModel.apply {
            report.observe(this@NewCommentActivity) {
                when (it.state) {
                    "ERROR" -> showErrorAlert(it.message)
                    "EMPTY" -> showInfoAlert(it.message)
                    "OK" -> showSuccessAlert(it.message)
                }
                // Leave the screen shortly after the result has been shown
                MainScope().launch {
                    // 2000 ms lets the user read the alert before the activity finishes.
                    delay(2000)
                    finish()
                    overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
                }
            }
            sendResult.observe(this@NewCommentActivity) {
                showErrorAlert(getString(R.string.send_comment_error))
            }
        }
    }
}
