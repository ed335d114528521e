package app.factory

import io.reactivex.Completable
import io.reactivex.CompletableObserver

/** Brings the flow up to date before a new activity is recorded: an activity still shown is closed. */
class SessionFlowUpdateWork(private val sessionFlow: SessionFlow) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        fromAction { sessionFlow.closeLastActivity() }.subscribe(observer)
    }
}
