/*
 * Gson type token for ArrayList<DescriptionLine>, so the element type survives erasure.
 */
package ch.mnc.zvv.oneapp.database

import ch.mnc.zvv.oneapp.models.DescriptionLine

import com.google.gson.reflect.TypeToken

class DescriptionLinesTypeToken : TypeToken<ArrayList<DescriptionLine>>()
