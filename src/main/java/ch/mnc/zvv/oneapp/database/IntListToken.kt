package ch.mnc.zvv.oneapp.database

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a list of Int, with the generic argument kept.
 */
class IntListToken : TypeToken<List<out Int>>()
