/*
 * Lists the comments of one TV item whose id, name and icon link arrive as intent extras, showing
 * the name and icon in the toolbar. CommentViewModel's comments LiveData feeds CommentAdapter, and
 * any sendResult emission raises a server-error snackbar whose retry reruns loadComments.
 * setupViews also wires a pull-to-refresh listener and the floating add button. A tracked vertical
 * scroll offset decides whether back scrolls to the top or closes the screen.
 */
package com.mivivel.altafi.tvonline.ui.comment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ActivityCommentBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui2.format2
import app.ui2.showSnackbar
import app.callbacks.GetCommentsCallback
import app.ui3.ActivityClickListener
import app.comment.injection.CommentBackListener
import app.comment.injection.CommentBaseActivity
import app.comment.injection.CommentItemDecoration
import javax.inject.Inject

@AndroidEntryPoint
class CommentActivity : CommentBaseActivity<ActivityCommentBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override val bindingInflater: (LayoutInflater) -> ActivityCommentBinding
        get() = ActivityCommentBinding::inflate

    private val viewModel: CommentViewModel by viewModels()

    @Inject
    lateinit var commentAdapter: CommentAdapter

    private var scrollPosition = DEFAULT_POSITION
    /**
     * Read from intent extras in setupViews; either stays null when its extra is absent.
     */
    private var tvName: String? = null
    private var tvIconLink: String? = null

    override fun initObservers() {
        viewModel.comments.observe(this) {
            commentAdapter.submitList(it)
        }

        viewModel.sendResult.observe(this) {
            binding?.root?.showSnackbar(
                message = getString(R.string.server_error),
                actionText = getString(R.string.retry_button),
                action = { loadComments() },
            )
        }
    }

    override fun setupViews() {
        tvName = intent.getStringExtra("TV_NAME")
        tvIconLink = intent.getStringExtra("TV_ICON_LINK")

        binding?.let { onBackPressedDispatcher.addCallback(this, CommentBackListener(this)) }

        binding?.toolbar?.let { toolbar ->
            toolbar.setup(
                format2(getString(R.string.list_comment), tvName),
                listOf(tvIconLink)
            ) { it == tvIconLink }
            toolbar.setOnBackClick { handleBackAction() }
        }

        binding?.let { binding ->
            binding.srComment.setOnRefreshListener(GetCommentsCallback(this, 8, binding))
            binding.fabAdd.setOnClickListener(ActivityClickListener(2, this))
            binding.rvComment.adapter = commentAdapter
            binding.rvComment.addItemDecoration(CommentItemDecoration(this))
            binding.rvComment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Pixel offset rather than an item index; 0 means the list sits at its top.
                    scrollPosition = recyclerView.computeVerticalScrollOffset()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadComments()
    }

    fun loadComments() {
        // The launching intent must carry TV_ID, or the !! throws a NullPointerException; onCreate
        // calls this, so the screen fails as it starts. The id is read from the intent here, so
        // this does not depend on setupViews having run.
        viewModel.callApiGetComments(intent.getStringExtra("TV_ID")!!)
    }

    fun handleBackAction() {
        // At offset 0, back closes the screen with the slide-left animation. Otherwise the first
        // press scrolls to item 0 and resets the offset, so a second press closes it.
        if (scrollPosition == DEFAULT_POSITION) {
            finish()
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        } else {
            binding?.rvComment?.scrollToPosition(DEFAULT_POSITION)
            scrollPosition = DEFAULT_POSITION
        }
    }
}
