/*
 * Enumerates three anchor choices: start, center and end.
 */
package com.mivivel.altafi.tvonline.utils.ext

enum class RevealModel {
    START,
    CENTER,
    END
}
