/*
 * Runs one CameraEngine lifecycle step as a Callable, chosen by taskId: 0 starts preview, 1 stops
 * preview, 2 starts the engine, 3 stops the engine, 4 starts binding, and any other value stops
 * binding. The result is whatever that engine method returns.
 */
package camera;

import com.google.android.gms.tasks.Tasks;

import errors.CameraException;
import preview.CameraPreview;

import java.util.concurrent.Callable;

public final class CameraCallTask implements Callable {
    public final CameraEngine response;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (taskId) {
            case 0:
                return this.response.onStartPreview();
            case 1:
                return this.response.onStopPreview();
            case 2: {
                CameraEngine response = this.response;
                // If the engine's current facing has no camera, it logs and throws CameraException
                // code 6, so onStartEngine is never called.
                if (!response.isFacingAvailable(response.facing)) {
                    CameraEngine.LOG.log(3, "onStartEngine:", "No camera available for facing", response.facing);
                    throw new CameraException(6);
                }
                return response.onStartEngine();
            }
            case 3:
                return this.response.onStopEngine();
            case 4: {
                // Binding only makes sense once the preview has a surface.
                CameraEngine response = this.response;
                CameraPreview connection = response.preview;
                // A null preview is treated the same as one without a surface. In both cases the
                // step yields a canceled Task instead of calling onStartBind.
                if (connection != null && connection.hasSurface()) {
                    return response.onStartBind();
                }
                return Tasks.forCanceled();
            }
            default:
                return this.response.onStopBind();
        }
    }

    public final int taskId;

    public CameraCallTask(CameraEngine response, int taskId) {
        this.taskId = taskId;
        this.response = response;
    }
}
