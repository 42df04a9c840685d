// Stand-in for CalendarView 1.x (not served here): lays the months out in a row.
package com.kizitonwose.calendarview.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kizitonwose.calendarview.CalendarView;

public class CalendarLayoutManager extends LinearLayoutManager {
    public final CalendarView calView;

    public CalendarLayoutManager(CalendarView calView, int orientation) {
        super(calView.getContext(), orientation, false);
        this.calView = calView;
    }
}
