package ch.mnc.zvv.oneapp.business.home.views

// True when at least one of both lists has entries
val anyNonEmptyList: suspend (List<*>?, List<*>?) -> Boolean = { first, second ->
    !first.isNullOrEmpty() || !second.isNullOrEmpty()
}
