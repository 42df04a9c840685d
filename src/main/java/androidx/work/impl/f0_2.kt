package androidx.work.impl

import androidx.compose.runtime.g2_2
import androidx.work.n0_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.e3_2
import io.sentry.m4
import io.sentry.r0_2
import io.sentry.v2_2
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.StringWriter
import java.io.UncheckedIOException
import java.util.concurrent.Callable

/**
 * The kind selects the branch. 0 applies a worker outcome, 1 builds a JavaScript URL, 2 to 4
 * serialize to bytes, and anything else loads feedback.
 */
class f0_2(val kind: Int, val payload: Any?, val context: Any?) : Callable<Any?> {
    override fun call(): Any? {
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
        } else if (kind == 1) {
            val script = payload as Array<String?>
            val device = context as com.ralderel.sdk.core.internal.webview.c_2
            val params: String
            // No arguments give an empty list, for example "ralderelDeviceResponse.x()".
            if (script.isEmpty()) {
                params = ""
            } else {
                val builder = ef.b_2()
                for (arg in script) {
                    // A separator goes before every argument but the first, giving 'a', 'b'.
                    val separator = if (builder.isEmpty()) null else ", "
                    if (separator != null) {
                        builder.b(separator)
                    }
                    val quoted = builder.b("'")
                    val translator = ef.a_2.a
                    var escaped: String? = null
                    if (arg != null) {
                        try {
                            // Escapes the argument for use inside a single-quoted JavaScript string
                            val writer = StringWriter(arg.length * 2)
                            val length = arg.length
                            var index = 0
                            while (index < length) {
                                // The translator reports how many code points it consumed. Zero
                                // means the char is copied unchanged.
                                val consumed = translator.a(arg, index, writer)
                                if (consumed == 0) {
                                    val ch = arg[index]
                                    writer.write(ch.code)
                                    val next = index + 1
                                    // A surrogate pair is copied as one unit, so a code point is
                                    // never split.
                                    if (Character.isHighSurrogate(ch) && next < length) {
                                        val low = arg[next]
                                        if (Character.isLowSurrogate(low)) {
                                            writer.write(low.code)
                                            index += 2
                                            continue
                                        }
                                    }
                                    index = next
                                    continue
                                }
                                // Each consumed code point advances the index by one char, or by
                                // two for a surrogate pair.
                                for (i in 0 until consumed) {
                                    index = Character.charCount(Character.codePointAt(arg, index)) + index
                                }
                            }
                            escaped = writer.toString()
                        } catch (e: IOException) {
                            throw UncheckedIOException(e)
                        }
                    }
                    quoted.b(escaped).b("'")
                }
                params = builder.toString()
            }
            // For example, if device.a() returns "x" and the args are a and b, the result is
            // javascript:ralderelDeviceResponse.x('a', 'b').
            return "javascript:ralderelDeviceResponse." + device.a() + "(" + params + ")"
        } else if (kind == 2) {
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
    }
}
