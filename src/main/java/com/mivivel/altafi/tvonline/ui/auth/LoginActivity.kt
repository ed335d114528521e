/*
 * Builds the login screen from LoginBinding and hands the binding to the listeners for the phone
 * field's keyboard action and for the login button. It also moves the login button between
 * constraint anchors when the keyboard shows or hides.
 */
package com.mivivel.altafi.tvonline.ui.auth

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.listener.LoginBaseActivity
import app.ui.listener.LoginEditorActionListener
import app.ui.listener.MultiClickListener
import app.ui.binding.LoginBinding

class LoginActivity : LoginBaseActivity<LoginBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val bindingInflater: (LayoutInflater) -> LoginBinding
        get() = LoginBinding::inflate

    override fun viewHandler() {
        // While binding is null, no listeners are attached.
        binding?.let {
            it.etPhone.editText?.setOnEditorActionListener(LoginEditorActionListener(it))
            it.btnLogin.setOnClickListener(MultiClickListener(it, DEFAULT_VALUE, this))
        }
    }

    /**
     * A visible keyboard pins both edges to the parent, which centres the button vertically. A
     * hidden keyboard flips to a single anchor: after a visible call, bottom is set, so the button
     * is anchored to the top; the next hidden call finds bottom unset and anchors to the bottom.
     * The method returns the binding, or null when there is none.
     */
    fun toggleButtonPosition(keyboardVisible: Boolean) = binding?.apply {
        val params = btnLogin.layoutParams as ConstraintLayout.LayoutParams
        if (keyboardVisible) {
            params.bottomToBottom = ConstraintSet.PARENT_ID
            params.topToTop = ConstraintSet.PARENT_ID
            // Reassigning layoutParams makes the layout apply the changed constraints.
            btnLogin.layoutParams = params
        } else {
            if (params.bottomToBottom == ConstraintSet.UNSET) {
                params.bottomToBottom = ConstraintSet.PARENT_ID
                params.topToTop = ConstraintSet.UNSET
            } else {
                params.bottomToBottom = ConstraintSet.UNSET
                params.topToTop = ConstraintSet.PARENT_ID
            }
            btnLogin.layoutParams = params
        }
    }
}
