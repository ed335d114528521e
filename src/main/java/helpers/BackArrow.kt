package helpers

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.mivivel.altafi.tvonline.R

/** The back arrow for a toolbar of [activity], turned to point the way back in right-to-left layouts too. */
fun backArrow(activity: Activity): Drawable? =
    AppCompatResources.getDrawable(activity, R.drawable.ic_back)?.apply { isAutoMirrored = true }
