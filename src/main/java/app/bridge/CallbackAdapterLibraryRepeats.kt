package app.bridge

import androidx.databinding.InverseBindingListener
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.biometric.AuthPromptFragment
import app.biometric.AuthPromptViewModel
import app.biometric.WeakTask
import app.dao2.ConnectionDao
import app.dao2.ConnectivityChecker
import app.dao2.TravellerConverters
import app.databinding.AddressSearchBinding
import app.databinding.BindingCallback
import app.databinding.InteractionCenterFeedbackBinding
import app.databinding.FareSelectionBindingBase
import app.databinding.ProfileEditBinding
import app.databinding.ProfileSettingsBindingBase
import app.databinding.TicketOfferBindingBase
import app.databinding.TimetableDirectionBinding
import app.error.InitErrorKind
import app.error.TokenErrorCode
import app.util2.AppHelpers
import app.webview.ArrayCollector
import app.webview.HeaderReader
import actions.DefaultActions
import callbacks.FailureListener
import constants.ClassLiteral
import conversation.ConversationHost
import coroutines.ResumableContinuation
import disposables.ActionDisposable
import disposables.DisposableHandle
import errors.ErrorUtils
import functions.Mapper
import metadata.ArgumentVisitor
import metadata.ArrayVisitor
import metadata.ErrorHooks
import metadata.ResultFactory
import names.ClassId
import names.Name
import observers.ObserverHelper
import support.ContextHolder
import sync.Lockable
import ch.mnc.zvv.oneapp.business.livechat.ChatInitError
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaCityOfferSelection
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.locks.ReentrantLock

/**
 * The library code that R8 merged into CallbackAdapter, as it stood: the biometric prompt's AuthPrompt start,
 * kotlin-reflect's class header visitor, Guava-style mapping, the locks and latches and an RxJava callable.
 * CallbackAdapter keeps the program's binding write-backs and the chat join failures; their callers call these
 * libraries directly. Left out of the build as a repeat of library code.
 */
internal abstract class CallbackAdapterLibraryRepeats : Mapper, OnCompleteListener<Any?>, Lockable, ArgumentVisitor {
    @JvmField
    val kind: Int
    @JvmField
    var target: Any?

    constructor(activity: FragmentActivity?, executor: ExecutorService?, helper: AppHelpers?) {
        // This constructor always sets kind to 2, and target becomes the FragmentManager.
        this.kind = 2
        if (activity == null) {
            throw IllegalArgumentException("FragmentActivity must not be null.")
        }
        if (executor == null) {
            throw IllegalArgumentException("Executor must not be null.")
        }
        val fragmentManager = activity.supportFragmentManager
        val store = activity.viewModelStore
        val factory = activity.defaultViewModelProviderFactory
        val extras = activity.defaultViewModelCreationExtras
        val provider = ConnectionDao(store, factory, extras)
        val modelClass = AuthPromptViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This key has the same form as the ViewModelProvider default key, so any caller that
        // requests AuthPromptViewModel by class from this activity gets this same instance.
        val viewModel2 = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as AuthPromptViewModel
        this.target = fragmentManager
        // Executor and helper live on the shared view model, not on this adapter.
        viewModel2.executor = executor
        viewModel2.helper = helper
    }

    /**
     * target must be a Class. A null o passes through as null, and an o of another type throws
     * ClassCastException.
     */
    override fun apply(o: Any?): Any? = (target as Class<*>).cast(o)

