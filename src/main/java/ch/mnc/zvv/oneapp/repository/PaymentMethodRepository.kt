package ch.mnc.zvv.oneapp.repository

/**
 * The stored payment methods' repository, under the name that its users inject.
 */
typealias PaymentMethodRepository = PaymentMethodRepositoryImpl
