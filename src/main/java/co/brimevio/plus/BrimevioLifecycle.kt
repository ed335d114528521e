package co.brimevio.plus

import android.content.Context
import com.jakewharton.rxrelay2.BehaviorRelay

/** The SDK's lifecycle events: [registrationRelay] gets true once the server accepts a registration. */
class BrimevioLifecycle(val context: Context) {
    val registrationRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
}
