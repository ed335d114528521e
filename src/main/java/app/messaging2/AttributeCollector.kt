package app.messaging2

/** Collects attribute maps into [attributes] once it has one (CallbackAdapter kind 5 adds each map it gets). */
class AttributeCollector {
    @JvmField var attributes: MutableMap<String, Any?>? = null
}
