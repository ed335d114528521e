/*
 * Holds one user comment with author name, avatar, date, rating and text, all as strings.
 */
package com.mivivel.altafi.tvonline.domain.model

import app.ui.BaseRecord

data class ResponseComment(
    val id: String,
    val name: String,
    val date: String,
    val avatar: String,
    val rating: String,
    val comment: String
) : BaseRecord()
