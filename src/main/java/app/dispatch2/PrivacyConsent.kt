/*
 * Keeps two consent flags, user consent and app-list consent, as ValueRelay values seeded from
 * ConfigStore at construction. Each setter updates the relay first and then persists the value.
 * Callers watch user consent through observeUserConsent.
 */
package app.dispatch2

import app.rx.ValueRelay
import app.worker.AppSchedulers
import app.worker.ConfigStore
import io.reactivex.Observable

class PrivacyConsent(val config: ConfigStore) {

    /**
     * Uses the stored value only when the key exists. On a fresh install nothing is stored, so
     * this starts as true.
     */
    val userConsent = ValueRelay.of(
        (if (config.preferences.contains(KEY_USER_CONSENT_PROVIDED)) {
            config.getBoolean(KEY_USER_CONSENT_PROVIDED, true)
        } else {
            null
        }) ?: DEFAULT_USER_CONSENT_VALUE
    )

    /**
     * With no stored key, app-list consent starts as false.
     */
    val appListConsent = ValueRelay.of(
            config.getBoolean(KEY_APP_LIST_CONSENT_PROVIDED, false)
    )

    /**
     * Only ever sets true; nothing in this class turns it back to false.
     */
    fun grantAppListConsent() {
        appListConsent.accept(true)
        config.putBoolean(KEY_APP_LIST_CONSENT_PROVIDED, true)
    }

    fun setUserConsent(consentProvided: Boolean) {
        // Subscribers get the new value before it is written to the config.
        userConsent.accept(consentProvided)
        config.putBoolean(KEY_USER_CONSENT_PROVIDED, consentProvided)
    }

    /**
     * Emissions arrive on the computation scheduler, and hide() keeps callers from casting back to
     * the relay.
     */
    fun observeUserConsent(): Observable<Boolean> {
        return userConsent
                .observeOn(AppSchedulers.computation)
                .map { it }
                .hide()
    }

    companion object {
        private const val DEFAULT_USER_CONSENT_VALUE = true
        private const val KEY_USER_CONSENT_PROVIDED = "user_consent_provided"
        private const val KEY_APP_LIST_CONSENT_PROVIDED = "app_list_collection_consent_provided"
    }
}
