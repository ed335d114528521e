package com.mivivel.altafi.tvonline.domain.model

import rc.a_2

/**
 * Each section defaults to null, so an absent section arrives as null rather than an empty list;
 * callers must handle both null and empty.
 */
data class ResponseAllData(

    @field:a_2("TV_INTERNATIONAL")
    val tvInternational: List<TvInternationalItem>? = null,

    @field:a_2("BANNER")
    val banner: List<BannerItem>? = null,

    @field:a_2("TV_GLOBAL")
    val tvGlobal: List<TvGlobalItem>? = null,

    @field:a_2("TV_PROVINCIAL")
    val tvProvincial: List<TvProvincialItem>? = null,

    @field:a_2("TV_SATELLITE")
    val tvSatellite: List<TvSatelliteItem>? = null,

    @field:a_2("TV_RADIO")
    val tvRadio: List<TvRadioItem>? = null,

    @field:a_2("TV_EXCLUSIVE")
    val tvExclusive: List<TvExclusiveItem>? = null
)
