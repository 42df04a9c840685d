/*
 * Immutable value that pairs a country's iso2 string and name with an integer code.
 */
package app.model

data class Country(
  val iso2: String,
  val name: String,
  val code: Int
)
