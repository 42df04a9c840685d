/*
 * Holds composable content for the submit button in a static field that is set once, at class
 * load.
 */
package ch.mnc.zvv.oneapp.business.livechat;

public abstract class LiveChatKeys
{
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl submitButtonContent;

    static
    {
        // The submit button reuses the continue-button content.
        submitButtonContent = (androidx.compose.runtime.internal.ComposableLambdaImpl) (Object) ContinueButtonContentKt.getContinueButtonContent();
    }
}
