package app.call

import io.reactivex.rxjava3.functions.Predicate
import registry.ModuleRegistry

/**
 * Passes the shared open-conversation requests (kind 0) and call actions (kind 1) to a client only
 * while its registry holds the conversation module that handles them.
 */
class RegistryFilter(private val registry: ModuleRegistry, private val kind: Int) : Predicate<Any> {
    override fun test(value: Any): Boolean = registry.conversationModule != null
}
