package fragment.error;

import androidx.fragment.app.Fragment;

/**
 * Fragment exception that carries a caller-supplied message.
 */
public final class FragmentAddException extends FragmentException {

	/**
	 * The caller supplies the whole message; nothing is added before or after it.
	 */
	public FragmentAddException(Fragment fragment, String message) {
		super(fragment, message);
	}
}
