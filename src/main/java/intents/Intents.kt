package intents

import android.content.Intent
import androidx.core.os.bundleOf

/** The intent that an activity hands back with setResult, holding the given extras. */
fun resultIntentOf(vararg extras: Pair<String, Any?>): Intent = Intent().putExtras(bundleOf(*extras))
