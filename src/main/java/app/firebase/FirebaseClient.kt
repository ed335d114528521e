package app.firebase

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.installations.FirebaseInstallations

/**
 * The FirebaseApp the SDK talks to Firebase through: the app's default one, or one set up from the
 * credentials the SDK fetched.
 */
class FirebaseClient(val app: FirebaseApp) {
    /** The Firebase installation id of this app instance; blocks, so call it off the main thread. */
    fun instanceId(): String = Tasks.await(FirebaseInstallations.getInstance(app).id)

    companion object {
        /**
         * Initialises the default FirebaseApp with the given credentials, or takes it as it stands
         * when it is already there.
         */
        fun create(context: Context, appId: String, apiKey: String, projectId: String, senderId: String?): FirebaseClient {
            FirebaseApp.getApps(context).firstOrNull { it.name == FirebaseApp.DEFAULT_APP_NAME }?.let { return FirebaseClient(it) }
            val options = FirebaseOptions.Builder()
                    .setApplicationId(appId)
                    .setApiKey(apiKey)
                    .setProjectId(projectId)
                    .setGcmSenderId(senderId)
                    .build()
            return FirebaseClient(FirebaseApp.initializeApp(context, options))
        }
    }
}
