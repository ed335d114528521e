package common

import androidx.annotation.DrawableRes

/** The toolbar icons of a channel: its logo URL, when it has one, and then the [default] icon. */
fun String?.orDefault(@DrawableRes default: Int): List<Any> = listOfNotNull(this, default)
