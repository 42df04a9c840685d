/*
 * Tab layout that, before each measure pass, sets the minimum width of every tab so the tabs split
 * the measured width evenly.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout

class ScalableTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {
    // give every tab an equal share of the available width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The code treats child 0 as the group that holds the tab views.
        val tabs = getChildAt(0) as ViewGroup
        val tabCount = tabs.childCount

        if (tabCount > 0) {
            var desiredTabWidth = MeasureSpec.getSize(widthMeasureSpec) / tabCount
            // Remainder pixels go one each to the first tabs, so 1000 px over 3 tabs gives 334,
            // 333 and 333.
            var extra = MeasureSpec.getSize(widthMeasureSpec) % tabCount

            for (view in tabs.children) {
                when {
                    // has extra pixels
                    extra > 0 -> {
                        view.minimumWidth = desiredTabWidth + 1
                        extra -= 1
                    }

                    else -> {
                        view.minimumWidth = desiredTabWidth
                    }
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
