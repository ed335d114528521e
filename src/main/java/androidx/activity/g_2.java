package androidx.activity;

public final class g_2 implements Runnable {
    public final androidx.activity.result.ActivityResultRegistry g;
    public final int a;
    public final androidx.activity.result.contract.ActivityResultContract.SynchronousResult d;

    public g_2(androidx.activity.result.ActivityResultRegistry registry, int requestCode, androidx.activity.result.contract.ActivityResultContract.SynchronousResult result) {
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
        Object obj = this.d.getValue();
        androidx.activity.result.ActivityResultRegistry registry = this.g;
        registry.dispatchResult(this.a, obj);
    }
}
