/*
 * Runs one of five unrelated actions, selected by kind. The payment, transaction and description
 * slots hold different types for each kind and are cast inside invoke. The four-argument
 * constructor takes kind explicitly, while the other two constructors fix kind to 3 and 4. Kind 3
 * returns the array it builds, and kinds 2 and 4 return their delegate's result.
 */
package ch.mnc.zvv.oneapp.extensions;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.lifecycle.o1_2;

import ch.datatrans.payment.E9;
import ch.mnc.zvv.oneapp.business.BaseActivity;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.internal.http2.Http2Connection;

import app.ui.support.UiHelpers;

public final class MultiCaseAction implements ib.a_2 {
    public final int kind;
    /**
     * An int whose role depends on kind: a layout argument, a key suffix, a count, or a value
     * passed on to the delegate.
     */
    public final int description;
    public final Object payment;
    public final Object transaction;

    public MultiCaseAction(Object obj, Object obj2, int i, int kind) {
        this.kind = kind;
        this.payment = obj;
        this.transaction = obj2;
        this.description = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewGroup viewGroup = (ViewGroup) this.payment;
                ArrayList arrayList = (MyObservableArrayList) this.transaction;
                // Existing children are removed first, so each call rebuilds the group from the
                // list; a null list leaves the group empty.
                viewGroup.removeAllViews();
                UiHelpers.enableLayoutTransitions(viewGroup);
                LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
                if (layoutTransition != null) {
                    // Only the group's own changes animate; parent layouts are not animated along
                    // with it.
                    layoutTransition.setAnimateParentHierarchy(false);
                }
                androidx.transition.e0_2.a(viewGroup, null);
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        // One binding is created per list item, with description as the layout
                        // argument and viewGroup as the parent.
                        androidx.databinding.r_2 binding = androidx.databinding.g.b(UiHelpers.getLayoutInflater(viewGroup), this.description, viewGroup, true);
                        binding.w(6, it.next());
                        binding.u(o1_2.h(viewGroup));
                        binding.e();
                    }
                }
                return va.b0_2.a;
            case 1:
                BaseActivity baseActivity = (BaseActivity) this.payment;
                Map map = (Map) this.transaction;
                Intent intent = new Intent("android.intent.action.VIEW");
                // For description 3 the key is byjunoExplanationCode3. When that key has no value,
                // the byjunoContact entry is used instead, and the chosen string is opened with a
                // VIEW intent.
                String str = (String) map.get("byjunoExplanationCode" + this.description);
                if (str == null) {
                    str = (String) map.get("byjunoContact");
                }
                intent.setData(Uri.parse(str));
                baseActivity.startActivity(intent);
                return va.b0_2.a;
            case 2:
                return E9.a((E9) this.payment, (List) this.transaction, this.description);
            case 3:
                String serialName = (String) this.payment;
                me.v0_2 descriptor = (me.u_2) this.transaction;
                int count = this.description;
                // Builds count descriptors, each named serialName, a dot and the matching entry of
                // descriptor.e; for serialName Foo and count 2 the names are Foo.e[0] and
                // Foo.e[1].
                ke.g[] descriptorArr = new ke.g[count];
                for (int index = 0; index < count; index++) {
                    descriptorArr[index] = nf.c_2.s(serialName + "." + descriptor.e[index], ke.l_2.f, new ke.g[0]);
                }
                return descriptorArr;
            default:
                Http2Connection http2Connection = (Http2Connection) this.payment;
                return Http2Connection.b(http2Connection, this.description, (List) this.transaction);
        }
    }

    public MultiCaseAction(int i, String str, me.u_2 descriptor) {
        this.kind = 3;
        this.description = i;
        this.payment = str;
        this.transaction = descriptor;
    }

    public MultiCaseAction(Http2Connection http2Connection, int i, List list) {
        this.kind = 4;
        this.payment = http2Connection;
        this.description = i;
        this.transaction = list;
    }
}
