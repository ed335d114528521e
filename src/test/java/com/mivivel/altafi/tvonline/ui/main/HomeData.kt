package com.mivivel.altafi.tvonline.ui.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tvonline.storage.TvPreferences
import com.google.gson.Gson
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.domain.model.ResponseAllData
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The home data of the stubs/ server, for the screens that show it from the cache. */
object HomeData {

    fun served(): ResponseAllData =
        Gson().fromJson(URL(Screens.server.baseUrl() + "tv/all").readText(), ResponseAllData::class.java)

    /** Writes what the server serves into [cache] under the splash's keys, as the splash does; returns it. */
    fun fillCache(cache: TvPreferences): ResponseAllData = served().also { data ->
        with(cache) {
            prefs.putString(bannerItemKey, jsonSerializer.serialize(data.banner!!))
            prefs.putString(tvGlobalItemKey, jsonSerializer.serialize(data.tvGlobal!!))
            prefs.putString(tvSatelliteItemKey, jsonSerializer.serialize(data.tvSatellite!!))
            prefs.putString(tvProvincialItemKey, jsonSerializer.serialize(data.tvProvincial!!))
            prefs.putString(tvExclusiveItemKey, jsonSerializer.serialize(data.tvExclusive!!))
            prefs.putString(tvRadioItemKey, jsonSerializer.serialize(data.tvRadio!!))
            prefs.putString(tvInternationalItemKey, jsonSerializer.serialize(data.tvInternational!!))
        }
    }

    /** A channel's id, link, name, image and description. */
    fun channel(item: Any): List<String?> = Gson().toJsonTree(item).asJsonObject.let { json ->
        listOf("id", "link", "name", "image", "description").map { json[it]?.asString }
    }

    /** The same five values as the details screen gets them. */
    fun detailsExtras(intent: Intent): List<String?> =
        listOf("TV_ID", "TV_URL", "TV_NAME", "TV_ICON_LINK", "DESC").map { intent.getStringExtra(it) }

    /** Taps the entry at [position] of [list] as its adapter draws it (a header's "more" link, else the card); returns the screen started. */
    fun tap(list: RecyclerView, position: Int): Intent? {
        val adapter = list.adapter!!
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        (holder.itemView.findViewById<View>(R.id.llMore) ?: holder.itemView).performClick()
        return started()
    }

    /** The texts [view] and the views inside it show. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen started by a tap just made, or null. */
    fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
