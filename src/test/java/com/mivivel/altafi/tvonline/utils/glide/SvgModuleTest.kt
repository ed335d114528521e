package com.mivivel.altafi.tvonline.utils.glide

import android.graphics.drawable.PictureDrawable
import android.view.ViewGroup
import android.widget.ImageView
import app.util.loadImage
import com.mivivel.altafi.tvonline.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmap decoding: an SVG is no bitmap, so it must reach the SVG decoder
class SvgModuleTest {

    @Test
    fun svgChannelIconLoadsAsAPicture() {
        val icon = ImageView(RuntimeEnvironment.getApplication()).apply { layoutParams = ViewGroup.LayoutParams(96, 96) }
        icon.loadImage(Screens.server.baseUrl() + "media/img/globe.svg")

        assertTrue(Screens.idleUntil { icon.drawable is PictureDrawable })
    }
}
