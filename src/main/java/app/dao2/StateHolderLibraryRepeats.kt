package app.dao2

import androidx.appcompat.app.q0
import androidx.collection.d0
import androidx.compose.runtime.b1_2
import androidx.lifecycle.o1_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.h0_2
import androidx.recyclerview.widget.y1_2
import app.dao.DelegateTask
import app.converters.TypeConvertersKt
import ch.mnc.zvv.oneapp.business.common.ItemTouchListener
import ch.mnc.zvv.oneapp.business.common.StopItemViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsCallback
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsFragment
import ch.mnc.zvv.oneapp.business.searchhistory.locations.SwipedStopBlock
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import ch.mnc.zvv.oneapp.extensions.CoroutineExtensions
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.ServiceType
import io.sentry.android.replay.capture.e_2
import io.sentry.android.replay.capture.h_2
import io.sentry.c4_2
import io.sentry.j0_2
import io.sentry.l3_2
import io.sentry.protocol.t
import io.sentry.r4_2
import kotlin.jvm.internal.a0_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import registry.RegistryEntry
import source.PayloadSource
import tasks.ExecutorUtils
import java.util.concurrent.atomic.AtomicReference
import java.util.UUID
import java.util.WeakHashMap
import javax.crypto.Cipher
import javax.crypto.Mac
import java.security.Signature

// Library code that R8 merged into StateHolder (Sentry's scope and replay capture strategy, the biometric
// crypto object, kotlin-reflect and collection helpers), kept here as it stood; left out of the build as a
// repeat. StateHolder keeps the multicard DAO, the stop list's touch listener and the enum converters.
class StateHolder private constructor(
    var kind: Int,
    var target: Any?,
    var holder: Any?,
    var payload: Any?,
) : ItemTouchListener, RegistryEntry, ReadWriteProperty<Any?, Any?> {
    override fun toString(): String {
        return when(kind) {
            // For example, holder "a" and target "b" give "a(b)". A null string prints as "null".
            9 -> "${this.holder as String?}(${this.target as String?})"
            else -> super.toString()
        }
    }
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        // Only kind 6 sets target to an AtomicReference. Any other kind throws ClassCastException
        // here.
        return (this.target as java.util.concurrent.atomic.AtomicReference<*>).get()
    }
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // getAndSet swaps the value atomically, so two concurrent setters each see a distinct
        // previous value.
        val previousValue: Any? = (this.target as AtomicReference<Any?>).getAndSet(value)
        // Equal values by equals() skip the task entirely.
        if (previousValue != value) {
            val captureStrategyTask = e_2(previousValue, value as c4_2?, this.payload as h_2?)
            val executor= (this.holder as h_2).a
            // When the checker reports true, the task is handed to the executor. Otherwise it runs
            // inline on the calling thread.
            if (executor.mainThreadChecker.a()){
                ExecutorUtils.submitTask(h_2 .g(this.holder as h_2),executor,"CaptureStrategy.runInBackground",q0(captureStrategyTask, 19))
            }else{
                try {
                    captureStrategyTask.invoke()
                }catch (e:Throwable){
                    // A failure is logged and not rethrown, so setValue itself never throws from
                    // the task.
                    executor.logger.f(l3_2.ERROR,"Failed to execute task CaptureStrategy.runInBackground",e)
                }
            }
        }
    }
    constructor(kind:Int):this(kind,null,null,null){
        when (kind){
            5-> {
                this.target= t(null as UUID?)
                this.holder = r4_2()
                this.payload=null
            }
            else-> {
                // Any kind other than 5 gets three WeakHashMaps, whose keys are held weakly.
                this.target = WeakHashMap<Any,Any>()
                this.holder = WeakHashMap<Any,Any>()
                this.payload=WeakHashMap<Any,Any>()
            }
        }
    }
    constructor(holder: PayloadSource ):this(7, null,null,holder){}
    /**
     * This copies a kind-5 holder. target and holder are shared by reference, while payload is
     * rebuilt as a new b1_2.
     */
    constructor(stateHolder: StateHolder): this(
        5,
        stateHolder.target as t?,
        stateHolder.holder as r4_2?,
        (stateHolder.payload as b1_2?)?.let {
            b1_2(it.b as Map<String, String>?, it.c as String?, it.a, it.d as j0_2?)
        }
    ){}
    /**
     * target starts holding null, so the first setValue with a non-null value runs the task.
     */
    constructor(holder: h_2, strategy: h_2):this(6,AtomicReference<Any?>(null),holder,strategy){
    }
    /**
     * Kind 8 records which crypto object it holds by its slot: a Mac goes in payload, a Cipher in
     * holder and a Signature in target.
     */
    constructor(holder: Mac):this(8,null,null,holder){

    }
    constructor(holder: Cipher):this(8,null,holder,null){

    }
    constructor(holder: Signature):this(8,holder,null,null){

    }
    /**
     * Removes the payload callback from the list stored under holder in the target map.
     */
    fun detachFromList(){
        val callbacks=(target as d0<String,MutableList<Any?>?>)
        val id=holder as String
        val currentList=(callbacks.i(id))
        currentList?.remove(payload as Function0<*>?)
        val it: MutableList<Any?>? =currentList
        // A missing list, or one emptied by the removal, returns before the write below.
        if (it == null || it.isEmpty()) {
            return
        }
        // Only a list that still holds callbacks reaches this write.
        callbacks.k(id, currentList);
        return;
    }
}
