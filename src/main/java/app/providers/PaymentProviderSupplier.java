/*
 * Function0 whose invoke result is chosen by the integer id set at construction. Id 19 gives true,
 * 20 a new EventTracker, 22 a new HomeDrawerFragment and 23 Unit. Ids 25 and 28 give a main
 * handler from AppHelpers. Every other id gives parametersOf(false).
 */
package app.providers;

import androidx.work.impl.WorkDatabase_Impl;

import app.dao.EventTracker;

import ch.mnc.zvv.oneapp.business.home.HomeDrawerFragment;
import ch.mnc.zvv.oneapp.helpers.AppHelpers;

import com.ralderel.sdk.core.internal.utils.s;

import kotlin.jvm.functions.Function0;


import kotlin.Unit;

public final class PaymentProviderSupplier implements Function0 {
    public final int $r8$classId;

    public PaymentProviderSupplier(int i) {
        this.$r8$classId = i;
    }

    /**
     * This constructor always selects id 20, so invoke builds a new EventTracker each time.
     */
    public PaymentProviderSupplier(WorkDatabase_Impl workDatabase) {
        this.$r8$classId = 20;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Ids 20 and 22 create a new object on every call, not a shared instance.
        switch (this.$r8$classId) {
            case 19:
                return true;
            case 20:
                return new EventTracker();
            case 22:
                return new HomeDrawerFragment();
            case 23:
                return unit;
            case 25:
                return AppHelpers.createMainHandler();
            case 28:
                return AppHelpers.createMainHandler();
            // This branch covers every unlisted id; for example, new
            // PaymentProviderSupplier(24).invoke() returns parametersOf(Boolean.FALSE).
            default:
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(Boolean.FALSE);
        }
    }
}
