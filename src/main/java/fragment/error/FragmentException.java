package fragment.error;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

/**
 * Abstract base for fragment exceptions built from a fragment and a message.
 */
public abstract class FragmentException extends Violation {

	/**
	 * Both arguments go straight to Violation; subclasses decide the message text.
	 */
	public FragmentException(Fragment fragment, String message) {
		super(fragment, message);
	}
}
