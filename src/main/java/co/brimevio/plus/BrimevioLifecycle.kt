package co.brimevio.plus

import android.content.Context

/** The SDK's lifecycle events; they come with push registration. */
class BrimevioLifecycle(val context: Context)
