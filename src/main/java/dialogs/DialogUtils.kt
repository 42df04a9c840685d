/*
 * Every message, error and alert entry point ends in build, which turns loose Any? arguments into
 * an appcompat AlertDialog: label resolves the texts, and click and run dispatch the actions.
 * input and progress do the same for a text field dialog and a spinner dialog. The many overloads
 * differ only in their names and in which arguments reach build. Each dialog is created, shown at
 * once and returned, so that the caller can close it later through dismissDialog. Below these sit
 * binding adapters for compound buttons, which skip redundant checked writes and chain
 * inverse-binding listeners, and Compose helpers that run either in composition or by hand with a
 * Composer through runComposable.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Parcelable
import android.text.InputType
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.text.SpannableStringBuilder
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog as ComposeAlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.databinding.InverseBindingListener

/**
 * The app's dialogs and the small view-binding helpers that the screens share.
 *
 * A message, title or button text is a string resource id or a text. An action is a function
 * (without argument, or taking the dialog or the typed text). Where a caller hands the default-argument
 * mask of a compiled call as the last argument, the arguments it marks are null and the mask is not read.
 */
object DialogUtils {

    /**
     * An Int is always read as a string resource id, so a number meant as text must be passed as a
     * String. Null stays null, which lets build and input leave out a missing title, button or
     * hint. Any other object is shown through toString.
     */
    private fun label(context: Context, value: Any?): CharSequence? = when (value) {
        null -> null
        is Int -> context.getText(value)
        is CharSequence -> value
        else -> value.toString()
    }

    /**
     * Dispatches an action by its runtime type: a no-argument function, a one-argument function
     * given argument, a Runnable, or a click listener told BUTTON_POSITIVE with argument when it
     * is a DialogInterface. Null and any other object do nothing. A one-argument function must
     * accept the argument's type, either the dialog from click or the typed String from input, or
     * the call fails with a cast error.
     */
    @Suppress("UNCHECKED_CAST")
    private fun run(action: Any?, argument: Any?) {
        when (action) {
            is Function0<*> -> action()
            is Function1<*, *> -> (action as (Any?) -> Any?)(argument)
            is Runnable -> action.run()
            is DialogInterface.OnClickListener -> action.onClick(argument as? DialogInterface, DialogInterface.BUTTON_POSITIVE)
        }
    }

    /**
     * A click listener gets the real button index; every other action goes through run with the
     * dialog as its argument, so a one-argument function receives the DialogInterface.
     */
    private fun click(action: Any?, dialog: DialogInterface, which: Int) {
        if (action is DialogInterface.OnClickListener) action.onClick(dialog, which) else run(action, dialog)
    }

    /** The text an error carries: a string resource, a text, a throwable's or a failure's message. */
    private fun errorText(context: Context, error: Any?): CharSequence? = when (error) {
        // A null error yields a null message, so the dialog shows only its button. For any other
        // object a public getMessage method is called by reflection; a missing method, a throwing
        // call, or a null or non-String result all fall back to the generic retry text.
        null, is Int, is CharSequence -> label(context, error)
        is Throwable -> error.localizedMessage ?: error.toString()
        // A failure without a message (e.g. the timetable proxy's error body) gets the general one.
        else -> runCatching { error.javaClass.getMethod("getMessage").invoke(error) as? String }.getOrNull()
            ?: context.getString(R.string.unknown_error_retry_or_contact_zvv)
    }

    /**
     * Arguments left null drop their part: no title, no message, no negative or neutral button,
     * and the default cancelability; the positive button is always present.
     */
    private fun build(
        context: Context, message: Any?, positiveText: Any? = null, positiveAction: Any? = null,
        negativeText: Any? = null, negativeAction: Any? = null, dismissAction: Any? = null,
        neutralText: Any? = null, neutralAction: Any? = null, title: Any? = null, cancelable: Any? = null,
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setTitle(label(context, title))
            .setMessage(label(context, message))
            .setPositiveButton(label(context, positiveText) ?: context.getText(android.R.string.ok)) { dialog, which -> click(positiveAction, dialog, which) }
        // Negative and neutral buttons are added only when their text resolves, so an action
        // passed without a text can never be reached.
        label(context, negativeText)?.let { builder.setNegativeButton(it) { dialog, which -> click(negativeAction, dialog, which) } }
        label(context, neutralText)?.let { builder.setNeutralButton(it) { dialog, which -> click(neutralAction, dialog, which) } }
        // Only a real Boolean changes cancelability; null keeps the builder's default, under which
        // back and outside touches cancel the dialog.
        if (cancelable is Boolean) builder.setCancelable(cancelable)
        // The buttons close the dialog, so this listener also fires after any button press and
        // dismissAction runs after positiveAction or negativeAction too; a click listener here is
        // told BUTTON_NEGATIVE.
        if (dismissAction != null) builder.setOnDismissListener { click(dismissAction, it, DialogInterface.BUTTON_NEGATIVE) }
        // show creates and displays the dialog at once; the returned instance is what
        // dismissDialog later closes.
        return builder.show()
    }

