package app.messaging2

/** A change of the device's tag subscriptions; ChangeCollector kind 0 collects them into a list. */
class SubscriptionChange
