package androidx.compose.runtime
import android.net.ConnectivityManager
import java.util.UUID
import kotlin.jvm.internal.Ref
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import java.util.concurrent.CancellationException
import androidx.work.impl.WorkDatabase
import okio.ForwardingFileSystem
import okio.Path
import dispatch.EventSink
import kotlin.coroutines.CoroutineContext
import android.os.Build
import com.ralderel.sdk.core.internal.utils.s
import database.DatabaseDriver
import jobs.JobSchedulers
import jobs.SystemJobs
import kotlin.coroutines.resume

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.snapshots.StateObjectImpl
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.Channel
import rememberevents.RememberEvents
import android.content.Context
import ch.mnc.zvv.oneapp.business.App
import ch.mnc.zvv.oneapp.business.cico.CicoSetupLambda
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import modules.CoreModule
import modules.FeatureModule
import app.di.modules.SdkModule
import app.di.modules.SwissPassSettings

/**
 * The library lambdas that R8 merged into this package's program dispatchers (x_2, o_2, g2_2, h2_2, e2, v_2), as they
 * stood: copies of compose runtime, WorkManager, Room, okhttp and coroutines code. Each dispatcher keeps the program's
 * lambdas; these libraries create their own. Left out of the build as a repeat of library code (left-out.txt).
 */
internal abstract class RuntimeLibraryRepeats {
    fun x_2(a_3: Int, b: Any?, o: Any?, o2: Any?) {
        when (a_3) {
            0 -> {
                val dispatcher = b as RememberEvents
                // These three type checks are independent, so one o2 can go through more than one
                // of them.
                if (o2 is k_2) {
                    // The releasing set is created only on first use, so it stays null until
                    // something is released.
                    val releasing = dispatcher.releasing ?: MutableScatterSet<k_2>().also {
                        dispatcher.releasing = it
                    }
                    releasing += o2
                    dispatcher.leaving.add(o2)
                }
                if (o2 is p2_2) {
                    dispatcher.forgetting(o2)
                }
                if (o2 is d2_2) {
                    o2.e()
                }
            }
            1 -> {
                val recomposer = b as Recomposer
                val changed = o as Set<*>
                var continuation: CancellableContinuation<Unit>? = null
                // State is read and invalidations are queued under stateLock. The continuation is
                // only captured here and is resumed after the lock is released.
                synchronized(recomposer.stateLock) {
                    // Below Idle the whole notification is ignored and no continuation is derived.
                    if (recomposer._state.value >= Recomposer.State.Idle) {
                        val invalidations = recomposer.snapshotInvalidations
                        // This loop walks the backing scatter set directly. It keeps the same
                        // elements as the plain-Set loop: everything except state objects that
                        // were not read during composition.
                        if (changed is ScatterSetWrapper<*>) {
                            changed.set.forEach { element ->
                                if (element !is StateObjectImpl || element.isReadIn(ReaderKind.Composition)) {
                                    invalidations.add(element)
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is StateObjectImpl && !element.isReadIn(ReaderKind.Composition)) {
                                    continue
                                }
                                invalidations.add(element)
                            }
                        }
                        // This may return null, in which case nothing is resumed.
                        continuation = recomposer.deriveStateLocked()
                    }
                }
                // Resuming outside the synchronized block keeps resumed code from running while
                // stateLock is held.
                continuation?.resume(Unit)
            }
            2 -> {
                val channel = b as Channel<Set<Any>>
                val changed = o as Set<Any>
                // The whole set is sent once, as soon as any element qualifies, and the return
                // stops any further sends. trySend never suspends, so this callback never blocks.
                if (changed is ScatterSetWrapper<*>) {
                    changed.set.forEach { element ->
                        if (element !is StateObjectImpl || element.isReadIn(ReaderKind.SnapshotFlow)) {
                            channel.trySend(changed)
                            return
                        }
                    }
                    // If no element qualifies, nothing is sent.
                    return
                }
                if (changed.any { it !is StateObjectImpl || it.isReadIn(ReaderKind.SnapshotFlow) }) {
                    channel.trySend(changed)
                }
            }
            3 -> {
                val observer = b as SnapshotStateObserver
                val changed = o as Set<Any>
                val pendingChanges = observer.pendingChanges
                // This is a compare-and-set retry loop, so concurrent notifications are never
                // lost. The stored value grows from null, to the bare set, to a list. For example,
                // three notifications s1, s2, s3 end up as [s1, s2, s3]. Each step builds a new
                // list rather than mutating old, so a failed compareAndSet leaves nothing
                // half-updated.
                while (true) {
                    val old = pendingChanges.get()
                    val updated: Any = when (old) {
                        null -> changed
                        is Set<*> -> listOf(old, changed)
                        is List<*> -> old + listOf(changed)
                        else -> composeRuntimeError("Unexpected notification")
                    }
                    if (pendingChanges.compareAndSet(old, updated)) {
                        // The executor is scheduled only when drainChanges returns true. Otherwise
                        // the call returns without scheduling.
                        if (observer.drainChanges()) {
                            observer.onChangedExecutor(f2(observer, 1))
                        }
                        return
                    }
                }
            }
        }
    }

