/*
 * Gson model of one comment entry; every field, rating included, is declared as a non-null String.
 */
package com.mivivel.altafi.tvonline.domain.model

import app.ui.BaseRecord
import com.google.gson.annotations.SerializedName

/**
 * Extends BaseRecord, so it fits where that base type is expected.
 */
data class ResponseMyComment(

    @field:SerializedName("state")
    val state: String,

    @field:SerializedName("image")
    val image: String,

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("comment")
    val comment: String,

    @field:SerializedName("rating")
    val rating: String
) : BaseRecord()
