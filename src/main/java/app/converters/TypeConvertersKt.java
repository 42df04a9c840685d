/*
 * Gives Java callers static entry points to the database's text conversions: each method forwards
 * its argument to the matching TypeConvertersKtKt function and returns that result unchanged
 * (toDescriptionLines only does so for non-null text). The parse methods turn stored text into
 * models and lists, and fromSavedPaymentMethod turns a payment method into text. None of them
 * keeps state.
 */
package app.converters;

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod;
import ch.mnc.zvv.oneapp.models.DescriptionLine;
import ch.mnc.zvv.oneapp.models.Person;
import ch.mnc.zvv.oneapp.models.Reservation;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass;

import java.util.ArrayList;
import java.util.List;

/**
 * The type converters of ZVVRoomDatabase as its DAOs hold and call them: each DAO keeps an
 * instance, and the conversions are the functions of TypeConvertersKt.kt.
 */
public final class TypeConvertersKt {
    public static Reservation parseReservation(String s) {
        return TypeConvertersKtKt.parseReservation(s);
    }

    public static List<?> parseStringList(String s) {
        return TypeConvertersKtKt.parseStringList(s);
    }

    public static Person parsePerson(String s) {
        return TypeConvertersKtKt.parsePerson(s);
    }

    public static ProductOptionsClass parseProductOptionsClass(String s) {
        return TypeConvertersKtKt.parseProductOptionsClass(s);
    }

    public static ArrayList parseDescriptionLines(String s) {
        return TypeConvertersKtKt.parseDescriptionLines(s);
    }

    /**
     * Same conversion as parseProductOptionsClass under another name, so both give the same result
     * for the same text.
     */
    public static ProductOptionsClass toKlass(String s) {
        return TypeConvertersKtKt.parseProductOptionsClass(s);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<DescriptionLine> toDescriptionLines(String s) {
        // A null column yields null without reaching the parser; any other text is parsed and cast
        // unchecked to a list of description lines.
        return s == null ? null : (ArrayList<DescriptionLine>) TypeConvertersKtKt.parseDescriptionLines(s);
    }

    public static String fromSavedPaymentMethod(SavedPaymentMethod method) {
        return TypeConvertersKtKt.serializePaymentMethod(method);
    }

    public static Stop parseStop(String s) {
        return TypeConvertersKtKt.parseStop(s);
    }
}
