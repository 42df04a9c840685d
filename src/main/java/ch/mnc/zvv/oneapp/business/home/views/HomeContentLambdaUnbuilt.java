package ch.mnc.zvv.oneapp.business.home.views;

import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel2;
import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketChoice;

/**
 * Modes 0 to 2, 4 to 6 and the default of HomeContentLambda, moved here as they stood: no caller builds them
 * (UiHelpers.LaunchWithCallback builds mode 3 only).
 */
public final class HomeContentLambdaUnbuilt implements ib.n_2 {
    public final int mode;
    public final int flags;
    public final Object content;

    /**
     * Always builds mode 1, with content holding a TimetableViewModel2.
     */
    public HomeContentLambdaUnbuilt(TimetableViewModel2 timetableState, int index, int flags) {
        this.mode = 1;
        this.content = timetableState;
        this.flags = flags;
    }

    /**
     * Always builds mode 5, with content holding a String title.
     */
    public HomeContentLambdaUnbuilt(String title, int flags) {
        this.mode = 5;
        this.content = title;
        this.flags = flags;
    }

    /**
     * Always builds mode 6, with content holding a b0.e_2.
     */
    public HomeContentLambdaUnbuilt(int flags, b0.e_2 content, int index) {
        this.mode = 6;
        this.flags = flags;
        this.content = content;
    }

    /**
     * Mode decides how content is cast in invoke, so a content of the wrong type fails with
     * ClassCastException there, not here.
     */
    public HomeContentLambdaUnbuilt(Object content, int flags, int mode) {
        this.mode = mode;
        this.content = content;
        this.flags = flags;
    }

    public HomeContentLambdaUnbuilt(Object content, int flags, int index, int mode) {
        this.mode = mode;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value0, Object value1) {
        // Modes 0 to 2 pass flags as its own argument with c_2.J(1). Modes 3 to 5 and the default
        // pass c_2.J(flags | 1); for example flags 4 gives c_2.J(5). Mode 6 always uses c_2.J(55).
        switch (this.mode) {
            case 0:
                CicoViewModel viewModel = (CicoViewModel) this.content;
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) value0;
                ((Number) value1).intValue();
                int changed = androidx.compose.runtime.c_2.J(1);
                CicoScreenContent.CicoScreen(viewModel, this.flags, composer, changed);
                return va.b0_2.a;
            case 1:
                TimetableViewModel2 vm = (TimetableViewModel2) this.content;
                androidx.compose.runtime.n_2 composer2 = (androidx.compose.runtime.n_2) value0;
                ((Number) value1).intValue();
                int changed2 = androidx.compose.runtime.c_2.J(1);
                n1.c_2.J(vm, composer2, changed2, this.flags);
                return va.b0_2.a;
            case 2:
                TravellerTicketChoice travellerTicketState = (TravellerTicketChoice) this.content;
                androidx.compose.runtime.n_2 composer3 = (androidx.compose.runtime.n_2) value0;
                ((Number) value1).intValue();
                int changed3 = androidx.compose.runtime.c_2.J(1);
                k9.a_2.f(travellerTicketState, this.flags, composer3, changed3);
                return va.b0_2.a;
            case 4:
                ib.n_2 block = (ib.n_2) this.content;
                androidx.compose.runtime.n_2 composer5 = (androidx.compose.runtime.n_2) value0;
                ((Number) value1).intValue();
                int changed5 = androidx.compose.runtime.c_2.J(this.flags | 1);
                n0.c_2.m(block, composer5, changed5);
                return va.b0_2.a;
            case 5:
                String title = (String) this.content;
                androidx.compose.runtime.n_2 composer6 = (androidx.compose.runtime.n_2) value0;
                ((Number) value1).intValue();
                int changed6 = androidx.compose.runtime.c_2.J(this.flags | 1);
                p9.f_2.o(title, composer6, changed6);
                return va.b0_2.a;
            case 6:
                b0.e_2 content = (b0.e_2) this.content;
                androidx.compose.runtime.n_2 composer7 = (androidx.compose.runtime.n_2) value0;
                ((Number) value1).intValue();
                int changed7 = androidx.compose.runtime.c_2.J(55);
                p9.f_2.r(this.flags, content, composer7, changed7);
                return va.b0_2.a;
            // Any mode above 6 lands here and expects content to be a u4.a_2.
            default:
                u4.a_2 product = (u4.a_2) this.content;
                androidx.compose.runtime.n_2 composer8 = (androidx.compose.runtime.n_2) value0;
                ((Number) value1).intValue();
                int changed8 = androidx.compose.runtime.c_2.J(this.flags | 1);
                r0.a_2.a(product, composer8, changed8);
                return va.b0_2.a;
        }
    }
}
