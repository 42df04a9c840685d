package ch.datatrans.payment

internal object PaymentMethodFactory {
    fun create(module: PaymentModule, data: PaymentMethodsData): PaymentMethodHandler =
        PaymentMethodHandler(module.paymentMethodType, module, data)
}
