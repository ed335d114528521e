/*
 * Starts VideoActivity when a banner is tapped. The id, URL, title and image go into the TV_ID,
 * TV_URL, TV_NAME and TV_ICON_LINK extras, and a diagonal slide plays as the transition.
 */
package app.tvlist

import android.content.Intent
import slider.ItemClickListener
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.domain.model.BannerItem
import com.mivivel.altafi.tvonline.ui.main.MainActivity
import com.mivivel.altafi.tvonline.ui.video.VideoActivity

class BannerClickListener(val activity: MainActivity) : ItemClickListener {
    override fun onItemClick(item: BannerItem) {
        // A banner with a null videoUrl is ignored, so tapping it does nothing.
        if (item.videoUrl != null) {
            val intent = Intent(activity, VideoActivity::class.java)
            intent.putExtra("TV_ID", item.videoId)
            intent.putExtra("TV_URL", item.videoUrl)
            intent.putExtra("TV_NAME", item.title)
            intent.putExtra("TV_ICON_LINK", item.videoImage)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.animate_diagonal_right_enter, R.anim.animate_diagonal_right_exit)
        }
    }
}
