package ch.sbb.swisspass

import android.app.Activity
import ch.mnc.zvv.oneapp.integration.R

// Kind 0 restores the hint text and icon; any other kind reports back to the screen lock activity and closes it
class FingerprintTask : Runnable {
	val kind: Int
	val owner: FingerprintCallback
	constructor(owner:FingerprintCallback, kind:Int) {
		this.kind = kind
		this.owner = owner
	}
	override fun run()  {
		when (kind) {
			Kinds.RESET -> {
				owner.textView.setTextColor(owner.originalTextColor)
				owner.textView.text = owner.textView.resources.getString(R.string.fingerprint_hint)
				owner.iconView.setImageDrawable(owner.originalIcon)
			}
			else -> {
				owner.fragment.run {
					// Stops onDismiss from overwriting this result with a plain cancel and
					// finishing again.
					finishOnDismiss = false
					fingerprintListener.also {
						// Throws if the dialog was shown without a REQUEST_ID argument.
						it.sendResult(requestId!!, null, Activity.RESULT_CANCELED, true)
						it.finish()
					}
				}
			}
		}
	}
	companion object Kinds {
		val RESET = 0
	}
}
