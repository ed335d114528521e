package com.mivivel.altafi.tvonline.ui.auth

internal object VoidResultHandler : (Void?) -> Unit {
    override fun invoke(result: Void?) = Unit
}
