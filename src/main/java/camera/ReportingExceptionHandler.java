/*
 * Sends every uncaught exception to CameraEngine.handleException for the engine passed in, with
 * true as the third argument.
 */
package camera;

public final class ReportingExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final CameraEngine controller;

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        CameraEngine.handleException(controller, throwable, true);
    }

    public ReportingExceptionHandler(CameraEngine camera){
        controller = camera;
    }

}
