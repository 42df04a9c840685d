package fragment.error;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

/**
 * Exception for using the "fragment" tag to add a fragment to a container.
 */
public final class FragmentTagException extends Violation {
	private final ViewGroup parentContainer;

	public FragmentTagException(Fragment fragment, ViewGroup parentContainer) {
		// Both the fragment and the container go through string concatenation, so a null container
		// shows as "null".
		super(fragment, "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + parentContainer);
		this.parentContainer = parentContainer;
	}
}
