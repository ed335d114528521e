package androidx.activity;

public final class g_2 implements Runnable {
    public final ComponentActivity$b g;
    public final int a;
    public final b.a_2.a_3 d;

    public g_2(ComponentActivity$b registry, int requestCode, b.a_2.a_3 result) {
        this.g = registry;
        this.a = requestCode;
        this.d = result;
    }

    /**
     * Delivers the result for requestCode. If no name is registered for that code, the result is
     * dropped.
     */
    @Override
    public final void run() {
        Object obj = this.d.a;
        androidx.activity.result.e_2 registry = this.g;
        String str = (String) registry.b.get(this.a);
        if (str != null) {
            androidx.activity.result.e_2.a_2 entry = (androidx.activity.result.e_2.a_2) registry.f.get(str);
            if (entry != null) {
                androidx.activity.result.a_2 callback = entry.a;
                if (callback != null) {
                    // The callback runs only if the name was still pending in e, so a result
                    // reaches it at most once. Otherwise nothing is stored.
                    if (registry.e.remove(str)) {
                        callback.a(obj);
                        return;
                    }
                    return;
                }
            }
            // With no entry or no callback, the result is parked in g so it can be picked up
            // later.
            registry.h.remove(str);
            registry.g.put(str, obj);
        }
    }
}
