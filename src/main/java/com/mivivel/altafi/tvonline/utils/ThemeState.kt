/*
 * Theme choices: follow the system setting, or force light or dark.
 */
package com.mivivel.altafi.tvonline.utils

enum class ThemeState {
    AUTO_SYSTEM,
    LIGHT,
    DARK
}
