/*
 * Holds one shared content lambda built once at class load from TimetableComposeContent.INSTANCE
 * with a fixed key.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public abstract class TimetableComposeSingletons {
    public static final b0.e_2 contentLambda = new b0.e_2(TimetableComposeContent.INSTANCE, false, -1631794389);
}
