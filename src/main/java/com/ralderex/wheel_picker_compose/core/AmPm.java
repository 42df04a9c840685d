/*
 * Value class for one AM/PM wheel entry, holding display text, an AmPmValue and a boxed index,
 * with field-based equals, hashCode and toString.
 */
package com.ralderex.wheel_picker_compose.core;

/**
 * An AM/PM entry of the AM/PM wheel.
 */
public final class AmPm {
    public final String text;
    public final AmPmValue value;
    public final Integer index;

    public AmPm(AmPmValue value, Integer index, String text) {
        this.text = text;
        this.value = value;
        this.index = index;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AmPm) {
                AmPm other = (AmPm) o;
                // Here value is compared by reference, while text and index use equals. A null
                // text or index in this object throws NullPointerException.
                if (text.equals(other.text) && value == other.value && index.equals(other.index)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the hashes with multiplier 31 in text, value, index order, which are the same
        // fields equals checks, so equal entries hash alike.
        int hash = text.hashCode() * 31;
        int hash1 = (value.hashCode() + hash) * 31;
        return index.hashCode() + hash1;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AmPm(text=").append(text).append(", value=");
        return builder.append(value).append(", index=").append(index).append(')')
                .toString();
    }
}
