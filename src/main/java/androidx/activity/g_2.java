/*
 * Delivers a result that was known without launching anything. When run, it reads the stored value
 * and passes it to the registry under the saved request code, the same path a launched activity's
 * result takes.
 */
package androidx.activity;

public final class g_2 implements Runnable {
    public final androidx.activity.result.ActivityResultRegistry registry;
    public final int requestCode;
    public final androidx.activity.result.contract.ActivityResultContract.SynchronousResult result;

    public g_2(androidx.activity.result.ActivityResultRegistry registry, int requestCode, androidx.activity.result.contract.ActivityResultContract.SynchronousResult result) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.result = result;
    }

    @Override
    public final void run() {
        Object value = this.result.getValue();
        this.registry.dispatchResult(this.requestCode, value);
    }
}
