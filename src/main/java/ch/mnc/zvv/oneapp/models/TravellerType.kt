/*
 * Lists the traveller kinds: a person, a dog or a bicycle.
 */
package ch.mnc.zvv.oneapp.models

enum class TravellerType {
    PERSON,
    DOG,
    BICYCLE
}
