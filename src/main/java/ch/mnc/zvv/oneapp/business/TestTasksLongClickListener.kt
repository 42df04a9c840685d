/*
 * Opens the test tasks screen on a long press of the view.
 */
package ch.mnc.zvv.oneapp.business

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity

class TestTasksLongClickListener(val context: BaseActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val intent = Intent(context, TestTasksActivity::class.java)
        // No arguments are passed, so the extras bundle is empty.
        val params = emptyArray<Pair<String, Any?>>()
        intent.putExtras(bundleOf(*params))
        context.startActivity(intent)
        // Returning true consumes the long press.
        return true
    }
}
