/*
 * Adapts an owner object and a timestamp into a one-argument Kotlin callback whose behaviour is
 * chosen by kind: kind 0 forwards a Boolean to a static TransactionSheetActivity method together
 * with the timestamp, kind 1 reads Multicard rows bought after the timestamp, and any other kind
 * reads up to 25 UsedPlace rows used after it. The query branches expect the argument to be an
 * open SQLiteConnection and return an ArrayList built row by row. The statement they prepare is
 * closed in a finally block whether mapping succeeds or throws. The owner is cast to a different
 * type in each branch, so kind and owner must be chosen together.
 */
package app.actions;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;
import ch.mnc.zvv.oneapp.models.AnyMaterial;
import ch.mnc.zvv.oneapp.models.Multicard;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.models.UsedPlace;

import app.converters.TypeConvertersKt;
import app.dao2.StateHolder;
import app.dao2.SubtypeRegistry;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Implementing Function1 lets one instance be passed wherever a single-argument lambda is
 * expected; an argument of the wrong type for the chosen kind fails with ClassCastException inside
 * invoke.
 */
public final class DatabaseQueryAction implements Function1 {

    // Selects which query or callback this instance runs.
    public final int kind;
    /**
     * The receiver must match the kind: a TransactionSheetActivity for kind 0, a StateHolder for
     * kind 1 and a SubtypeRegistry otherwise, because each branch casts it and a mismatch throws
     * on invoke.
     */
    public final Object owner;
    /**
     * Bound as the only query parameter and compared with strict greater-than, so a row whose time
     * equals it is excluded; kind 0 passes it straight through instead.
     */
    public final long since;

    /**
     * Stores the three values without checking them; any int kind other than 0 or 1 later selects
     * the UsedPlace query.
     */
    public DatabaseQueryAction(Object owner, long since, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.since = since;
    }

