package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/**
 * Stateless singleton: the button has no content, so the RowScope receiver is never used.
 */
object TextButtonContent : Function3<RowScope, Composer, Int, Unit> {
    override operator fun invoke(textButton: RowScope, composer: Composer, flags: Int) {
        // Nothing to compose; only skip the group when the composer allows it
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
