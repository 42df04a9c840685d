/*
 * Creates four independent ThreadLocal slots once, when the class is initialized.
 */
package app.threading;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal[] threadLocals = new ThreadLocal[4];

    static {
        for (int i = 0; i < 4; i++) {
            threadLocals[i] = new ThreadLocal();
        }
    }
}
