/*
 * Packs one of four no-argument actions into a single ib.a_2 type, picked by kind: 0 starts a
 * LoginToShopCoroutine for the activity found behind a Context, 1 delegates to C7.a, 2 to jh.a,
 * and any other kind to Http2Connection.ReaderRunnable.d; first, second and flag are the arguments
 * each branch casts and forwards.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets;

import android.content.Context;

import androidx.lifecycle.o1_2;

import activities.BottomSheetHost;

import ch.datatrans.payment.C7;

import com.zalririx.sdk.internal.jh;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class TicketsActionLambda implements ib.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    /**
     * General constructor: kind must match the types put in first and second, or the casts in
     * invoke throw ClassCastException.
     */
    public TicketsActionLambda(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Shortcut that fixes kind 2, so invoke forwards exactly these three values to jh.a.
     */
    public TicketsActionLambda(jh tracker, TrackerData trackerData, boolean flag) {
        this.kind = 2;
        this.first = tracker;
        this.second = trackerData;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        int index = this.kind;
        Object first = this.first;
        switch(index) {
            case 0:
                Context context = (Context) first;
                androidx.activity.compose.m_2 launcher = (androidx.activity.compose.m_2) this.second;
                boolean flag = this.flag;
                androidx.appcompat.app.p_2 activity = BottomSheetHost.findActivity(context);
                // When no activity is found, nothing is launched and the action still returns
                // va.b0_2.a.
                if (activity != null) {
                    kotlinx.coroutines.a0_2.x(o1_2.k(activity), null, null, new LoginToShopCoroutine(flag, launcher, context, null), 3);
                }
                return va.b0_2.a;
            case 1:
                return C7.a((C7) first, this.flag, (String) this.second);
            case 2:
                return jh.a((jh) first, (TrackerData) this.second, this.flag);
        }
        // Any kind other than 0, 1 or 2, such as 3, falls through to this branch.
        Http2Connection.ReaderRunnable reader = (Http2Connection.ReaderRunnable) first;
        Settings settings = (Settings) this.second;
        return Http2Connection.ReaderRunnable.d(reader, this.flag, settings);
    }
}
