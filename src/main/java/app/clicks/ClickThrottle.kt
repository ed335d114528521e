/*
 * Shows a time that moves forward only when more than one second has passed; with lastClickTime
 * 5000, a call at 5800 returns 5000 and a call at 6001 returns 6001.
 */
package app.clicks

class ClickThrottle {
    var lastClickTime: Long = 0

    fun throttledTime(): Long {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > 1000L) {
            lastClickTime = now
        }

        return lastClickTime
    }
}