    /**
     * Every early return only logs, and the listener is not called.
     */
    fun authenticate(listener: TravellerConverters) {
        val client = target as FragmentManager?
        if (client == null) {
            io.sentry.android.core.a0_2.b("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
            return
        }
        if (client.O()) {
            io.sentry.android.core.a0_2.b("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
            return
        }
        // Looked up by tag so that repeated calls reuse one fragment instead of adding another.
        var fragment = client.D("androidx.biometric.BiometricFragment") as AuthPromptFragment?
        if (fragment == null) {
            fragment = AuthPromptFragment()
            val tx = androidx.fragment.app.a_2(client)
            tx.d(0, fragment, "androidx.biometric.BiometricFragment", 1)
            tx.j(true, true)
            client.z(true)
            client.E()
        }
        val activity = fragment.activity
        if (activity == null) {
            io.sentry.android.core.a0_2.b("BiometricFragment", "Not launching prompt. Client activity was null.")
            return
        }
        val viewModel = fragment.viewModel
        viewModel.listener = listener
        // Cleared on every call so a crypto object from an earlier call is never reused.
        viewModel.cryptoObject = null
        if (fragment.canUseDeviceCredential()) {
            viewModel.negativeText = fragment.getString(R.string.confirm_device_credential_password)
        } else {
            viewModel.negativeText = null
        }
        // When this branch is taken, the device-credential flow replaces the prompt and the
        // delayed launch below is skipped.
        if (fragment.canUseDeviceCredential() && ConnectivityChecker(ContextHolder(activity, 1)).checkAvailability() != 0) {
            viewModel.useDeviceCredential = true
            fragment.launchDeviceCredential()
            return
        }
        if (viewModel.delayLaunch) {
            // With delayLaunch set, the prompt starts 600 ms later.
            fragment.handler.postDelayed(WeakTask(fragment), 600L)
        } else {
            fragment.launchPrompt()
        }
    }

    override fun onReset() {}

    override fun onEvent(enumEntryName: Name, value: ClassLiteral) {
    }

    override fun onInnerClass(name: Name, outerName: ClassId, innerName: Name) {
    }

    /**
     * unlock() must run on the thread that locked, or ReentrantLock throws
     * IllegalMonitorStateException.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    /**
     * Counts down whether the task succeeded or failed, because the result is never inspected.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as CountDownLatch).countDown()
    }

    /**
     * The disposable is handed to the observer before the call runs, so the observer can cancel
     * it; disposal is checked again afterwards so a cancelled observer never gets onError or a
     * result.
     */
    fun runCallable(observer: io.reactivex.rxjava3.internal.operators.mixed.a_2) {
        val action = DefaultActions.noOp
        val disposable: DisposableHandle = ActionDisposable(action)
        ObserverHelper.notifySubscribed(observer, disposable)
        if (!disposable.isDisposed()) {
            val result: Any?
            try {
                result = (target as com.google.firebase.installations.b_2).call()
            } catch (th: Throwable) {
                // Fatal throwables are rethrown before any delivery. Errors that arrive after
                // disposal go to the global hook, because the observer no longer accepts them.
                ErrorUtils.rethrowFatal(th)
                if (!disposable.isDisposed()) {
                    observer.onError(th)
                    return
                }
                ErrorHooks.reportUndeliverable(th)
                return
            }
            if (!disposable.isDisposed()) {
                observer.d(result)
                return
            }
        }
    }

    override fun visit(name: Name, value: Any?) {
        val reader = target as HeaderReader
        val currentName = name.asString()
        // version is kept only when it arrives as an IntArray. Any other type leaves the previous
        // value.
        if ("version".equals(currentName)) {
            if (value is IntArray) {
                reader.version = value
                return
            }
        } else if ("multifileClassName".equals(currentName)) {
            // A non-String value resets the name to null.
            reader.multifileClassName = if (value is String) value else null
        }
    }

    override fun visitAnnotation(name: Name): ArrayVisitor? {
        val currentName = name.asString()
        // data and filePartClassNames share collector mode 0, and strings uses mode 1. Any other
        // name returns null, so its array is skipped.
        return if ("data".equals(currentName) || "filePartClassNames".equals(currentName)) {
            ArrayCollector(this, 0)
        } else if ("strings".equals(currentName)) {
            ArrayCollector(this, 1)
        } else null
    }

    /**
     * Nested annotations are never visited.
     */
    override fun visitNestedClass(classId: ClassId?, name: Name?): ArgumentVisitor? = null

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }
}
