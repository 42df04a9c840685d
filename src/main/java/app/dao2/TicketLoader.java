/*
 * Loads rows of the Ticket table from a SQLite connection into a list of Ticket objects, as a
 * Kotlin Function1 whose invoke takes the connection as its argument. The constructor fixes a mode
 * and a long threshold, and invoke uses the mode to pick a query and binds the threshold as that
 * query's only parameter. Every query path works the same way: prepare the statement, resolve each
 * column index by name, step through the rows, build a Ticket from sixteen constructor values,
 * fill the remaining properties through setters, and close the statement in a finally block. Any
 * Throwable raised along the way leaves invoke unchecked through sneakyThrow, since invoke
 * declares no exceptions.
 */
package app.dao2;

import ch.mnc.zvv.oneapp.models.Person;
import ch.mnc.zvv.oneapp.models.Reservation;
import ch.mnc.zvv.oneapp.models.Ticket;

import app.converters.TypeConvertersKt;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * All three fields are final and set only in the constructor, so one instance runs the same query
 * with the same bound value on every call to invoke; only the connection passed in changes.
 */
public final class TicketLoader implements Function1 {
    // Selects the query run by invoke: 0 and the default load valid tickets, 1 loads purchased tickets.
    public final int mode;
    /**
     * Each query path reads its lock member, typed TypeConvertersKt, before preparing the
     * statement. The row mapping calls the converters statically, on TypeConvertersKt and
     * EnumConverters, not through this instance.
     */
    public final EnumConverters database;
    /**
     * Bound as the single query parameter. In mode 0 and the default branch it is compared against
     * validUntil, and in mode 1 against purchaseTime. It must use the same unit as the stored
     * column values, because the comparison is done in SQL without conversion.
     */
    public final long threshold;

    /**
     * The last argument becomes mode and no value is checked. Any int is accepted, and every value
     * other than 0 and 1 reaches the default branch of invoke.
     */
    public TicketLoader(EnumConverters database, long threshold, int i) {
        this.mode = i;
        this.database = database;
        this.threshold = threshold;
    }

