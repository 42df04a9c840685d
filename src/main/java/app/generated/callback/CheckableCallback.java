package app.generated.callback;

/** A binding that handles the checked changes of its check boxes; sourceId tells which box changed. */
public interface CheckableCallback {
    void onCheckedChange(int sourceId);
}
