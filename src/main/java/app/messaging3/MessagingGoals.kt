/*
 * Groups a PostOffice and an ActivityGoalTracker so both travel as one value.
 */
package app.messaging3

import app.callbacks.ActivityGoalTracker
import co.brimevio.plus.messaging.PostOffice

class MessagingGoals(
    val postOffice: PostOffice,
    val goalManager: ActivityGoalTracker
)
