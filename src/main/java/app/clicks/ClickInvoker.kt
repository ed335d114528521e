/*
 * Adapts a no-argument lambda to a View click listener and ignores the clicked view.
 */
package app.clicks

class ClickInvoker(val action: () -> Unit) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        action()
    }
}
