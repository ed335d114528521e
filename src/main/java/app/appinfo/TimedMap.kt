package app.appinfo

interface TimedMap<T> : MutableMap<String, T> {
    /**
     * افزودن یک مقدار با زمان انقضا
     *
     * @param key کلید
     * @param value مقدار
     * @param expirationTime زمان انقضا
     */
    fun put(key: String, value: T, expirationTime: TimeSpan): T
}
