/*
 * Gson type token for a list of Int; out becomes a Java wildcard.
 */
package ch.mnc.zvv.oneapp.database

import com.google.gson.reflect.TypeToken

class IntListTypeToken : TypeToken<List<out Int>>()