    fun o_2(caseIndex: Int, capture1: Any?, capture2: Any?, capture3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = capture1 as u_2
                val changes = capture2 as v.a_2
                val reader = capture3 as t2_2

                // The composer and changeListWriter fields are swapped in for the B(null, null)
                // call only. Each saved value is restored in its own finally block, in reverse
                // order of saving, so an exception from B still leaves every field as it was
                // before.
                val changeListWriter = composer.M
                val previousChanges = changeListWriter.b
                try {
                    changeListWriter.b = changes
                    val previousReader = composer.G
                    val previousIndexes = composer.o
                    val previousCollection = composer.v_3
                    // o and v_3 are cleared, not replaced, while B runs. They get their previous
                    // values back afterwards.
                    composer.o = null
                    composer.v_3 = null
                    try {
                        composer.G = reader
                        val previousFlag = changeListWriter.e
                        try {
                            // The flag is forced false only around B. Its prior value is put back
                            // even if B throws.
                            changeListWriter.e = false
                            composer.B(null, null)
                        } finally {
                            changeListWriter.e = previousFlag
                        }
                    } finally {
                        composer.G = previousReader
                        composer.o = previousIndexes
                        composer.v_3 = previousCollection
                    }
                } finally {
                    changeListWriter.b = previousChanges
                }
                return Unit
            }
            1 -> {
                val workManager = capture1 as androidx.work.impl.u_2
                val name = capture2 as String
                val workRequest = capture3 as androidx.work.s0_2

                val workSpecDao = workManager.c.A()
                val idAndStates = workSpecDao.f(name)
                // More than one id/state pair under this name means a chain of work. Updating a
                // chain is rejected before anything is written.
                if (idAndStates.size > 1) {
                    throw UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")
                }
                val current = idAndStates.firstOrNull()
                // With nothing stored under this name, the request is enqueued fresh with the KEEP
                // policy as a single-element list.
                if (current == null) {
                    val requests = z9.a_2.J(workRequest)
                    androidx.work.impl.utils.b_2.a(androidx.work.impl.o_2(workManager, name, androidx.work.n_2.KEEP, requests, 0))
                } else {
                    val workSpecId = current.a
                    val workSpec = workSpecDao.e(workSpecId)
                        ?: throw IllegalStateException("WorkSpec with $workSpecId, that matches a name \"$name\", wasn't found")
                    if (!workSpec.c()) {
                        throw UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")
                    }
                    // Cancelled work is removed via workSpecDao.c first, and the request is then
                    // enqueued like a new one.
                    if (current.b == androidx.work.n0_2.CANCELLED) {
                        workSpecDao.c(workSpecId)
                        val requests = z9.a_2.J(workRequest)
                        androidx.work.impl.utils.b_2.a(androidx.work.impl.o_2(workManager, name, androidx.work.n_2.KEEP, requests, 0))
                    } else {
                        // The new spec is built from the request's spec but keeps the existing id
                        // current.a. That way the later lookup and write target the record already
                        // stored under this name.
                        val newWorkSpec = c4.q_2.b(workRequest.b, current.a, null, null, null, 0, 0, 0, 0, 0, 0, 33554430)
                        val processor = workManager.f
                        val workDatabase = workManager.c
                        val configuration = workManager.b
                        val schedulers = workManager.e
                        val tags = workRequest.c
                        val newWorkSpecId = newWorkSpec.a
                        val oldWorkSpec = workDatabase.A().e(newWorkSpecId)
                        if (oldWorkSpec == null) {
                            throw IllegalArgumentException("Worker with $newWorkSpecId doesn't exist")
                        }
                        // When oldWorkSpec.b.a() holds, the update is skipped without any
                        // exception or write.
                        if (!oldWorkSpec.b.a()) {
                            // Either side differing in c() is rejected. The message names both
                            // types, for example "Can't update OneTime Worker to Periodic Worker".
                            if (oldWorkSpec.c() xor newWorkSpec.c()) {
                                val oldType = if (oldWorkSpec.c()) "Periodic" else "OneTime"
                                val newType = if (newWorkSpec.c()) "Periodic" else "OneTime"
                                throw UnsupportedOperationException(
                                    "Can't update $oldType Worker to $newType Worker. Update operation must preserve worker's type."
                                )
                            }
                            var isActive = false
                            // The lookup happens while holding processor.k. isActive then decides
                            // whether the schedulers are touched before and after the database
                            // write.
                            synchronized(processor.k) {
                                val worker = processor.c(newWorkSpecId)
                                if (worker != null) {
                                    isActive = true
                                }
                            }
                            // Only inactive work has each scheduler's c called before the write,
                            // and j_2.b run after it. Active work skips both steps.
                            if (!isActive) {
                                for (scheduler in schedulers) {
                                    scheduler.c(newWorkSpecId)
                                }
                            }
                            workDatabase.s(
                                f2(
                                    androidx.work.impl.y_2(
                                        workDatabase,
                                        oldWorkSpec,
                                        newWorkSpec,
                                        schedulers,
                                        newWorkSpecId,
                                        tags,
                                        isActive
                                    ),
                                    5
                                )
                            )
                            if (!isActive) {
                                androidx.work.impl.j_2.b(configuration, workDatabase, schedulers)
                            }
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val registered = capture1 as Ref.BooleanRef
                val connectivityManager = capture2 as ConnectivityManager
                val callback = capture3 as a4.i_2

                // The callback is unregistered only if the flag says it was registered.
                // ConnectivityManager throws IllegalArgumentException when asked to unregister a
                // callback it doesn't hold.
                if (registered.element) {
                    val logger = androidx.work.z_2.d()
                    val message = "NetworkRequestConstraintController unregister callback"
                    logger.a(androidx.work.impl.constraints.o_2.a, message)
                    connectivityManager.unregisterNetworkCallback(callback)
                }
                return Unit
            }
            3 -> {
                val progressUpdater = capture1 as androidx.work.impl.utils.r_2
                val id = capture2 as UUID
                val data = capture3 as androidx.work.i_2
                val workSpecId = id.toString()
                val logger = androidx.work.z_2.d()
                val tag = androidx.work.impl.utils.r_2.c
                logger.a(tag, "Updating progress for $id ($data)")
                val workDatabase = progressUpdater.a
                // b() runs before the reads, and t() only after every step succeeds. p() runs
                // exactly once on each path: in the finally block when something throws (after
                // logging and rethrowing), otherwise after the try.
                workDatabase.b()
                try {
                    val workSpec = workDatabase.A().e(workSpecId)
                    // A missing spec throws inside the block, so the error is logged and rethrown
                    // and t() is never reached.
                    if (workSpec == null) {
                        throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    }
                    // Progress is stored only while the spec is RUNNING. Any other state only logs
                    // a warning, yet the block still reaches t().
                    if (workSpec.b == androidx.work.n0_2.RUNNING) {
                        val progress = c4.m_2(workSpecId, data)
                        val progressDao = workDatabase.z()
                        androidx.room.util.performBlocking(progressDao.a, false, true, g2_2(9, progressDao, progress))
                    } else {
                        val warningLogger = androidx.work.z_2.d()
                        warningLogger.g(tag, "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state.")
                    }
                    workDatabase.t()
                } catch (e: Throwable) {
                    try {
                        val errorLogger = androidx.work.z_2.d()
                        errorLogger.c(tag, "Error updating Worker progress", e)
                        throw e
                    } finally {
                        workDatabase.p()
                    }
                }
                workDatabase.p()
                return null
            }
            27 -> return CertificatePinner.a(
                capture1 as CertificatePinner,
                capture2 as List<*>,
                capture3 as String
            )
            28 -> return ConnectPlan.a(
                capture1 as CertificatePinner,
                capture2 as Handshake,
                capture3 as Address
            )
            else -> {
                val anchor = capture1 as b_2?
                val slots = capture2 as x2_2
                val locator = capture3 as v.i0_2

                if (anchor != null) {
                    // The anchor's index is passed to a() as an offset from slots.t.
                    val anchorIndex = slots.c(anchor)
                    slots.a(anchorIndex - slots.t)
                }
                // The index comes from the last entry, or is null when entries is empty. A null
                // index skips the rewrite of result below.
                val entries = z9.a_2.s(slots, null, slots.t, null)
                val lastEntry = kotlin.collections.o_2.F0(entries) as f0.b_2?
                val index = if (lastEntry != null) lastEntry.a else null
                var result = locator.c(index)
                if (index != null && !result.isEmpty()) {
                    // The cast checks the type of this element of result. It throws if it isn't an
                    // f0.b_2, before head is combined with a new f0.b_2(null, index).
                    kotlin.collections.o_2.w0(result) as f0.b_2
                    val head = kotlin.collections.o_2.r0(result)
                    result = kotlin.collections.o_2.N0(head, z9.a_2.J(f0.b_2(null, index)))
                }
                // The locator's result comes first, followed by the entries from slots.
                return kotlin.collections.o_2.N0(result, entries)
            }
        }
    }

    fun g2_2(a_3: Int, b: Any?, c: Any?, o: Any?): Any? {
        when (a_3) {
            0 -> {
                (b as d0).z(o)
                (c as androidx.collection.e0_2<Any?>?)?.d(o)
                return Unit
            }
            1 -> {
                val recomposer = b as n2_2
                // c is the failure that ended the recomposer, and o is the cause reported when its
                // job completes.
                var exception = c as Throwable?
                var cause = o as Throwable?
                synchronized(recomposer.c) {
                    if (exception != null) {
                        if (cause != null) {
                            // A cancellation cause is not added as suppressed, so a plain cancel
                            // never shows up alongside the real failure.
                            if (cause is CancellationException) {
                                cause = null
                            }
                            if (cause != null) {
                                exception.addSuppressed(cause)
                            }
                        }
                    } else {
                        // With no failure, any completion cause is dropped and the recorded error
                        // stays null.
                        exception = null
                    }
                    // The error and the ShutDown state are set under the same lock, so readers
                    // never see one without the other.
                    recomposer.e = exception
                    recomposer.u.l(null, i2_2.ShutDown)
                }
                return Unit
            }
            2 -> {
                (b as androidx.lifecycle.LiveData<Any?>).value = (c as (Any?) -> Any?).invoke(o)
                return Unit
            }
            3 -> {
                val liveData = b as androidx.lifecycle.LiveData<Any?>
                val firstTime = c as Ref.BooleanRef
                val value = liveData.value
                // The first call always writes, even when the value is null; later calls write
                // only on change, so null then null writes once and 1 then 1 writes once.
                if (firstTime.element || value == null && o != null || value != null && value != o) {
                    firstTime.element = false
                    liveData.value = o
                }
                return Unit
            }
            4 -> {
                val job = b as kotlinx.coroutines.t1_2
                val channel = c as kotlinx.coroutines.channels.u_2<Any?>
                val state = o as androidx.work.impl.constraints.c_2
                job.k(null)
                (channel as kotlinx.coroutines.channels.t<Any?>).i(state)
                return Unit
            }
            5 -> {
                (b as c4.c_2).b.g(o as androidx.sqlite.SQLiteConnection, c as c4.a_2)
                return Unit
            }
            6 -> {
                (b as c4.e_2).b.g(o as androidx.sqlite.SQLiteConnection, c as c4.d_2)
                return Unit
            }
            7 -> {
                (b as c4.i_2).b.g(o as androidx.sqlite.SQLiteConnection, c as c4.g)
                return Unit
            }
            8 -> {
                (b as c4.l_2).b.g(o as androidx.sqlite.SQLiteConnection, c as c4.k_2)
                return Unit
            }
            9 -> {
                (b as c4.n_2).b.g(o as androidx.sqlite.SQLiteConnection, c as c4.m_2)
                return Unit
            }
            10 -> {
                // Loads the work specs of a unique work name together with their tags and progress
                val name = b as String
                val dao = c as c4.x_2
                val connection = o as androidx.sqlite.SQLiteConnection
                val statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                // The statement is walked twice: first to collect every id, then to build records
                // once tags and progress are loaded.
                val records = try {
                    statement.bindText(1, name)
                    val tagsMap = androidx.collection.f_2<String, ArrayList<String>>(0)
                    val progressMap = androidx.collection.f_2<String, ArrayList<androidx.work.i_2>>(0)
                    while (statement.step()) {
                        val tagsKey = statement.getText(0)
                        // Each id gets an empty list up front, so getValue below never misses,
                        // even for work without tags or progress.
                        if (!tagsMap.containsKey(tagsKey)) {
                            tagsMap.put(tagsKey, ArrayList())
                        }
                        val progressKey = statement.getText(0)
                        if (!progressMap.containsKey(progressKey)) {
                            progressMap.put(progressKey, ArrayList())
                        }
                    }
                    // Rewinds the cursor for the second pass over the same rows.
                    statement.reset()
                    dao.b(connection, tagsMap)
                    dao.a(connection, progressMap)
                    val result = ArrayList<c4.p_2>()
                    while (statement.step()) {
                        val recordId = statement.getText(0)
                        val state = kb.a_2.M(statement.getLong(1).toInt())
                        val output = a.a_2.v(statement.getBlob(2))
                        val runAttempts = statement.getLong(3).toInt()
                        val persistedGeneration = statement.getLong(4).toInt()
                        val initialDelay = statement.getLong(14)
                        val intervalDuration = statement.getLong(15)
                        val flexDuration = statement.getLong(16)
                        val backoffPolicy = kb.a_2.J(statement.getLong(17).toInt())
                        val backoffDelayDuration = statement.getLong(18)
                        val lastEnqueueTime = statement.getLong(19)
                        val periodCount = statement.getLong(20).toInt()
                        val nextScheduleTimeOverride = statement.getLong(21)
                        val stopReason = statement.getLong(22).toInt()
                        val requiredNetworkType = kb.a_2.K(statement.getLong(5).toInt())
                        val requiredNetworkRequest = kb.a_2.f0(statement.getBlob(6))
                        // Booleans are stored as integers; any non-zero value counts as true.
                        val requiresCharging = statement.getLong(7).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(8).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(9).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(10).toInt() != 0
                        val contentTriggerUpdateDelayMillis = statement.getLong(11)
                        val contentTriggerMaxDelayMillis = statement.getLong(12)
                        val triggers = kb.a_2.x(statement.getBlob(13))
                        val constraints = androidx.work.e_2(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis, triggers)
                        val tags: List<String> = tagsMap.getValue(statement.getText(0))
                        val progress: List<androidx.work.i_2> = progressMap.getValue(statement.getText(0))
                        result.add(c4.p_2(recordId, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttempts, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, persistedGeneration, nextScheduleTimeOverride, stopReason, tags, progress))
                    }
                    result
                } finally {
                    statement.close()
                }
                // Returns an empty list when no work has that name.
                return records
            }
            11 -> {
                val state = b as androidx.work.n0_2
                val id = c as String
                val connection = o as androidx.sqlite.SQLiteConnection
                val updateIdQuery = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                val changedRows = try {
                    updateIdQuery.f(1, kb.a_2.d0(state).toLong())
                    updateIdQuery.F(2, id)
                    updateIdQuery.s0()
                    // The value is read after the update step and before the statement is closed
                    // in finally.
                    androidx.room.util.getTotalChangedRows(connection)
                } finally {
                    updateIdQuery.close()
                }
                return changedRows
            }
            12 -> {
                val output = b as androidx.work.i_2
                val id = c as String
                val connection = o as androidx.sqlite.SQLiteConnection
                val setOutputQuery = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    setOutputQuery.h(1, a.a_2.U(output))
                    setOutputQuery.F(2, id)
                    setOutputQuery.s0()
                } finally {
                    setOutputQuery.close()
                }
                return Unit
            }
            13 -> {
                (b as c4.z_2).b.g(o as androidx.sqlite.SQLiteConnection, c as c4.y_2)
                return Unit
            }
            14 -> {
                (b as ce.d_2).c.removeCallbacks(c as a4.f_2)
                return Unit
            }
        }
        return Unit
    }

