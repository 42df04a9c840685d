/*
 * Draws overlays through a Canvas onto a Surface and latches each result into a GL texture through
 * a SurfaceTexture. The constructor builds the g renderer, then a SurfaceTexture on its texture
 * and a Surface over that. drawFrame draws and posts the canvas, then updates the texture. update
 * sets GL state and calls the renderer under the same lock. release tears everything down.
 */
package app.camera;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

import androidx.compose.animation.core.x2_2;

import com.otaliastudios.cameraview.internal.g;

import logging.TagLogger;
import size.SurfaceSize;

public final class OverlayRenderer {
    public static final TagLogger logger = TagLogger.create(OverlayRenderer.class.getSimpleName());
    public final OverlayHost overlayHost;
    public final Object lock = new Object();
    public g glRenderer;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public x2_2 textureHolder;

    public OverlayRenderer(OverlayHost overlayHost, SurfaceSize surfaceSize) {
        super();
        this.overlayHost = overlayHost;
        g renderer = new g();
        this.glRenderer = renderer;
        // The SurfaceTexture takes the renderer's a.a as its texture name, and its buffer is sized
        // before the Surface is made over it.
        SurfaceTexture surfaceTexture = new SurfaceTexture(this.glRenderer.a.a);
        surfaceTexture.setDefaultBufferSize(surfaceSize.width, surfaceSize.height);
        this.surfaceTexture = surfaceTexture;
        this.surface = new Surface(this.surfaceTexture);
        this.textureHolder = new x2_2(this.glRenderer.a.a, 1);
    }

    public final void drawFrame(CaptureMode captureMode) {
        try {
            // overlayHost must be an OverlayLayout or the cast throws; a null dirty rect locks the
            // whole surface.
            Canvas canvas = ((OverlayLayout) this.overlayHost).getHardwareCanvasEnabled() ? this.surface.lockHardwareCanvas() : this.surface.lockCanvas(null);
            // Clearing to transparent first keeps earlier overlays from staying under the new
            // ones.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            ((OverlayLayout) this.overlayHost).drawOverlays(captureMode, canvas);
            this.surface.unlockCanvasAndPost(canvas);
        } catch (Surface.OutOfResourcesException e) {
            // Nothing is posted on this failure, yet the texture update below still runs.
            logger.log(2, "Got Surface.OutOfResourcesException while drawing video overlays", e);
        }
        // Shared with update so that updateTexImage and the renderer's a() call never interleave.
        final Object object = this.lock;
        synchronized (object) {
            // 36197 is the external OES texture target
            GLES20.glBindTexture(36197, this.textureHolder.b);
            this.surfaceTexture.updateTexImage();
        }
        // Fills the renderer's b array with the texture transform, outside the lock.
        this.surfaceTexture.getTransformMatrix(this.glRenderer.b);
    }

    /**
     * Each resource is released and nulled only if present, so a second release changes nothing;
     * drawFrame and update dereference these fields and fail after release.
     */
    public final void release() {
        if (this.textureHolder != null) {
            GLES20.glBindTexture(36197, 0);
            this.textureHolder = null;
        }
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            surfaceTexture.release();
            this.surfaceTexture = null;
        }
        Surface surface = this.surface;
        if (surface != null) {
            surface.release();
            this.surface = null;
        }
        g renderer = this.glRenderer;
        if (renderer != null) {
            renderer.b();
            this.glRenderer = null;
        }
    }

    public final void update() {
        // Disable face culling and depth testing, enable alpha blending
        GLES20.glDisable(2884);
        GLES20.glDisable(2929);
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(770, 771);
        final Object object = this.lock;
        synchronized (object) {
            this.glRenderer.a();
            return;
        }
    }
}
