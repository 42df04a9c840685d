package ch.mnc.zvv.oneapp.business.abos

import dialogs.showDialog

// Callbacks of AboOptionsActivity: mode 0 shows the received message,
// any other mode reacts to a Unit event by calling dismissProgress().
class AboOptionsClickHandler(
    private val activity: AboOptionsActivity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            // A null message throws NullPointerException instead of showing a dialog.
            0 -> showDialog(activity, (p1 as String?)!!)
            else -> {
                // Anything other than Unit throws ClassCastException.
                p1 as Unit
                activity.dismissProgress()
            }
        }
    }
}
