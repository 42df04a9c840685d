package app.zzscratch;

import android.app.Activity;
import android.widget.CheckBox;
import androidx.appcompat.app.AlertDialog;
import dialogs.DialogUtils;
import kotlin.jvm.functions.Function0;

class Check2 {
    AlertDialog d;
    void f(Activity a, Function0<Object> fn, CheckBox box, androidx.databinding.InverseBindingListener l, String s) {
        d = DialogUtils.showDialog(a, 1, 2, fn, 3, null, null, null, 112);
        d = DialogUtils.showDialog(a, 1, null, null, null, null, null, null, 126);
        d = DialogUtils.showDialog(a, 1, null, null, null, null, fn, null, 94);
        DialogUtils.show(a, 1, null, fn, null, null, null, null, 122);
        DialogUtils.showMessage(a, s, null, null, null, null, null, null, null, null, null, 2046);
        DialogUtils.showMessage(a, 1, 2, null, null, null, null, null, 124);
        d = DialogUtils.showProgressDialog(a, null);
        DialogUtils.dismissDialog(d);
        DialogUtils.dismiss(d);
        DialogUtils.setChecked(box, true);
        DialogUtils.setListeners(box, null, l);
        DialogUtils.bindListeners(box, null, l);
        boolean t = DialogUtils.isTracingEnabled();
        String x = DialogUtils.truncateSectionLabel(s);
        long sp = dialogs.ListUtils.sp(16);
        java.util.List<String> ls = dialogs.ListUtils.listOf(new String[]{"a", "b"});
        java.util.List<Object> one = dialogs.ListUtils.listOf((Object) s);
        Iterable<String> it = dialogs.ListUtils.asIterable(new String[]{"a"});
        java.util.List<String> v = dialogs.ListUtils.asList(s);
    }
}
