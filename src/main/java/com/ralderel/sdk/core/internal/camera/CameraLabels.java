package com.ralderel.sdk.core.internal.camera;

/**
 * Texts of the file-sharing sheet and of the photo and video preview; CameraStyle sets their
 * defaults.
 */
public final class CameraLabels {
    /** The preview's send button. */
    public String action;
    /** The preview's retry button. */
    public String op;
    /** The sheet's photo option. */
    public String target;
    /** The sheet's video option. */
    public String deploymentInfo;
    /** The sheet's audio option. */
    public String context;
    /** The sheet's document option. */
    public String resetup;
    /** The sheet's title. */
    public String additionalPolicy;
}
