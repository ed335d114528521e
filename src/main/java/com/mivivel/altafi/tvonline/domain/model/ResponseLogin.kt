package com.mivivel.altafi.tvonline.domain.model

import rc.a_2

/**
 * Every field is required and non-null, with no default values.
 */
data class ResponseLogin(

    @field:a_2("date")
    val date: String,

    @field:a_2("code")
    val code: String,

    @field:a_2("phone")
    val phone: String,

    @field:a_2("name")
    val name: String,

    @field:a_2("avatar")
    val avatar: String
)
