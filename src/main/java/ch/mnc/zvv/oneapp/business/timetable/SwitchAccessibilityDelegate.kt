/*
 * Accessibility delegate whose node info depends on divider. With 2, the host is reported to
 * accessibility services under the android.widget.Button class name; every other value keeps the
 * default node info.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class SwitchAccessibilityDelegate(val divider: Int) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
        when (divider) {
            0 -> super.onInitializeAccessibilityNodeInfo(host, info)
            1 -> super.onInitializeAccessibilityNodeInfo(host, info)
            2 -> {
                // Here host and info are forced non-null, so a null argument throws when divider
                // is 2.
                super.onInitializeAccessibilityNodeInfo(host!!, info!!)
                info.className = "android.widget.Button"
            }
            else -> super.onInitializeAccessibilityNodeInfo(host, info)
        }
    }
}
