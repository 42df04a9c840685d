/*
 * Converts Medium and ServiceType enum constants to and from their exact uppercase names, and
 * holds a database, a DelegateTask built from this instance and a TypeConvertersKt. The converters
 * are static, so they need no instance; unknown input throws IllegalArgumentException instead of
 * falling back to a default.
 */
package app.dao2;

import app.converters.TypeConvertersKt;
import app.dao.DelegateTask;
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl;
import ch.mnc.zvv.oneapp.models.Medium;
import ch.mnc.zvv.oneapp.models.ServiceType;

public final class EnumConverters {

    public final ZVVRoomDatabase_Impl database;
    public final DelegateTask callback;
    public final TypeConvertersKt lock;

    /**
     * database and lock are assigned before the DelegateTask receives this, so only callback is
     * still null while it is built.
     */
    public EnumConverters(ZVVRoomDatabase_Impl database) {
        this.lock = new TypeConvertersKt();
        this.database = database;
        this.callback = new DelegateTask(this, 17);
    }

    /**
     * Matching is exact and case-sensitive, so "e_ticket" throws; a null value throws
     * NullPointerException from the string switch.
     */
    public static Medium stringToMedium(String value) {
        switch (value) {
            case "E_TICKET":
                return Medium.E_TICKET;
            case "SICHERHEITSPAPIER":
                return Medium.SICHERHEITSPAPIER;
            case "SWISSPASS":
                return Medium.SWISSPASS;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Inverse of stringToMedium, so stored names round-trip.
     */
    public static String mediumToString(Medium value) {
        switch (value) {
            case E_TICKET:
                return "E_TICKET";
            case SICHERHEITSPAPIER:
                return "SICHERHEITSPAPIER";
            case SWISSPASS:
                return "SWISSPASS";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
    }

    /**
     * "TICKET" maps to ServiceType.TICKET, while "Ticket" throws.
     */
    public static ServiceType stringToServiceType(String value) {
        switch (value) {
            case "ABO":
                return ServiceType.ABO;
            case "MULTICARD":
                return ServiceType.MULTICARD;
            case "TICKET":
                return ServiceType.TICKET;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }
}
