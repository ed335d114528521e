package com.mivivel.altafi.tvonline.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.mivivel.altafi.tvonline.R

/**
 * Action icons for [CustomToolbar.setup]: this one (a drawable resource id or an image URL, left out when null)
 * followed by [more]. A tap on an icon hands it back as given.
 */
fun Any?.toolbarIcons(vararg more: Any): List<Any> = listOfNotNull(this) + more

/** The back arrow for a toolbar of [activity], turned to point the way back in right-to-left layouts too. */
fun backArrow(activity: Activity): Drawable? =
    AppCompatResources.getDrawable(activity, R.drawable.ic_back)?.apply { isAutoMirrored = true }
