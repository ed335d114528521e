package app.dispatch2

import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.utils.BrimevioStorage

/** Runs the SDK's session tasks; they come with analytics. */
class TaskRunner(val postOffice: PostOffice, val storage: BrimevioStorage)
