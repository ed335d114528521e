/*
 * Lists the comments fetched for the phone number held in TvPreferences, loading them in onCreate
 * and again whenever the error snackbar's retry is tapped. CommentViewModel's myComments LiveData
 * feeds MyCommentAdapter, and any sendResult emission shows a server-error snackbar. A scroll
 * listener keeps the list's vertical pixel offset in scrollPosition. handleBackAction reads that
 * offset to decide between returning to the top and closing the screen.
 */
package com.mivivel.altafi.tvonline.ui.comment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ActivityAllCommentBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui2.showSnackbar
import app.callbacks.GetMyCommentsCallback
import app.tvonline.storage.TvPreferences
import app.comment.injection.AllCommentBackListener
import app.comment.injection.AllCommentBaseActivity
import app.comment.injection.AllCommentItemDecoration
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject

@AndroidEntryPoint
class AllCommentActivity : AllCommentBaseActivity<ActivityAllCommentBinding>() {

    companion object {
        /**
         * Serves both as the pixel offset meaning the list is at its top and as the adapter
         * position scrolled back to.
         */
        private const val DEFAULT_POSITION = 0
    }

    override val bindingInflater: (LayoutInflater) -> ActivityAllCommentBinding
        get() = ActivityAllCommentBinding::inflate

    private val viewModel: CommentViewModel by viewModels()

    @Inject
    lateinit var myCommentAdapter: MyCommentAdapter

    @Inject
    lateinit var cache: TvPreferences

    private var scrollPosition = DEFAULT_POSITION

    override fun initObservers() {
        viewModel.myComments.observe(this) {
            myCommentAdapter.submitList(it)
        }

        // The emitted value is never read, so every emission is treated as a failed request whose
        // retry reruns loadMyComments.
        viewModel.sendResult.observe(this) {
            binding?.root?.showSnackbar(
                message = getString(R.string.server_error),
                actionText = getString(R.string.retry_button),
                action = { loadMyComments() },
            )
        }
    }

    override fun setupViews() {
        binding?.let { onBackPressedDispatcher.addCallback(this, AllCommentBackListener(this)) }

        binding?.toolbar?.let { toolbar ->
            toolbar.setup(
                getString(R.string.my_comments),
                listOf(R.drawable.round_insert_comment_toolbar)
            ) { it == R.drawable.round_insert_comment_toolbar }
            toolbar.setOnBackClick { handleBackAction() }
        }

        binding?.let { binding ->
            binding.srComment.setOnRefreshListener(GetMyCommentsCallback(this, 6, binding))
            binding.rvComment.adapter = myCommentAdapter
            binding.rvComment.addItemDecoration(AllCommentItemDecoration(this))
            binding.rvComment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The offset is in pixels, not items, so it is 0 only when the list sits at
                    // its very top; after scrolling down 350 px it holds 350.
                    scrollPosition = recyclerView.computeVerticalScrollOffset()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadMyComments()
    }

    fun loadMyComments() {
        viewModel.callApiGetMyComments(cache.phone)
    }

    fun handleBackAction() {
        // Back works in two steps: at offset 350 the first press scrolls to item 0 and resets the
        // offset, and the next press, now at 0, finishes with the slide-left transition.
        if (scrollPosition == DEFAULT_POSITION) {
            finish()
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        } else {
            binding?.rvComment?.scrollToPosition(DEFAULT_POSITION)
            // Set directly rather than waiting for onScrolled, so the next back press closes the
            // screen.
            scrollPosition = DEFAULT_POSITION
        }
    }
}
