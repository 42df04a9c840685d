/*
 * A fluent builder: each with call stores a string resource id or an action and returns the same
 * Alert. show then passes them to DialogUtils.showMessageDialog.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import dialogs.DialogUtils

/**
 * Builds a dialog with a title, a message and one button.
 */
class Alert(private val context: Context) {
    private var title: Int? = null
    private var message: Int? = null
    private var buttonText: Int? = null
    private var buttonAction: (() -> Unit)? = null

    fun withTitle(@StringRes titleId: Int) = apply { title = titleId }

    fun withMessage(@StringRes messageId: Int) = apply { message = messageId }

    fun withButton(@StringRes textId: Int, action: () -> Unit) = apply {
        buttonText = textId
        buttonAction = action
    }

    /**
     * Parts never set are passed as null. The context defaults to the constructor's but can be
     * swapped per call.
     */
    fun show(context: Context = this.context, onDismiss: (() -> Unit)?): AlertDialog =
        DialogUtils.showMessageDialog(context, message, buttonText, buttonAction, null, null, onDismiss, title, 0)
}
