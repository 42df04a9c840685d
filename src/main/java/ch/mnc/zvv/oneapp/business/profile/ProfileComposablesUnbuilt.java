package ch.mnc.zvv.oneapp.business.profile;

/** The profile's header composable, which no file reads, moved unchanged from ProfileComposables. */
public abstract class ProfileComposablesUnbuilt {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl headerComposable = new androidx.compose.runtime.internal.ComposableLambdaImpl(758773504, false, ProfileContentLambda.INSTANCE);
}