    /**
     * Returns an ArrayList of Ticket whose validUntil is strictly after threshold, that have no
     * savLeistungReference, a non-null eticketPayload and isHidden equal to 0, ordered by
     * validFrom ascending. Example with threshold 1000: a row with validUntil 1500 is kept, one
     * with exactly 1000 is dropped by the strict comparison, and one with validUntil NULL is
     * dropped because NULL > 1000 is not true in SQL. The receiver must be a SQLiteConnection, or
     * the cast throws ClassCastException.
     */
    private final Object queryValidTickets(Object receiver) throws Exception {
            long threshold = this.threshold;
            SQLiteConnection sqlDatabase = (SQLiteConnection) receiver;
            TypeConvertersKt typeConverters = this.database.lock;
            // The ? is the only placeholder and is bound as parameter 1 below. SELECT * returns
            // every Ticket column, and the reads below pick the ones they need by name.
            SQLiteStatement _statement = sqlDatabase.prepare("SELECT * FROM Ticket WHERE savLeistungReference IS NULL AND validUntil > ? AND eticketPayload IS NOT NULL AND isHidden = 0 ORDER BY validFrom");
            // The try makes sure the statement is closed on every exit: a normal return, a column
            // name that is not found, or a converter that throws partway through a row.
            try {
                // Parameter indexes start at 1 in this API. The binding must happen before the
                // first step so the filter compares against threshold.
                _statement.bindLong(1, threshold);
                // Indexes are resolved once, by column name, before the loop so that each row is
                // read by position. getColumnIndexOrThrow throws if a name is absent from the
                // result set, which fails before any row is read, and the finally still closes the
                // statement.
                int uuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "uuid");
                int etIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "eticketId");
                int etPayloadIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "eticketPayload");
                int validFromIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "validFrom");
                int validUntilIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "validUntil");
                int fromReconIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "fromTripCtxRecon");
                int personIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "person");
                int multicardTokenIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "multicardTransactionAccessToken");
                int tokenIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "transactionAccessToken");
                int hiddenIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "isHidden");
                int devalTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "devaluationTime");
                int favoritesIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "removedFromFavorites");
                int descLinesIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "savDescriptionLines");
                int lastValidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "savLastValidTime");
                int cicoIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "cico");
                int reservationIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "reservation");
                int leisIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "leistungId");
                int purchaseTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "purchaseTime");
                int classPriceIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "classAndPriceCategory");
                int leisRefIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "leistungReference");
                int priceIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "price");
                int fqCodeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "fqCode");
                int klassIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "klass");
                int halfIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "halfFare");
                int descIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "descriptionLines");
                int addIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "additionalInfo");
                int numberIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "productNumber");
                int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "productType");
                int durIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "durationValue");
                int durUnitIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "durationUnit");
                int zonesIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "zones");
                int fromIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "didokFrom");
                int toIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "didokTo");
                int viaIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "viaList");
                int levelIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "priceLevel");
                int savLeisIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "savLeistungReference");
                int savDateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "savDate");
                int tTypeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "type");
                int mediumIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "carrierMedium");
                int thirdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "isThirdParty");
                // Starts empty, so when no row matches, the caller gets an empty list rather than
                // null.
                ArrayList items = new ArrayList();
                // step moves to the next row and returns false once the rows run out, so each pass
                // of the loop builds exactly one Ticket.
                while (_statement.step()) {
                    // Each nullable column is tested with isNull before it is read, because a
                    // typed getter such as getLong yields 0 for a NULL column. The test keeps NULL
                    // as a null field instead of a default value.
                    String uuid = _statement.isNull(uuidIndex) ? null : _statement.getText(uuidIndex);
                    String eticketId = _statement.isNull(etIdIndex) ? null : _statement.getText(etIdIndex);
                    // The WHERE clause requires eticketPayload IS NOT NULL, so in this query this
                    // read always yields text.
                    String eticketPayload = _statement.isNull(etPayloadIndex) ? null : _statement.getText(etPayloadIndex);
                    Long validFrom = _statement.isNull(validFromIndex) ? null : _statement.getLong(validFromIndex);
                    Long validUntil = _statement.isNull(validUntilIndex) ? null : _statement.getLong(validUntilIndex);
                    String fromTripCtxRecon = _statement.isNull(fromReconIndex) ? null : _statement.getText(fromReconIndex);
                    // The raw text goes to parsePerson, or null if the column is NULL, and
                    // whatever Person it returns is passed to the constructor unchanged.
                    Person person = TypeConvertersKt.parsePerson(_statement.isNull(personIndex) ? null : _statement.getText(personIndex));
                    String multicardToken = _statement.isNull(multicardTokenIndex) ? null : _statement.getText(multicardTokenIndex);
                    String transactionToken = _statement.isNull(tokenIndex) ? null : _statement.getText(tokenIndex);
                    // isHidden is read without an isNull test, so a NULL value reads as 0 and
                    // becomes false, while any nonzero value such as 1 or 2 becomes true. Because
                    // the WHERE clause keeps only isHidden = 0, hidden is false for every row this
                    // query returns.
                    boolean hidden = (int) _statement.getLong(hiddenIndex) != 0;
                    Long devaluationTime = _statement.isNull(devalTimeIndex) ? null : _statement.getLong(devalTimeIndex);
                    // Read like isHidden, without a null test: NULL and 0 give false, and any
                    // other value gives true.
                    boolean removedFromFavorites = (int) _statement.getLong(favoritesIndex) != 0;
                    // The savDescriptionLines column feeds the constructor's list argument through
                    // parseStringList. The separate descriptionLines column goes through a
                    // different converter further down.
                    List descLines = TypeConvertersKt.parseStringList(_statement.isNull(descLinesIndex) ? null : _statement.getText(descLinesIndex));
                    Long savLastValidTime = _statement.isNull(lastValidIndex) ? null : _statement.getLong(lastValidIndex);
                    // Same rule as the other non-nullable flags: only a nonzero stored value makes
                    // cico true.
                    boolean cico = (int) _statement.getLong(cicoIndex) != 0;
                    Reservation reservation = TypeConvertersKt.parseReservation(_statement.isNull(reservationIndex) ? null : _statement.getText(reservationIndex));
                    // The sixteen constructor arguments are positional, so their order must match
                    // the Ticket constructor's parameters exactly. Every column not passed here is
                    // assigned through a setter afterwards.
                    Ticket element = new Ticket(uuid, eticketId, eticketPayload, validFrom, validUntil, fromTripCtxRecon, person, multicardToken, transactionToken, hidden, devaluationTime, removedFromFavorites, descLines, savLastValidTime, cico, reservation);
                    // Each setter after construction receives either the column value or null. A
                    // NULL column therefore leaves the property null rather than 0 or empty.
                    element.setLeistungId(_statement.isNull(leisIdIndex) ? null : _statement.getText(leisIdIndex));
                    element.setPurchaseTime(_statement.isNull(purchaseTimeIndex) ? null : _statement.getLong(purchaseTimeIndex));
                    element.setClassAndPriceCategory(_statement.isNull(classPriceIndex) ? null : _statement.getText(classPriceIndex));
                    element.setLeistungReference(_statement.isNull(leisRefIndex) ? null : _statement.getText(leisRefIndex));
                    element.setPrice(_statement.isNull(priceIndex) ? null : _statement.getText(priceIndex));
                    element.setFqCode(_statement.isNull(fqCodeIndex) ? null : _statement.getText(fqCodeIndex));
                    // The klass text, or null, is handed to parseProductOptionsClass, and the
                    // setter takes whatever that converter returns.
                    element.setKlass(TypeConvertersKt.parseProductOptionsClass(_statement.isNull(klassIndex) ? null : _statement.getText(klassIndex)));
                    // Starts as null and changes only if isThirdParty holds a value, so a NULL
                    // column leaves the ticket's thirdParty null rather than false.
                    Boolean thirdParty = null;
                    // Three states are kept: NULL gives null, 0 gives false, and any other value
                    // such as 1 gives true.
                    Integer halfFare = _statement.isNull(halfIndex) ? null : (int) _statement.getLong(halfIndex);
                    element.setHalfFare(halfFare == null ? null : halfFare != 0);
                    element.setDescriptionLines(TypeConvertersKt.parseDescriptionLines(_statement.isNull(descIndex) ? null : _statement.getText(descIndex)));
                    element.setAdditionalInfo(_statement.isNull(addIndex) ? null : _statement.getText(addIndex));
                    // The (int) cast narrows the stored 64-bit value, so only values that fit in
                    // an int come back unchanged. durationValue, didokFrom, didokTo and priceLevel
                    // follow the same rule.
                    element.setProductNumber(_statement.isNull(numberIndex) ? null : (int) _statement.getLong(numberIndex));
                    element.setProductType(_statement.isNull(typeIndex) ? null : _statement.getText(typeIndex));
                    element.setDurationValue(_statement.isNull(durIndex) ? null : (int) _statement.getLong(durIndex));
                    element.setDurationUnit(_statement.isNull(durUnitIndex) ? null : _statement.getText(durUnitIndex));
                    element.setZones(_statement.isNull(zonesIndex) ? null : _statement.getText(zonesIndex));
                    element.setDidokFrom(_statement.isNull(fromIndex) ? null : (int) _statement.getLong(fromIndex));
                    element.setDidokTo(_statement.isNull(toIndex) ? null : (int) _statement.getLong(toIndex));
                    element.setViaList(_statement.isNull(viaIndex) ? null : _statement.getText(viaIndex));
                    element.setPriceLevel(_statement.isNull(levelIndex) ? null : (int) _statement.getLong(levelIndex));
                    // The WHERE clause requires savLeistungReference IS NULL, so in this query
                    // this setter always receives null.
                    element.setSavLeistungReference(_statement.isNull(savLeisIndex) ? null : _statement.getText(savLeisIndex));
                    element.setSavDate(_statement.isNull(savDateIndex) ? null : _statement.getLong(savDateIndex));
                    // The enum converter is called only when the column has a value, so
                    // stringToServiceType never receives null from here, and a NULL type leaves
                    // the property null.
                    element.setType(_statement.isNull(tTypeIndex) ? null : EnumConverters.stringToServiceType(_statement.getText(tTypeIndex)));
                    // Same guard as for type: stringToMedium sees only non-null text.
                    element.setCarrierMedium(_statement.isNull(mediumIndex) ? null : EnumConverters.stringToMedium(_statement.getText(mediumIndex)));
                    // Read as a nullable Integer so that NULL can be told apart from 0 before it
                    // becomes a Boolean.
                    Integer thirdPartyValue = _statement.isNull(thirdIndex) ? null : (int) _statement.getLong(thirdIndex);
                    if (thirdPartyValue != null) {
                        thirdParty = thirdPartyValue != 0;
                    }
                    element.setThirdParty(thirdParty);
                    // Rows are appended in the order step returns them, which here follows ORDER
                    // BY validFrom.
                    items.add(element);
                }
                // The list is returned from inside the try, and the finally closes the statement
                // before control reaches the caller.
                return items;
            } finally {
                // Closing releases the prepared statement whether the loop finished or a read
                // threw. The list already built does not depend on the statement.
                _statement.close();
            }

    }

    /**
     * Returns tickets whose purchaseTime is strictly greater than threshold, newest purchase
     * first. It does not filter on payload, hidden flag or savLeistungReference. Example with
     * threshold 100 and purchase times 150, 300, NULL and 200: the list holds the rows for 300,
     * 200 and 150 in that order, and the NULL row is left out because the comparison with NULL is
     * not true. The row mapping reads the same columns in the same way as queryValidTickets.
     */
    private final Object queryPurchasedTickets(Object receiver) throws Exception {
        long threshold = this.threshold;
            SQLiteConnection sqlDatabase = (SQLiteConnection) receiver;
            TypeConvertersKt typeConverters = this.database.lock;
            // Unlike the valid-tickets query, hidden tickets, rows without an eticketPayload and
            // rows with a savLeistungReference are all included. DESC puts the largest
            // purchaseTime first.
            SQLiteStatement _statement = sqlDatabase.prepare("SELECT * FROM Ticket WHERE (purchaseTime > ?) ORDER BY purchaseTime DESC");
            try {
                // Binds the same threshold field, but here it is compared against purchaseTime
                // instead of validUntil.
                _statement.bindLong(1, threshold);
                // Columns are located by name, not by fixed positions, so the table's column order
                // does not matter, only the names. Any missing name throws before the first row.
                int uuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "uuid");
                int etIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "eticketId");
                int etPayloadIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "eticketPayload");
                int validFromIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "validFrom");
                int validUntilIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "validUntil");
                int fromReconIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "fromTripCtxRecon");
                int personIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "person");
                int multicardTokenIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "multicardTransactionAccessToken");
                int tokenIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "transactionAccessToken");
                int hiddenIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "isHidden");
                int devalTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "devaluationTime");
                int favoritesIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "removedFromFavorites");
                int descLinesIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "savDescriptionLines");
                int lastValidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "savLastValidTime");
                int cicoIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "cico");
                int reservationIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "reservation");
                int leisIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "leistungId");
                int purchaseTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "purchaseTime");
                int classPriceIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "classAndPriceCategory");
                int leisRefIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "leistungReference");
                int priceIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "price");
                int fqCodeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "fqCode");
                int klassIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "klass");
                int halfIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "halfFare");
                int descIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "descriptionLines");
                int addIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "additionalInfo");
                int numberIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "productNumber");
                int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "productType");
                int durIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "durationValue");
                int durUnitIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "durationUnit");
                int zonesIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "zones");
                int fromIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "didokFrom");
                int toIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "didokTo");
                int viaIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "viaList");
                int levelIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "priceLevel");
                int savLeisIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "savLeistungReference");
                int savDateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "savDate");
                int tTypeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "type");
                int mediumIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "carrierMedium");
                int thirdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "isThirdParty");
                // Empty when no ticket was bought after threshold; the method never returns null.
                ArrayList items = new ArrayList();
                // Each step yields one row in descending purchaseTime order, and the loop ends
                // when step returns false.
                while (_statement.step()) {
                    String uuid = _statement.isNull(uuidIndex) ? null : _statement.getText(uuidIndex);
                    String eticketId = _statement.isNull(etIdIndex) ? null : _statement.getText(etIdIndex);
                    // This query has no payload filter, so eticketPayload can be null here.
                    String eticketPayload = _statement.isNull(etPayloadIndex) ? null : _statement.getText(etPayloadIndex);
                    Long validFrom = _statement.isNull(validFromIndex) ? null : _statement.getLong(validFromIndex);
                    Long validUntil = _statement.isNull(validUntilIndex) ? null : _statement.getLong(validUntilIndex);
                    String fromTripCtxRecon = _statement.isNull(fromReconIndex) ? null : _statement.getText(fromReconIndex);
                    Person person = TypeConvertersKt.parsePerson(_statement.isNull(personIndex) ? null : _statement.getText(personIndex));
                    String multicardToken = _statement.isNull(multicardTokenIndex) ? null : _statement.getText(multicardTokenIndex);
                    String transactionToken = _statement.isNull(tokenIndex) ? null : _statement.getText(tokenIndex);
                    // No isHidden filter applies in this query, so hidden can be true. A NULL
                    // value still reads as false.
                    boolean hidden = (int) _statement.getLong(hiddenIndex) != 0;
                    Long devaluationTime = _statement.isNull(devalTimeIndex) ? null : _statement.getLong(devalTimeIndex);
                    boolean removedFromFavorites = (int) _statement.getLong(favoritesIndex) != 0;
                    List descLines = TypeConvertersKt.parseStringList(_statement.isNull(descLinesIndex) ? null : _statement.getText(descLinesIndex));
                    Long savLastValidTime = _statement.isNull(lastValidIndex) ? null : _statement.getLong(lastValidIndex);
                    boolean cico = (int) _statement.getLong(cicoIndex) != 0;
                    Reservation reservation = TypeConvertersKt.parseReservation(_statement.isNull(reservationIndex) ? null : _statement.getText(reservationIndex));
                    // Same positional constructor call as in queryValidTickets. The argument order
                    // must stay aligned with the Ticket constructor.
                    Ticket _item = new Ticket(uuid, eticketId, eticketPayload, validFrom, validUntil, fromTripCtxRecon, person, multicardToken, transactionToken, hidden, devaluationTime, removedFromFavorites, descLines, savLastValidTime, cico, reservation);
                    _item.setLeistungId(_statement.isNull(leisIdIndex) ? null : _statement.getText(leisIdIndex));
                    // Rows with a NULL purchaseTime are excluded by the WHERE clause, so this
                    // setter always receives a value greater than threshold in this query.
                    _item.setPurchaseTime(_statement.isNull(purchaseTimeIndex) ? null : _statement.getLong(purchaseTimeIndex));
                    _item.setClassAndPriceCategory(_statement.isNull(classPriceIndex) ? null : _statement.getText(classPriceIndex));
                    _item.setLeistungReference(_statement.isNull(leisRefIndex) ? null : _statement.getText(leisRefIndex));
                    _item.setPrice(_statement.isNull(priceIndex) ? null : _statement.getText(priceIndex));
                    _item.setFqCode(_statement.isNull(fqCodeIndex) ? null : _statement.getText(fqCodeIndex));
                    _item.setKlass(TypeConvertersKt.parseProductOptionsClass(_statement.isNull(klassIndex) ? null : _statement.getText(klassIndex)));
                    // Stays null unless isThirdParty holds a value, so three states reach the
                    // ticket: null, false or true.
                    Boolean thirdParty = null;
                    Integer halfFare = _statement.isNull(halfIndex) ? null : (int) _statement.getLong(halfIndex);
                    // For example, a stored 0 gives false, a stored 1 gives true, and NULL gives
                    // null.
                    _item.setHalfFare(halfFare == null ? null : halfFare != 0);
                    _item.setDescriptionLines(TypeConvertersKt.parseDescriptionLines(_statement.isNull(descIndex) ? null : _statement.getText(descIndex)));
                    _item.setAdditionalInfo(_statement.isNull(addIndex) ? null : _statement.getText(addIndex));
                    _item.setProductNumber(_statement.isNull(numberIndex) ? null : (int) _statement.getLong(numberIndex));
                    _item.setProductType(_statement.isNull(typeIndex) ? null : _statement.getText(typeIndex));
                    _item.setDurationValue(_statement.isNull(durIndex) ? null : (int) _statement.getLong(durIndex));
                    _item.setDurationUnit(_statement.isNull(durUnitIndex) ? null : _statement.getText(durUnitIndex));
                    _item.setZones(_statement.isNull(zonesIndex) ? null : _statement.getText(zonesIndex));
                    _item.setDidokFrom(_statement.isNull(fromIndex) ? null : (int) _statement.getLong(fromIndex));
                    _item.setDidokTo(_statement.isNull(toIndex) ? null : (int) _statement.getLong(toIndex));
                    _item.setViaList(_statement.isNull(viaIndex) ? null : _statement.getText(viaIndex));
                    _item.setPriceLevel(_statement.isNull(levelIndex) ? null : (int) _statement.getLong(levelIndex));
                    // This query does not filter on savLeistungReference, so the setter can
                    // receive text here.
                    _item.setSavLeistungReference(_statement.isNull(savLeisIndex) ? null : _statement.getText(savLeisIndex));
                    _item.setSavDate(_statement.isNull(savDateIndex) ? null : _statement.getLong(savDateIndex));
                    // The converters for type and carrierMedium are called only for non-null text,
                    // and NULL leaves the property null.
                    _item.setType(_statement.isNull(tTypeIndex) ? null : EnumConverters.stringToServiceType(_statement.getText(tTypeIndex)));
                    _item.setCarrierMedium(_statement.isNull(mediumIndex) ? null : EnumConverters.stringToMedium(_statement.getText(mediumIndex)));
                    // A nullable read, so that only a present value is turned into true or false
                    // below.
                    Integer thirdPartyValue = _statement.isNull(thirdIndex) ? null : (int) _statement.getLong(thirdIndex);
                    if (thirdPartyValue != null) {
                        thirdParty = thirdPartyValue != 0;
                    }
                    _item.setThirdParty(thirdParty);
                    // The list keeps the database order, newest purchase first.
                    items.add(_item);
                }
                // The finally closes the statement after this return value is computed and before
                // the caller receives it.
                return items;
            } finally {
                _statement.close();
            }

    }

    /**
     * Runs the loader against the connection passed as receiver and returns the list as Object, as
     * Function1 requires. Modes 0 and 1 delegate to the two query methods. Any other mode runs the
     * valid-tickets query written out below, with the same SQL, bound value and row mapping as
     * queryValidTickets, so a mode of 2 or -1 yields the same rows mode 0 would for the same data.
     */
    @Override
    public final Object invoke(Object receiver) {
        // The try covers both delegated calls and the code after the switch, so a checked
        // exception from either query method is rethrown unchecked by the catch below.
        try {
            // Both cases return, so case 0 cannot fall through into case 1. Control reaches the
            // code after the switch only when mode matches neither case.
            switch (this.mode) {
                case 0: {
                    return this.queryValidTickets(receiver);
                }
                case 1: {
                    return this.queryPurchasedTickets(receiver);
                }
            }
            // Reached only for modes other than 0 and 1. The threshold is compared against
            // validUntil, as in mode 0.
            long threshold = this.threshold;
            SQLiteConnection sqlDatabase = (SQLiteConnection) receiver;
            TypeConvertersKt typeConverters = this.database.lock;
            // The same SQL text as queryValidTickets, so the filter and order are the same: a
            // future validUntil, no savLeistungReference, a payload present, not hidden, sorted by
            // validFrom.
            SQLiteStatement _statement = sqlDatabase.prepare("SELECT * FROM Ticket WHERE savLeistungReference IS NULL AND validUntil > ? AND eticketPayload IS NOT NULL AND isHidden = 0 ORDER BY validFrom");
            // The inner try closes the statement. The outer try around the switch turns anything
            // thrown here into an unchecked rethrow.
            try {
                // Bound before the first step. For example, a threshold of 1000 keeps validUntil
                // 1001 but not 1000.
                _statement.bindLong(1, threshold);
                // All column indexes are resolved before stepping, so a schema missing any of
                // these names throws before any Ticket is built.
                int uuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "uuid");
                int etIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "eticketId");
                int etPayloadIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "eticketPayload");
                int validFromIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "validFrom");
                int validUntilIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "validUntil");
                int fromReconIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "fromTripCtxRecon");
                int personIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "person");
                int multicardTokenIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "multicardTransactionAccessToken");
                int tokenIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "transactionAccessToken");
                int hiddenIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "isHidden");
                int devalTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "devaluationTime");
                int favoritesIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "removedFromFavorites");
                int descLinesIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "savDescriptionLines");
                int lastValidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "savLastValidTime");
                int cicoIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "cico");
                int reservationIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "reservation");
                int leisIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "leistungId");
                int purchaseTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "purchaseTime");
                int classPriceIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "classAndPriceCategory");
                int leisRefIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "leistungReference");
                int priceIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "price");
                int fqCodeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "fqCode");
                int klassIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "klass");
                int halfIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "halfFare");
                int descIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "descriptionLines");
                int addIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "additionalInfo");
                int numberIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "productNumber");
                int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "productType");
                int durIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "durationValue");
                int durUnitIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "durationUnit");
                int zonesIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "zones");
                int fromIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "didokFrom");
                int toIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "didokTo");
                int viaIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "viaList");
                int levelIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "priceLevel");
                int savLeisIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "savLeistungReference");
                int savDateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "savDate");
                int tTypeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "type");
                int mediumIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "carrierMedium");
                int thirdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "isThirdParty");
                // Starts empty and is returned as is when no row matches.
                ArrayList items = new ArrayList();
                // One Ticket per row, appended in ascending validFrom order.
                while (_statement.step()) {
                    String uuid = _statement.isNull(uuidIndex) ? null : _statement.getText(uuidIndex);
                    String eticketId = _statement.isNull(etIdIndex) ? null : _statement.getText(etIdIndex);
                    // Never null in this branch, because the WHERE clause requires a payload.
                    String eticketPayload = _statement.isNull(etPayloadIndex) ? null : _statement.getText(etPayloadIndex);
                    Long validFrom = _statement.isNull(validFromIndex) ? null : _statement.getLong(validFromIndex);
                    Long validUntil = _statement.isNull(validUntilIndex) ? null : _statement.getLong(validUntilIndex);
                    String fromTripCtxRecon = _statement.isNull(fromReconIndex) ? null : _statement.getText(fromReconIndex);
                    Person person = TypeConvertersKt.parsePerson(_statement.isNull(personIndex) ? null : _statement.getText(personIndex));
                    String multicardToken = _statement.isNull(multicardTokenIndex) ? null : _statement.getText(multicardTokenIndex);
                    String transactionToken = _statement.isNull(tokenIndex) ? null : _statement.getText(tokenIndex);
                    // Always false for rows returned here, because the WHERE clause keeps only
                    // isHidden = 0.
                    boolean hidden = (int) _statement.getLong(hiddenIndex) != 0;
                    Long devaluationTime = _statement.isNull(devalTimeIndex) ? null : _statement.getLong(devalTimeIndex);
                    boolean removedFromFavorites = (int) _statement.getLong(favoritesIndex) != 0;
                    List descLines = TypeConvertersKt.parseStringList(_statement.isNull(descLinesIndex) ? null : _statement.getText(descLinesIndex));
                    Long savLastValidTime = _statement.isNull(lastValidIndex) ? null : _statement.getLong(lastValidIndex);
                    boolean cico = (int) _statement.getLong(cicoIndex) != 0;
                    Reservation reservation = TypeConvertersKt.parseReservation(_statement.isNull(reservationIndex) ? null : _statement.getText(reservationIndex));
                    // Positional arguments, so their order must match the Ticket constructor. The
                    // remaining columns are set below.
                    Ticket element = new Ticket(uuid, eticketId, eticketPayload, validFrom, validUntil, fromTripCtxRecon, person, multicardToken, transactionToken, hidden, devaluationTime, removedFromFavorites, descLines, savLastValidTime, cico, reservation);
                    element.setLeistungId(_statement.isNull(leisIdIndex) ? null : _statement.getText(leisIdIndex));
                    // purchaseTime is not part of this filter, so it may be null here.
                    element.setPurchaseTime(_statement.isNull(purchaseTimeIndex) ? null : _statement.getLong(purchaseTimeIndex));
                    element.setClassAndPriceCategory(_statement.isNull(classPriceIndex) ? null : _statement.getText(classPriceIndex));
                    element.setLeistungReference(_statement.isNull(leisRefIndex) ? null : _statement.getText(leisRefIndex));
                    element.setPrice(_statement.isNull(priceIndex) ? null : _statement.getText(priceIndex));
                    element.setFqCode(_statement.isNull(fqCodeIndex) ? null : _statement.getText(fqCodeIndex));
                    element.setKlass(TypeConvertersKt.parseProductOptionsClass(_statement.isNull(klassIndex) ? null : _statement.getText(klassIndex)));
                    Boolean thirdParty = null;
                    // NULL gives null, 0 gives false, and any nonzero value gives true.
                    Integer halfFare = _statement.isNull(halfIndex) ? null : (int) _statement.getLong(halfIndex);
                    element.setHalfFare(halfFare == null ? null : halfFare != 0);
                    element.setDescriptionLines(TypeConvertersKt.parseDescriptionLines(_statement.isNull(descIndex) ? null : _statement.getText(descIndex)));
                    element.setAdditionalInfo(_statement.isNull(addIndex) ? null : _statement.getText(addIndex));
                    element.setProductNumber(_statement.isNull(numberIndex) ? null : (int) _statement.getLong(numberIndex));
                    element.setProductType(_statement.isNull(typeIndex) ? null : _statement.getText(typeIndex));
                    element.setDurationValue(_statement.isNull(durIndex) ? null : (int) _statement.getLong(durIndex));
                    element.setDurationUnit(_statement.isNull(durUnitIndex) ? null : _statement.getText(durUnitIndex));
                    element.setZones(_statement.isNull(zonesIndex) ? null : _statement.getText(zonesIndex));
                    element.setDidokFrom(_statement.isNull(fromIndex) ? null : (int) _statement.getLong(fromIndex));
                    element.setDidokTo(_statement.isNull(toIndex) ? null : (int) _statement.getLong(toIndex));
                    element.setViaList(_statement.isNull(viaIndex) ? null : _statement.getText(viaIndex));
                    element.setPriceLevel(_statement.isNull(levelIndex) ? null : (int) _statement.getLong(levelIndex));
                    // Always null in this branch, because the WHERE clause requires
                    // savLeistungReference IS NULL.
                    element.setSavLeistungReference(_statement.isNull(savLeisIndex) ? null : _statement.getText(savLeisIndex));
                    element.setSavDate(_statement.isNull(savDateIndex) ? null : _statement.getLong(savDateIndex));
                    // The enum converters run only for non-null text, so a NULL column gives a
                    // null property without calling them.
                    element.setType(_statement.isNull(tTypeIndex) ? null : EnumConverters.stringToServiceType(_statement.getText(tTypeIndex)));
                    element.setCarrierMedium(_statement.isNull(mediumIndex) ? null : EnumConverters.stringToMedium(_statement.getText(mediumIndex)));
                    // Kept nullable so that a NULL isThirdParty leaves thirdParty null below.
                    Integer thirdPartyValue = _statement.isNull(thirdIndex) ? null : (int) _statement.getLong(thirdIndex);
                    if (thirdPartyValue != null) {
                        thirdParty = thirdPartyValue != 0;
                    }
                    element.setThirdParty(thirdParty);
                    items.add(element);
                }
                // Returned from inside the try; the finally closes the statement first.
                return items;
            } finally {
                // Runs on both success and failure, before the outer catch sees any exception.
                _statement.close();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally because it always throws, and the outer throw
            // only satisfies the compiler that invoke ends here. The original Throwable, whether
            // an Error, a runtime exception or a checked exception, reaches the caller unchanged
            // and unwrapped.
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler sees no checked
        // exception to declare. The cast to T is erased at runtime, so it never fails and the
        // original object is thrown as is.
        throw (T) thrown;
    }
}
