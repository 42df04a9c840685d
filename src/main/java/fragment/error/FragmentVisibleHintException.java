package fragment.error;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

/**
 * Exception for setting the user visible hint of a fragment.
 */
public final class FragmentVisibleHintException extends Violation {
	private final boolean isVisibleToUser;

	public FragmentVisibleHintException(Fragment fragment, boolean isVisibleToUser) {
		// The boolean appears as true or false in the message and is also kept in a field.
		super(fragment, "Attempting to set user visible hint to " + isVisibleToUser + " for fragment " + fragment);
		this.isVisibleToUser = isVisibleToUser;
	}
}
