/*
 * Carries a login result: the phone, name, avatar, a code and a date, each read as a string from
 * its matching JSON key.
 */
package com.mivivel.altafi.tvonline.domain.model

import com.google.gson.annotations.SerializedName

/**
 * No field has a default and the class does not extend BaseRecord.
 */
data class ResponseLogin(

    @field:SerializedName("date")
    val date: String,

    @field:SerializedName("code")
    val code: String,

    @field:SerializedName("phone")
    val phone: String,

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("avatar")
    val avatar: String
)
