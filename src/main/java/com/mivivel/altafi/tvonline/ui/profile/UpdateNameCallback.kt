/*
 * Ignores its Boolean argument and always posts true to updateSuccess.
 */
package com.mivivel.altafi.tvonline.ui.profile

class UpdateNameCallback(private val model: ProfileViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        model.updateSuccess.value = true
    }
}
