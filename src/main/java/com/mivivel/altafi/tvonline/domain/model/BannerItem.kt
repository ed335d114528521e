package com.mivivel.altafi.tvonline.domain.model

import app.ui.BaseRecord
import rc.a_2

/**
 * Only imageUrl is required and non-null; every other field defaults to null, so callers must
 * handle absent values.
 */
data class BannerItem(

    @field:a_2("id")
    val id: String? = null,

    @field:a_2("videoId")
    val videoId: String? = null,

    @field:a_2("videoImage")
    val videoImage: String? = null,

    @field:a_2("title")
    val title: String? = null,

    @field:a_2("videoUrl")
    val videoUrl: String? = null,

    @field:a_2("imageUrl")
    val imageUrl: String,
) : BaseRecord()
