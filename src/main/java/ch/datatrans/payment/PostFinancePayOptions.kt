package ch.datatrans.payment

data class PostFinancePayOptions(val stepUp: Boolean, val simulation: Boolean)
