package actions

import co.brimevio.plus.notification.actions.ActionContext

/** Something a notification click runs. */
interface ActionExecutor {
    fun execute(actionContext: ActionContext)
}
