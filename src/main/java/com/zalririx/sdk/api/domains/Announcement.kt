/*
 * A community announcement in which every part, including images and link, may be null.
 */
package com.zalririx.sdk.api.domains

data class Announcement(
    val image: List<ImageMeta>?,
    val title: String?,
    val description: String?,
    val link: Link?,
)
