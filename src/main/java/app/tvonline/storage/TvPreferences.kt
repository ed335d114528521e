/*
 * Reads and writes user account fields and a reminder flag in secureStore, and the theme and six
 * TV channel lists as JSON strings in prefs. Each getter goes to its store on every access, and
 * nothing is cached here. The list properties only read: callers write the list JSON themselves
 * under the exposed key fields. The nested TypeToken subclasses supply the element types that the
 * list getters pass to jsonSerializer.
 */
package app.tvonline.storage

import com.mivivel.altafi.tvonline.domain.model.TvExclusiveItem
import com.mivivel.altafi.tvonline.domain.model.TvGlobalItem
import com.mivivel.altafi.tvonline.domain.model.TvInternationalItem
import com.mivivel.altafi.tvonline.domain.model.TvProvincialItem
import com.mivivel.altafi.tvonline.domain.model.TvRadioItem
import com.mivivel.altafi.tvonline.domain.model.TvSatelliteItem
import com.mivivel.altafi.tvonline.utils.ThemeState

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import javax.inject.Inject

import app.serialization.JsonSerializer

import app.preferences.PreferenceStore

class TvPreferences @Inject constructor(
  @JvmField val secureStore: PreferenceStore,
  val prefs: PreferenceStore,
  val jsonSerializer: JsonSerializer
) {

  /**
   * These strings are the storage keys themselves, so renaming one leaves any value already saved
   * under the old key unreachable.
   */
  companion object {
    private const val _tokenKey = "_tokenAES123"
    private const val _passwordKey = "_passwordAES"
    private const val _nameKey = "_nameAES"
    private const val _avatarKey = "_avatarAES"
    private const val _phoneKey = "_phoneAES"
    private const val _dateKey = "_dateAES"
    private const val _themeKey = "_themeKey"
    private const val _showTapTargetReminderKey = "_showTapTargetReminderBoolKey"
    private const val _bannerItemKey = "_bannerItemKey"
    private const val _tvGlobalItemKey = "_tvGlobalItemKey"
    private const val _tvSatelliteItemKey = "_tvSatelliteItemKey"
    private const val _tvInternationalItemKey = "_tvInternationalItemKey"
    private const val _tvRadioItemKey = "_tvRadioItemKey"
    private const val _tvExclusiveItemKey = "_tvExclusiveItemKey"
    private const val _tvProvincialItemKey = "_tvProvincialItemKey"
  }

  /** The keys that callers write under directly. */
  @JvmField val tokenKey = _tokenKey
  /**
   * These are public because this class has no setters for the lists, so whatever writes them must
   * use the same keys the getters read.
   */
  val bannerItemKey = _bannerItemKey
  val tvGlobalItemKey = _tvGlobalItemKey
  val tvSatelliteItemKey = _tvSatelliteItemKey
  val tvInternationalItemKey = _tvInternationalItemKey
  val tvRadioItemKey = _tvRadioItemKey
  val tvExclusiveItemKey = _tvExclusiveItemKey
  val tvProvincialItemKey = _tvProvincialItemKey

  /**
   * An empty string means no token has been stored.
   */
  var token: String
    get() = secureStore.get(_tokenKey,"")
    set(value) = secureStore.set(_tokenKey, value)

  /**
   * Like token, password, name, avatar, phone and date each read as an empty string until
   * something is stored under their key.
   */
  var password: String
    get() = secureStore.get(_passwordKey,"")
    set(value) = secureStore.set(_passwordKey, value)

  var name: String
    get() = secureStore.get(_nameKey,"")
    set(value) = secureStore.set(_nameKey, value)

  var avatar: String
    get() = secureStore.get(_avatarKey,"")
    set(value) = secureStore.set(_avatarKey, value)

  var phone: String
    get() = secureStore.get(_phoneKey,"")
    set(value) = secureStore.set(_phoneKey, value)

  var date: String
    get() = secureStore.get(_dateKey,"")
    set(value) = secureStore.set(_dateKey, value)

  /**
   * Reads true until false has been written.
   */
  var showTapTargetReminder: Boolean
    get() = secureStore.get(_showTapTargetReminderKey,true)
    set(value) = secureStore.set(_showTapTargetReminderKey, value)

  /**
   * With no saved theme, AUTO_SYSTEM is serialized as the fallback and then deserialized, so every
   * read goes through JSON whether or not a value exists.
   */
  var theme: ThemeState
    get() = (jsonSerializer.deserialize(
      prefs.get<String>(
        _themeKey,
        jsonSerializer.serialize(ThemeState.AUTO_SYSTEM)
      )
    ))
    set(value) = prefs.set(_themeKey, jsonSerializer.serialize(value))

  val globalItems: List<TvGlobalItem>?
    get() {
      // When nothing is stored, rawJson is null and let is skipped, so the getter returns null
      // rather than an empty list. The other five list getters below behave the same way with
      // their own key and type token.
      val rawJson = prefs[_tvGlobalItemKey]
      return rawJson?.let {
        jsonSerializer.deserialize(rawJson, TvGlobalListType().type)
      }
    }

  val satelliteItems: List<TvSatelliteItem>?
    get() {
      val rawJson = prefs[_tvSatelliteItemKey]
      return rawJson?.let {
        jsonSerializer.deserialize(rawJson, TvSatelliteListType().type)
      }
    }

  val internationalItems: List<TvInternationalItem>?
    get() {
      val rawJson = prefs[_tvInternationalItemKey]
      return rawJson?.let {
        jsonSerializer.deserialize(rawJson, TvInternationalListType().type)
      }
    }

  val radioItems: List<TvRadioItem>?
    get() {
      val rawJson = prefs[_tvRadioItemKey]
      return rawJson?.let {
        jsonSerializer.deserialize(rawJson, TvRadioListType().type)
      }
    }

  val exclusiveItems: List<TvExclusiveItem>?
    get() {
      val rawJson = prefs[_tvExclusiveItemKey]
      return rawJson?.let {
        jsonSerializer.deserialize(rawJson, TvExclusiveListType().type)
      }
    }

  val provincialItems: List<TvProvincialItem>?
    get() {
      val rawJson = prefs[_tvProvincialItemKey]
      return rawJson?.let {
        jsonSerializer.deserialize(rawJson, TvProvincialListType().type)
      }
    }

  /**
   * Subclassing TypeToken keeps the ArrayList element type at runtime. A plain class literal would
   * lose it to erasure, and Gson would then not know which item class to build.
   */
  class TvSatelliteListType : TypeToken<ArrayList<TvSatelliteItem?>?>()
  class TvGlobalListType : TypeToken<ArrayList<TvGlobalItem?>?>()
  class TvInternationalListType : TypeToken<ArrayList<TvInternationalItem?>?>()
  class TvRadioListType : TypeToken<ArrayList<TvRadioItem?>?>()
  class TvExclusiveListType : TypeToken<ArrayList<TvExclusiveItem?>?>()
  class TvProvincialListType : TypeToken<ArrayList<TvProvincialItem?>?>()
}
