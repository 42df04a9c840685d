package ch.mnc.zvv.oneapp.helpers;

import androidx.lifecycle.LifecycleOwnerKt;
import ch.mnc.zvv.oneapp.business.BaseActivity;
import ch.mnc.zvv.oneapp.business.cico.services.CicoTrackingService;
import ch.mnc.zvv.oneapp.extensions.DateUtilsKt;
import kotlinx.coroutines.BuildersKt;
import n0.AppComposables;

public final class ReceiptShare {
    public static final Object service$delegate = AppComposables.lazyInject(CicoTrackingService.class);

    /**
     * Bits 2 to 64 of i null out firstName through month in order. Bit 128 sets the flag passed to
     * PdfOpener.
     */
    public static void shareReceipt(BaseActivity activity, String firstName, String lastName, String email, String phoneNumber, String year, String month, int i) {
        String documentName;
        if ((i & 2) != 0) {
            firstName = null;
        }
        if ((i & 4) != 0) {
            lastName = null;
        }
        if ((i & 8) != 0) {
            email = null;
        }
        if ((i & 16) != 0) {
            phoneNumber = null;
        }
        if ((i & 32) != 0) {
            year = null;
        }
        if ((i & 64) != 0) {
            month = null;
        }
        boolean enabled = (i & 128) != 0;
        // The name is year-month when year is set. Otherwise it is the first non-null of
        // firstName, lastName, email or phoneNumber. Failing all of those, it is "receipt" plus
        // the current epoch millis.
        if (year == null || (documentName = androidx.compose.runtime.StringConcat.join(year, "-", month)) == null) {
            String fallbackName = firstName != null ? firstName : lastName != null ? lastName : email != null ? email : phoneNumber;
            documentName = fallbackName != null ? fallbackName : com.google.android.gms.measurement.internal.StringConcat.withNumber("receipt", DateUtilsKt.currentCalendar().getTimeInMillis());
        }
        activity.showProgressForJob(BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new PdfOpener(enabled, activity, documentName, new ReceiptFetch(firstName, lastName, email, phoneNumber, year, month, null), null), 3), null);
    }
}
