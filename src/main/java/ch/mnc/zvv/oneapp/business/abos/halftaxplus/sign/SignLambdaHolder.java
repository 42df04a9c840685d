package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign;

public abstract class SignLambdaHolder {
    /**
     * Built once at class load, so every use shares this one lambda instance.
     */
    public static final b0.e_2 signLambda = new b0.e_2(SignButtonContent.INSTANCE, false, 1202057157);
}
