package fragment.error;

import androidx.fragment.app.Fragment;

/**
 * Abstract base for fragment exceptions built from a fragment and a message.
 */
public abstract class FragmentException extends FragmentBaseException {

	/**
	 * Both arguments go straight to FragmentBaseException; subclasses decide the message text.
	 */
	public FragmentException(Fragment fragment, String message) {
		super(fragment, message);
	}
}
