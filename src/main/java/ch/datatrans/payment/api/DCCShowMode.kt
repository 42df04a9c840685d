package ch.datatrans.payment.api

/**
 * When a saved card's payment offers the dynamic currency conversion.
 */
enum class DCCShowMode {
    ALWAYS,
    NEVER
}
