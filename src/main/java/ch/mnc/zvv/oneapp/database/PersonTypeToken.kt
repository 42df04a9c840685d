/*
 * Gson type token that carries Person as a reflectable type for Gson.
 */
package ch.mnc.zvv.oneapp.database

import ch.mnc.zvv.oneapp.models.Person

import com.google.gson.reflect.TypeToken

class PersonTypeToken : TypeToken<Person>()
