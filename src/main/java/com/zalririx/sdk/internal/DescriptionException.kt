/*
 * Declares a BaseLinacEntry subtype that is constructed from a description string.
 */
package com.zalririx.sdk.internal

class DescriptionException(description: String) : BaseLinacEntry()
