// Stand-in for CalendarView 1.x (not served here): one item per month, each a header and rows of day cells
// inflated from the layouts the CalendarView names.
package com.kizitonwose.calendarview.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;

import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MonthViewHolder> {
    private final CalendarView calView;
    final List<CalendarMonth> months;
    private CalendarMonth visibleMonth;

    public CalendarAdapter(CalendarView calView, List<CalendarMonth> months) {
        this.calView = calView;
        this.months = months;
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout monthLayout = new LinearLayout(parent.getContext());
        monthLayout.setOrientation(LinearLayout.VERTICAL);
        monthLayout.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthViewHolder(monthLayout);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        CalendarMonth month = months.get(position);
        LinearLayout monthLayout = (LinearLayout) holder.itemView;
        // Each bind removes and re-inflates the header and day views and calls create again, where
        // the library creates its containers once per view holder and only binds on later passes.
        monthLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(monthLayout.getContext());
        MonthHeaderFooterBinder headerBinder = calView.getMonthHeaderBinder();
        // No month footer is added; the library also inflates one from cv_monthFooterResource.
        if (calView.getMonthHeaderResource() != 0) {
            View header = inflater.inflate(calView.getMonthHeaderResource(), monthLayout, false);
            monthLayout.addView(header);
            if (headerBinder != null) {
                headerBinder.bind(headerBinder.create(header), month);
            }
        }
        DayBinder dayBinder = calView.getDayBinder();
        for (List<CalendarDay> week : month.getWeekDays()) {
            LinearLayout row = new LinearLayout(monthLayout.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (CalendarDay day : week) {
                View dayView = calView.getDayViewResource() != 0
                        ? inflater.inflate(calView.getDayViewResource(), row, false) : new View(row.getContext());
                row.addView(dayView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                if (dayBinder != null) {
                    dayBinder.bind(dayBinder.create(dayView), day);
                }
            }
            monthLayout.addView(row);
        }
    }

    public int getAdapterPosition(java.time.YearMonth yearMonth) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getYearMonth().equals(yearMonth)) {
                return i;
            }
        }
        return -1;
    }

    /** Tells the CalendarView's month scroll listener when the first visible month changed. */
    public void notifyMonthScrollListenerIfNeeded() {
        RecyclerView.LayoutManager layoutManager = calView.getLayoutManager();
        if (!(layoutManager instanceof CalendarLayoutManager)) {
            return;
        }
        int position = ((CalendarLayoutManager) layoutManager).findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION || position >= months.size()) {
            return;
        }
        CalendarMonth month = months.get(position);
        if (month != visibleMonth) {
            visibleMonth = month;
            if (calView.getMonthScrollListener() != null) {
                calView.getMonthScrollListener().invoke(month);
            }
        }
    }

    public static final class MonthViewHolder extends RecyclerView.ViewHolder {
        MonthViewHolder(View itemView) {
            super(itemView);
        }
    }
}
