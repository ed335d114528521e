package app.messaging2

import android.content.Context
import co.brimevio.plus.messaging.RegistrationState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleObserveOn

/**
 * Interface for message transmission using a specific courier
 */
interface Courier {
    /**
     * CourierRegistry compares this name with the preferred courier name.
     */
    fun getName(): String

    fun getSender(): Observable<*>

    /**
     * CourierRegistry.selectCourier drops couriers that report UNAVAILABLE here.
     */
    fun getRegistrationState(): RegistrationState

    /** Sets the state that getRegistrationState reports (FunctionDispatcher kind 1 forces UNAVAILABLE). */
    fun setRegistrationState(state: RegistrationState)

    fun getRegistrationStateStream(): Single<RegistrationState>

    fun clear()

    fun reset()

    /**
     * Topic changes are Completables and do nothing until subscribed.
     */
    fun subscribeTopic(topic: String): CompletableSubscribeOn

    fun unsubscribeTopic(topic: String): CompletableSubscribeOn

    fun getRegistrationTask(): Single<*>

    /** What this courier adds to the registration message (its token, for one). */
    fun getRegistrationInfo(): Single<Map<String, Any?>>

    fun getUnregistrationTask(): SingleObserveOn<*>

    fun createLoader(context: Context): Single<*>
}
