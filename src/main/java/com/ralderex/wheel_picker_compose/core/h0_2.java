/*
 * Two-value enum with a 24-hour constant and an AM/PM constant.
 */
package com.ralderex.wheel_picker_compose.core;

public enum h0_2 {
    HOUR_24,
    AM_PM
}
