/*
 * Holds an ExchangeResultType, a reference string and a CheckExchangeAboResponse in final fields;
 * the constructor only stores them, with no null or consistency checks.
 */
package ch.mnc.zvv.oneapp.business.abos;

import ch.mnc.zvv.oneapp.models.CheckExchangeAboResponse;

public final class CheckExchangeResult {
    public final CheckExchangeAboResponse response;
    public final String reference;
    public final ExchangeResultType result;

    public CheckExchangeResult(ExchangeResultType exchangeResultType, String str, CheckExchangeAboResponse checkExchangeAboResponse) {
        this.result = exchangeResultType;
        this.reference = str;
        this.response = checkExchangeAboResponse;
    }
}
