/*
 * Dialog button listener whose behaviour is chosen by kind. Kind 0 always invokes the action, so
 * action must not be null. Kind 1 invokes the action, or dismisses the dialog when the action is
 * null. Any other kind invokes the action only when present and otherwise does nothing.
 */
package ch.mnc.zvv.oneapp.extensions;

import android.content.DialogInterface;

import dialogs.DialogUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public DialogClickListener(int i, kotlin.jvm.functions.Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The which button index is never read, so every button gets the same handling.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                kotlin.jvm.functions.Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                    return;
                } else {
                    DialogUtils.dismissDialog(dialog);
                    return;
                }
            default:
                kotlin.jvm.functions.Function0 action2 = this.action;
                if (action2 != null) {
                    action2.invoke();
                    return;
                }
                return;
        }
    }
}
