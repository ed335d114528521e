package app.brimevio

import android.content.Context

/** The root of the SDK's core component: the application's context. */
class BrimevioModule(val context: Context)
