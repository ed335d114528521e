/*
 * Keeps the full generic type of a nullable BannerItem list at runtime, so Gson can deserialize
 * it.
 */
package app.tvonline.storage

import com.mivivel.altafi.tvonline.domain.model.BannerItem

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class BannerListType : TypeToken<ArrayList<BannerItem?>?>()
