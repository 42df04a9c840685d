/*
 * Three age bands, declared youngest to oldest, so ordinal order follows age.
 */
package ch.mnc.zvv.oneapp.models.enums

enum class AgeCategory {
	NewbornToSix,
	SixToSixteen,
	OverSixteen
}
