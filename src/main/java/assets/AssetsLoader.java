package assets;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Opens the app's files for the chat web view's asset loader: a resource named by its path
 * "type/name.ext", and the MIME type that a path's extension gives.
 */
public final class AssetsLoader {

    public final Context context;

    public AssetsLoader(Context context) {
        this.context = context;
    }

    /** Opens the resource of the path "type/name.ext"; an unknown one throws Resources.NotFoundException. */
    public InputStream open(String path) throws IOException {
        path = path.startsWith("/") ? path.substring(1) : path;
        String[] parts = path.split("/", -1);
        if (parts.length != 2) {
            throw new IllegalArgumentException("Incorrect resource path: " + path);
        }
        String name = parts[1];
        int dot = name.lastIndexOf('.');
        if (dot != -1) {
            name = name.substring(0, dot);
        }
        int id = context.getResources().getIdentifier(name, parts[0], context.getPackageName());
        if (id == 0) {
            throw new Resources.NotFoundException("Resource not found: " + path);
        }
        TypedValue value = new TypedValue();
        context.getResources().getValue(id, value, true);
        if (value.type != TypedValue.TYPE_STRING) {
            throw new IOException("Expected a file resource: " + path);
        }
        InputStream is = context.getResources().openRawResource(id);
        return path.endsWith(".svgz") ? new GZIPInputStream(is) : is;
    }

    /** The MIME type of the path's extension; text/plain when it has none that is known. */
    public static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(path, "/"));
        String mimeType = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType == null ? "text/plain" : mimeType;
    }
}
