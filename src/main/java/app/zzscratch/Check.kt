package app.zzscratch

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import dialogs.*

class A : Activity() {
    var progressDialog: AlertDialog? = null
    fun f(c: Context, s: String?, i: Int) {
        DialogUtils.showDialog(this, null)
        DialogUtils.showDialog(context = this, message = "x", negativeText = "c", negativeAction = { }, positiveText = "p", positiveAction = { }, neutralText = "n")
        DialogUtils.showDialog(context = this, message = R.string.ok, dismissAction = { })
        DialogUtils.showDialog(context = this, title = 1, phone = "p", onDismiss = null, callbacks = { v: String -> })
        DialogUtils.showDialog(this, 1, 2, { }, 3)
        DialogUtils.showDialog(this, s, "n", { }, null, null, null, null, 120)
        DialogUtils.showDialog(this, 1, null, null, null, null, null, null)
        DialogUtils.showDialog(this, "m", "ok", { }, "c", null, null, null, null, null, null)
        progressDialog = DialogUtils.showProgressDialog(this, null)
        progressDialog = DialogUtils.showProgressDialog(this) { }
        DialogUtils.showMessage(this, "t", s)
        DialogUtils.showMessage(this, "t")
        DialogUtils.showTextDialog(this, s, null, null, null, null, null, null, null, null, null, 2046)
        DialogUtils.showMessageDialog(this, titleMessage = 1)
        DialogUtils.showMessageDialog(this, 1, confirmCallback = { })
        DialogUtils.showMessageDialog(this, 1, null, null, null, null, null, null, 126)
        DialogUtils.showInputDialog(this, 1, "h", 2, "v", { v: String -> }, 8)
        DialogUtils.showInputDialog(this, 1, "h", 1, callback = { v: Any? -> })
        DialogUtils.showConfirmDialog(this, { }, null, null)
        DialogUtils.showConfirmDialog(this, 1, 2, { }, 3)
        val d: android.app.AlertDialog = DialogUtils.showAlert(this, 1, 2, { }, 3, { }, { })
        DialogUtils.showError(this, "x", onClose = { finish() })
        DialogUtils.showLoading(this)
        DialogUtils.showJobDialog(this) { }
        DialogUtils.showResDialog(this, 1, positiveButtonAction = { })
        DialogUtils.dismiss(progressDialog)
        DialogUtils.showDialog(this, DialogUtils.buildErrorDialog(this, Exception("x")))
        DialogUtils.actOnUserResponse(this, 1, 2, { }, 3, { })
        showDialog(1)
        showDialog(1, 2, { }, 3)
        showDialog("x")
        showDialog(s, "r", { }, "c", { })
        showDialog(1, null, { })
        showDialog(1, onPositiveClick = { })
        showDialog(titleId = 1, positiveCallback = { }, positiveText = 2, negativeCallback = { }, dismissCallback = { finish() })
        showDialog(this, 1)
        showDialog(activity = this, desRes = 1, positiveBtn = 2, positiveCallBack = { }, negativeBtn = 3)
        showDialog(this, desRes = 1, positiveCallBack = { })
        showAlert("x")
        showAlert("x", negativeTitle = null)
        showAlert(1, 2, { }, 3)
        showAlertDialog(1, 2, { }, 3, { })
        showAlertDialog(1)
        showAlertDialog(s ?: "", onConfirm = { })
        showAlertDialog(1, null, { })
        showAlertDialog(this, 1)
        showConfirmDialog({ }, 1, { })
        showErrorDialog(1)
        showErrorDialog(1, onOK = this::finish)
        showErrorDialog(s)
        showInfoDialog(1)
        showMessage(1, onDismiss = { })
        showMessage(1)
        showMessage(s)
        showMessage(this, "x")
        showMessageDialog(this, 1, 2, { }, 3)
        showMessageDialog(this, 1)
        showMessageDialog(1, 2, { })
        showMessageDialog(1)
        showMessageDialog(s)
        showMessageRes(this, 1)
        showOkDialog(title = "t", positiveButtonText = "ok", positiveButtonAction = { finish() })
        dialog(1, action = { })
        errorDialog("x")
        progressDialog.safeDismiss()
        listOfNullable(1, null, 2).none { it != null }
        errorMessage(this, 3)
    }
    object R { object string { const val ok = 1 } }
}
