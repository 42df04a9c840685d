package ch.mnc.zvv.oneapp.business.livechat;

public abstract class LiveChatKeys
{
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl continueButtonContent;

    static
    {
        // Built once when the class loads, so every use shares this one holder.
        continueButtonContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1484622317, false, ContinueButtonContent.instance);
    }
}
