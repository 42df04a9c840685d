package ch.datatrans.payment

/** The payment method that the payment sheet shows. */
interface PaymentMethodItemModel
