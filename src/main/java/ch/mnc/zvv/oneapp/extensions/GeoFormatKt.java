/*
 * Two helpers: the distance in whole metres between two latitude/longitude points, and the text
 * form of an integer hundredths value produced through one shared DecimalFormat.
 */
package ch.mnc.zvv.oneapp.extensions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class GeoFormatKt {
    public static final DecimalFormat numberFormat = new DecimalFormat("#,###", new DecimalFormatSymbols(Locale.ENGLISH));

    public static final int haversineDistance(double latA, double lngA, double latB, double lngB) {
        // 0.017453292519943295 is pi/180, which converts degrees to radians. The result is acos of
        // the sine product plus the cosine product times the cosine of the longitude difference,
        // times a sphere radius of 6371000 m, truncated to int.
        double sinProduct = Math.sin(latA * 0.017453292519943295d) * Math.sin(latB * 0.017453292519943295d);
        double cos = Math.cos(latB * 0.017453292519943295d) * Math.cos(latA * 0.017453292519943295d);
        // If rounding pushes the acos argument above 1 for nearly identical points, acos returns
        // NaN and the int cast yields 0.
        return (int) (Math.acos((Math.cos((lngB * 0.017453292519943295d) - (lngA * 0.017453292519943295d)) * cos) + sinProduct) * 6371000.0d);
    }

    public static String formatCoordinate(int i, Integer num) {
        // Bit 0 clear gives apostrophe grouping, bit 3 forces two decimals, and bit 4 always shows
        // the separator. For example, num 123456 with i 0 becomes 1234.56, formatted as 1,234.56
        // and returned as 1'234.56; with i 1 the result is 1234.56, and num 100 with i 8 gives
        // 1.00.
        boolean useApostrophe = (i & 1) == 0;
        int minFractionDigits = (i & 8) != 0 ? 2 : 0;
        boolean alwaysShowSeparator = (i & 16) != 0;
        // All four settings are set on every call, so none carries over from an earlier call.
        numberFormat.setMinimumIntegerDigits(1);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(minFractionDigits);
        numberFormat.setDecimalSeparatorAlwaysShown(alwaysShowSeparator);
        numberFormat.getDecimalFormatSymbols().setDecimalSeparator('.');
        // A null num gives an empty string.
        String formatted = num != null ? numberFormat.format(num.intValue() / 100.0d) : null;
        if (formatted == null) {
            formatted = "";
        }
        return formatted.replace(",", useApostrophe ? "'" : "");
    }
}
