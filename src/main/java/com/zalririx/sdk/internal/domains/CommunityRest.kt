/*
 * Holds a community as decoded by kotlinx.serialization and exposes it through the Community
 * interface. Scalar fields, the payment provider and the config are handed back directly. The
 * announcement and main images are rebuilt into API types on every call, so each call yields fresh
 * objects and the REST types stay internal.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Announcement
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.domains.ImageFormat
import com.zalririx.sdk.api.domains.ImageMeta
import com.zalririx.sdk.api.domains.Link
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName matches its property name, so renaming a property leaves the JSON key unchanged.
 */
@Serializable
internal data class CommunityRest(
    @SerialName("id")
    val id: CommunityIdRest,
    @SerialName("name")
    val name: String,
    @SerialName("displayName")
    val displayName: String,
    @SerialName("mainImage")
    val mainImage: List<ImageMetaRest>?,
    @SerialName("announcement")
    val announcement: AnnouncementRest?,
    @SerialName("description")
    val description: String?,
    @SerialName("paymentProvider")
    val paymentProvider: PaymentProvider?,
    @SerialName("communityConfig")
    val communityConfig: CommunityConfigRest?
) : Community {

    /**
     * A null announcement gives null. A null image list or link stays null rather than becoming
     * empty, and an empty list maps to an empty list.
     */
    override fun announcement(): Announcement? =
        announcement?.let {
            Announcement(
                image = it.image?.map { imageMeta ->
                    ImageMeta(
                        imageFormat = when (imageMeta.imageFormat) {
                            // The when has no else branch, so a new ImageFormatRest constant fails
                            // compilation here until it is mapped.
                            ImageFormatRest.VECTOR -> ImageFormat.VECTOR
                            ImageFormatRest.RASTER -> ImageFormat.RASTER
                            ImageFormatRest.RASTER2X -> ImageFormat.RASTER2X
                            ImageFormatRest.RASTER3X -> ImageFormat.RASTER3X
                        },
                        url = imageMeta.url
                    )
                },
                title = it.title,
                description = it.description,
                link = it.link?.let { linkRest ->
                    Link(label = linkRest.label, url = linkRest.url)
                }
            )
        }

    /**
     * The REST config object itself is returned, typed as the interface, with no conversion.
     */
    override fun communityConfig(): CommunityConfig? = communityConfig

    override fun description(): String? = description

    override fun displayName(): String = displayName

    override fun id(): CommunityId = id

    /**
     * Uses the same format mapping as announcement(). For example, two REST entries yield two
     * ImageMeta objects in the same order, each keeping its url.
     */
    override fun mainImage(): List<ImageMeta>? =
        mainImage?.map { imageMeta ->
            ImageMeta(
                imageFormat = when (imageMeta.imageFormat) {
                    ImageFormatRest.VECTOR -> ImageFormat.VECTOR
                    ImageFormatRest.RASTER -> ImageFormat.RASTER
                    ImageFormatRest.RASTER2X -> ImageFormat.RASTER2X
                    ImageFormatRest.RASTER3X -> ImageFormat.RASTER3X
                },
                url = imageMeta.url
            )
        }

    override fun name(): String = name

    override fun paymentProvider(): PaymentProvider? = paymentProvider
}
