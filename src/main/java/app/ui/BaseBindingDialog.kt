package app.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.ui.splash.LockAppDialog
import androidx.viewbinding.ViewBinding

/**
 * A null themeResId becomes 0, which gives Dialog its default theme.
 */
abstract class BaseBindingDialog<VB : ViewBinding>(
    activity: BaseBindingActivity<*>,
    themeResId: Int?
) : Dialog(
    activity, themeResId ?: 0
) {

    var binding: VB? = null

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside touches cannot dismiss the dialog.
        setCancelable(false)
        binding = bindingInflater.invoke(LayoutInflater.from(context), null, false)
        ViewCompat.setImportantForAccessibility(
            requireNotNull(binding).root,
            ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        )
        setContentView(requireNotNull(binding).root)
        // The cast means every subclass must be a LockAppDialog. Any other subclass throws
        // ClassCastException here.
        binding!!.root.run {
            (this@BaseBindingDialog as LockAppDialog).apply {
                setCancelable(false)
                binding?.apply {
                    // Password entry changes the title and hides "forgot password". Otherwise the
                    // cancel button is hidden only when canCancel is false.
                    if (isPasswordEntry) {
                        tvTitle.text = hostContext.getString(R.string.please_enter_the_password)
                        btnForgetPass.visibility = View.INVISIBLE
                    } else {
                        if (canCancel.not())
                            btnCancel.visibility = View.INVISIBLE
                    }
                }
                // All keypad and action buttons send their clicks to the dialog itself.
                binding?.btnForgetPass?.setOnClickListener(this)
                binding?.btnFinger?.setOnClickListener(this)
                binding?.btnDelete?.setOnClickListener(this)
                binding?.btnCancel?.setOnClickListener(this)
                binding?.btnZero?.setOnClickListener(this)
                binding?.btnOne?.setOnClickListener(this)
                binding?.btnTwo?.setOnClickListener(this)
                binding?.btnThree?.setOnClickListener(this)
                binding?.btnFour?.setOnClickListener(this)
                binding?.btnFive?.setOnClickListener(this)
                binding?.btnSix?.setOnClickListener(this)
                binding?.btnSeven?.setOnClickListener(this)
                binding?.btnEight?.setOnClickListener(this)
                binding?.btnNine?.setOnClickListener(this)
            }
        }
    }
}
