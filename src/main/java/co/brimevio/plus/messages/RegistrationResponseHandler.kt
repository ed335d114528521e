package co.brimevio.plus.messages

import co.brimevio.plus.messages.downstream.RegistrationResponseMessage
import app.messaging.MessageContext
import app.logging.BrimevioLog

/**
 * Handles the server's answer to a registration request. Only SUCCESS and FAIL change anything;
 * any other status is ignored.
 */
class RegistrationResponseHandler(val context: MessageContext) : Function1<RegistrationResponseMessage, Unit> {
    override fun invoke(message: RegistrationResponseMessage) {
        val registrationManager = context.registrationManager
        when (message.status) {
            RegistrationResponseMessage.Status.SUCCESS -> {
                // A success is acted on only if a courier is waiting. Without one, nothing is
                // stored and the registered flag stays as it was.
                val courier = registrationManager.courierLounge.receiveCourier()
                if (courier == null) {
                    BrimevioLog.wtf("Registration",
                            "Registration successful, but no receiver courier is available.")
                    return
                }

                // A null token keeps the stored token.
                message.token?.let { registrationManager.userCredentials.token = it }
                registrationManager.isRegistered = true
                registrationManager.lifecycle.registrationRelay.accept(true)

                BrimevioLog.i("Registration", "Registration successful")
                // The courier is cleared only after the state and relay are updated.
                courier.clear()
            }
            RegistrationResponseMessage.Status.FAIL -> {
                // A missing error text is logged as an empty string.
                val errorMessage = message.errorMessage ?: ""
                BrimevioLog.w("Registration", "Registration failed response received",
                        "Error" to errorMessage)
            }
            else -> {}
        }
    }

}
