// Library code that R8 merged into CallbackAdapter, moved here as it stood: sentry's scope-cache breadcrumb queue,
// its session-update scope observer and its scope callbacks. Its callers call the library; CallbackAdapter keeps the
// program's kinds.
package com.patloew.colocation

import androidx.appcompat.app.h0_2
import androidx.fragment.app.k0_2
import tracing.ValueHolder
import io.sentry.android.core.l0_2
import io.sentry.android.replay.capture.z_2
import io.sentry.k2_2
import io.sentry.l3_2
import io.sentry.m2_2
import io.sentry.p4_2
import io.sentry.r4_2
import io.sentry.l2_2
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

internal class CallbackAdapterLibraryRepeats(private val target: Any, private val kind: Int) :
	OnFailureListener, ResultCallback, ValueConsumer, ErrorReporter, OnApplyWindowInsetsListener,
	OnSuccessListener<Any?>, m2_2, io.sentry.util.c_2, k2_2, CheckoutWarningListener, WarningListener {
	/**
	 * Kind 24 returns the stored serializer; every other kind builds a file-backed breadcrumb
	 * queue.
	 */
	override fun d(): Any? {
		when (kind) {
			24 -> {
				return (target as io.sentry.cache.c_2)
					.a.serializer
			}

			else -> {
				val thiz = target as io.sentry.cache.f_2
				val options = thiz.a
				val breadcrumbsDir = io.sentry.cache.a_2.b(options, ".scope-cache")
				if (breadcrumbsDir == null) {
					options.logger
						.l(
							l3_2.INFO, "Cache dir is not set, cannot store in scope cache"
						)
					// Without a cache dir an in-memory queue is returned, so breadcrumbs are still
					// accepted but not persisted.
					return io.sentry.cache.tape.b_2()
				}
				val breadcrumbsFile = File(breadcrumbsDir, "breadcrumbs.json")
				val queueFile: io.sentry.cache.tape.i_2 = try {
					val maxBreadcrumbs = options.getMaxBreadcrumbs()
					val raf = io.sentry.cache.tape.i_2.r(breadcrumbsFile)
					try {
						io.sentry.cache.tape.i_2(breadcrumbsFile, raf, maxBreadcrumbs)
					} catch (t: Throwable) {
						// Close the file if the queue constructor fails, so the handle does not
						// leak before the error propagates.
						raf.close()
						throw t
					}
				} catch (e_: IOException) {
					// A file that cannot be opened as a queue is deleted and tried once more; a
					// second failure falls back to the in-memory queue.
					try {
						// Retry once with a fresh file
						breadcrumbsFile.delete()
						val maxBreadcrumbs = options.getMaxBreadcrumbs()
						val raf = io.sentry.cache.tape.i_2.r(breadcrumbsFile)
						try {
							io.sentry.cache.tape.i_2(breadcrumbsFile, raf, maxBreadcrumbs)
						} catch (t: Throwable) {
							raf.close()
							throw t
						}
					} catch (ex: IOException) {
						options.logger
							.f(
								l3_2.ERROR, "Failed to create breadcrumbs queue", ex
							)
						return io.sentry.cache.tape.b_2()
					}
				}
				val serializer = h0_2(thiz, 23)
				return io.sentry.cache.tape.e_2(queueFile, serializer)
			}
		}
	}

	override fun e(context: ValueHolder) {
		val scope = target as l2_2
		val holder = ValueHolder(5)
		scope.q = holder
		val sessionUpdate = p4_2(
			holder.first as io.sentry.protocol.t,
			holder.second as r4_2,
			"default",
			null,
			null
		)
		sessionUpdate.i = "auto"
		for (observer in scope.j.scopeObservers) {
			observer.b(sessionUpdate, scope)
		}
	}

	override fun c(event: l2_2) {
		when (kind) {
			18 -> {
				val listener = target as l0_2
				// Zero marks unset, so only the first session start seen is recorded.
				if (listener.a.get() == 0L) {
					val sessionContext = event.k
					if (sessionContext != null) {
						val start = sessionContext.a
						if ((start?.clone() as Date?) != null) {
							listener.a.set(
								(sessionContext.a?.clone() as Date).time
							)
						}
					}
				}
			}

			19 -> {
				val listener = target as AtomicBoolean
				val sessionContext = event.k
				if (sessionContext != null) {
					val start = sessionContext.a
					if ((start?.clone() as Date?) != null) {
						listener.set(true)
					}
				}
			}

			20 -> {
				val listener = target as io.sentry.android.core.internal.gestures.f_2
				// Both the identity check and the call happen under event.m, so they cannot
				// interleave with another holder of that lock.
				synchronized(event.m) {
					if (event.a === listener.e) {
						event.a()
					}
				}
			}

			21 -> {
				val lifecycleName: String? = (target as k0_2).javaClass.canonicalName
				// canonicalName is null for anonymous and local classes, hence the simpleName
				// fallback.
				event.c(lifecycleName ?: (target as k0_2).javaClass.simpleName)
			}

			22 -> {
				val listener = target as io.sentry.android.replay.capture.n_2
				event.b(listener.i())
			}

			else -> {
				run {
					val listener = target as z_2
					event.b(listener.i())
					val trace = event.c
					val screen = if (trace != null) zd.p_2.e0('.', trace, trace) else null
					listener.l.setValue(listener, io.sentry.android.replay.capture.h_2.q[2], screen)
				}
			}
		}
	}

}
