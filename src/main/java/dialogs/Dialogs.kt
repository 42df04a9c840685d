/*
 * Top-level entry points for showing, dismissing and filling dialogs, each a one-line forward to
 * DialogUtils, which builds and shows them. The file-level JvmName puts these functions in Java as
 * statics of Dialogs. Each @JvmName gives a Context extension its own Java name, since many share
 * a Kotlin name and differ only in parameter types. Some wrappers merge an extra action parameter
 * with `?:`: the first action is used, and the extra one counts only when the first is null.
 */
@file:JvmName("Dialogs")

package dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import java.util.Calendar
import java.util.Date

// The dialogs of DialogUtils, called on the context that shows them or with it first.
// A message or button text is a string resource id or a text; an action is a function.

@JvmName("dialogOf")
fun Context.dialog(message: Int, action: Any? = null): AlertDialog = DialogUtils.showDialog(this, message, positiveAction = action)

/**
 * Goes to showErrorDialog with no action, unlike the showErrorDialog extensions below, which call
 * showError and may pass onOK.
 */
@JvmName("errorDialogOf")
fun Context.errorDialog(message: CharSequence?): AlertDialog = DialogUtils.showErrorDialog(this, message)

/** The text that an error or an API error message carries. */
fun errorMessage(context: Context, error: Any?): String = DialogUtils.buildErrorDialog(context, error)?.toString().orEmpty()

/** The given values in order, nulls included. */
fun <T> listOfNullable(vararg values: T?): List<T?> = values.asList()

/**
 * The receiver is nullable, so this compiles on a null dialog reference without `?.`; what then
 * happens is up to dismissDialog.
 */
fun Dialog?.safeDismiss() = DialogUtils.dismissDialog(this)

/**
 * Same call as safeDismiss, so the two names act alike.
 */
fun Dialog?.hideProgressDialog() = DialogUtils.dismissDialog(this)

/**
 * date.time is a Long, so this resolves to the millisecond overload rather than calling itself.
 */
fun DatePicker.setDate(date: Date) = setSelectedDate(date.time)

fun DatePicker.setSelectedDate(date: Date) = setSelectedDate(date.time)

/** Moves the picker to the day of the given time in milliseconds. */
fun DatePicker.setSelectedDate(millis: Long) {
    // Calendar.getInstance uses the default time zone, so the day is the device's local day of
    // that instant; 23:30 UTC is already the next day in a zone ahead of UTC.
    val calendar = Calendar.getInstance().apply { timeInMillis = millis }
    // Calendar.MONTH and updateDate both count months from 0, so the value passes unchanged: March
    // is 2 on both sides.
    updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
}

// showDialog: with the context first, or called on it.

fun showDialog(
    activity: Context, desRes: Any?, positiveBtn: Any? = null, positiveCallBack: Any? = null, negativeBtn: Any? = null,
    negativeCallBack: Any? = null,
): AlertDialog = DialogUtils.showDialog(activity, desRes, positiveBtn, positiveCallBack, negativeBtn, negativeCallBack)

/**
 * With both given, positiveAction is used; onPositiveClick counts only when positiveAction is
 * null.
 */
@JvmName("showDialogOf")
fun Context.showDialog(
    message: Int, positiveText: Any? = null, positiveAction: Any? = null, negativeText: Any? = null, negativeAction: Any? = null,
    onPositiveClick: Any? = null,
): AlertDialog = DialogUtils.showDialog(this, message, positiveText, positiveAction ?: onPositiveClick, negativeText, negativeAction)

@JvmName("showTextDialogOf")
fun Context.showDialog(
    message: CharSequence?, positiveText: Any? = null, positiveAction: Any? = null, negativeText: Any? = null, negativeAction: Any? = null,
): AlertDialog = DialogUtils.showDialog(this, message, positiveText, positiveAction, negativeText, negativeAction)

/**
 * A null negativeText becomes the platform cancel label, so this dialog always gets a negative
 * button text; dismissCallback goes on as the seventh argument.
 */
@JvmName("showTitledDialogOf")
fun Context.showDialog(
    titleId: Int, positiveText: Any?, positiveCallback: Any?, negativeText: Any? = null, negativeCallback: Any?, dismissCallback: () -> Unit,
): AlertDialog = DialogUtils.showDialog(this, titleId, positiveText, positiveCallback, negativeText ?: android.R.string.cancel,
    negativeCallback, dismissCallback)

// Alerts

