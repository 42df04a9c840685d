package callbacks

/** Told the result of an activity or a launcher; this name points at the library's callback. */
typealias ActivityResultListener<T> = androidx.activity.result.ActivityResultCallback<T>
