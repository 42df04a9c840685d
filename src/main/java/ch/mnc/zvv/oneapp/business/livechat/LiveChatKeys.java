package ch.mnc.zvv.oneapp.business.livechat;

public abstract class LiveChatKeys
{
    public static final b0.e_2 continueButtonContent;

    static
    {
        // Built once when the class loads, so every use shares this one holder.
        continueButtonContent = new b0.e_2(ContinueButtonContent.instance, false, -1484622317);
    }
}
