/*
 * Event action names that Moshi serializes as the lowercase snake_case strings given in each Json
 * annotation.
 */
package co.brimevio.plus.analytics.event;

import com.squareup.moshi.Json;

public enum EventAction {
    @Json(name = "custom")
    CUSTOM,
    @Json(name = "sign_up")
    SIGN_UP,
    @Json(name = "login")
    LOGIN,
    @Json(name = "purchase")
    PURCHASE,
    @Json(name = "achievement")
    ACHIEVEMENT,
    @Json(name = "level")
    LEVEL;

    /**
     * Lowercasing the constant name reproduces its Json name, so SIGN_UP prints "sign_up".
     */
    @Override
    public String toString() {
        return super.toString().toLowerCase();
    }
}
