/*
 * Success listener for the SMS Retriever start task; it ignores the Void result.
 */
package com.mivivel.altafi.tvonline.ui.auth

import com.google.android.gms.tasks.OnSuccessListener

internal object VoidResultHandler : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) = Unit
}
