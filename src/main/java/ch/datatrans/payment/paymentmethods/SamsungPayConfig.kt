package ch.datatrans.payment.paymentmethods

/**
 * Samsung Pay is offered only with this config set.
 */
class SamsungPayConfig(val serviceId: String, val merchantName: String)
