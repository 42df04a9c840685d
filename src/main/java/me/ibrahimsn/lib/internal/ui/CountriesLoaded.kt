package me.ibrahimsn.lib.internal.ui

import app.model.Country

/** The countries that the picker lists, once loaded; [a] is empty before. */
class CountriesLoaded(@JvmField val a: List<Country>)
