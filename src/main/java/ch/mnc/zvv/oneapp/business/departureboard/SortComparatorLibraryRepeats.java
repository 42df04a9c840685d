/*
 * Library code (the material library's button group ordering its buttons) that R8 merged into
 * SortComparator as its kind 4. Nothing in the app builds that kind; the lines stand here unchanged,
 * out of the build.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

final class SortComparatorLibraryRepeats {
    int compare(Object obj, Object obj2) {
        switch (kind) {
            case 4:
                return MaterialButtonGroup.a((MaterialButtonGroup) this.target, (MaterialButton) obj, (MaterialButton) obj2);
        }
    }
}
