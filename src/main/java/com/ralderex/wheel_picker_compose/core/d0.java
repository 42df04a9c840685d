package com.ralderex.wheel_picker_compose.core;

/**
 * A marker interface for wheel style classes
 */
public interface d0 {}
