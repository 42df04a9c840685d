package com.ralderel.sdk.core.internal.ui.utils

import kotlin.coroutines.Continuation

/** A waiting conversation join (its callers name it by this R8 name): [b] is resumed with the join's result. */
class a_2(@JvmField val b: Continuation<*>) {
	/** The join succeeded: the waiting continuation resumes with Unit. */
	@Suppress("UNCHECKED_CAST")
	fun s() = (b as Continuation<Any?>).resumeWith(Result.success(Unit))
}
