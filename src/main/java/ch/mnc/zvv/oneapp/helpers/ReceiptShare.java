/*
 * Downloads and opens receipt PDFs for an activity. shareReceipt and viewHtaPlusPdf each work out
 * a document name and a ReceiptFetch of the query fields, then call receiptJob. receiptJob
 * launches PdfOpenerKt.openPdf on the activity's lifecycle scope, so the work is cancelled when
 * that lifecycle ends.
 */
package ch.mnc.zvv.oneapp.helpers;

import androidx.lifecycle.LifecycleOwnerKt;
import ch.mnc.zvv.oneapp.business.BaseActivity;
import ch.mnc.zvv.oneapp.business.cico.services.CicoTrackingService;
import ch.mnc.zvv.oneapp.extensions.DateUtilsKt;
import java.util.Calendar;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import di.AppComposables;

public final class ReceiptShare {
    public static final Object service$delegate = AppComposables.lazyInject(CicoTrackingService.class);

    public static void shareReceipt(BaseActivity activity, String firstName, String lastName, String email, String phoneNumber, String year, String month, int i) {
        String documentName;
        // Bits 2 to 64 of i each set the matching argument to null, and bit 128 turns on the token
        // flag. Bit 1 is not read. For example, i = 6 clears firstName and lastName.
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
        // With a year, the name is year, a dash and month, e.g. Y-M. Without a year, the name is
        // the first non-null of firstName, lastName, email and phoneNumber. If all of these are
        // null, it is receipt followed by the current time in milliseconds.
        if (year == null || (documentName = year + "-" + month) == null) {
            String fallbackName = firstName != null ? firstName : lastName != null ? lastName : email != null ? email : phoneNumber;
            documentName = fallbackName != null ? fallbackName : "receipt" + DateUtilsKt.currentCalendar().getTimeInMillis();
        }
        // The activity shows progress for the returned job until the download and open finish.
        activity.showProgressForJob(receiptJob(activity, enabled, documentName, new ReceiptFetch(firstName, lastName, email, phoneNumber, year, month)), null);
    }

    /**
     * Opens the receipts of the month of eventDate (yyyy-MM-dd) with the session token; the caller
     * shows progress for the returned job.
     */
    public static Job viewHtaPlusPdf(BaseActivity activity, String eventDate) {
        Calendar calendar = DateUtilsKt.currentCalendar();
        calendar.setTimeInMillis(DateUtilsKt.parseIsoDate(eventDate));
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar months start at 0, so one is added and the result is padded to two digits; a
        // date in March gives 03.
        String month = String.format(Locale.ROOT, "%02d", calendar.get(Calendar.MONTH) + 1);
        return receiptJob(activity, true, year + "-" + month, new ReceiptFetch(null, null, null, null, year, month));
    }

    /** Downloads the PDF that fetch gives, saves it as documentName and opens it. */
    static Job receiptJob(BaseActivity activity, boolean tokenNeeded, String documentName, ReceiptFetch fetch) {
        // The lambda gets the coroutine's continuation and passes it to openPdf.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PdfOpenerKt.openPdf(activity, tokenNeeded, documentName, fetch, continuation));
    }
}
