package me.ibrahimsn.lib.internal.ui

import app.model.Country

/** The countries that the picker lists, once loaded; [a] is empty before. */
class l_2(@JvmField val a: List<Country>)

internal typealias CountriesLoaded = l_2
