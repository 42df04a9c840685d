package androidx.appcompat.app

import android.app.Activity
import com.ralderel.sdk.module.mobilecobrowsing.internal.MarkerOverlayController
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

/**
 * An R8-merged consumer of the chat SDK (its callers name it so): [kind] picks the work for
 * [target]. Kind 16: the marker overlay follows the current activity. Kinds 14 (the conversation
 * presenter's snackbar ticks) and 18 (held by the chat client) have their work in no file: they
 * take the value and do nothing.
 */
class h0_2(@JvmField val target: Any?, @JvmField val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 16) {
            @Suppress("UNCHECKED_CAST")
            (target as MarkerOverlayController).activity = (value as Optional<Activity>).orElse(null)
        }
    }
}
