/*
 * Three service categories as plain constants with no data attached.
 */
package ch.mnc.zvv.oneapp.models

enum class ServiceType {
    ABO,
    TICKET,
    MULTICARD,
}
