/*
 * Sends a GetTariffsError, together with a fixed GetTariffsDispatcher, to ai.a when kind is 0 and
 * to ai.b otherwise; these overloads take the plural dispatcher, unlike the GetTariffDispatcher
 * case in ErrorDispatchAdapter.
 */
package app.database.query;

import com.zalririx.sdk.api.error.GetTariffsError;
import com.zalririx.sdk.api.services.TransitDataProvider;
import com.zalririx.sdk.internal.ai;

import ib.k_2;

// Error adapters for tariff dispatchers
public final class TariffErrorAdapter implements k_2 {
    public final int kind;
    public final TransitDataProvider.GetTariffsDispatcher dispatcher;

    public TariffErrorAdapter(TransitDataProvider.GetTariffsDispatcher dispatcher, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override public Object invoke(Object arg) {
        if (kind == 0) {
            return ai.a(dispatcher, (GetTariffsError) arg);
        }
        return ai.b(dispatcher, (GetTariffsError) arg);
    }
}
