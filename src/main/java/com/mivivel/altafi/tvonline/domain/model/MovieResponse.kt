/*
 * Describes one movie entry, pairing a remote image link with a local image resource id.
 */
package com.mivivel.altafi.tvonline.domain.model

import app.ui.BaseRecord
import com.google.gson.annotations.SerializedName

/**
 * Only imageLink is renamed, so it reads the "image" key; id is var and can be reassigned after
 * creation.
 */
data class MovieResponse(
    var id: String,
    val name: String,
    val description: String,
    @field:SerializedName("image")
    val imageLink: String,
    val imageRes: Int,
    val link: String,

    val rating: String? = null,
    val isIran: String
) : BaseRecord()
