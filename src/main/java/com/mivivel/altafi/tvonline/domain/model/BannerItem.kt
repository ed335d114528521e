/*
 * Holds one banner entry, read by Gson from JSON keys that match the property names, and extends
 * BaseRecord.
 */
package com.mivivel.altafi.tvonline.domain.model

import app.ui.BaseRecord
import com.google.gson.annotations.SerializedName

/**
 * Only imageUrl has no default, so Kotlin callers must supply it; every other field may be left
 * out and stays null.
 */
data class BannerItem(

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("videoId")
    val videoId: String? = null,

    @field:SerializedName("videoImage")
    val videoImage: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("videoUrl")
    val videoUrl: String? = null,

    @field:SerializedName("imageUrl")
    val imageUrl: String,
) : BaseRecord()
