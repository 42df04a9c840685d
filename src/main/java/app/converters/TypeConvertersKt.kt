/*
 * Top-level helpers that turn database model values into JSON strings with Gson and read them
 * back, plus one that turns a stored name back into a ProductOptionsClass constant. Each call
 * builds a fresh Gson instance, so the functions share no state and can be called in any order.
 * The parse functions pass a type token so Gson knows the generic target type. Saved payment
 * methods are first rebuilt as new objects and then written with their own toJson.
 */
package app.converters

import ch.datatrans.payment.paymentmethods.SavedBoncard
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.datatrans.payment.paymentmethods.SavedPostFinanceCard
import ch.datatrans.payment.paymentmethods.SavedReka
import ch.datatrans.payment.paymentmethods.boncard.BoncardType
import ch.mnc.zvv.oneapp.database.DescriptionLinesTypeToken
import ch.mnc.zvv.oneapp.database.IntListTypeToken
import ch.mnc.zvv.oneapp.database.ListStringTypeToken
import ch.mnc.zvv.oneapp.database.PersonTypeToken
import ch.mnc.zvv.oneapp.database.ReservationTypeToken
import ch.mnc.zvv.oneapp.database.StopTypeToken
import ch.mnc.zvv.oneapp.models.Person
import ch.mnc.zvv.oneapp.models.Reservation
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import com.google.gson.Gson

/**
 * A null input makes Gson return null, which the nullable return type allows.
 */
fun parseReservation(s: String?): Reservation? {
  return Gson().fromJson<Reservation>(s, ReservationTypeToken().type)
}

fun serializeList(list: List<*>?): String? {
  return Gson().toJson(list)
}

/**
 * The parameter is non-null, and the returned list's element type comes from the token.
 */
fun parseIntList(listAsString: String): List<*> {
  return Gson().fromJson<List<*>>(listAsString, IntListTypeToken().type)
}

fun parseStringList(s: String?): List<*>? {
  return Gson().fromJson<List<*>>(s, ListStringTypeToken().type)
}

fun parsePerson(s: String?): Person? {
  return Gson().fromJson<Person>(s, PersonTypeToken().type)
}

/**
 * Null maps to null; any other string must match a constant name exactly, including case, or
 * valueOf throws IllegalArgumentException.
 */
fun parseProductOptionsClass(s: String?): ProductOptionsClass? = if (s != null) ProductOptionsClass.valueOf(s) else null

fun serializeDescriptionLines(list: ArrayList<*>): String {
  return Gson().toJson(list)
}

/**
 * Reads what serializeDescriptionLines writes.
 */
fun parseDescriptionLines(asString: String): ArrayList<*> {
  return Gson().fromJson<ArrayList<*>>(asString, DescriptionLinesTypeToken().type)
}

fun serializeStop(stop: Stop): String {
  return Gson().toJson(stop)
}

/**
 * Reads what serializeStop writes.
 */
fun parseStop(asString: String): Stop {
  return Gson().fromJson<Stop>(asString, StopTypeToken().type)
}

/**
 * when takes the first matching branch; anything else falls back to a base SavedPaymentMethod
 * holding only type and alias. A SavedReka must have a non-null expiry date, since the !! throws
 * otherwise.
 */
fun serializePaymentMethod(savedPaymentMethod: SavedPaymentMethod): String {
  // Rebuilds the payment method as a plain copy before serializing; Boncards are always stored as SBB vouchers
  val toSave = when (savedPaymentMethod) {
    is SavedPostFinanceCard -> SavedPostFinanceCard(savedPaymentMethod.alias, savedPaymentMethod.cardExpiryDate, savedPaymentMethod.maskedCardNumber)
    is SavedReka -> SavedReka(savedPaymentMethod.alias, savedPaymentMethod.cardExpiryDate!!, savedPaymentMethod.maskedCardNumber)
    is SavedCard -> SavedCard(savedPaymentMethod.type, savedPaymentMethod.alias, savedPaymentMethod.cardExpiryDate, savedPaymentMethod.maskedCardNumber, savedPaymentMethod.cardholder)
    is SavedBoncard -> SavedBoncard(savedPaymentMethod.alias, savedPaymentMethod.maskedCardNumber, BoncardType.SBB_VOUCHER)
    else -> SavedPaymentMethod(savedPaymentMethod.type, savedPaymentMethod.alias)
  }
  return toSave.toJson()
}
