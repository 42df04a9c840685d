package ch.datatrans.payment

/** The events of a payment screen, each delivered once. */
class EventLiveData : LiveEvent<Any?>()
