package androidx.work.impl.utils

import dialogs.DialogUtils

import ch.mnc.zvv.oneapp.helpers.SwissPassLoginHelper

/** Runnable that performs one of several small tasks, selected by [a]. */
class i_2 : Runnable {

	/** Code selecting the task to run. */
	@JvmField
	val a: Int

	/** First argument of the task. */
	@JvmField
	val b: Any?

	/** Second argument of the task; for the queue task, the runnable that runs next. */
	@JvmField
	var c: Any?

	constructor(code: Int, `object`: Any?, data: Any?) {
		this.a = code
		this.b = `object`
		this.c = data
	}

	/**
	 * Same codes as the first constructor, but the two arguments land in swapped fields: the first
	 * goes to c and the second to b. The flag only selects this overload.
	 */
	constructor(code: Int, `object`: Any?, data: Any?, unused: Boolean) {
		this.a = code
		this.c = `object`
		this.b = data
	}

	@Suppress("UNCHECKED_CAST")
	override fun run() {
		when (a) {
			4 -> {
				val loginHelper = b as SwissPassLoginHelper
				// The progress goes before the continuation resumes, as at the end of a login.
				DialogUtils.hideProgress(loginHelper.activity.progressDialog)
				val continuation = c as kotlinx.coroutines.CancellableContinuation<Boolean>
				continuation.resumeWith(Result.success(true))
			}
			// The kinds that no caller builds (2, 3 and 15 to 22) stand in i_2Unbuilt.
			else -> throw IllegalArgumentException("i_2 has no body of code $a")
		}
	}
}
