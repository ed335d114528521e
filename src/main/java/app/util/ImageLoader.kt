@file:JvmName("ImageLoader")

package app.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a URL, file, Uri or drawable resource into the view with Glide, showing the placeholder while it loads and the
 * error image when it fails.
 */
@JvmOverloads
fun ImageView.loadImage(source: Any?, placeholder: Int? = null, error: Int? = null) {
    var request = Glide.with(this).load(source)
    placeholder?.let { request = request.placeholder(it) }
    error?.let { request = request.error(it) }
    request.into(this)
}

/** The number of whole stars a rating shows. */
fun Float.toStarCount(): Int = toInt()
