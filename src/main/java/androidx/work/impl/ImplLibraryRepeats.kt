package androidx.work.impl

import android.os.Build
import android.os.Trace
import androidx.compose.runtime.g2_2
import androidx.work.n0_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.e3_2
import io.sentry.m4
import io.sentry.r0_2
import io.sentry.v2_2
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import android.view.Window
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler

/**
 * The library lambdas that R8 merged into a0_2 and i_2 of this package, as they stood: copies of WorkManager, Sentry
 * and datatransport code. a0_2 and i_2 keep the program's lambdas; these libraries create their own. Left out of the
 * build as a repeat of library code (left-out.txt).
 */
internal abstract class ImplLibraryRepeats private constructor(
    val kind: Int,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?
) {
    constructor(worker: androidx.work.y_2, isTraceEnabled: Boolean, tag: String?, workerWrapper: k0_2) : this(0, isTraceEnabled, worker, tag, workerWrapper)

    fun a0_2(p1: Any?): Any? {
        return when (kind) {
            // Stops the worker and ends its async trace section
            0 -> {
                val worker = first as androidx.work.y_2
                val tag = second as String?
                val workerWrapper = third as k0_2
                val t = p1 as Throwable
                // Only an x_2 carries a stop reason, so any other throwable leaves the worker
                // running here.
                if (t is x_2) {
                    worker.stop(t.a())
                }
                if (flag) {
                    if (tag != null) {
                        // An async trace section is ended by tag and id, so both must match the
                        // pair used to begin it.
                        val id = workerWrapper.a.hashCode()
                        // From API 29 the call is direct. Below that, asyncTraceEnd is found by
                        // reflection and cached in z9.d_2.d, so the lookup runs once.
                        if (Build.VERSION.SDK_INT >= 29) {
                            q3.a_2.b(z9.d_2.M(tag), id)
                        } else {
                            val label = z9.d_2.M(tag)
                            try {
                                if (z9.d_2.d == null) {
                                    z9.d_2.d = Trace::class.java.getMethod(
                                        "asyncTraceEnd",
                                        Long::class.javaPrimitiveType,
                                        String::class.java,
                                        Int::class.javaPrimitiveType
                                    )
                                }
                                z9.d_2.d.invoke(null, z9.d_2.a_3, label, id)
                            } catch (e: Exception) {
                                z9.d_2.w("asyncTraceEnd", e)
                            }
                        }
                    }
                }
                Unit
            }
            else -> Unit
        }
    }

    fun f0_2(kind: Int, payload: Any?, context: Any?): Any? {
        if (kind == 0) {
            val w = context as k0_2
            if (payload is c0_2) {
                val r = payload.a
                val workDao = w.j
                val workId = w.c
                val status: n0_2? = workDao.d(workId)
                val database = w.i
                val dao = database.z()
                androidx.room.util.performBlocking(dao.a, false, true, androidx.work.impl.utils.j_2(workId, 7))
                // A null status means no state was found for this id, so nothing is applied.
                if (status == null) {
                    return false
                } else if (status == n0_2.RUNNING) {
                    val spec = w.a
                    val desc = w.m
                    if (r is androidx.work.w_2) {
                        androidx.work.z_2.d().e(l0_2.a, "Worker result SUCCESS for $desc")
                        // When spec.c() holds, success goes through w.c() just as failure does.
                        // The work is then not marked SUCCEEDED and no dependents are released.
                        if (spec.c()) {
                            w.c()
                        } else {
                            workDao.j(n0_2.SUCCEEDED, workId)
                            val outputData = r.a
                            androidx.room.util.performBlocking(workDao.a_3, false, true, g2_2(12, outputData, workId))
                            // One timestamp is shared, so every dependent released in this pass
                            // gets the same time.
                            val now = System.currentTimeMillis()
                            val dependencyDao = w.k
                            val dependentIds = dependencyDao.a(workId) as List<String>
                            for (dependentId in dependentIds) {
                                val dependentState = workDao.d(dependentId)
                                // Only BLOCKED dependents are checked, and each moves to ENQUEUED
                                // only when the query reports it is unblocked.
                                if (dependentState == n0_2.BLOCKED) {
                                    val dependencyDb = dependencyDao.a
                                    val unblocked = androidx.room.util.performBlocking(dependencyDb, true, false, androidx.work.impl.utils.j_2(dependentId, 3)) as Boolean
                                    if (unblocked) {
                                        androidx.work.z_2.d().e(l0_2.a, "Setting status to enqueued for $dependentId")
                                        workDao.j(n0_2.ENQUEUED, dependentId)
                                        workDao.i(dependentId, now)
                                    }
                                }
                            }
                        }
                        return false
                    } else if (r is androidx.work.v_2) {
                        androidx.work.z_2.d().e(l0_2.a, "Worker result RETRY for $desc")
                        // Like every path that calls w.b, this returns true. The success and
                        // failure paths return false.
                        w.b(-256)
                        return true
                    } else {
                        androidx.work.z_2.d().e(l0_2.a, "Worker result FAILURE for $desc")
                        if (spec.c()) {
                            w.c()
                        } else {
                            w.d(r)
                        }
                    }
                } else if (!status.a()) {
                    w.b(-512)
                    return true
                }
            } else if (payload is b0_2) {
                w.d(payload.a)
            } else if (payload is d0) {
                val launchMode = payload.a
                val workDao = w.j
                val workId = w.c
                val spec = w.a
                val status2: n0_2?
                if (spec.y == true) {
                    androidx.work.z_2.d().a(l0_2.a, "Worker " + spec.c + " was interrupted. Backing off.")
                    w.b(launchMode)
                    return true
                } else {
                    status2 = workDao.d(workId)
                    // A null status skips the reset and only logs.
                    if (status2 != null) {
                        if (!status2.a()) {
                            androidx.work.z_2.d().a(l0_2.a, "Status for " + workId + " is " + status2 + "; not doing any work and rescheduling for later execution")
                            // These three writes run in this order: the state is set to ENQUEUED,
                            // launchMode is stored, then -1 is written with g.
                            workDao.j(n0_2.ENQUEUED, workId)
                            workDao.k(launchMode, workId)
                            workDao.g(workId, -1L)
                            return true
                        }
                    }
                    androidx.work.z_2.d().a(l0_2.a, "Status for " + workId + " is " + status2 + " ; not doing any work")
                }
            } else {
                // Any other payload type is rejected with an exception.
                throw androidx.fragment.app.i0_2()
            }
            return false
        }
        if (kind == 2) {
            val t = payload as r0_2
            val scope = context as m4
            // Kinds 2 to 4 differ only in the scope type passed to t.e. Each writes through the
            // charset e3_2.d into an in-memory buffer.
            ByteArrayOutputStream().use { stream ->
                BufferedWriter(OutputStreamWriter(stream, e3_2.d)).use { writer ->
                    t.e(scope, writer)
                    return stream.toByteArray()
                }
            }
        } else if (kind == 3) {
            val t = payload as r0_2
            val scope = context as v2_2
            ByteArrayOutputStream().use { stream ->
                BufferedWriter(OutputStreamWriter(stream, e3_2.d)).use { writer ->
                    t.e(scope, writer)
                    return stream.toByteArray()
                }
            }
        }
        else if (kind == 4) {
            val t = payload as r0_2
            val scope = context as io.sentry.clientreport.b_2
            ByteArrayOutputStream().use { stream ->
                BufferedWriter(OutputStreamWriter(stream, e3_2.d)).use { writer ->
                    t.e(scope, writer)
                    return stream.toByteArray()
                }
            }
        } else {
            val feedback = payload as io.sentry.android.core.c0_2
            val options = context as SentryAndroidOptions
            return io.sentry.android.core.e0_2.c(feedback.a, options)
        }
        return null
    }

    fun i_2(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        if (kind == 0) {
            val idList = first as List<g>
            val id = (second as c4.j_2).a
            // Every scheduler is given the id before j_2.b runs with the whole list.
            for (schedulers in idList) {
                schedulers.c(id)
            }
            j_2.b(third as androidx.work.b_2, fourth as WorkDatabase, idList)
        }
        if (kind == 2) {
            DefaultScheduler.b(first as DefaultScheduler, second as TransportContext, third as TransportScheduleCallback, fourth as EventInternal)
        }
        else if (kind == 3) {
            val window = first as Window
            val mutableWindowCallbackWrapper = second as Window.Callback
            val performAutocompleteChecks = third as Runnable
            // With no decor view yet, nothing happens: neither the callback is swapped nor the
            // listener attached.
            val rootView = window.peekDecorView() ?: return
            window.callback = mutableWindowCallbackWrapper
            val layoutListener = io.sentry.android.core.internal.util.e_2(rootView, performAutocompleteChecks)
            val observer = rootView.viewTreeObserver
            // Each run adds a new listener, so running this twice registers two.
            observer.addOnDrawListener(layoutListener)
        }
    }

    // @@end
}
