/*
 * Uncaught-exception handler whose action is fixed by type. Type 0 logs the thread and error
 * through CameraEngine.LOG at level 2. Any other type only prints the stack trace.
 */
package camera;

public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final int type;

    public LoggingExceptionHandler(int type) {
        this.type = type;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable t) {
        switch (type) {
            case 0:
                CameraEngine.LOG.log(2, "EXCEPTION:", "In the NoOpExceptionHandler, probably while destroying.", "Thread:", thread, "Error:", t);
                return;
            default:
                t.printStackTrace();
                return;
        }
    }
}
