/*
 * Checks that constructing NotificationChannelCreator creates the chuck notification channel with
 * low importance and the app's notification_category name, and that a second construction leaves
 * only one channel.
 */
package notification.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ch.mnc.zvv.oneapp.integration.R;

@RunWith(RobolectricTestRunner.class)
public class NotificationChannelCreatorTest {
    @Test
    public void createsTheLowImportanceChannelOnce() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationChannelCreator creator = new NotificationChannelCreator(app);
        // A second creator on the same app must not add another channel; the count check below
        // relies on this.
        new NotificationChannelCreator(app);

        NotificationChannel channel = creator.notificationManager.getNotificationChannel("chuck");
        assertNotNull(channel);
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        assertEquals(app.getString(R.string.notification_category), channel.getName().toString());
        assertEquals(1, creator.notificationManager.getNotificationChannels().size());
    }
}
