/*
 * A labelled link in which the label and the URL are each nullable.
 */
package com.zalririx.sdk.api.domains

data class Link(val label: String?, val url: String?)
