/*
 * Defines the ticket capacity per multicard, used by Multicard's count checks.
 */
@file:JvmName("MulticardKt")

package ch.mnc.zvv.oneapp.models

const val TICKETS_PER_MULTICARD = 6
