/*
 * Library code (the camera library's engine and task-queue runnables, and a worker posting a result)
 * that R8 merged into DispatchRunnable as its kinds 3 to 7. Nothing in the app builds those kinds;
 * the lines stand here unchanged, out of the build.
 */
package ch.mnc.zvv.oneapp.helpers;

import android.hardware.camera2.CameraAccessException;
import android.os.Handler;
import com.google.android.gms.tasks.Task;
import com.otaliastudios.cameraview.internal.WorkerHandler;
import f8.Sizes;
import f8.SurfaceSize;
import java.io.File;
import app.util3.RenderAdapter;
import m7.SnapshotRequest;
import n7.CameraMode;
import n7.FlashMode;
import camera.CameraBase;
import camera.CameraEngine;
import v1.Callback;
import v1.Notify;
import v1.Work;
import w7.QueuedTask;
import w7.SessionState;
import w7.TaskQueue;

final class DispatchRunnableLibraryRepeats {
    void run() {
        switch (kind) {
            case 3:
                CameraBase cameraBase = (CameraBase) this.second;
                // In preview, the flash is briefly forced OFF for one capture, then flashMode
                // takes third and the parameters are applied again. Outside preview, the preview
                // refreshes only when applyParameters reported a change.
                boolean applied = cameraBase.applyParameters(cameraBase.requestBuilder, (FlashMode) this.first);
                if (cameraBase.session.state == SessionState.PREVIEW) {
                    cameraBase.flashMode = FlashMode.OFF;
                    cameraBase.applyParameters(cameraBase.requestBuilder, (FlashMode) this.first);
                    try {
                        cameraBase.captureSession.capture(cameraBase.requestBuilder.build(), null, null);
                    } catch (CameraAccessException e) {
                        throw CameraBase.toCameraException(e);
                    }
                    cameraBase.flashMode = (FlashMode) this.third;
                    cameraBase.applyParameters(cameraBase.requestBuilder, (FlashMode) this.first);
                    cameraBase.updatePreview();
                } else if (applied) {
                    cameraBase.updatePreview();
                }
                return;
            case 4:
                CameraEngine engine = (CameraEngine) this.second;
                // A mode the engine is not ready for is stored as pendingMode instead of
                // restarting the preview.
                if (engine.isReady((CameraMode) this.first)) {
                    engine.restartPreview();
                } else {
                    engine.pendingMode = (CameraMode) this.third;
                }
                return;
            case 5:
                Object[] objArr = {"takeVideoSnapshot:", "running. isTakingVideo:", ((CameraEngine) this.second).isTakingVideo()};
                CameraEngine.LOGGER.log(1, objArr);

                // The request is marked ready and given the engine's current sizes and
                // orientations before attachRequest. attachRequest also receives the size matched
                // from sizeFor(4).
                SnapshotRequest request = (SnapshotRequest) this.first;
                request.file = (File) this.third;
                request.ready = true;
                CameraEngine cameraEngine = (CameraEngine) this.second;
                request.previewWidth = cameraEngine.previewWidth;
                request.previewHeight = cameraEngine.previewHeight;
                request.videoWidth = cameraEngine.videoWidth;
                request.videoHeight = cameraEngine.videoHeight;
                request.sensorOrientation = cameraEngine.sensorOrientation;
                request.displayOrientation = cameraEngine.displayOrientation;
                request.deviceOrientation = cameraEngine.deviceOrientation;
                CameraEngine cameraEngine2 = (CameraEngine) this.second;
                SurfaceSize baseSize = cameraEngine2.sizeFor(4);
                cameraEngine2.attachRequest((SnapshotRequest) this.first, Sizes.find(baseSize.width, baseSize.height));
                return;
            case 6:
                try {
                    // If call throws, the callback is still posted, with a null task.
                    task = ((Work) this.first).call();
                } catch (Exception ignored) {}
                Callback callback = (Callback) this.third;
                ((Handler) this.second).post(new Notify(1, callback, task));
                return;
            default:
                try {
                    TaskQueue.logger.log(1, ((QueuedTask) this.first).name.toUpperCase(), "- Executing.");

                    Task taskResult = (Task) ((QueuedTask) this.first).work.call();
                    WorkerHandler dispatcher = (WorkerHandler) this.third;
                    RenderAdapter renderAdapter = new RenderAdapter(this, 20);
                    // A finished Task is dispatched at once. A pending one reports on the
                    // handler's executor when it completes.
                    if (taskResult.isComplete()) {
                        dispatcher.run(new Notify(2, renderAdapter, taskResult));
                    } else {
                        taskResult.addOnCompleteListener(dispatcher.executor, renderAdapter);
                    }
                } catch (Exception e2) {
                    Object[] objArr3 = {((QueuedTask) this.first).name.toUpperCase(), "- Finished with ERROR.", e2};
                    TaskQueue.logger.log(1, objArr3);

                    if (((QueuedTask) this.first).reportErrors) {
                        CameraEngine.reportError((CameraEngine) ((TaskQueue) this.second).owner.engine, e2, false);
                    }
                    ((QueuedTask) this.first).completion.trySetException(e2);
                    synchronized (((TaskQueue) this.second).lock) {
                        TaskQueue.remove((TaskQueue) this.second, (QueuedTask) this.first);
                    }
                }
                return;
        }
    }
}
