/*
 * Groups the catalogue sections returned in one response, mapping each upper-snake-case JSON key
 * to a list of its own item type.
 */
package com.mivivel.altafi.tvonline.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Each list defaults to null rather than empty, so a section missing from the response stays null
 * and must be checked before iterating; unlike most sibling models, it does not extend BaseRecord.
 */
data class ResponseAllData(

    @field:SerializedName("TV_INTERNATIONAL")
    val tvInternational: List<TvInternationalItem>? = null,

    @field:SerializedName("BANNER")
    val banner: List<BannerItem>? = null,

    @field:SerializedName("TV_GLOBAL")
    val tvGlobal: List<TvGlobalItem>? = null,

    @field:SerializedName("TV_PROVINCIAL")
    val tvProvincial: List<TvProvincialItem>? = null,

    @field:SerializedName("TV_SATELLITE")
    val tvSatellite: List<TvSatelliteItem>? = null,

    @field:SerializedName("TV_RADIO")
    val tvRadio: List<TvRadioItem>? = null,

    @field:SerializedName("TV_EXCLUSIVE")
    val tvExclusive: List<TvExclusiveItem>? = null
)
