/*
 * Keeps Glide request settings for image loading. Each option set is built lazily on first access,
 * and the SVG set caches only the fetched source data rather than decoded results.
 */
package com.mivivel.altafi.tvonline.utils.glide

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import svg.SvgHelper

class GlideUtils(context: Context) {
    /**
     * Both lateinit fields must be assigned before their first read, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var helper : SvgHelper
    lateinit var requestBuilder: RequestBuilder<Drawable>
    private val defaultBitmapOptions: Lazy<RequestOptions> = lazy {
        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
    }
    private val defaultDrawableOptions: Lazy<RequestOptions> = lazy {
        RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }
    private val defaultSvgOption: Lazy<RequestOptions> = lazy {
        RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
    }
}
