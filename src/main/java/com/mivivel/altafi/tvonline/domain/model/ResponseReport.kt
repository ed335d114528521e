/*
 * Gson model of a report answer: its state and message strings.
 */
package com.mivivel.altafi.tvonline.domain.model

import com.google.gson.annotations.SerializedName

data class ResponseReport(

    @field:SerializedName("state")
    val state: String,

    @field:SerializedName("message")
    val message: String
)
