package app.tvlist

import android.content.Intent
import slider.ItemClickListener
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.domain.model.BannerItem
import com.mivivel.altafi.tvonline.ui.main.MainActivity
import com.mivivel.altafi.tvonline.ui.video.VideoActivity

class BannerClickListener(val activity: MainActivity) : ItemClickListener {
    override fun onItemClick(item: BannerItem) {
        if (item.videoUrl != null) {
            val i = Intent(activity, VideoActivity::class.java)
            i.putExtra("TV_ID", item.videoId)
            i.putExtra("TV_URL", item.videoUrl)
            i.putExtra("TV_NAME", item.title)
            i.putExtra("TV_ICON_LINK", item.videoImage)
            activity.startActivity(i)
            activity.overridePendingTransition(R.anim.animate_diagonal_right_enter, R.anim.animate_diagonal_right_exit)
        }
    }
}
