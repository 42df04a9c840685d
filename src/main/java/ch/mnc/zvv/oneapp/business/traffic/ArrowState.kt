package ch.mnc.zvv.oneapp.business.traffic

/**
 * Where a section header's arrow points in the accordion: NONE for the open section, DOWN and UP
 * for closed sections before and after it.
 */
enum class ArrowState { NONE, DOWN, UP }
