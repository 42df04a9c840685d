/*
 * Draws an optional button through the material3 z4_2.l call, with onClick first and content built
 * from a TimetableButtonContent holding the label. The two variants differ only in the integer
 * passed with the content and the mode given to TimetableButtonContent. Both skip work when the
 * composer allows it, and both draw nothing when the label is null.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableButtonContent;

import va.b0_2;

/** Shows a button with the label, or nothing when the label is null. */
public final class LabelComposable implements ib.n_2 {

    /**
     * 0 selects mode 1 content; every other value selects mode 2 content.
     */
    public final int variant;
    public final String label;
    public final ib.a_2 onClick;

    public LabelComposable(final String label, final ib.a_2 onClick, final int variant) {
        this.variant = variant;
        this.label = label;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (variant) {
            case 0: {
                final Composer composer = (Composer) p1;
                ComposerImpl composerImpl;
                // When the low two bits of the second argument equal 2 and the composer is
                // skipping, the group is skipped and no button is emitted; flags 2 or 6 qualify, 3
                // does not.
                if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    final String label = this.label;
                    if (label != null) {
                        // Only this integer and the mode differ from the other branch; the button
                        // call that follows is identical in both.
                        final b0.e_2 content = b0.f_2.e(-421497561, new TimetableButtonContent(label, 1), composer);
                        androidx.compose.material3.z4_2.l(onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
                    }
                }
                return b0_2.a;
            }
            default: {
                final Composer composer = (Composer) p1;
                ComposerImpl composerImpl;
                if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    final String label = this.label;
                    if (label != null) {
                        final b0.e_2 content = b0.f_2.e(-1344664987, new TimetableButtonContent(label, 2), composer);
                        androidx.compose.material3.z4_2.l(onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
                    }
                }
                return b0_2.a;
            }
        }
    }
}
