package com.ralderex.wheel_picker_compose.core;

/**
 * Before or after noon.
 */
public enum AmPmValue {
    AM,
    PM
}