    fun h2_2(a: Int, b: Any?, c: Any?): Any? {
        when (a) {
            0 -> @Suppress("UNCHECKED_CAST") run {
                // Each element is passed to composition.z in iteration order. An empty set does
                // nothing.
                val modifiedValues = b as MutableScatterSet<*>
                val composition = c as d0
                modifiedValues.forEach { composition.z(it) }
            }
            1 -> @Suppress("UNCHECKED_CAST") run {
                val listener = b as g2_2
                val connectivityManager = c as ConnectivityManager
                // Drop this listener; once none is left, the shared network callback is unregistered.
                synchronized(
                    androidx.work.impl.constraints.j_2.b,
                    {
                        // The removal, the emptiness check and the reset share the j_2.b lock. A
                        // concurrent add cannot slip in between the check and
                        // unregisterNetworkCallback.
                        val callbacks = androidx.work.impl.constraints.j_2.c
                        callbacks.remove(listener)
                        if (callbacks.isEmpty()) {
                            androidx.work.z_2.d().a(
                                androidx.work.impl.constraints.o_2.a,
                                "NetworkRequestConstraintController unregister shared callback",
                            )
                            connectivityManager.unregisterNetworkCallback(androidx.work.impl.constraints.j_2.a)
                            // d and e are cleared inside the same lock. Code holding j_2.b never
                            // sees the callback unregistered while these fields still hold their
                            // old values.
                            androidx.work.impl.constraints.j_2.d = null
                            androidx.work.impl.constraints.j_2.e = false
                        }
                    },
                )
            }
            2 -> @Suppress("UNCHECKED_CAST") run {
                val controller = b as androidx.work.impl.constraints.controllers.c_2
                val listener = c as androidx.work.impl.constraints.controllers.a_2
                val tracker = controller.a
                synchronized(
                    tracker.c,
                    {
                        // Both conditions sit under the tracker.c lock, and && short-circuits.
                        // tracker.d() runs only when this listener was present and was the last
                        // one. Removing a listener that is already gone never calls it again, even
                        // if the set is empty.
                        if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                            tracker.d()
                        }
                    },
                )
            }
            3 -> @Suppress("UNCHECKED_CAST") run {
                val workManager = b as androidx.work.impl.u_2
                val name = c as String
                val database = workManager.c
                val task = androidx.work.impl.utils.a_2(database, name, workManager, 1)
                database.s(f2(task, 5))
                // This runs only after database.s returns normally. An exception from s skips it.
                androidx.work.impl.j_2.b(workManager.b, database, workManager.e)
            }
            4 -> @Suppress("UNCHECKED_CAST") run {
                val workManager = b as androidx.work.impl.u_2
                val id = c as UUID
                val database = workManager.c
                val task = a4.f_2(6, workManager, id)
                database.s(f2(task, 5))
                // Same order as case 3: database.s runs first, then j_2.b.
                androidx.work.impl.j_2.b(workManager.b, workManager.c, workManager.e)
            }
            5 -> @Suppress("UNCHECKED_CAST") run {
                val operation = b as androidx.work.impl.utils.j_2
                val database = c as WorkDatabase
                // This is the only case that hands back a result. Every other case ends in Unit.
                return operation.invoke(database)
            }
            6 -> @Suppress("UNCHECKED_CAST") run {
                val job = b as kotlinx.coroutines.e1_2
                val callback = c as (() -> Any?)?
                job.k(null)
                if (callback != null) {
                    callback.invoke()
                }
            }
        }
        return Unit
    }

    fun e2(kind: Int, target: Any?, p: Any?): Any? = when (kind) {
        0 -> { (target as d0).y(p); Unit }
        1 -> {
            val `this$0` = target as n2_2
            val `cause` = p as Throwable?
            val CancellationException = kotlinx.coroutines.a0_2.a("Recomposer effect job completed", `cause`)
            // All state changes happen under the lock on c. With d present the state goes to
            // ShuttingDown and finishing is left to the handler given to r0; with d null the
            // exception is kept in e and the state moves straight to ShutDown.
            synchronized(`this$0`.c) {
                val job = `this$0`.d
                if (job != null) {
                    `this$0`.u.l(null, i2_2.ShuttingDown)
                    job.k(CancellationException)
                    `this$0`.r = null
                    job.r0(g2_2(1, `this$0`, `cause`))
                } else {
                    `this$0`.e = CancellationException
                    `this$0`.u.l(null, i2_2.ShutDown)
                }
            }
            Unit
        }
        2 -> { (target as z2_2).setDoubleValue(p as Double); Unit }
        3 -> { (target as b3_2).setFloatValue(p as Float); Unit }
        4 -> { (target as d3_2).setIntValue(p as Int); Unit }
        5 -> { (target as f3_2).setLongValue(p as Long); Unit }
        6 -> { (target as h3_2).setValue(p); Unit }
        7 -> {
            val `this$0` = target as androidx.collection.e0_2<Any?>
            if (p is androidx.compose.runtime.snapshots.c0_2) p.`recordReadIn_h_f27i8$runtime`(4)
            `this$0`.d(p); Unit
        }
        8 -> {
            val `this$0` = target as androidx.compose.runtime.snapshots.x_2
            synchronized(`this$0`.g) {
                // Both values must already be set here, or the non-null assertions throw.
                val validRecord = `this$0`.i!!
                val stateObject = validRecord.b!!
                val snapshotId = validRecord.d
                // The modified set is made only once and also registered in f under the state
                // object, so later calls reuse that same set.
                val modified = validRecord.c
                    ?: androidx.collection.a0_2<Any>().also {
                        validRecord.c = it
                        validRecord.f.k(stateObject, it)
                    }
                validRecord.c(p, snapshotId, stateObject, modified)
            }
            Unit
        }
        9 -> { (target as androidx.room.w_2).g = p as l3.a_2; Unit }
        10 -> {
            val `this$0` = target as ForwardingFileSystem
            `this$0`.onPathResult(p as Path, "listRecursively")
        }
        else -> Unit
    }

    fun v_2(a: Int, b: Any?, c: Any?, p1: Any?, p2: Any?) {
        when (a) {
            0 -> {
                val collector = b as EventSink
                val normalizer = c as x2_2
                val iteration = p1 as Int
                val value = p2
                // trySend does not suspend, and its result is ignored, so an event is dropped if
                // the channel is full or closed.
                if (value is k_2) {
                    val event = value
                    collector.channel.trySend(event)
                } else if (value is p2_2) {
                    // A p2_2 whose a is q_2 is skipped entirely; it is neither normalized nor
                    // handled.
                    if (value.a !is q_2) {
                        run {
                            y_2.f(normalizer, iteration, value)
                            collector.handle(value)
                        }
                    }
                } else if (value is d2_2) {
                    // A d2_2 is normalized and then completes itself through e() instead of going
                    // to the collector.
                    y_2.f(normalizer, iteration, value)
                    value.e()
                }
            }
            else -> {
                // Stores each element at the next index and post-increments the shared counter.
                // The array must have room for every element, or an index exception is thrown. p1
                // is not read.
                val result = b as Array<CoroutineContext?>
                val index = c as kotlin.jvm.internal.Ref.IntRef
                val elem = p2 as CoroutineContext.Element
                val idx = index.element++
                result[idx] = elem
            }
        }
    }

    fun w_2(a: Int, o1: Any?, o2: Any?): Int = when (a) {
        0 -> (o1 as w0_2).b.compareTo((o2 as w0_2).b)
        1 -> {
            val left = o1 as androidx.compose.ui.node.i0_2
            val right = o2 as androidx.compose.ui.node.i0_2
            // Ordered by J, with ties broken by H.
            if (left.J() == right.J()) {
                left.H().compareTo(right.H())
            } else {
                left.J().compareTo(right.J())
            }
        }
        2 -> {
            val key = androidx.compose.ui.semantics.s.n
            (((o1 as androidx.compose.ui.semantics.p_2).d.a.get(key) ?: 0f) as Number).toFloat()
                .compareTo((((o2 as androidx.compose.ui.semantics.p_2).d.a.get(key) ?: 0f) as Number).toFloat())
        }
        5 -> {
            val left = o1 as io.sentry.s0_2
            val right = o2 as io.sentry.s0_2
            val cmp = left.x().a(right.x())
            // Ties on x() fall back to s().b.a.
            if (cmp != 0) cmp else left.s().b.a.compareTo(right.s().b.a)
        }
        else -> 0
    }

    /**
     * The library's constructor of o_2: caseIndex is always 0 here, and the fourth argument is discarded.
     */
    fun o_2(composer: u_2?, changes: v.a_2?, reader: t2_2?, ignored: i1_2?) = androidx.compose.runtime.o_2(composer, changes, reader, 0)

    /**
     * e2's Koin start lambda (kind 12) as it stood, with koin-android's androidLogger, androidContext and modules
     * inlined by R8. e2 now calls those library functions.
     */
    fun e2Start(kind: Int, target: Any?, p: Any?): Any? = when (kind) {
        12 -> {
            val `this$0` = target as App
            val startedEntry = p as uf.a_2
            val errorLevel = zf.a_2.ERROR
            val koin = startedEntry.a
            val logger: hd.a_2 = rf.a_2(0)
            logger.a_3 = errorLevel
            koin.c = logger
            val infoLevel = zf.a_2.INFO
            if (errorLevel <= infoLevel) {
                (koin.c as hd.a_2).u0(infoLevel, "[init] declare Android Context")
            }
            val contextModuleSetup = CicoSetupLambda(`this$0`, 3)
            val contextModule = ag.a_2()
            contextModuleSetup.invoke(contextModule)
            koin.f(listOf(contextModule), true)
            // Set only after the context module has loaded, and then passed to the later module
            // load.
            startedEntry.b = true
            // load modules
            val coreModule = CoreModule.module
            val featureModule = FeatureModule.module
            val sdkModule = SdkModule.module
            // read before the app module is set up
            val swissPassSettings = SwissPassSettings.settings
            val appModule = ag.a_2()
            CicoSetupLambda(`this$0`, 4).invoke(appModule)
            val modules = listOf(coreModule, featureModule, sdkModule, appModule)
            // The timing branch runs only when the logger level is at or below INFO. Both branches
            // load the same four modules with the same flag.
            if (((koin.c as hd.a_2).a_3 as zf.a_2) <= infoLevel) {
                // Display timing to start all posted modules
                val mark = TimeSource.Monotonic.markNow()
                koin.f(modules, startedEntry.b)
                val duration = mark.elapsedNow()
                val size = ((koin.b as r5.b_2).c as ConcurrentHashMap<*, *>).size
                (koin.c as hd.a_2).s0(
                    infoLevel,
                    "Started $size definitions in ${duration.toDouble(DurationUnit.MICROSECONDS) / 1000.0} ms"
                )
            } else {
                koin.f(modules, startedEntry.b)
            }
            Unit
        }
        else -> Unit
    }

    // @@end
}
