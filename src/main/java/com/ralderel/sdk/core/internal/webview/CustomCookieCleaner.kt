package com.ralderel.sdk.core.internal.webview

import android.webkit.CookieManager
import ch.mnc.zvv.oneapp.business.cico.PredicateAdapter
import com.ralderel.sdk.core.internal.utils.StartsWithAnyPredicate
import java.util.Optional
import java.util.function.BiConsumer
import java.util.stream.Collectors

/**
 * Expires the cookies of a domain whose names are selected by the given name set
 * and the configured cookie name prefix, then clears the stored custom cookies.
 */
class CustomCookieCleaner(private val host: WebViewController, private val cookieManager: CookieManager) :
    BiConsumer<String, Set<String?>> {
    override fun accept(domain: String, preserveList: Set<String?>) {
        val cookies: String? = cookieManager.getCookie(domain)
        // mutable copy of the given names
        val copy = HashSet(preserveList)
        // The configured prefix joins the selection only when it is set.
        Optional.ofNullable(host.config.instance.get("cookieNamePrefix"))
            .ifPresent { prefix -> copy.add(prefix) }
        // With no cookies for the domain nothing is expired, but the flush and the clearing of
        // custom cookies still run.
        val expiredCookies: Collection<Any?> = if (cookies == null) {
            emptyList()
        } else {
            // "sid=1; app_x=2" yields the names [sid, app_x]. These are then narrowed by a
            // predicate built from the extended name set.
            cookies.split("; ")
                .map { it.split("=") }
                .associate { it[0] to it[1] }
                .keys
                .stream()
                .filter(PredicateAdapter(StartsWithAnyPredicate(copy as HashSet<String>), 3))
                .collect(Collectors.toList())
        }
        // Each name is rewritten as an empty value with an expiry in the past, which makes the
        // cookie manager drop it.
        expiredCookies.stream()
            .map(ValueMapper(0))
            .forEach { cookieManager.setCookie(domain, it as String) }

        // Writes the expiries to persistent storage so the removed cookies do not come back after
        // a restart.
        cookieManager.flush()
        host.config.instance.set("customCookies", null)
    }
}
