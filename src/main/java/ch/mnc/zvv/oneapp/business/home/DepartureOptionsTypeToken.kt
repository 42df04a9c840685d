/*
 * Subclass of Gson's TypeToken that keeps DepartureOptions available as a type at runtime.
 */
package ch.mnc.zvv.oneapp.business.home

import com.google.gson.reflect.TypeToken

@Suppress("EmptyClassBlock")
class DepartureOptionsTypeToken : TypeToken<DepartureOptions>() { }
