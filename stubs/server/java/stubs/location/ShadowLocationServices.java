// Stand-in for the Play services app, which can't be had: a Robolectric shadow of LocationServices that hands out
// small geofencing and fused-location clients keeping what they were given (installed by robolectric.properties).
package stubs.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Swaps LocationServices' client factories for proxies whose calls are stored in static maps and a
 * list, and which read the static location fix. fireTransition then plays a geofence event back
 * through the stored PendingIntent, and reset clears all of it between tests.
 */
@Implements(com.google.android.gms.location.LocationServices.class)
public class ShadowLocationServices {
    /** The geofences registered, by request id, and the PendingIntent each one fires. */
    public static final Map<String, Geofence> geofences = new LinkedHashMap<>();
    public static final Map<String, PendingIntent> intents = new LinkedHashMap<>();
    /** The device's location fix; null when it has none. */
    public static Location location;
    /** The location requests asked for. */
    public static final List<LocationRequest> locationRequests = new ArrayList<>();

    public static void reset() {
        geofences.clear();
        intents.clear();
        locationRequests.clear();
        location = null;
    }

    @Implementation
    protected static GeofencingClient getGeofencingClient(Context context) {
        return client(GeofencingClient.class, (method, args) -> {
            switch (method) {
                case "addGeofences":
                    GeofencingRequest request = (GeofencingRequest) args[0];
                    for (Geofence geofence : request.getGeofences()) {
                        geofences.put(geofence.getRequestId(), geofence);
                        intents.put(geofence.getRequestId(), (PendingIntent) args[1]);
                    }
                    return Tasks.forResult(null);
                case "removeGeofences":
                    for (Object id : (List<?>) args[0]) {
                        geofences.remove(id);
                        intents.remove(id);
                    }
                    return Tasks.forResult(null);
                default:
                    // Any other client method, such as removeLocationUpdates, throws
                    // UnsupportedOperationException here, unlike Play services, whose clients
                    // implement them.
                    throw new UnsupportedOperationException(method);
            }
        });
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(FusedLocationProviderClient.class, (method, args) -> {
            switch (method) {
                case "getLastLocation":
                    return Tasks.forResult(location);
                case "getLocationAvailability":
                    return Tasks.forResult(availability(location != null));
                case "requestLocationUpdates":
                    locationRequests.add((LocationRequest) args[0]);
                    if (location != null) {
                        LocationCallback callback = (LocationCallback) args[1];
                        LocationResult result = LocationResult.create(Collections.singletonList(location));
                        // Play services keeps delivering results until the updates are removed;
                        // this stub posts the current fix once per request, or nothing when there
                        // is no fix.
                        new android.os.Handler((Looper) args[2]).post(() -> callback.onLocationResult(result));
                    }
                    return Tasks.forResult(null);
                default:
                    throw new UnsupportedOperationException(method);
            }
        });
    }

    /** Sends the transition of the geofence [id] to the PendingIntent it was registered with, as Play services does. */
    public static void fireTransition(Context context, String id, int transition, Location at) throws PendingIntent.CanceledException {
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofences.get(id)).writeToParcel(parcel, 0);
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(parcel.marshall());
        parcel.recycle();
        Intent intent = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list)
                .putExtra("com.google.android.location.intent.extra.triggering_location", at);
        intents.get(id).send(context, 0, intent);
    }

    /** Play services' answer: below 1000 means a location is available. */
    private static LocationAvailability availability(boolean available) {
        try {
            Constructor<LocationAvailability> constructor = LocationAvailability.class.getDeclaredConstructor(int.class, boolean.class);
            constructor.setAccessible(true);
            return constructor.newInstance(available ? 0 : 1000, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private interface Calls {
        Object call(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T client(Class<T> type, Calls calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
                method.getName().equals("toString") ? type.getSimpleName() : calls.call(method.getName(), args));
    }
}
