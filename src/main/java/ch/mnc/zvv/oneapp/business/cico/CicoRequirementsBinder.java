/*
 * Derived boolean field that notifies when any dependency changes and computes, on each get,
 * whether the journey inputs in journeyViewModel are complete.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import ch.mnc.zvv.oneapp.extensions.CommonExtensionsKt;

public final class CicoRequirementsBinder extends ObservableField {

    final CicoJourneyViewModel journeyViewModel;

    public CicoRequirementsBinder(CicoJourneyViewModel journeyViewModel, Observable... dependencies) {
        super(dependencies);
        this.journeyViewModel = journeyViewModel;
    }

    @Override
    public final Object get() {
        // Starts false, so a null stationCode or any failed check gives false.
        boolean z = false;
        String str = (String) this.journeyViewModel.stationCode.get();
        if (str != null) {
            boolean zIsValidEmail = CommonExtensionsKt.isValidEmail(str);
            // True only if stationCode passes isValidEmail, lineCode is non-null and ticketCode is
            // non-empty. The && chain short-circuits, and TextUtils.isEmpty counts null as empty.
            if (zIsValidEmail && this.journeyViewModel.lineCode.get() != null && (!TextUtils.isEmpty((CharSequence) this.journeyViewModel.ticketCode.get()))) {
                z = true;
            }
        }
        return z;
    }
}
