package standins;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the phone's web view provider where Robolectric has none (a device, not rebuilt): a file chooser's
 * result gives the picked files (the result's clip, else its data), and nothing when it was cancelled. Tests that need it
 * name it in their Config's shadows.
 */
@Implements(WebChromeClient.FileChooserParams.class)
public class FileChooserStandIn {

    @Implementation
    protected static Uri[] parseResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return null;
        if (data.getClipData() != null) {
            Uri[] uris = new Uri[data.getClipData().getItemCount()];
            for (int i = 0; i < uris.length; i++) uris[i] = data.getClipData().getItemAt(i).getUri();
            return uris;
        }
        return data.getData() == null ? null : new Uri[]{data.getData()};
    }
}
