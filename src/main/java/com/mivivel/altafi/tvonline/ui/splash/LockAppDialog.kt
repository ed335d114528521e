/*
 * Collects a four-digit code from keypad buttons, filling one dot per digit. Once four digits are
 * typed, it passes the code to onPasswordSet when no password was given. Otherwise it tells both
 * onPasswordResult and onPasswordCheck whether the code matches. In either case the entry is then
 * cleared.
 */
package com.mivivel.altafi.tvonline.ui.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseBindingActivity
import app.ui.BaseBindingDialog
import app.ui.binding.LockAppDialogBinding
import com.mivivel.altafi.tvonline.R

/**
 * The 4-digit PIN keypad. With a [password] it checks the code typed against it; without one it hands the typed code
 * over as the new PIN.
 */
class LockAppDialog @JvmOverloads constructor(
    val hostContext: BaseBindingActivity<*>,
    val isPasswordEntry: Boolean = true,
    val canCancel: Boolean = true,
    private val password: String? = null
) : BaseBindingDialog<LockAppDialogBinding>(hostContext, null), View.OnClickListener {

    var onExit: (() -> Unit)? = null
    var onPasswordResult: ((Boolean) -> Unit)? = null
    var onForgetPassword: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var onPasswordSet: ((String) -> Unit)? = null
    var onPasswordCheck: ((Boolean) -> Unit)? = null

    private var code = ""

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LockAppDialogBinding
        get() = LockAppDialogBinding::inflate

    override fun onClick(view: View) {
        val binding = binding ?: return
        // Any view other than the four named buttons counts as a digit key, and its label is
        // appended while fewer than four are typed.
        when (view) {
            binding.btnForgetPass -> onForgetPassword?.invoke()
            binding.btnCancel -> onClose?.invoke()
            binding.btnDelete -> code = code.dropLast(1)
            binding.btnFinger -> Unit
            else -> if (code.length < CODE_LENGTH) code += (view as android.widget.TextView).text
        }
        showDots()
        if (code.length == CODE_LENGTH) {
            val typed = code
            // The code is reset before the callbacks run, so another attempt starts empty. For
            // example, typing 1, 2, 3, 4 passes "1234" and then shows four empty dots.
            code = ""
            if (password == null) {
                onPasswordSet?.invoke(typed)
            } else {
                onPasswordResult?.invoke(typed == password)
                onPasswordCheck?.invoke(typed == password)
            }
            showDots()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // onExit wins when set, since its Unit result stops the elvis; onClose runs only without
        // it.
        onExit?.invoke() ?: onClose?.invoke()
    }

    private fun showDots() {
        val binding = binding ?: return
        listOf(binding.ivCodeOne, binding.ivCodeTwo, binding.ivCodeThree, binding.ivCodeFour).forEachIndexed { i, dot ->
            dot.setImageResource(if (i < code.length) R.drawable.filled else R.drawable.empty1)
        }
    }

    private companion object {
        const val CODE_LENGTH = 4
    }
}
