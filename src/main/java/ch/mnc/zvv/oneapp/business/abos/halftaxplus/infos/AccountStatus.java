/*
 * Singleton composable body: the Object overload unboxes the Composer and change flags and
 * delegates to the typed overload, which either hands the composer to s.c or skips to the group
 * end.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos;

import androidx.compose.runtime.Composer;

import com.ralderel.sdk.core.internal.utils.s;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AccountStatus implements Function2 {
    public static final AccountStatus INSTANCE = new AccountStatus();

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Worked example: changed 6 gives 6 & 3 = 2, so a skipping composer jumps to the group end,
     * while changed 0 or 3 always runs s.c.
     */
    public final void invoke(Composer composer, int changed) {
        // Skip only when nothing changed and the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            s.c(composer, 0);
            return;
        }

        composer.skipToGroupEnd();
    }
}
