/*
 * WebviewSession has two forms: the seven-argument constructor stores a kind, version, string
 * arrays and priority as variant 0, which toString reports, while the no-argument constructor
 * makes variant 1 with priority 1, an options object and an empty module list. For variant 1,
 * setUp starts a background runnable, builds the controller from priority and options, attaches
 * conversation and notifier objects, turns each subscriber into a capturing module while holding
 * the shared source list's lock, stores a CobrowsingDelegate as both controller and session, and
 * posts two follow-up runnables. setUp casts viewModel and sources to the variant-1 types, so it
 * only works on an instance built without arguments.
 */
package app.webview

import android.app.Application
import android.os.Handler
import screens.ActivityHolder
import app.cobrowse.CobrowseClient
import app.cobrowse.CobrowsingDelegate
import app.dispatch.DispatchRunnable
import app.dispatch2.ActionRunnable
import app.notifier.SessionNotifier
import app.threads.AppComposables
import app.webviewconfig.WebviewConfigListener
import com.ralderel.sdk.core.internal.module.conversation.g
import com.ralderel.sdk.core.internal.utils.m_2
import com.ralderel.sdk.core.internal.webview.a0_2
import com.ralderel.sdk.module.mobilecobrowsing.internal.h_2
import com.ralderel.sdk.module.mobilecobrowsing.internal.i_2
import io.reactivex.rxjava3.internal.operators.observable.k_2
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.sentry.s4_2
import java.util.Collections
import version.MetadataVersion

class WebviewSession {
    // 0 for a versioned kind description, 1 for a web view session
    @JvmField val variant: Int
    /**
     * Holds the string array for variant 0, or the module list that setUp appends to for variant
     * 1.
     */
    @JvmField val sources: Any?
    @JvmField val priority: Int
    /**
     * Holds the kind for variant 0, or the s4_2 options that createController passes on for
     * variant 1.
     */
    @JvmField val viewModel: Any?
    @JvmField var controller: Any? = null
    @JvmField var conversation: Any? = null
    @JvmField var notifier: Any? = null
    @JvmField var session: Any? = null

    constructor(
        kind: SessionKind,
        controller: MetadataVersion?,
        conversation: Array<String>?,
        notifier: Array<String>?,
        sources: Array<String>?,
        session: String?,
        priority: Int
    ) {
        variant = 0
        viewModel = kind
        this.controller = controller
        this.conversation = conversation
        this.notifier = notifier
        this.sources = sources
        this.session = session
        this.priority = priority
    }

    constructor() {
        variant = 1
        val options = s4_2(0)
        options.a = false
        sources = ArrayList<h_2>()
        priority = 1
        viewModel = options
    }

    /**
     * Sets up the web view controller, its conversation module, notifier and
     * capturing modules for the given client.
     */
    fun setUp(
        client: CobrowseClient,
        application: Application,
        activityHolder: ActivityHolder,
        sdkComponents: m_2,
        subscribers: ArrayList<i_2>
    ): a0_2 {
        // The thread is started before the controller exists, and nothing here waits for it.
        Thread(DispatchRunnable(11, activityHolder, client)).start()

        val controller = createController(application, client, sdkComponents, activityHolder)

        val conversationModule = g(controller)
        conversationModule.e = ArrayList<Any?>()
        conversationModule.f = BehaviorSubject.createDefault(Collections.EMPTY_LIST)
        conversationModule.b = client
        conversation = conversationModule

        notifier = SessionNotifier(client, controller)

        val modules = ArrayList<h_2>()
        // This cast only holds for the no-argument form; a variant-0 array fails here.
        @Suppress("UNCHECKED_CAST")
        val sourceModules = this.sources as ArrayList<h_2>
        // The list is locked because createModules appends every new module to it.
        val ids = synchronized(sourceModules) {
            createModules(client, sourceModules, modules, subscribers, controller, application)
        }

        // The id set is empty without subscribers and otherwise holds just "Capturing".
        val cobrowsingDelegate = CobrowsingDelegate(client,
            controller,
            application,
            activityHolder.sdkConfig,
            modules.toTypedArray(),
            ids.toTypedArray()
        )

        // The field receives the delegate, while the method still returns the raw controller.
        this.controller = cobrowsingDelegate
        session = cobrowsingDelegate

        val webviewConfigListener = WebviewConfigListener(this)
        // The first runnable goes to a new thread labelled for setUp; the second is posted through
        // the Handler on the returned object and receives that object.
        val init = AppComposables.postToNewThread(
            ActionRunnable(18, controller, webviewConfigListener), "WebviewController#setUp")
        (init.c as Handler).post(ActionRunnable(19, controller, init))

        return controller
    }

    /**
     * Create a new web view controller for the given client.
     */
    private fun createController(
        application: Application,
        client: CobrowseClient,
        sdkComponents: m_2,
        activityHolder: ActivityHolder
    ): a0_2 {
        // The priority and the options object come from the no-argument constructor.
        val controller =
            a0_2(
                priority,
                client,
                application,
                viewModel as s4_2,
                activityHolder,
                sdkComponents
            )

        return controller
    }

    override fun toString(): String {
        // Only variant 0 has a kind and version to print; variant 1 falls back to the default
        // Object text.
        return when (variant) {
            0 -> "$viewModel version=$controller"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun createModules(
            client: CobrowseClient,
            jsModules: ArrayList<h_2>,
            webviewModules: ArrayList<h_2>,
            subscribers: List<i_2>,
            controller: a0_2,
            application: Application
        ): HashSet<String> {
            // Collects module names; since every subscriber adds the same name, it holds at most
            // one entry.
            val modules = HashSet<String>()

            for (subscriber in subscribers) {
                // The client is assigned before the subscriber's collections are copied.
                subscriber.d = client

                // Each collection is copied under its own lock, so the module gets a snapshot that
                // later changes to the subscriber do not affect.
                val ids = synchronized(subscriber.a) {
                    HashSet(subscriber.a)
                }
                val entries = synchronized(subscriber.b) {
                    HashSet(subscriber.b.values)
                }

                val module = h_2(
                    client,
                    controller,
                    application.applicationContext,
                    ids,
                    entries,
                    k_2(subscriber.c, 1)
                )
                // The same module goes into the caller's local list and the session's source list.
                webviewModules.add(module)
                jsModules.add(module)

                modules.addAll(listOf("Capturing"))
            }

            return modules
        }
    }
}
