// Stand-in for CalendarView 1.x (com.github.kizitonwose:CalendarView, not served here): which month a day cell belongs to.
package com.kizitonwose.calendarview.model;

public enum DayOwner {
    PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH
}
