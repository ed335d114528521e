/*
 * Gson model of one entry in the global list: id, name, description, image, link, isIran and
 * rating, each a nullable String read from its same-named JSON key.
 */
package com.mivivel.altafi.tvonline.domain.model

import app.ui.BaseRecord
import com.google.gson.annotations.SerializedName

/**
 * Same shape as the other Tv item models, and also a BaseRecord.
 */
data class TvGlobalItem(

    @field:SerializedName("id")
    val id: String?,

    @field:SerializedName("name")
    val name: String?,

    @field:SerializedName("description")
    val description: String?,

    @field:SerializedName("image")
    val image: String?,

    @field:SerializedName("link")
    val link: String?,

    @field:SerializedName("isIran")
    val isIran: String?,

    @field:SerializedName("rating")
    val rating: String?
) : BaseRecord()