    @Override
    public final Object invoke(Object obj) {
        // Dispatch is by kind alone; the argument's type is only checked by the casts inside each
        // branch.
        switch (this.kind) {
            case 0:
                // A null argument passes the Boolean cast and is handed on as null.
                return TransactionSheetActivity.a((TransactionSheetActivity) this.owner, this.since, (Boolean) obj);
            case 1: {
                StateHolder dao = (StateHolder) this.owner;
                long since = this.since;
                SQLiteConnection db = (SQLiteConnection) obj;
                // Typed as AnyMaterial, so the setters below resolve against that type while each
                // row is constructed as a Multicard.
                AnyMaterial entity;
                int    _cursorIndexOfPurchaseTime, _cursorIndexOfTransactionAccessToken, _cursorIndexOfSecret, _cursorIndexOfKurzstrecke, _cursorIndexOfLokalnetz, _cursorIndexOfExpirationDay, _cursorIndexOfIsCanceled, _cursorIndexOfIsHidden, _cursorIndexOfNeedDepartureStop, _cursorIndexOfFailedRefundAmount, _cursorIndexOfManualRefundDate, _cursorIndexOfLeistungId, _cursorIndexOfClassAndPriceCategory, _cursorIndexOfLeistungReference, _cursorIndexOfPrice, _cursorIndexOfFqCode, _cursorIndexOfKlass, _cursorIndexOfHalfFare, _cursorIndexOfDescriptionLines, _cursorIndexOfAdditionalInfo, _cursorIndexOfProductNumber, _cursorIndexOfProductType, _cursorIndexOfDurationValue, _cursorIndexOfDurationUnit, _cursorIndexOfZones, _cursorIndexOfDidokFrom, _cursorIndexOfDidokTo, _cursorIndexOfViaList, _cursorIndexOfPriceLevel, _cursorIndexOfSavLeistungReference, _cursorIndexOfSavDate, _cursorIndexOfType, _cursorIndexOfCarrierMedium, _cursorIndexOfIsThirdParty;
                // Newest purchases come first; a row with a NULL purchaseTime never satisfies the
                // comparison and is left out.
                final String _sql = "SELECT * FROM Multicard WHERE (purchaseTime > ?) ORDER BY purchaseTime DESC";
                SQLiteStatement _cursor = db.prepare(_sql);
                try {
                    // SQLite parameters are numbered from 1, not 0.
                    int    _argIndex = 1;
                    _cursor.bindLong(_argIndex, since);
                    // Columns are looked up by name once, before stepping, so SELECT * works
                    // whatever the table's column order; a missing column throws before any row is
                    // read, and the finally still closes the statement.
                    _cursorIndexOfTransactionAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "transactionAccessToken");
                    _cursorIndexOfSecret = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "secret");
                    _cursorIndexOfKurzstrecke = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "kurzstrecke");
                    _cursorIndexOfLokalnetz = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "lokalnetz");
                    _cursorIndexOfExpirationDay = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "expirationDay");
                    _cursorIndexOfIsCanceled = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "isCanceled");
                    _cursorIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "isHidden");
                    _cursorIndexOfNeedDepartureStop = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "needDepartureStop");
                    _cursorIndexOfFailedRefundAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "failedRefundAmount");
                    _cursorIndexOfManualRefundDate = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "manualRefundDate");
                    _cursorIndexOfLeistungId = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "leistungId");
                    _cursorIndexOfPurchaseTime = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
                    _cursorIndexOfClassAndPriceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "classAndPriceCategory");
                    _cursorIndexOfLeistungReference = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "leistungReference");
                    _cursorIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "price");
                    _cursorIndexOfFqCode = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "fqCode");
                    _cursorIndexOfKlass = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "klass");
                    _cursorIndexOfHalfFare = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "halfFare");
                    _cursorIndexOfDescriptionLines = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "descriptionLines");
                    _cursorIndexOfAdditionalInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "additionalInfo");
                    _cursorIndexOfProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "productNumber");
                    _cursorIndexOfProductType = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "productType");
                    _cursorIndexOfDurationValue = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "durationValue");
                    _cursorIndexOfDurationUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "durationUnit");
                    _cursorIndexOfZones = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "zones");
                    _cursorIndexOfDidokFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "didokFrom");
                    _cursorIndexOfDidokTo = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "didokTo");
                    _cursorIndexOfViaList = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "viaList");
                    _cursorIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "priceLevel");
                    _cursorIndexOfSavLeistungReference = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "savLeistungReference");
                    _cursorIndexOfSavDate = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "savDate");
                    _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "type");
                    _cursorIndexOfCarrierMedium = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "carrierMedium");
                    _cursorIndexOfIsThirdParty = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "isThirdParty");
                    ArrayList<AnyMaterial> _result = new ArrayList<AnyMaterial>();
                    // step() advances one row and returns false after the last, so a query with no
                    // matches yields an empty list rather than null.
                    while (_cursor.step()) {
                        // The constructor receives the ten fields read here; text columns map NULL
                        // to null, and kurzstrecke, isCanceled, isHidden and needDepartureStop
                        // become true for any nonzero integer, e.g. 2 gives true and 0 gives
                        // false. The value is narrowed to int before the test, so only its low 32
                        // bits count: 4294967296 narrows to 0 and reads as false.
                        entity = new Multicard(_cursor.isNull(_cursorIndexOfTransactionAccessToken) ? null : _cursor.getText(_cursorIndexOfTransactionAccessToken), _cursor.isNull(_cursorIndexOfSecret) ? null : _cursor.getText(_cursorIndexOfSecret), (((int)_cursor.getLong(_cursorIndexOfKurzstrecke)) != 0), _cursor.isNull(_cursorIndexOfLokalnetz) ? null : _cursor.getText(_cursorIndexOfLokalnetz), _cursor.isNull(_cursorIndexOfExpirationDay) ? null : _cursor.getText(_cursorIndexOfExpirationDay), (((int)_cursor.getLong(_cursorIndexOfIsCanceled)) != 0), (((int)_cursor.getLong(_cursorIndexOfIsHidden)) != 0), (((int)_cursor.getLong(_cursorIndexOfNeedDepartureStop)) != 0), (_cursor.isNull(_cursorIndexOfFailedRefundAmount) ? null : ((int)_cursor.getLong(_cursorIndexOfFailedRefundAmount))), (_cursor.isNull(_cursorIndexOfManualRefundDate) ? null : _cursor.getText(_cursorIndexOfManualRefundDate)));
                        // Fields not taken by the constructor are set afterwards, each keeping a
                        // NULL column as null rather than a default.
                        entity.setLeistungId(_cursor.isNull(_cursorIndexOfLeistungId) ? null : _cursor.getText(_cursorIndexOfLeistungId));
                        entity.setPurchaseTime(_cursor.isNull(_cursorIndexOfPurchaseTime) ? null : _cursor.getLong(_cursorIndexOfPurchaseTime));
                        entity.setClassAndPriceCategory(_cursor.isNull(_cursorIndexOfClassAndPriceCategory) ? null : _cursor.getText(_cursorIndexOfClassAndPriceCategory));
                        entity.setLeistungReference(_cursor.isNull(_cursorIndexOfLeistungReference) ? null : _cursor.getText(_cursorIndexOfLeistungReference));
                        entity.setPrice(_cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getText(_cursorIndexOfPrice));
                        entity.setFqCode(_cursor.isNull(_cursorIndexOfFqCode) ? null : _cursor.getText(_cursorIndexOfFqCode));
                        // klass and descriptionLines are stored as text and turned back into model
                        // types by the shared converters, which receive null when the column is
                        // NULL.
                        entity.setKlass(TypeConvertersKt.parseProductOptionsClass(_cursor.isNull(_cursorIndexOfKlass) ? null : _cursor.getText(_cursorIndexOfKlass)));
                        final Integer _tmp;
                        // halfFare is three-valued: NULL stays null, 0 becomes false and any other
                        // integer becomes true.
                        _tmp = _cursor.isNull(_cursorIndexOfHalfFare) ? null : ((int)_cursor.getLong(_cursorIndexOfHalfFare));
                        entity.setHalfFare(_tmp == null ? null : _tmp != 0);
                        entity.setDescriptionLines(TypeConvertersKt.parseDescriptionLines(_cursor.isNull(_cursorIndexOfDescriptionLines) ? null : _cursor.getText(_cursorIndexOfDescriptionLines)));
                        entity.setAdditionalInfo(_cursor.isNull(_cursorIndexOfAdditionalInfo) ? null : _cursor.getText(_cursorIndexOfAdditionalInfo));
                        // Integer columns such as productNumber, durationValue, didokFrom, didokTo
                        // and priceLevel are read as long and narrowed to int.
                        entity.setProductNumber(_cursor.isNull(_cursorIndexOfProductNumber) ? null : ((int)_cursor.getLong(_cursorIndexOfProductNumber)));
                        entity.setProductType(_cursor.isNull(_cursorIndexOfProductType) ? null : _cursor.getText(_cursorIndexOfProductType));
                        entity.setDurationValue(_cursor.isNull(_cursorIndexOfDurationValue) ? null : ((int)_cursor.getLong(_cursorIndexOfDurationValue)));
                        entity.setDurationUnit(_cursor.isNull(_cursorIndexOfDurationUnit) ? null : _cursor.getText(_cursorIndexOfDurationUnit));
                        entity.setZones(_cursor.isNull(_cursorIndexOfZones) ? null : _cursor.getText(_cursorIndexOfZones));
                        entity.setDidokFrom(_cursor.isNull(_cursorIndexOfDidokFrom) ? null : ((int)_cursor.getLong(_cursorIndexOfDidokFrom)));
                        entity.setDidokTo(_cursor.isNull(_cursorIndexOfDidokTo) ? null : ((int)_cursor.getLong(_cursorIndexOfDidokTo)));
                        entity.setViaList(_cursor.isNull(_cursorIndexOfViaList) ? null : _cursor.getText(_cursorIndexOfViaList));
                        entity.setPriceLevel(_cursor.isNull(_cursorIndexOfPriceLevel) ? null : ((int)_cursor.getLong(_cursorIndexOfPriceLevel)));
                        entity.setSavLeistungReference(_cursor.isNull(_cursorIndexOfSavLeistungReference) ? null : _cursor.getText(_cursorIndexOfSavLeistungReference));
                        entity.setSavDate(_cursor.isNull(_cursorIndexOfSavDate) ? null : _cursor.getLong(_cursorIndexOfSavDate));
                        // Unlike the converter calls above, parseServiceType and parseMedium are
                        // only called for non-NULL text; a NULL column sets null directly.
                        entity.setType((_cursor.isNull(_cursorIndexOfType) ? null : StateHolder.parseServiceType(_cursor.getText(_cursorIndexOfType))));
                        entity.setCarrierMedium((_cursor.isNull(_cursorIndexOfCarrierMedium) ? null : StateHolder.parseMedium(_cursor.getText(_cursorIndexOfCarrierMedium))));
                        final Integer _tmp_1;
                        _tmp_1 = _cursor.isNull(_cursorIndexOfIsThirdParty) ? null : ((int)_cursor.getLong(_cursorIndexOfIsThirdParty));
                        // isThirdParty uses the same three-valued mapping as halfFare.
                        entity.setThirdParty(_tmp_1 == null ? null : _tmp_1 != 0);
                        _result.add(entity);
                    }
                    // Returning inside try still runs the finally, so the statement is closed only
                    // after the list is complete.
                    return _result;
                } finally {
                    // Runs on success and also when a column lookup or a conversion throws, so the
                    // prepared statement is always released.
                    _cursor.close();
                }
            }
            // Any kind other than 0 or 1 lands here, so an unexpected kind runs this query rather
            // than failing.
            default: {
                final SubtypeRegistry dao = (SubtypeRegistry) this.owner;
                final long since = this.since;
                final SQLiteConnection db = (SQLiteConnection) obj;
                // Returns at most the 25 most recently used places, newest first; rows with a NULL
                // lastUsed fail the comparison and are excluded even though the mapping below
                // allows null.
                final String _sql = "SELECT * FROM UsedPlace WHERE lastUsed > ? ORDER BY lastUsed DESC LIMIT 25";
                final SQLiteStatement _cursor = db.prepare(_sql);
                try {
                    final int _argIndex = 1;
                    _cursor.bindLong(_argIndex, since);
                    final int _cursorIndexOfDidok = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "didok");
                    final int _cursorIndexOfStop = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "stop");
                    final int _cursorIndexOfFavoriteAt = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "favoriteAt");
                    final int _cursorIndexOfLastUsed = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "lastUsed");
                    final ArrayList<UsedPlace> _result = new ArrayList<>();
                    while (_cursor.step()) {
                        final UsedPlace _item;
                        final int _tmpDidok;
                        // didok is the only column read without a NULL check and is passed on as a
                        // primitive int.
                        _tmpDidok = (int)_cursor.getLong(_cursorIndexOfDidok);
                        final Stop _tmpStop;
                        final String _tmp;
                        _tmp = _cursor.isNull(_cursorIndexOfStop) ? null : _cursor.getText(_cursorIndexOfStop);
                        // The stop text goes to parseStop even when NULL, so that converter
                        // decides what a missing stop becomes.
                        _tmpStop = TypeConvertersKt.parseStop(_tmp);
                        final Long _tmpFavoriteAt;
                        // favoriteAt and lastUsed are boxed Longs so a NULL column stays null
                        // instead of becoming a number.
                        if (_cursor.isNull(_cursorIndexOfFavoriteAt)) {
                            _tmpFavoriteAt = null;
                        } else {
                            _tmpFavoriteAt = _cursor.getLong(_cursorIndexOfFavoriteAt);
                        }
                        final Long _tmpLastUsed;
                        if (_cursor.isNull(_cursorIndexOfLastUsed)) {
                            _tmpLastUsed = null;
                        } else {
                            _tmpLastUsed = _cursor.getLong(_cursorIndexOfLastUsed);
                        }
                        // UsedPlace is built entirely through its constructor, in the order didok,
                        // stop, favoriteAt, lastUsed.
                        _item = new UsedPlace(_tmpDidok,_tmpStop,_tmpFavoriteAt,_tmpLastUsed);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }
    }
}