@JvmName("showAlertOf")
fun Context.showAlert(
    message: Any?, positiveTitle: Any? = null, positiveAction: Any? = null, negativeTitle: Any? = null, negativeAction: Any? = null,
): AlertDialog = DialogUtils.showDialog(this, message, positiveTitle, positiveAction, negativeTitle, negativeAction)

/**
 * Passes only the context and the message on to DialogUtils.showAlertDialog.
 */
fun showAlertDialog(activity: Context, message: Any?): AlertDialog = DialogUtils.showAlertDialog(activity, message)

/**
 * onConfirm is used only when positiveAction is null.
 */
@JvmName("showAlertDialogOf")
fun Context.showAlertDialog(
    message: Int, positiveText: Any? = null, positiveAction: Any? = null, negativeText: Any? = null, negativeAction: Any? = null,
    onConfirm: Any? = null,
): AlertDialog = DialogUtils.showAlertDialog(this, message, positiveText, positiveAction ?: onConfirm, negativeText, negativeAction)

@JvmName("showTextAlertDialogOf")
fun Context.showAlertDialog(
    message: CharSequence?, positiveText: Any? = null, positiveAction: Any? = null, negativeText: Any? = null, negativeAction: Any? = null,
    onConfirm: Any? = null,
): AlertDialog = DialogUtils.showAlertDialog(this, message, positiveText, positiveAction ?: onConfirm, negativeText, negativeAction)

/** Asks to confirm the message: yes runs onConfirm, cancel runs onCancel. */
@JvmName("showConfirmDialogOf")
fun Context.showConfirmDialog(onConfirm: Any?, message: Int, onCancel: Any? = null): AlertDialog =
    DialogUtils.showDialog(this, message, android.R.string.ok, onConfirm, android.R.string.cancel, onCancel)

// Errors and messages

@JvmName("showApiFailureOf")
fun Context.showApiFailure(failure: Any?): AlertDialog = DialogUtils.showApiFailure(this, failure)

@JvmName("showErrorDialogOf")
fun Context.showErrorDialog(error: Int, onOK: Any? = null): AlertDialog = DialogUtils.showError(this, error, onOK)

@JvmName("showTextErrorDialogOf")
fun Context.showErrorDialog(error: CharSequence?, onOK: Any? = null): AlertDialog = DialogUtils.showError(this, error, onOK)

@JvmName("showInfoDialogOf")
fun Context.showInfoDialog(message: Int): AlertDialog = DialogUtils.showInfoDialog(this, message)

/**
 * This context-first form goes to DialogUtils.showMessage, whereas the extensions below go to
 * showDialog with only dismissAction named.
 */
fun showMessage(activity: Context, message: Any?): AlertDialog = DialogUtils.showMessage(activity, message)

/**
 * Only dismissAction is named, so onDismiss is the one action passed and the other arguments keep
 * showDialog's defaults.
 */
@JvmName("showMessageOf")
fun Context.showMessage(message: Int, onDismiss: Any? = null): AlertDialog = DialogUtils.showDialog(this, message, dismissAction = onDismiss)

@JvmName("showTextMessageOf")
fun Context.showMessage(message: CharSequence?, onDismiss: Any? = null): AlertDialog = DialogUtils.showDialog(this, message, dismissAction = onDismiss)

fun showMessageDialog(
    activity: Context, message: Any?, positiveText: Any? = null, positiveAction: Any? = null, negativeText: Any? = null,
    negativeAction: Any? = null,
): AlertDialog = DialogUtils.showMessageDialog(activity, message, positiveText, positiveAction, negativeText, negativeAction)

/**
 * No negative text or action is passed, so only the positive button's arguments come from the
 * caller.
 */
@JvmName("showMessageDialogOf")
fun Context.showMessageDialog(message: Int, positiveText: Any? = null, positiveAction: Any? = null): AlertDialog =
    DialogUtils.showMessageDialog(this, message, positiveText, positiveAction)

@JvmName("showTextMessageDialogOf")
fun Context.showMessageDialog(message: CharSequence?, positiveText: Any? = null, positiveAction: Any? = null): AlertDialog =
    DialogUtils.showMessageDialog(this, message, positiveText, positiveAction)

fun showMessageRes(activity: Context, message: Int): AlertDialog = DialogUtils.showMessageRes(activity, message)

/**
 * The message argument is null and the text goes in as title, so the dialog shows the given text
 * as its title.
 */
@JvmName("showOkDialogOf")
fun Context.showOkDialog(title: CharSequence?, positiveButtonText: CharSequence? = null, positiveButtonAction: Any? = null): AlertDialog =
    DialogUtils.showDialog(this, null, positiveButtonText, positiveButtonAction, title = title)
