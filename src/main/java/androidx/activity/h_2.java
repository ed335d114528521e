/*
 * When run, reports a failed intent-sender launch to the result registry, so the request code
 * still receives an answer.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultRegistry;

public final class h_2 implements Runnable {
    public final ActivityResultRegistry registry;
    public final int requestCode;
    public final IntentSender.SendIntentException sendIntentException;

    public h_2(ActivityResultRegistry registry, int requestCode, IntentSender.SendIntentException sendIntentException) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.sendIntentException = sendIntentException;
    }

    @Override
    public final void run() {
        // Result code 0 matches Activity.RESULT_CANCELED. The exception rides as an extra on an
        // intent tagged with the intent-sender request action, where the receiving contract can
        // look for it.
        this.registry.dispatchResult(this.requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", this.sendIntentException));
    }
}
