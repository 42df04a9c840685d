package ch.datatrans.payment

data class VippsOptions(val paymentText: String?, val mobileNumber: String?)
