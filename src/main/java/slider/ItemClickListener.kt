package slider

import com.mivivel.altafi.tvonline.domain.model.BannerItem

/**
 * Told which banner the user tapped in the ImageSlider (its image or its full-screen button).
 */
interface ItemClickListener {
    fun onItemClick(item: BannerItem)
}
