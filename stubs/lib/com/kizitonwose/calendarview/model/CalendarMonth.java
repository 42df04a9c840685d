// Stand-in for CalendarView 1.x (not served here): one month, as rows of seven day cells.
package com.kizitonwose.calendarview.model;

import java.io.Serializable;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

public final class CalendarMonth implements Serializable {
    private final YearMonth yearMonth;
    private final List<List<CalendarDay>> weekDays;

    public CalendarMonth(YearMonth yearMonth, List<List<CalendarDay>> weekDays) {
        this.yearMonth = yearMonth;
        this.weekDays = weekDays;
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }

    public int getYear() {
        return yearMonth.getYear();
    }

    public int getMonth() {
        return yearMonth.getMonthValue();
    }

    public List<List<CalendarDay>> getWeekDays() {
        return weekDays;
    }

    /** The month in rows of seven that start on firstDayOfWeek, the first and last rows filled from the months around it. */
    public static CalendarMonth of(YearMonth yearMonth, DayOfWeek firstDayOfWeek, OutDateStyle outDateStyle) {
        List<List<CalendarDay>> weeks = new ArrayList<>();
        LocalDate first = yearMonth.atDay(1);
        int lead = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        LocalDate date = first.minusDays(lead);
        LocalDate last = yearMonth.atEndOfMonth();
        int rows = outDateStyle == OutDateStyle.END_OF_GRID ? 6 : -1;
        while (rows > 0 ? weeks.size() < rows : !date.isAfter(last)) {
            List<CalendarDay> week = new ArrayList<>(7);
            for (int i = 0; i < 7; i++, date = date.plusDays(1)) {
                DayOwner owner = date.isBefore(first) ? DayOwner.PREVIOUS_MONTH
                        : date.isAfter(last) ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
                if (owner == DayOwner.NEXT_MONTH && outDateStyle == OutDateStyle.NONE) {
                    continue;
                }
                week.add(new CalendarDay(date, owner));
            }
            weeks.add(week);
        }
        return new CalendarMonth(yearMonth, weeks);
    }
}
