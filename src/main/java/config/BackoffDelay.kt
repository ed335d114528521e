package config

import app.appinfo.TimeSpan
import app.worker.ConfigStore
import java.util.concurrent.TimeUnit

/** The first retry delay of the upstream sending tasks. */
fun ConfigStore.getBackoffDelay(): TimeSpan =
    TimeSpan(getLong("upstream_sender_backoff_delay", 30_000), TimeUnit.MILLISECONDS)
