// Stand-in for CalendarView 1.x (com.github.kizitonwose:CalendarView, not served here): a RecyclerView of months
// between two YearMonths. The day and month-header layouts come from the app:cv_dayViewResource and
// app:cv_monthHeaderResource attributes of the layout (declare them as reference attrs) or their setters.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.OutDateStyle;
import com.kizitonwose.calendarview.ui.CalendarAdapter;
import com.kizitonwose.calendarview.ui.CalendarLayoutManager;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CalendarView extends RecyclerView {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private DayBinder<?> dayBinder;
    private MonthHeaderFooterBinder<?> monthHeaderBinder;
    private Function1<CalendarMonth, Unit> monthScrollListener;
    private int dayViewResource;
    private int monthHeaderResource;
    /**
     * Defaults to HORIZONTAL here, where the library's default orientation is VERTICAL.
     */
    private int orientation = HORIZONTAL;
    /**
     * Stays END_OF_ROW, as no setter is given; the library lets the out-date and in-date styles be
     * changed.
     */
    private OutDateStyle outDateStyle = OutDateStyle.END_OF_ROW;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            dayViewResource = attrs.getAttributeResourceValue(RES_AUTO, "cv_dayViewResource", 0);
            monthHeaderResource = attrs.getAttributeResourceValue(RES_AUTO, "cv_monthHeaderResource", 0);
            orientation = attrs.getAttributeIntValue(RES_AUTO, "cv_orientation", HORIZONTAL);
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && getAdapter() instanceof CalendarAdapter) {
                    ((CalendarAdapter) getAdapter()).notifyMonthScrollListenerIfNeeded();
                }
            }
        });
    }

    public DayBinder<?> getDayBinder() {
        return dayBinder;
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        refresh();
    }

    public MonthHeaderFooterBinder<?> getMonthHeaderBinder() {
        return monthHeaderBinder;
    }

    public void setMonthHeaderBinder(MonthHeaderFooterBinder<?> monthHeaderBinder) {
        this.monthHeaderBinder = monthHeaderBinder;
        refresh();
    }

    public Function1<CalendarMonth, Unit> getMonthScrollListener() {
        return monthScrollListener;
    }

    public void setMonthScrollListener(Function1<CalendarMonth, Unit> monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
    }

    public int getDayViewResource() {
        return dayViewResource;
    }

    public void setDayViewResource(int dayViewResource) {
        this.dayViewResource = dayViewResource;
        refresh();
    }

    public int getMonthHeaderResource() {
        return monthHeaderResource;
    }

    public void setMonthHeaderResource(int monthHeaderResource) {
        this.monthHeaderResource = monthHeaderResource;
        refresh();
    }

    /** Shows the months from startMonth to endMonth, each week starting on firstDayOfWeek. */
    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        List<CalendarMonth> months = new ArrayList<>();
        for (YearMonth month = startMonth; !month.isAfter(endMonth); month = month.plusMonths(1)) {
            months.add(CalendarMonth.of(month, firstDayOfWeek, outDateStyle));
        }
        setLayoutManager(new CalendarLayoutManager(this, orientation));
        setAdapter(new CalendarAdapter(this, months));
    }

    public void scrollToMonth(YearMonth month) {
        int position = position(month);
        if (position >= 0) {
            scrollToPosition(position);
            post(this::notifyScroll);
        }
    }

    public void smoothScrollToMonth(YearMonth month) {
        int position = position(month);
        if (position >= 0) {
            smoothScrollToPosition(position);
        }
    }

    /**
     * Scrolls only to the month, where the library scrolls to the day's cell inside it.
     */
    public void smoothScrollToDate(LocalDate date) {
        smoothScrollToMonth(YearMonth.from(date));
    }

    /**
     * Like smoothScrollToDate, this reaches only the day's month, not the day itself as in the
     * library.
     */
    public void scrollToDay(CalendarDay day) {
        scrollToMonth(YearMonth.from(day.getDate()));
    }

    /**
     * Rebinds the whole month item, where the library passes the day as a change payload so only
     * that day is rebound.
     */
    public void notifyDayChanged(CalendarDay day) {
        int position = position(YearMonth.from(day.getDate()));
        if (position >= 0) {
            getAdapter().notifyItemChanged(position);
        }
    }

    private int position(YearMonth month) {
        return getAdapter() instanceof CalendarAdapter ? ((CalendarAdapter) getAdapter()).getAdapterPosition(month) : -1;
    }

    private void notifyScroll() {
        if (getAdapter() instanceof CalendarAdapter) {
            ((CalendarAdapter) getAdapter()).notifyMonthScrollListenerIfNeeded();
        }
    }

    private void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
