package me.ibrahimsn.lib

import app.model.Country

/** Hands the country chosen in the picker to the kit [a]. */
class CountryChosenCallback(@JvmField val a: PhoneNumberKit) : (Country) -> Unit {
    override fun invoke(country: Country) {
        PhoneNumberKit.c(a, country)
    }
}