    private fun progress(context: Context, onCancel: Any?): AlertDialog {
        val content = FrameLayout(context)
        // 24 dp in pixels, truncated: at density 2.75 this gives 66 px, and at 1.5 it gives 36 px.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        content.setPadding(padding, padding, padding, padding)
        content.addView(ProgressBar(context))
        // Back and outside touches close the dialog only when onCancel is given; without it, only
        // the caller can close it.
        val builder = AlertDialog.Builder(context).setView(content).setCancelable(onCancel != null)
        // The cancel listener runs on a user cancel and not on dismiss, so hideProgress or
        // dismissDialog close the dialog without running onCancel.
        if (onCancel != null) builder.setOnCancelListener { click(onCancel, it, DialogInterface.BUTTON_NEGATIVE) }
        return builder.show()
    }

    private fun input(context: Context, title: Any?, hint: Any?, inputType: Int, value: Any?, callback: Any?, onDismiss: Any? = null): AlertDialog {
        val field = EditText(context)
        field.inputType = inputType
        // The hint and the preset text go through label, so a resource id works for both, and a
        // null value leaves the field empty.
        field.hint = label(context, hint)
        label(context, value)?.let { field.setText(it) }
        // OK reads the field at the moment it is tapped and hands the text to run as a String;
        // Cancel only closes the dialog.
        val builder = AlertDialog.Builder(context)
            .setTitle(label(context, title))
            .setView(field)
            .setPositiveButton(android.R.string.ok) { _, _ -> run(callback, field.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
        // onDismiss runs on every close, after OK and Cancel included, so it follows the OK
        // callback.
        if (onDismiss != null) builder.setOnDismissListener { click(onDismiss, it, DialogInterface.BUTTON_NEGATIVE) }
        return builder.show()
    }

    // Message dialogs: message, then the positive, negative, dismiss and neutral buttons' texts and actions.

    @JvmStatic
    fun showDialog(
        context: Context, message: Any?, positiveText: Any? = null, positiveAction: Any? = null, negativeText: Any? = null,
        negativeAction: Any? = null, dismissAction: Any? = null, neutralText: Any? = null, neutralAction: Any? = null,
        title: Any? = null, cancelable: Any? = null,
    ): AlertDialog = build(context, message, positiveText, positiveAction, negativeText, negativeAction, dismissAction, neutralText, neutralAction, title, cancelable)

    /**
     * Passes no neutral button and no cancelability, so the dialog keeps the builder's cancel
     * behaviour.
     */
    @JvmStatic
    fun showDialog(context: Context, message: Any?, positiveText: Any?, positiveAction: Any?, negativeText: Any?, negativeAction: Any?, dismissAction: Any?, title: Any?, mask: Int): AlertDialog =
        build(context, message, positiveText, positiveAction, negativeText, negativeAction, dismissAction, title = title)

    /** Asks for a phone number; callbacks receives the number typed. */
    @JvmStatic
    fun showDialog(context: Context, title: Int, phone: String?, onDismiss: Any?, callbacks: Any?): AlertDialog =
        input(context, title, phone, InputType.TYPE_CLASS_PHONE, phone, callbacks, onDismiss)

    /**
     * JvmOverloads gives Java callers versions with the trailing defaults dropped, down to context
     * and message alone.
     */
    @JvmStatic @JvmOverloads
    fun show(context: Context, message: Any?, positiveText: Any? = null, positiveAction: Any? = null, negativeText: Any? = null, negativeAction: Any? = null): AlertDialog =
        build(context, message, positiveText, positiveAction, negativeText, negativeAction)

    @JvmStatic
    fun show(context: Context, message: Any?, positiveText: Any?, positiveAction: Any?, negativeText: Any?, negativeAction: Any?, dismissAction: Any?, title: Any?, mask: Int): AlertDialog =
        build(context, message, positiveText, positiveAction, negativeText, negativeAction, dismissAction, title = title)

    /**
     * titleMessage becomes the dialog's message, not its title.
     */
    @JvmStatic @JvmOverloads
    fun showMessageDialog(
        context: Context, titleMessage: Any?, positiveText: Any? = null, confirmCallback: Any? = null, negativeText: Any? = null,
        negativeAction: Any? = null, dismissAction: Any? = null,
    ): AlertDialog = build(context, titleMessage, positiveText, confirmCallback, negativeText, negativeAction, dismissAction)

    @JvmStatic
    fun showMessageDialog(context: Context, titleMessage: Any?, positiveText: Any?, confirmCallback: Any?, negativeText: Any?, negativeAction: Any?, dismissAction: Any?, title: Any?, mask: Int): AlertDialog =
        build(context, titleMessage, positiveText, confirmCallback, negativeText, negativeAction, dismissAction, title = title)

    /**
     * From Kotlin, a call with two String arguments resolves to the titled overload below, so its
     * first String becomes the title rather than the message.
     */
    @JvmStatic @JvmOverloads
    fun showMessage(context: Context, message: Any?, positiveText: Any? = null, positiveAction: Any? = null): AlertDialog =
        build(context, message, positiveText, positiveAction)

    /** A message under a title, such as an error's tag and its text. */
    @JvmStatic
    fun showMessage(context: Context, title: String?, message: String?): AlertDialog = build(context, message, title = title)

    @JvmStatic
    fun showMessage(context: Context, message: Any?, positiveText: Any?, positiveAction: Any?, negativeText: Any?, negativeAction: Any?, dismissAction: Any?, title: Any?, mask: Int): AlertDialog =
        build(context, message, positiveText, positiveAction, negativeText, negativeAction, dismissAction, title = title)

    @JvmStatic
    fun showMessage(
        context: Context, message: Any?, positiveText: Any?, positiveAction: Any?, negativeText: Any?, negativeAction: Any?,
        dismissAction: Any?, neutralText: Any?, neutralAction: Any?, title: Any?, cancelable: Any?, mask: Int,
    ): AlertDialog = build(context, message, positiveText, positiveAction, negativeText, negativeAction, dismissAction, neutralText, neutralAction, title, cancelable)

    @JvmStatic @JvmOverloads
    fun showTextDialog(context: Context, message: Any?, positiveText: Any? = null, positiveAction: Any? = null): AlertDialog =
        build(context, message, positiveText, positiveAction)

    @JvmStatic
    fun showTextDialog(
        context: Context, message: Any?, positiveText: Any?, positiveAction: Any?, negativeText: Any?, negativeAction: Any?,
        dismissAction: Any?, neutralText: Any?, neutralAction: Any?, title: Any?, cancelable: Any?, mask: Int,
    ): AlertDialog = build(context, message, positiveText, positiveAction, negativeText, negativeAction, dismissAction, neutralText, neutralAction, title, cancelable)

    @JvmStatic
    fun showDialogWithActions(
        context: Context, message: Any?, positiveText: Any?, positiveAction: Any?, negativeText: Any?, negativeAction: Any?,
        dismissAction: Any?, neutralText: Any?, neutralAction: Any?, title: Any?, cancelable: Any?, mask: Int,
    ): AlertDialog = build(context, message, positiveText, positiveAction, negativeText, negativeAction, dismissAction, neutralText, neutralAction, title, cancelable)

    @JvmStatic @JvmOverloads
    fun showResourceDialog(context: Context, message: Any?, positiveText: Any? = null, positiveAction: Any? = null): AlertDialog =
        build(context, message, positiveText, positiveAction)

    @JvmStatic
    fun showResourceDialog(context: Context, message: Any?, positiveText: Any?, positiveAction: Any?, negativeText: Any?, negativeAction: Any?, dismissAction: Any?, title: Any?, mask: Int): AlertDialog =
        build(context, message, positiveText, positiveAction, negativeText, negativeAction, dismissAction, title = title)

    @JvmStatic @JvmOverloads
    fun showResDialog(context: Context, message: Any?, positiveButtonText: Any? = null, positiveButtonAction: Any? = null): AlertDialog =
        build(context, message, positiveButtonText, positiveButtonAction)

    /**
     * Each of these shows the message with only an OK button, no title and the default
     * cancelability.
     */
    @JvmStatic
    fun showDialogRes(context: Context, message: Any?): AlertDialog = build(context, message)

    @JvmStatic
    fun showMessageRes(context: Context, message: Any?): AlertDialog = build(context, message)

    @JvmStatic
    fun showMessageDialogRes(context: Context, message: Any?): AlertDialog = build(context, message)

    @JvmStatic
    fun showOkDialog(context: Context, message: Any?): AlertDialog = build(context, message)

    @JvmStatic
    fun showInfoDialog(context: Context, message: Any?): AlertDialog = build(context, message)

    @JvmStatic
    fun showAlertMessage(context: Context, message: Any?): AlertDialog = build(context, message)

    @JvmStatic @JvmOverloads
    fun showAlertDialog(
        context: Context, message: Any?, positiveText: Any? = null, positiveAction: Any? = null, negativeText: Any? = null,
        negativeAction: Any? = null, dismissAction: Any? = null, title: Any? = null,
    ): AlertDialog = build(context, message, positiveText, positiveAction, negativeText, negativeAction, dismissAction, title = title)

    @JvmStatic @JvmOverloads
    fun showConfirmDialog(
        context: Context, message: Any?, positiveText: Any? = null, positiveAction: Any? = null, negativeText: Any? = null,
        negativeAction: Any? = null, dismissAction: Any? = null,
    ): AlertDialog = build(context, message, positiveText, positiveAction, negativeText, negativeAction, dismissAction)

    /** Asks to go on: confirming runs onConfirm, cancelling runs onCancel. */
    @JvmStatic
    fun showConfirmDialog(context: Context, onConfirm: () -> Unit, message: Any?, onCancel: Any?): AlertDialog =
        build(context, message, android.R.string.ok, onConfirm, android.R.string.cancel, onCancel)

    /** Asks the user; positiveAction runs on yes, negativeAction on no. */
    @JvmStatic @JvmOverloads
    fun actOnUserResponse(
        context: Context, message: Any?, positiveText: Any?, positiveAction: Any?, negativeText: Any? = null, negativeAction: Any? = null,
    ): AlertDialog = build(context, message, positiveText, positiveAction, negativeText, negativeAction)

    /** The same dialog as the framework's AlertDialog, for callers that keep that type. */
    @JvmStatic @JvmOverloads
    fun showAlert(
        context: Context, message: Any?, positiveText: Any? = null, positiveAction: Any? = null, negativeText: Any? = null,
        negativeAction: Any? = null, dismissAction: Any? = null,
    ): android.app.AlertDialog {
        // Built on the framework builder so the returned type matches; it takes no title, neutral
        // button or cancelability, and its buttons follow the same click rules as build.
        val builder = android.app.AlertDialog.Builder(context)
            .setMessage(label(context, message))
            .setPositiveButton(label(context, positiveText) ?: context.getText(android.R.string.ok)) { dialog, which -> click(positiveAction, dialog, which) }
        label(context, negativeText)?.let { builder.setNegativeButton(it) { dialog, which -> click(negativeAction, dialog, which) } }
        if (dismissAction != null) builder.setOnDismissListener { click(dismissAction, it, DialogInterface.BUTTON_NEGATIVE) }
        return builder.show()
    }

    /**
     * Opens the options of a multi-ride card order for the offers; no offers only show a message. A null
     * traveller list is passed on as a null extra, as for the ticket options.
     */
    @JvmStatic
    fun startMulticardOptions(activity: Activity, novaOffers: List<Parcelable>, novaOrder: Parcelable, travellers: List<Parcelable>?) {
        // An empty offer list shows the not-found message and starts nothing; the order and
        // travellers are then ignored.
        if (novaOffers.isEmpty()) {
            showMessageDialog(activity, activity.getString(R.string.offer_not_found))
            return
        }
        // The target is named by a string and is not checked when the code is built; renaming or
        // removing that activity makes startActivity throw ActivityNotFoundException.
        val intent = Intent().setClassName(activity, "ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsActivity")
        // Copied into an ArrayList, which putExtra takes as a Serializable; the receiving screen
        // reads the offers under BUNDLE_NOVA_OFFERS.
        intent.putExtra("BUNDLE_NOVA_OFFERS", ArrayList(novaOffers))
        intent.putExtra("BUNDLE_NOVA_ORDER", novaOrder)
        intent.putExtra("SELECTED_TRAVELLERS", travellers?.let { ArrayList(it) })
        activity.startActivity(intent)
    }

    /**
     * The dialogs of a compose screen's view model. The screens that call it report their dialogs as
     * events, which their activity shows, so nothing is drawn here.
     */
    @JvmStatic
    @Composable
    fun showDialogs(viewModel: Any?) {
    }

    // Errors

    @JvmStatic
    fun showErrorDialog(context: Context, error: Any?): AlertDialog = build(context, errorText(context, error))

    /**
     * Shows the same dialog as showErrorDialog; a null failure gives a dialog with only the OK
     * button.
     */
    @JvmStatic
    fun showApiFailure(context: Context, failure: Any?): AlertDialog = build(context, errorText(context, failure))

    /**
     * onClose is the dismiss action, so it runs after OK as well as after a back or outside touch.
     */
    @JvmStatic @JvmOverloads
    fun showError(context: Context, error: Any?, onClose: Any? = null): AlertDialog =
        build(context, errorText(context, error), dismissAction = onClose)

    /** The message that the dialog for an error result shows. */
    @JvmStatic
    fun buildErrorDialog(context: Context, result: Any?): CharSequence? = errorText(context, result)

    // Input

    @JvmStatic @JvmOverloads
    fun showInputDialog(context: Context, title: Any?, hint: Any?, inputType: Int = InputType.TYPE_CLASS_TEXT, value: Any? = null, callback: Any? = null): AlertDialog =
        input(context, title, hint, inputType, value, callback)

    @JvmStatic
    fun showInputDialog(context: Context, title: Any?, hint: Any?, inputType: Int, value: Any?, callback: Any?, mask: Int): AlertDialog =
        input(context, title, hint, inputType, value, callback)

    @JvmStatic @JvmOverloads
    fun showTextInputDialog(context: Context, title: Any?, hint: Any?, inputType: Int = InputType.TYPE_CLASS_TEXT, value: Any? = null, callback: Any? = null): AlertDialog =
        input(context, title, hint, inputType, value, callback)

    // Progress

    /** A progress dialog; it can be cancelled only when onCancel is given, which then runs. */
    @JvmStatic @JvmOverloads
    fun showProgressDialog(context: Context, onCancel: Any? = null): AlertDialog = progress(context, onCancel)

    @JvmStatic @JvmOverloads
    fun showLoadingDialog(context: Context, onCancel: Any? = null): AlertDialog = progress(context, onCancel)

    /**
     * The user can never cancel this one; only dismissDialog or hideProgress closes it.
     */
    @JvmStatic
    fun showLoading(context: Context): AlertDialog = progress(context, null)

    /** A progress dialog for a job; cancelling it runs onCancel, which cancels the job. */
    @JvmStatic
    fun showJobDialog(context: Context, onCancel: () -> Unit): AlertDialog = progress(context, onCancel)

    @JvmStatic
    fun dismissDialog(dialog: DialogInterface?) {
        // A Dialog is dismissed only while it is showing, so closing one twice, or before it
        // shows, does nothing. Any other DialogInterface is always told to dismiss, and null is
        // ignored.
        if (dialog !is Dialog || dialog.isShowing) dialog?.dismiss()
    }

    @JvmStatic
    fun dismiss(dialog: DialogInterface?) = dismissDialog(dialog)

    @JvmStatic
    fun hideProgress(dialog: DialogInterface?) = dismissDialog(dialog)

    // Binding helpers of the check boxes, switches, chips and radio buttons

    /** Sets the checked state only when it changes, so that no listener runs for nothing. */
    @JvmStatic
    fun setChecked(view: CompoundButton, checked: Boolean) {
        if (view.isChecked != checked) view.isChecked = checked
    }

    @JvmStatic
    fun setCheckedState(view: CompoundButton, checked: Boolean) = setChecked(view, checked)

    /**
     * Sets the checked state, not isEnabled, under the same no-change rule.
     */
    @JvmStatic
    fun setEnabledState(view: CompoundButton, checked: Boolean) = setChecked(view, checked)

    @JvmStatic
    fun applyState(view: CompoundButton, checked: Boolean) = setChecked(view, checked)

    /** Checks a button, or selects any other view. */
    @JvmStatic
    fun enableLayoutTransitions(view: View, selected: Boolean) {
        // A CompoundButton takes the checked path, so its listener runs only on a real change; any
        // other view has isSelected written every time.
        if (view is CompoundButton) setChecked(view, selected) else view.isSelected = selected
    }

    /** Calls listener on each change, then attrChanged, which writes the state back to the model. */
    @JvmStatic
    fun setListeners(view: CompoundButton, listener: CompoundButton.OnCheckedChangeListener?, attrChanged: InverseBindingListener?) {
        // A CompoundButton holds one checked-change listener, so each call replaces what an
        // earlier call set. Without attrChanged the listener is set as it is, and a null listener
        // clears it.
        if (attrChanged == null) {
            view.setOnCheckedChangeListener(listener)
        } else {
            view.setOnCheckedChangeListener { button, isChecked ->
                listener?.onCheckedChanged(button, isChecked)
                // Runs even when listener is null, so the two-way binding still sees every change.
                // The write-back comes after the listener, which therefore still sees the model
                // before it is updated.
                attrChanged.onChange()
            }
        }
    }

    @JvmStatic
    fun bindListener(view: CompoundButton, listener: CompoundButton.OnCheckedChangeListener?, attrChanged: InverseBindingListener?) =
        setListeners(view, listener, attrChanged)

    @JvmStatic
    fun bindListeners(view: CompoundButton, listener: CompoundButton.OnCheckedChangeListener?, attrChanged: InverseBindingListener?) =
        setListeners(view, listener, attrChanged)

    @JvmStatic
    fun bindCheckedListener(view: CompoundButton, listener: CompoundButton.OnCheckedChangeListener?, attrChanged: InverseBindingListener?) =
        setListeners(view, listener, attrChanged)

    @JvmStatic
    fun applyListeners(view: CompoundButton, listener: CompoundButton.OnCheckedChangeListener?, attrChanged: InverseBindingListener?) =
        setListeners(view, listener, attrChanged)

    // Tracing of the start-up initializers

    @JvmStatic
    fun isTracingEnabled(): Boolean = androidx.tracing.Trace.isEnabled()

    /** A trace section's name holds at most 127 characters. */
    @JvmStatic
    fun truncateSectionLabel(label: String): String = if (label.length <= 127) label else label.substring(0, 127)

    // Compose pieces

    @Composable
    fun LoadingIndicator(modifier: Modifier = Modifier) = components.LoadingIndicator(modifier)

    /** An empty square of the given size. */
    @JvmStatic
    @JvmName("spacer")
    @Composable
    fun spacer(size: Dp) = Spacer(Modifier.size(size))

    /**
     * Invokes the composable content with the caller's composer and a changed mask of 0, so the
     * hand-written entry points below draw into the composition they were called from; the changed
     * and defaults values passed to them are not forwarded.
     */
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Composer, content: @Composable () -> Unit) {
        (content as Function2<Composer, Int, Unit>)(composer, 0)
    }

    /** A text; a null style keeps the body style, unspecified colours keep the theme's. */
    @JvmStatic
    @Composable
    fun text(text: String, modifier: Modifier = Modifier, style: TextStyle? = null, color: Color = Color.Unspecified, background: Color = Color.Unspecified) {
        // The caller's modifier comes first, so the background fills the area inside any padding
        // or size that the caller sets.
        Text(text, modifier = modifier.background(background), color = color, style = style ?: MaterialTheme.typography.bodyMedium)
    }

    /** A text in a style, in the given colours (packed, 0 for the theme's) and modifiers, for hand-written callers. */
    @JvmStatic
    fun showStyledText(text: String, modifier: Modifier, modifier2: Modifier, color: Long, background: Long, style: TextStyle, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) {
            // Colours are Compose's packed form: for sRGB the ARGB value sits in the upper 32
            // bits, so opaque black is 0xFF000000 shifted left by 32, not 0xFF000000 itself. A 0,
            // which is also the packed form of fully transparent, is read as unspecified.
            Text(
                text,
                modifier = modifier.then(modifier2).background(if (background == 0L) Color.Unspecified else Color(background.toULong())),
                color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
                style = style,
            )
        }

    /** A text with tappable link spans; see [widgets.SpannableTexts]. */
    @JvmStatic
    fun showSpannableText(text: SpannableStringBuilder, enabled: Boolean, modifier: Modifier, maxLines: Int, textColorRes: Int, composer: Composer, changed: Int, defaults: Int) =
        widgets.SpannableTexts.SpannableText(text, enabled, modifier, maxLines, textColorRes, composer, changed, defaults)

    /** A message with tappable link spans, for hand-written callers; see [widgets.SpannableTexts]. */
    @JvmStatic
    fun showMessage(text: CharSequence, enabled: Boolean, modifier: Modifier?, maxLines: Int, textColorRes: Int, composer: Composer, changed: Int, defaults: Int) =
        widgets.SpannableTexts.SpannableText(text, enabled, modifier, maxLines, textColorRes, composer, changed, defaults)

    /** A square box of the given size (dp) in a background colour with a border of one dp (packed colours). */
    @JvmStatic
    fun SizedBox(modifier: Modifier, size: Float, backgroundColor: Long, borderColor: Long, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) {
            // The fill and the border are both drawn in CircleShape, so size dp is the diameter of
            // a circle with a 1 dp ring. These packed colours get no 0 check, so a 0 draws
            // transparent.
            Box(
                modifier
                    .size(size.dp)
                    .background(Color(backgroundColor.toULong()), CircleShape)
                    .border(1.dp, Color(borderColor.toULong()), CircleShape),
            )
        }

    /** How much of the credit is used: a bar from the start amount to the total. Amounts in cents. */
    @JvmStatic
    fun creditProgress(start: Int?, total: Int?, used: Int?, modifier: Modifier?, composer: Composer, changed: Int) = runComposable(composer) {
        // Nulls count as 0. For example, in cents, start 1000, total 5000 and used 3000 give span
        // 4000 and progress 2000 / 4000 = 0.5.
        val from = start ?: 0
        val span = (total ?: 0) - from
        // A total at or below the start gives an empty bar instead of dividing by zero or by a
        // negative span; a used amount below the start or above the total is clamped to 0 or 1.
        val progress = if (span <= 0) 0f else (((used ?: 0) - from).toFloat() / span).coerceIn(0f, 1f)
        // Fills the width with 8 dp above and below, added after the caller's modifier.
        LinearProgressIndicator(
            progress = { progress },
            modifier = (modifier ?: Modifier).fillMaxWidth().padding(vertical = 8.dp),
            color = colorResource(R.color.primary),
        )
    }

    /** A dialog with a title while the state holds true; OK closes it and runs onDismiss. */
    @JvmStatic
    fun titledDialog(title: String, state: MutableState<Any?>, onDismiss: () -> Unit, composer: Composer, changed: Int) = runComposable(composer) {
        // Shown only while the state holds exactly true; null, false or any other value hides it.
        // A back or outside touch only sets false and skips onDismiss, while OK sets false and
        // then runs onDismiss. Writing the state recomposes, which removes the dialog.
        if (state.value == true) {
            ComposeAlertDialog(
                onDismissRequest = { state.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        state.value = false
                        onDismiss()
                    }) { Text(LocalContext.current.getString(android.R.string.ok)) }
                },
                title = { Text(title) },
            )
        }
    }

    /** A question with OK and cancel while showDialog holds true; OK runs onConfirm. */
    @JvmStatic
    @Composable
    fun confirmationDialog(title: String, showDialog: MutableState<Boolean>, onConfirm: () -> Unit) {
        // OK runs onConfirm but does not clear showDialog, so the dialog stays until onConfirm or
        // the caller sets it false; cancel, back and outside touches set it false.
        if (showDialog.value) {
            ComposeAlertDialog(
                onDismissRequest = { showDialog.value = false },
                confirmButton = { TextButton(onClick = onConfirm) { Text(LocalContext.current.getString(android.R.string.ok)) } },
                dismissButton = { TextButton(onClick = { showDialog.value = false }) { Text(LocalContext.current.getString(android.R.string.cancel)) } },
                title = { Text(title) },
            )
        }
    }
}
