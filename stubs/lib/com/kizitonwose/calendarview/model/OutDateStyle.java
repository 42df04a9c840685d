// Stand-in for CalendarView 1.x (not served here): how the last row of a month is filled.
package com.kizitonwose.calendarview.model;

public enum OutDateStyle {
    END_OF_ROW, END_OF_GRID, NONE
}
