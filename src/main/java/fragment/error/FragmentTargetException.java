/*
 * Violation raised when a target fragment is set on a fragment. It keeps the target and request
 * code, and its message names the target, the code and the fragment.
 */
package fragment.error;

import androidx.fragment.app.Fragment;

/**
 * Exception for setting a target fragment on a fragment.
 */
public final class FragmentTargetException extends FragmentException {
	private final Fragment targetFragment;
	private final int requestCode;

	public FragmentTargetException(Fragment fragment, Fragment targetFragment, int requestCode) {
		super(fragment, "Attempting to set target fragment " + targetFragment + " with request code " +
				requestCode + " for fragment " + fragment);
		this.targetFragment = targetFragment;
		this.requestCode = requestCode;
	}
}
