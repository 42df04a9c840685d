package ch.mnc.zvv.oneapp.business.profile;

public abstract class ProfileComposables {

    public static final b0.e_2 headerComposable = new b0.e_2(ProfileContentLambda.INSTANCE, false, 758773504);
    public static final b0.e_2 footerComposable = new b0.e_2(DoneButtonContent.INSTANCE, false, -77103428);
}
