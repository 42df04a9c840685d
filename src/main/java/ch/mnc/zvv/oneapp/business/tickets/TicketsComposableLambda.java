/*
 * Four shared function objects, told apart by index, hold composable bodies for the ticket
 * screens. Each invoke first applies the same skip check on its int argument, then draws one
 * thing. Index 0 draws the weekend notice, 1 a HalftaxPlusInfoContent2 of kind 2 built from the
 * current context, 2 makes a call to s.i, and 3 draws a TicketInfoCard with
 * ButtonLambdas.lambdaTwo as its content. DefaultLambdas, ContentLambdas and ButtonLambdas wrap
 * these instances in ComposableLambdaImpl.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public final class TicketsComposableLambda implements kotlin.jvm.functions.Function2 {

    public static final TicketsComposableLambda defaultContent = new TicketsComposableLambda(0);
    public static final TicketsComposableLambda secondContent = new TicketsComposableLambda(1);
    public static final TicketsComposableLambda thirdContent = new TicketsComposableLambda(2);
    public static final TicketsComposableLambda fourthContent = new TicketsComposableLambda(3);

    /**
     * Fixed in the constructor: 0 to 3 match the four static instances, and any other value
     * behaves like 3.
     */
    public final int index;

    public TicketsComposableLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // When the low two bits of the int argument equal 2 and the composer is skipping,
                // skipToGroupEnd() is called and nothing is emitted. Every other value draws the
                // notice.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                // Passing 0 lets WeekendDayoffNotice skip on its own while the composer is
                // skipping; for example, low bits of 0 with skipping true reach this call and
                // still emit nothing.
                TicketComposablesKt.WeekendDayoffNotice(composer, 0);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                // The context is read from LocalContext at this point in the tree; a new
                // HalftaxPlusInfoContent2 is built on each pass that is not skipped and invoked at
                // once with flags 0.
                new ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoContent2((android.content.Context) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext()), 2).invoke(composer, 0);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                com.ralderel.sdk.core.internal.utils.s.i(composer, 0);
                return kotlin.Unit.INSTANCE;
            }
            // Catches index 3 and any value outside 0 to 3.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                // The cast lets ButtonLambdas.lambdaTwo be passed where a Function3 is expected.
                TicketInfoCardKt.TicketInfoCard((kotlin.jvm.functions.Function3) ButtonLambdas.lambdaTwo, composer, 0);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
