/*
 * Gson model of the answer to a profile update: the new name and avatar.
 */
package com.mivivel.altafi.tvonline.domain.model

import com.google.gson.annotations.SerializedName

data class ResponseProfileNameUpdate(

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("avatar")
    val avatar: String
)
