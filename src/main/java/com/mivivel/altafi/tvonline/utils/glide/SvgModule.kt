/*
 * Extends the app's Glide setup so SVG input streams can be loaded: streams decode to SVG objects,
 * which are then transcoded into PictureDrawable for display.
 */
package com.mivivel.altafi.tvonline.utils.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import androidx.activity.q_2
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import app.image.svg.SvgDecoder
import java.io.InputStream

@GlideModule
class SvgModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Register the SVG to PictureDrawable transcoder and the SvgDecoder for SVG streams.
        registry
            .register(SVG::class.java, PictureDrawable::class.java, q_2())
            .append(SVG_DECODER, InputStream::class.java, SVG::class.java, SvgDecoder())
    }

    companion object {
        /**
         * Bucket name passed to Registry.append, which places SvgDecoder after decoders already in
         * that bucket, so those are tried first.
         */
        private const val SVG_DECODER = "legacy_append"
    }
}
