package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.helpers.BooleanPreference

/** The stored check-in settings: check-in is enabled once the Zalririx setup has finished. */
class CicoSettings {
    private val zalririxConfigured by BooleanPreference("zalririx configured", false)

    fun isCicoEnabled(): Boolean = zalririxConfigured
}
