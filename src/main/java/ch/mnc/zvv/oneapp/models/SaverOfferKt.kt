/*
 * Id lists built from SaverOffer in declaration order: all ids, and flex ids only.
 */
@file:JvmName("SaverOfferKt")

package ch.mnc.zvv.oneapp.models

val ANY_SAVER_OFFERS: List<Int> = SaverOffer.entries.map { it.id }
val FLEX_SAVER_OFFERS: List<Int> = SaverOffer.entries.filter { it.isFlex }.map { it.id }
