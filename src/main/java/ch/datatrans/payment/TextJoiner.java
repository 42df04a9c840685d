/*
 * Static pass-through that hands a builder, a string and a character to a helper and returns its
 * string.
 */
package ch.datatrans.payment;

public abstract class TextJoiner {
    public static String appendSeparated(StringBuilder sb, String str, char c) {
        return androidx.compose.runtime.n1_2.k(sb, str, c);
    }
}
