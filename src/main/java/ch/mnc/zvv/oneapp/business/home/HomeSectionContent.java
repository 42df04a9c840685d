/*
 * A composable callback that wraps a captured content lambda in one of three containers chosen by
 * kind. Kind 0 uses a modal container, kind 1 an options sheet, and other values an option list.
 * The first constructor argument is ignored. Each branch passes the composer from the first
 * invocation argument together with the value of c_2.J(1); the second invocation argument is
 * unused.
 */
package ch.mnc.zvv.oneapp.business.home;

import helpers.ComposeHelpers;
import options.OptionList;
import sheets.OptionsSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeSectionContent implements Function2 {
    public final /* synthetic */ Function0 content;
    public final /* synthetic */ int kind;

    public HomeSectionContent(int i, int i2, Function0 function0) {
        // Only the second int is kept; it selects the container in invoke.
        this.kind = i2;
        this.content = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Function0 function0 = this.content;
        switch (i) {
            case 0:
                int i2 = androidx.compose.runtime.c_2.J(1);
                ComposeHelpers.ModalContainer(function0, (androidx.compose.runtime.n_2) obj, i2);
                break;
            case 1:
                int i3 = androidx.compose.runtime.c_2.J(1);
                OptionsSheet.showOptionsSheet(function0, (androidx.compose.runtime.n_2) obj, i3);
                break;
            default:
                int i4 = androidx.compose.runtime.c_2.J(1);
                OptionList.SubmitOptionList(function0, (androidx.compose.runtime.n_2) obj, i4);
                break;
        }
        return Unit.INSTANCE;
    }
}
