/*
 * Three capture modes; OverlayRenderer.drawFrame passes the chosen one to overlay drawing.
 */
package app.camera;

public enum CaptureMode {
    PREVIEW,
    PICTURE_SNAPSHOT,
    VIDEO_SNAPSHOT
}
