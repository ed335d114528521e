package sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS that Play services' SMS retriever hands over and tells the listener its text, a timeout or a failure.
 */
class SmsReceiver : BroadcastReceiver() {

    var smsListener: SmsListener? = null

    interface SmsListener {
        fun onSmsRetrieved(message: String?)
        fun onSmsError()
        fun onSmsFailure()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> smsListener?.onSmsRetrieved(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE))
            CommonStatusCodes.TIMEOUT -> smsListener?.onSmsError()
            else -> smsListener?.onSmsFailure()
        }
    }
}
