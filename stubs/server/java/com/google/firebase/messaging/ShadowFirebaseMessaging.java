// Stand-in for Firebase's messaging servers, which can't be had: a Robolectric shadow of FirebaseMessaging that answers
// the token and topic calls as the servers would and keeps what it was asked (installed by robolectric.properties).
// It stands in FirebaseMessaging's package because its constructor names the package's own Metadata and GmsRpc.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
    private static FirebaseMessaging instance;
    private static String token;
    private static final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    /** The one instance, as FirebaseMessaging.getInstance() gives it; it needs an initialised default FirebaseApp. */
    @Implementation
    protected static synchronized FirebaseMessaging getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = ReflectionHelpers.callConstructor(FirebaseMessaging.class,
                    ClassParameter.from(FirebaseApp.class, null),
                    ClassParameter.from(com.google.firebase.iid.internal.FirebaseInstanceIdInternal.class, null),
                    ClassParameter.from(com.google.firebase.inject.Provider.class, null),
                    ClassParameter.from(com.google.firebase.events.Subscriber.class, null),
                    ClassParameter.from(Metadata.class, null),
                    ClassParameter.from(GmsRpc.class, null),
                    ClassParameter.from(com.google.firebase.installations.FirebaseInstallationsApi.class, null),
                    ClassParameter.from(java.util.concurrent.Executor.class, null),
                    ClassParameter.from(java.util.concurrent.Executor.class, null),
                    ClassParameter.from(java.util.concurrent.Executor.class, null));
        }
        return instance;
    }

    @Implementation
    protected void __constructor__(FirebaseApp app, com.google.firebase.iid.internal.FirebaseInstanceIdInternal iid,
            com.google.firebase.inject.Provider<?> transport, com.google.firebase.events.Subscriber subscriber,
            Metadata metadata, GmsRpc rpc, com.google.firebase.installations.FirebaseInstallationsApi installations,
            java.util.concurrent.Executor taskExecutor, java.util.concurrent.Executor initExecutor,
            java.util.concurrent.Executor fileExecutor) {
    }

    /** The device's token; the same one until it is deleted. */
    @Implementation
    protected Task<String> getToken() {
        synchronized (ShadowFirebaseMessaging.class) {
            if (token == null) token = "fcm-" + UUID.randomUUID();
            return Tasks.forResult(token);
        }
    }

    @Implementation
    protected Task<Void> deleteToken() {
        synchronized (ShadowFirebaseMessaging.class) {
            token = null;
        }
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /** The topics this device is subscribed to now. */
    public static Set<String> topics() {
        return new LinkedHashSet<>(topics);
    }

    /** The token last handed out, or null. */
    public static synchronized String token() {
        return token;
    }

    @Resetter
    public static synchronized void reset() {
        instance = null;
        token = null;
        topics.clear();
    }
}
