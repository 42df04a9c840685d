package ch.mnc.zvv.oneapp.extensions

import androidx.compose.foundation.pager.n0_2
import kf.d_2
import kf.f_2
import kf.k_2
import kf.m_2
import kf.n_2
import kf.o_2
import org.greenrobot.eventbus.android.AndroidComponentsImpl
import java.lang.reflect.Method
import java.util.logging.Level

// EventBus's own register and unregister, which R8 merged into the app under the names of its
// classes (kf.*). Callers call the library's EventBus; this file stays out of the build.

@Suppress("UNCHECKED_CAST")
fun d_2.register(subscriber: Any) {
    synchronized(this) {
        // Registering a subscriber that is already registered does nothing.
        if (b.containsKey(subscriber)) {
            return
        }
    }

    // Fails early when the EventBus Android library is missing
    if (nf.c_2.c0()) {
        try {
            AndroidComponentsImpl.c
        } catch (e: ClassNotFoundException) {
            throw RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.")
        }
    }

    val subscriberClass = subscriber.javaClass
    val methodCache = n_2.a
    // Methods are cached per subscriber class, so the reflection scan below runs only once per
    // class.
    var subscriberMethods = methodCache[subscriberClass] as List<m_2>?
    if (subscriberMethods == null) {
        // Take a pooled search state, or create a new one
        var findState: n0_2? = null
        // The pool has four slots; the first free state is taken, and a new one is made when all
        // slots are empty.
        synchronized(n_2.b) {
            for (index in 0 until 4) {
                val pooled = n_2.b[index]
                if (pooled != null) {
                    n_2.b[index] = null
                    findState = pooled
                    break
                }
            }
        }
        val state = findState ?: n0_2()
        state.f = subscriberClass
        state.a = false

        // Collect the @Subscribe methods of the class and its non-framework superclasses
        while (true) {
            // The scan ends once state.f is set to null.
            val clazz = state.f as Class<*>? ?: break
            val declaredMethods: Array<Method> = try {
                clazz.declaredMethods
            } catch (e: Throwable) {
                val methods = try {
                    (state.f as Class<*>).methods
                } catch (e1: LinkageError) {
                    throw f_2(
                        "Could not inspect methods of " + (state.f as Class<*>).name +
                                ". Please make this class visible to EventBus annotation processor to avoid reflection.",
                        e1
                    )
                }
                state.a = true
                methods
            }
            for (method in declaredMethods) {
                val modifiers = method.modifiers
                // Bit 1 (Modifier.PUBLIC) must be set, and none of the bits in 0x1448 may be set.
                if ((modifiers and 1) != 0 && (modifiers and 0x1448) == 0) {
                    val parameterTypes = method.parameterTypes
                    if (parameterTypes.size == 1) {
                        val annotation = method.getAnnotation(k_2::class.java)
                        if (annotation != null) {
                            val eventType = parameterTypes[0]
                            val anyMethodByEventType = state.c as HashMap<Any?, Any?>
                            // The first method for an event type is stored directly. A later
                            // method for the same type is kept only if state.a accepts it, and the
                            // earlier one is re-checked first.
                            val existing = anyMethodByEventType.put(eventType, method)
                            val added = if (existing == null) {
                                true
                            } else {
                                if (existing is Method) {
                                    if (!state.a(eventType, existing)) {
                                        throw IllegalStateException()
                                    }
                                    anyMethodByEventType.put(eventType, state)
                                }
                                state.a(eventType, method)
                            }
                            if (added) {
                                val threadMode = annotation.threadMode
                                (state.b as ArrayList<m_2>).add(
                                    m_2(method, eventType, threadMode, annotation.priority, annotation.sticky)
                                )
                            }
                        }
                    }
                }
            }
            if (state.a) {
                state.f = null
                continue
            }
            val superclass = (state.f as Class<*>).superclass
            state.f = superclass
            val name = superclass.name
            // Framework superclasses are not scanned, which also ends the walk before Object.
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.")
            ) {
                state.f = null
            }
        }

        // Copied before clearing, because the state goes back to the pool and will be reused.
        val methods = ArrayList<m_2>(state.b as ArrayList<m_2>)
        subscriberMethods = methods
        (state.b as ArrayList<*>).clear()
        (state.c as HashMap<*, *>).clear()
        (state.d as HashMap<*, *>).clear()
        (state.e as StringBuilder).setLength(0)
        state.f = null
        state.a = false
        // Return the search state to the pool
        synchronized(n_2.b) {
            for (index in 0 until 4) {
                if (n_2.b[index] == null) {
                    n_2.b[index] = state
                    break
                }
            }
        }
        // Not cached on this path, so every later register call for the same class scans again and
        // throws again.
        if (methods.isEmpty()) {
            throw f_2("Subscriber $subscriberClass and its super classes have no public methods with the @Subscribe annotation")
        }
        methodCache[subscriberClass] = methods
    }
    // All subscriptions are added under one lock, so no caller sees a half-registered subscriber.
    synchronized(this) {
        subscriberMethods.forEach {
            i(subscriber, it)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun d_2.unregister(subscriber: Any) {
    val isSubscribed = synchronized(this) {
        b.containsKey(subscriber)
    }
    if (isSubscribed) {
        synchronized(this) {
            val subscriptions = b[subscriber] as List<Class<*>>?
            if (subscriptions != null) {
                subscriptions.forEach { eventType ->
                    val subscriptionsByEvents = a[eventType] as MutableList<o_2>?
                    if (subscriptionsByEvents != null) {
                        var size = subscriptionsByEvents.size
                        var j = 0
                        // Example: if entries at 0 and 1 both match, removing 0 shifts the old
                        // entry 1 into slot 0. The j-- then j++ pair checks slot 0 again, and size
                        // shrinks to match.
                        while (j < size) {
                            // remove subscription
                            val subscription = subscriptionsByEvents[j]
                            if (subscription.a === subscriber) {
                                subscription.c = false
                                subscriptionsByEvents.removeAt(j)
                                j--
                                // decrease because subscription is removed
                                size--
                            }
                            j++
                        }
                    }
                }
                // remove subscriptions for Object
                b.remove(subscriber)
            } else {
                // Reached when the key exists but maps to null.
                p.a(
                    Level.WARNING,
                    "Subscriber to unregister was not registered before: " + subscriber.javaClass.toString()
                )
            }
        }
    }
}
