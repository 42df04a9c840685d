/*
 * Checked exception with no members beyond those it inherits from Exception.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

public final class TimetableException extends Exception {
}
