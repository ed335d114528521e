package app.dispatch2

// Members of ActionAdapter (class ActionAdapter(...) : ResultListener, SuccessContinuation, TaskContinuation, RemoteCall)
// that call library internals with no public equivalent: play-core asset-pack storage, FirebaseMessaging's private
// lambdas, the Play services telemetry binder. Kept out of the build (build/excluded.txt).

import android.os.Parcel
import binder.BinderCodecs
import co.brimevio.plus.messaging.PostOffice
import com.google.android.gms.common.internal.TelemetryData
import com.google.firebase.messaging.FirebaseMessaging
import http.Route
import java.io.File
import java.lang.reflect.Field
import listeners.ResultListener
import remote.RemoteCall
import tasks.SuccessContinuation
import tasks.Task
import tasks.TaskCompletionSource
import tasks.TaskContinuation
import telemetry.TelemetryClient
import telemetry.TelemetryService
import telemetry.TelemetryServiceClient

class ActionAdapterLibraryCases {
    override fun onResult(result: Any?) {
        val assetPackStorage = target as com.google.android.play.core.assetpacks.c
        val assetPackNames = result as List<String>
        // Only files whose name is not in the result list and whose value from c.b differs from
        // this one are passed to c.g.
        val currentTimeMillis = assetPackStorage.b.a()
        (assetPackStorage.e() as List<File>).forEach { file ->
            if (!assetPackNames.contains(file.name)) {
                val timestamp = com.google.android.play.core.assetpacks.c.b(file, true)
                if (timestamp != currentTimeMillis) {
                    com.google.android.play.core.assetpacks.c.g(file)
                }
            }
        }
    }

    override fun onSuccess(result: Any?): Task<Any?> {
        val topic = target as String
        return FirebaseMessaging.`_lambda$subscribeToTopic$6$FirebaseMessaging`(
            topic,
            result as com.google.firebase.messaging.c0_2
        )
    }

    override fun then(task: Task<Void?>): Any? {
        val firebaseMessaging = target as FirebaseMessaging
        firebaseMessaging.`_lambda$deleteToken$4$FirebaseMessaging`(task)
        return null
    }

    override fun accept(client: Any?, completion: Any?) {
        val telemetryData = target as TelemetryData?
        val serviceClient = client as TelemetryServiceClient
        val completionSource = completion as TaskCompletionSource<Any?>
        val api = TelemetryClient.API
        val service = serviceClient.getService() as TelemetryService
        // Parcel layout: the interface token, then 0 for no data or 1 followed by the data.
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        val codecState = BinderCodecs.state
        if (telemetryData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            telemetryData.writeToParcel(parcel, 0)
        }
        try {
            // One-way call: no reply parcel is read.
            service.remote.transact(1, parcel, null, 1)
        } finally {
            // The parcel is recycled even when transact throws. In that case the result is never
            // set.
            parcel.recycle()
        }
        completionSource.setResult(null)
    }

}
