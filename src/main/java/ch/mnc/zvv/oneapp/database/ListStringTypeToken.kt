/*
 * Gson type token for a list of String, kept past erasure.
 */
package ch.mnc.zvv.oneapp.database

import com.google.gson.reflect.TypeToken

class ListStringTypeToken : TypeToken<List<out String>>()
