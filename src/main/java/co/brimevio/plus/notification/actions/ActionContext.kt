package co.brimevio.plus.notification.actions

/** Smallest version for the analytics build: what a notification action runs with comes with the notification module. */
class ActionContext
