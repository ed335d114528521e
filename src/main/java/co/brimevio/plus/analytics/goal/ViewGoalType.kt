package co.brimevio.plus.analytics.goal

import android.view.View
import android.widget.TextView
import kotlin.reflect.KClass

/** The kinds of view whose value a view goal reads: a TextView's text (ViewGoalAction). */
enum class ViewGoalType(val type: KClass<out View>) {
    TEXT_VIEW(TextView::class)
}
