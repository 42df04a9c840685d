/*
 * Starts one of two coroutine jobs for a calendar day, chosen by kind, and shows progress for it
 * on the view holder's activity. Each job runs through launchWithProgress on a scope taken from
 * the calendar activity by o1_2.k. It gets a suspend body and a follow-up
 * AboBonusPassCalendarAction built from the same view holder and activity, and the returned job
 * goes to showProgressForJob.
 */
package ch.mnc.zvv.oneapp.business.abos;

import ch.mnc.zvv.oneapp.business.BaseActivity;
import ch.mnc.zvv.oneapp.extensions.ExtensionsKt;

public final class AboBonusCalendarSupplier implements ib.a_2 {
    public final int kind;
    public final AboBonusPassCalendarActivity activity;
    public final CalendarDayViewHolder owner;

    @Override
    public final Object invoke() {
        // Kind 0 runs SelectBonusPassDayLambda with action variant 1. Any other kind runs
        // CalendarSelectCoroutine with action variant 0. The nulls and the 9 are passed the same
        // way in both branches.
        switch (this.kind) {
            case 0:
                CalendarDayViewHolder calendarDayViewHolder = this.owner;
                BaseActivity activity = calendarDayViewHolder.getActivity();
                AboBonusPassCalendarActivity aboBonusPassCalendarActivity = this.activity;
                activity.showProgressForJob(ExtensionsKt.launchWithProgress(androidx.lifecycle.o1_2.k(aboBonusPassCalendarActivity), null, new SelectBonusPassDayLambda(calendarDayViewHolder, aboBonusPassCalendarActivity, null), new AboBonusPassCalendarAction(calendarDayViewHolder, aboBonusPassCalendarActivity, 1), null, 9), null);
                break;
            default:
                CalendarDayViewHolder calendarDayViewHolder2 = this.owner;
                BaseActivity activity2 = calendarDayViewHolder2.getActivity();
                AboBonusPassCalendarActivity aboBonusPassCalendarActivity2 = this.activity;
                activity2.showProgressForJob(ExtensionsKt.launchWithProgress(androidx.lifecycle.o1_2.k(aboBonusPassCalendarActivity2), null, new CalendarSelectCoroutine(calendarDayViewHolder2, aboBonusPassCalendarActivity2, null), new AboBonusPassCalendarAction(calendarDayViewHolder2, aboBonusPassCalendarActivity2, 0), null, 9), null);
                break;
        }
        return va.b0_2.a;
    }

    public AboBonusCalendarSupplier(CalendarDayViewHolder calendarDayViewHolder, AboBonusPassCalendarActivity aboBonusPassCalendarActivity, int kind) {
        this.kind = kind;
        this.owner = calendarDayViewHolder;
        this.activity = aboBonusPassCalendarActivity;
    }
}
