// Stand-in for CalendarView 1.x (not served here): one day cell, its date and the month it belongs to.
package com.kizitonwose.calendarview.model;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Objects;

/**
 * Unlike the library's class, this one has no getDay() giving the day of the month.
 */
public final class CalendarDay implements Serializable {
    private final LocalDate date;
    private final DayOwner owner;

    public CalendarDay(LocalDate date, DayOwner owner) {
        this.date = date;
        this.owner = owner;
    }

    public LocalDate getDate() {
        return date;
    }

    public DayOwner getOwner() {
        return owner;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CalendarDay && date.equals(((CalendarDay) other).date) && owner == ((CalendarDay) other).owner;
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, owner);
    }

    @Override
    public String toString() {
        return "CalendarDay { date = " + date + ", owner = " + owner + "}";
    }
}
