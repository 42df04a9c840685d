/*
 * Holds one string and a kind code and, as a composable body, renders that string in one of five
 * ways picked by kind. The generic invoke unboxes the composer and flags and routes to one of the
 * typed overloads. Each overload runs its body unless the low two bits of changed equal 2 and the
 * composer is skipping, in which case it skips to the group end. Kinds 1 and above hand the text
 * to fb_2.b along with a style field read from the value consumed from hb_2.a.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos;

import androidx.compose.material3.fb_2;
import androidx.compose.material3.gb;
import androidx.compose.material3.hb_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.n0_2;

import ch.mnc.zvv.oneapp.integration.R;

import metadata.ColorResources;

import design.ColorDefaults;

import functions.Function2;

import stdlib.Unit;

public final class AgbManager implements Function2 {
    public final String text;
    public final int kind;

    /**
     * Both fields are final, so one instance always renders the same text through the same
     * variant.
     */
    public AgbManager(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 to 3 pick a matching overload; any other value, such as 4 or -1, falls through
        // to invoke4.
        switch (this.kind) {
            case 0:
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            case 1:
                invoke1((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            case 2:
                invoke2((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            case 3:
                invoke3((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
        }

        invoke4((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Only variant that reads no style: it hands the text and composer straight to a_2.f.
            io.sentry.config.a_2.f(text, composer, 0);
            return;
        }
        composer.skipToGroupEnd();
    }

    public final void invoke1(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            n0_2 style = ((gb) composer.consume(hb_2.a)).k;

            fb_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534);
            return;
        }
        composer.skipToGroupEnd();
    }

    public final void invoke2(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Same body as invoke1, with style field k and no colour argument, so kinds 1 and 2
            // render identically.
            n0_2 style = ((gb) composer.consume(hb_2.a)).k;

            fb_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534);
            return;
        }
        composer.skipToGroupEnd();
    }

    public final void invoke3(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Differs from the other variants by reading style field o and by supplying two colour
            // values, the links resource colour and ColorDefaults.LINK_COLOR, together with its
            // own flag and mask integers.
            n0_2 style = ((gb) composer.consume(hb_2.a)).o;
            long linkValue = ColorDefaults.LINK_COLOR;
            long color = ColorResources.getColor(composer, R.color.links);

            fb_2.b(this.text, null, color, linkValue, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 3072, 0, 65522);
            return;
        }

        composer.skipToGroupEnd();
    }

    public final void invoke4(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            n0_2 style = ((gb) composer.consume(hb_2.a)).k;

            // Uses style field k like kinds 1 and 2 but fills the colour slot from the
            // darkGrayTextDisabled resource.
            long color = ColorResources.getColor(composer, R.color.darkGrayTextDisabled);

            fb_2.b(this.text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
            return;
        }

        composer.skipToGroupEnd();
    }
}
