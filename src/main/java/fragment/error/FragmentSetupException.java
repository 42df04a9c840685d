package fragment.error;

import androidx.fragment.app.Fragment;

/**
 * Fragment exception that carries a caller-supplied message.
 */
public final class FragmentSetupException extends FragmentException {
	/**
	 * The message is passed through unchanged, with no text added here.
	 */
	public FragmentSetupException(Fragment fragment, String message) {
		super(fragment, message);
	}
}
