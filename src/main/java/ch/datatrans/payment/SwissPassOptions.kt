package ch.datatrans.payment

data class SwissPassOptions(val card: String, val zip: String)
