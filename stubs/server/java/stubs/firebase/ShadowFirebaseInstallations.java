// Stand-in for Firebase's installations server, which can't be had: a Robolectric shadow of FirebaseInstallations that
// gives each FirebaseApp one installation id, as the server would (installed by robolectric.properties).
package stubs.firebase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(FirebaseInstallations.class)
public class ShadowFirebaseInstallations {
    private static final Map<String, FirebaseInstallations> instances = new HashMap<>();
    private String id;

    @Implementation
    protected static synchronized FirebaseInstallations getInstance(FirebaseApp app) {
        return instances.computeIfAbsent(app.getName(), name -> ReflectionHelpers.callConstructor(FirebaseInstallations.class,
                ClassParameter.from(FirebaseApp.class, app),
                ClassParameter.from(com.google.firebase.inject.Provider.class, null),
                ClassParameter.from(java.util.concurrent.ExecutorService.class, null),
                ClassParameter.from(java.util.concurrent.Executor.class, null)));
    }

    @Implementation
    protected void __constructor__(FirebaseApp app, com.google.firebase.inject.Provider<?> heartBeat,
            java.util.concurrent.ExecutorService background, java.util.concurrent.Executor blocking) {
        // The id uses hex digits only here, while a real installation id is 22 URL-safe base64
        // characters whose first is c, d, e or f.
        id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
    }

    @Implementation
    protected Task<String> getId() {
        return Tasks.forResult(id);
    }

    @Resetter
    public static synchronized void reset() {
        instances.clear();
    }
}
