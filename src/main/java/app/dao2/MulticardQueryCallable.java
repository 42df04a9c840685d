/*
 * Reads the Multicard rows whose isHidden flag is false, ordered by purchaseTime, and turns each
 * row into a Multicard object collected in a list. invoke gets the database as an untyped
 * argument, casts it, runs one fixed SELECT, obtains an index for each of the 34 columns once, and
 * then walks the cursor row by row. Each row is built in two stages: ten columns go into the
 * Multicard constructor, and the rest are applied afterwards through setters, some first passed
 * through TypeConvertersKt or StateHolder parsers. The cursor is closed in a finally block whether
 * mapping finishes or throws. queryKind picks the switch branch, and both branches run the same
 * query and mapping.
 */
package app.dao2;

import ch.mnc.zvv.oneapp.models.Multicard;

import app.converters.TypeConvertersKt;
import functions.Function1;

import java.util.ArrayList;

/**
 * Implements Function1, so invoke takes and returns Object, and callers receive the list typed as
 * Object and must cast it back to a list of Multicard.
 */
public final class MulticardQueryCallable implements Function1 {
    /**
     * Selects the branch in invoke: 0 takes case 0, and every other value, such as 1 or -3, falls
     * to default.
     */
    public final int queryKind;

    public final StateHolder dao;

    /**
     * Arguments come in the order dao, then queryKind, while the fields are assigned in the
     * reverse order; the assignment order has no effect.
     */
    public MulticardQueryCallable(StateHolder dao, int queryKind) {
        this.queryKind = queryKind;

        this.dao = dao;
    }

    /**
     * db must be a sqlite.SqlDatabase, because any other object makes the cast on the next line
     * throw ClassCastException before a query runs. The result is a new ArrayList of Multicard on
     * every call, empty rather than null when no row matches.
     */
    public final Object invoke(Object db) {
        sqlite.SqlDatabase database = (sqlite.SqlDatabase) db;

        // The only case label is 0, so which branch runs depends only on whether queryKind equals
        // 0.
        switch (queryKind) {
            case 0: {
                // In SQL, NOT isHidden is true only when isHidden is false, so a row whose
                // isHidden is NULL yields NULL and is left out along with the hidden ones. In
                // SQLite's ascending order, rows with a NULL purchaseTime come first.
                sqlite.SqlCursor cursor = database.query("SELECT * FROM Multicard WHERE NOT isHidden ORDER BY purchaseTime");
                // Everything that reads the cursor sits inside this try, so the finally below
                // closes it even if a column read or a converter throws.
                try {
                    // All 34 indices are obtained once, before the loop, and reused for every row.
                    // The strings must match the stored column names exactly, and several differ
                    // from the variable names: "kurzstrecke" feeds shortDistance, "lokalnetz"
                    // feeds localNetwork, and "isCanceled" feeds idxIsCancelled.
                    int idxTransactionAccessToken = androidx.room.util.a_2.g(cursor, "transactionAccessToken");
                    int idxSecret = androidx.room.util.a_2.g(cursor, "secret");
                    int idxShortDistance = androidx.room.util.a_2.g(cursor, "kurzstrecke");
                    int idxLocalNetwork = androidx.room.util.a_2.g(cursor, "lokalnetz");
                    int idxExpirationDay = androidx.room.util.a_2.g(cursor, "expirationDay");
                    int idxIsCancelled = androidx.room.util.a_2.g(cursor, "isCanceled");
                    int idxIsHidden = androidx.room.util.a_2.g(cursor, "isHidden");
                    int idxNeedDepartureStop = androidx.room.util.a_2.g(cursor, "needDepartureStop");
                    int idxFailedRefundAmount = androidx.room.util.a_2.g(cursor, "failedRefundAmount");
                    int idxManualRefundDate = androidx.room.util.a_2.g(cursor, "manualRefundDate");
                    int idxLeistungId = androidx.room.util.a_2.g(cursor, "leistungId");
                    int idxPurchaseTime = androidx.room.util.a_2.g(cursor, "purchaseTime");
                    int idxClassAndPriceCategory = androidx.room.util.a_2.g(cursor, "classAndPriceCategory");
                    int idxLeistungReference = androidx.room.util.a_2.g(cursor, "leistungReference");
                    int idxPrice = androidx.room.util.a_2.g(cursor, "price");
                    int idxFqCode = androidx.room.util.a_2.g(cursor, "fqCode");
                    int idxKlass = androidx.room.util.a_2.g(cursor, "klass");
                    int idxHalfFare = androidx.room.util.a_2.g(cursor, "halfFare");
                    int idxDescriptionLines = androidx.room.util.a_2.g(cursor, "descriptionLines");
                    int idxAdditionalInfo = androidx.room.util.a_2.g(cursor, "additionalInfo");
                    int idxProductNumber = androidx.room.util.a_2.g(cursor, "productNumber");
                    int idxProductType = androidx.room.util.a_2.g(cursor, "productType");
                    int idxDurationValue = androidx.room.util.a_2.g(cursor, "durationValue");
                    int idxDurationUnit = androidx.room.util.a_2.g(cursor, "durationUnit");
                    int idxZones = androidx.room.util.a_2.g(cursor, "zones");
                    int idxDidokFrom = androidx.room.util.a_2.g(cursor, "didokFrom");
                    int idxDidokTo = androidx.room.util.a_2.g(cursor, "didokTo");
                    int idxViaList = androidx.room.util.a_2.g(cursor, "viaList");
                    int idxPriceLevel = androidx.room.util.a_2.g(cursor, "priceLevel");
                    int idxSavLeistungReference = androidx.room.util.a_2.g(cursor, "savLeistungReference");
                    int idxSavDate = androidx.room.util.a_2.g(cursor, "savDate");
                    int idxType = androidx.room.util.a_2.g(cursor, "type");
                    int idxCarrierMedium = androidx.room.util.a_2.g(cursor, "carrierMedium");
                    int idxIsThirdParty = androidx.room.util.a_2.g(cursor, "isThirdParty");
                    // Rows are appended in cursor order, so the list keeps the purchaseTime
                    // ordering from the query.
                    ArrayList<Multicard> items = new ArrayList<>();
                    // The loop ends when moveToNext returns false; with no matching rows the body
                    // never runs, and the empty list is returned.
                    while (cursor.moveToNext()) {
                        String transactionAccessToken;
                        // Nullable text columns follow one pattern: isNull is checked first, so a
                        // SQL NULL becomes Java null instead of being read with getString.
                        if (cursor.isNull(idxTransactionAccessToken)) {
                            transactionAccessToken = null;
                        } else {
                            transactionAccessToken = cursor.getString(idxTransactionAccessToken);
                        }
                        String secret;
                        if (cursor.isNull(idxSecret)) {
                            secret = null;
                        } else {
                            secret = cursor.getString(idxSecret);
                        }
                        // Boolean columns are read as a long, narrowed to int and compared with
                        // zero, with no null check: 1 or 3 gives true, 0 gives false, and
                        // 4294967296 narrows to 0, so it also gives false.
                        boolean shortDistance = ((int) cursor.getLong(idxShortDistance)) != 0;

                        String localNetwork;
                        if (cursor.isNull(idxLocalNetwork)) {
                            localNetwork = null;
                        } else {
                            localNetwork = cursor.getString(idxLocalNetwork);
                        }
                        String expirationDay;
                        if (cursor.isNull(idxExpirationDay)) {
                            expirationDay = null;
                        } else {
                            expirationDay = cursor.getString(idxExpirationDay);
                        }
                        // The column is spelled "isCanceled" while the index variable is
                        // idxIsCancelled; only the string has to match the table.
                        boolean isCanceled = ((int) cursor.getLong(idxIsCancelled)) != 0;

                        // Because the query filters on NOT isHidden, an integer value reaching
                        // this point is 0, so the flag built here is false for each returned row.
                        boolean isHidden = ((int) cursor.getLong(idxIsHidden)) != 0;

                        boolean needDepartureStop = ((int) cursor.getLong(idxNeedDepartureStop)) != 0;

                        // Kept as a boxed Integer so a missing amount stays null and is not
                        // confused with a stored 0.
                        Integer failedRefundAmount;
                        if (cursor.isNull(idxFailedRefundAmount)) {
                            failedRefundAmount = null;
                        } else {
                            failedRefundAmount = ((int) cursor.getLong(idxFailedRefundAmount));
                        }
                        String manualRefundDate;
                        if (cursor.isNull(idxManualRefundDate)) {
                            manualRefundDate = null;
                        } else {
                            manualRefundDate = cursor.getString(idxManualRefundDate);
                        }
                        // The ten constructor arguments are positional, and several share a type,
                        // for example transactionAccessToken, secret, localNetwork and
                        // expirationDay are all String. Swapping two of them still compiles but
                        // puts values in the wrong property.
                        final Multicard item = new Multicard(
                            transactionAccessToken,
                            secret,
                            shortDistance,
                            localNetwork,
                            expirationDay,
                            isCanceled,
                            isHidden,
                            needDepartureStop,
                            failedRefundAmount,
                            manualRefundDate
                        );

                        // From here every remaining column is read and then handed to a setter on
                        // the already constructed item, one column at a time.
                        String leistungId;
                        if (cursor.isNull(idxLeistungId)) {
                            leistungId = null;
                        } else {
                            leistungId = cursor.getString(idxLeistungId);
                        }
                        item.setLeistungId(leistungId);

                        // Read as a full 64-bit Long with no int narrowing, so large time values
                        // keep every bit.
                        Long purchaseTime;
                        if (cursor.isNull(idxPurchaseTime)) {
                            purchaseTime = null;
                        } else {
                            purchaseTime = cursor.getLong(idxPurchaseTime);
                        }
                        item.setPurchaseTime(purchaseTime);

                        String classAndPriceCategory;
                        if (cursor.isNull(idxClassAndPriceCategory)) {
                            classAndPriceCategory = null;
                        } else {
                            classAndPriceCategory = cursor.getString(idxClassAndPriceCategory);
                        }
                        item.setClassAndPriceCategory(classAndPriceCategory);

                        String leistungReference;
                        if (cursor.isNull(idxLeistungReference)) {
                            leistungReference = null;
                        } else {
                            leistungReference = cursor.getString(idxLeistungReference);
                        }
                        item.setLeistungReference(leistungReference);

                        // Price is read as text, not as a number, and goes to the setter
                        // unchanged.
                        String price;
                        if (cursor.isNull(idxPrice)) {
                            price = null;
                        } else {
                            price = cursor.getString(idxPrice);
                        }
                        item.setPrice(price);

                        String fqCode;
                        if (cursor.isNull(idxFqCode)) {
                            fqCode = null;
                        } else {
                            fqCode = cursor.getString(idxFqCode);
                        }
                        item.setFqCode(fqCode);

                        String klass;
                        if (cursor.isNull(idxKlass)) {
                            klass = null;
                        } else {
                            klass = cursor.getString(idxKlass);
                        }
                        // klass is passed to parseProductOptionsClass even when it is null, so
                        // what a NULL column turns into is decided by that converter, not here.
                        item.setKlass(TypeConvertersKt.parseProductOptionsClass(klass));

                        Integer halfFare;
                        if (cursor.isNull(idxHalfFare)) {
                            halfFare = null;
                        } else {
                            halfFare = ((int) cursor.getLong(idxHalfFare));
                        }
                        // Three states survive the mapping: NULL becomes null, 0 becomes false,
                        // and any other value, such as 1 or 7, becomes true.
                        item.setHalfFare((halfFare == null ? null : (halfFare != 0)));

                        String descriptionLines;
                        if (cursor.isNull(idxDescriptionLines)) {
                            descriptionLines = null;
                        } else {
                            descriptionLines = cursor.getString(idxDescriptionLines);
                        }
                        // The column is held as one string, and parseDescriptionLines turns it
                        // into whatever setDescriptionLines expects; a NULL column reaches the
                        // converter as null.
                        item.setDescriptionLines(TypeConvertersKt.parseDescriptionLines(descriptionLines));

                        String additionalInfo;
                        if (cursor.isNull(idxAdditionalInfo)) {
                            additionalInfo = null;
                        } else {
                            additionalInfo = cursor.getString(idxAdditionalInfo);
                        }
                        item.setAdditionalInfo(additionalInfo);

                        // Integer columns are narrowed from long to int; a stored 2147483648 would
                        // wrap to -2147483648.
                        Integer productNumber;
                        if (cursor.isNull(idxProductNumber)) {
                            productNumber = null;
                        } else {
                            productNumber = ((int) cursor.getLong(idxProductNumber));
                        }
                        item.setProductNumber(productNumber);

                        String productType;
                        if (cursor.isNull(idxProductType)) {
                            productType = null;
                        } else {
                            productType = cursor.getString(idxProductType);
                        }
                        item.setProductType(productType);

                        Integer durationValue;
                        if (cursor.isNull(idxDurationValue)) {
                            durationValue = null;
                        } else {
                            durationValue = ((int) cursor.getLong(idxDurationValue));
                        }
                        item.setDurationValue(durationValue);

                        String durationUnit;
                        if (cursor.isNull(idxDurationUnit)) {
                            durationUnit = null;
                        } else {
                            durationUnit = cursor.getString(idxDurationUnit);
                        }
                        item.setDurationUnit(durationUnit);

                        String zones;
                        if (cursor.isNull(idxZones)) {
                            zones = null;
                        } else {
                            zones = cursor.getString(idxZones);
                        }
                        item.setZones(zones);

                        // didokFrom and didokTo below share the same nullable int pattern, so each
                        // side can be missing on its own.
                        Integer didokFrom;
                        if (cursor.isNull(idxDidokFrom)) {
                            didokFrom = null;
                        } else {
                            didokFrom = ((int) cursor.getLong(idxDidokFrom));
                        }
                        item.setDidokFrom(didokFrom);

                        Integer didokTo;
                        if (cursor.isNull(idxDidokTo)) {
                            didokTo = null;
                        } else {
                            didokTo = ((int) cursor.getLong(idxDidokTo));
                        }
                        item.setDidokTo(didokTo);

                        String viaList;
                        if (cursor.isNull(idxViaList)) {
                            viaList = null;
                        } else {
                            viaList = cursor.getString(idxViaList);
                        }
                        item.setViaList(viaList);

                        Integer priceLevel;
                        if (cursor.isNull(idxPriceLevel)) {
                            priceLevel = null;
                        } else {
                            priceLevel = ((int) cursor.getLong(idxPriceLevel));
                        }
                        item.setPriceLevel(priceLevel);

                        String savLeistungReference;
                        if (cursor.isNull(idxSavLeistungReference)) {
                            savLeistungReference = null;
                        } else {
                            savLeistungReference = cursor.getString(idxSavLeistungReference);
                        }
                        item.setSavLeistungReference(savLeistungReference);

                        // Like purchaseTime, savDate keeps the full long value.
                        Long savDate;
                        if (cursor.isNull(idxSavDate)) {
                            savDate = null;
                        } else {
                            savDate = cursor.getLong(idxSavDate);
                        }
                        item.setSavDate(savDate);

                        String type;
                        if (cursor.isNull(idxType)) {
                            type = null;
                        } else {
                            type = cursor.getString(idxType);
                        }
                        // The null check runs before parseServiceType, so that parser only ever
                        // sees a non-null string and a NULL column stays null on the item.
                        item.setType(type == null ? null : StateHolder.parseServiceType(type));

                        String carrierMedium;
                        if (cursor.isNull(idxCarrierMedium)) {
                            carrierMedium = null;
                        } else {
                            carrierMedium = cursor.getString(idxCarrierMedium);
                        }
                        // Same guard as for type: parseMedium is called only for non-null text.
                        item.setCarrierMedium(carrierMedium == null ? null : StateHolder.parseMedium(carrierMedium));

                        // Decoded in two steps: first to a nullable Integer, then to a nullable
                        // Boolean, giving the same null, false or true outcome as halfFare.
                        Boolean isThirdParty;
                        // This initial null is overwritten in both branches of the next if, so it
                        // never reaches the item.
                        Integer integer = null;
                        if (cursor.isNull(idxIsThirdParty)) {
                            integer = null;
                        } else {
                            integer = ((int) cursor.getLong(idxIsThirdParty));
                        }
                        if (integer == null) {
                            isThirdParty = null;
                        } else {
                            isThirdParty = (integer != 0);
                        }
                        item.setThirdParty(isThirdParty);

                        // The item is added only after every setter has run, so the list never
                        // holds a partly filled Multicard.
                        items.add(item);
                    }
                    // Returning inside the try still runs the finally block, so the cursor is
                    // closed before the caller gets the list.
                    return items;
                } finally {
                    // Runs on normal return and on any exception; in the exception case the
                    // exception continues to the caller after the close.
                    cursor.close();
                }
            }
            // Reached for every queryKind other than 0. It holds the same SQL text and column
            // mapping as case 0, so editing only one branch makes queryKind 0 and other values
            // return different lists.
            default: {
                // The query runs again on each invoke; nothing from an earlier call is cached in
                // this object.
                sqlite.SqlCursor cursor = database.query("SELECT * FROM Multicard WHERE NOT isHidden ORDER BY purchaseTime");
                try {
                    // Indices come from the new cursor of this branch; none are shared with the
                    // case 0 block, since each block declares its own locals.
                    int idxTransactionAccessToken = androidx.room.util.a_2.g(cursor, "transactionAccessToken");
                    int idxSecret = androidx.room.util.a_2.g(cursor, "secret");
                    int idxShortDistance = androidx.room.util.a_2.g(cursor, "kurzstrecke");
                    int idxLocalNetwork = androidx.room.util.a_2.g(cursor, "lokalnetz");
                    int idxExpirationDay = androidx.room.util.a_2.g(cursor, "expirationDay");
                    int idxIsCancelled = androidx.room.util.a_2.g(cursor, "isCanceled");
                    int idxIsHidden = androidx.room.util.a_2.g(cursor, "isHidden");
                    int idxNeedDepartureStop = androidx.room.util.a_2.g(cursor, "needDepartureStop");
                    int idxFailedRefundAmount = androidx.room.util.a_2.g(cursor, "failedRefundAmount");
                    int idxManualRefundDate = androidx.room.util.a_2.g(cursor, "manualRefundDate");
                    int idxLeistungId = androidx.room.util.a_2.g(cursor, "leistungId");
                    int idxPurchaseTime = androidx.room.util.a_2.g(cursor, "purchaseTime");
                    int idxClassAndPriceCategory = androidx.room.util.a_2.g(cursor, "classAndPriceCategory");
                    int idxLeistungReference = androidx.room.util.a_2.g(cursor, "leistungReference");
                    int idxPrice = androidx.room.util.a_2.g(cursor, "price");
                    int idxFqCode = androidx.room.util.a_2.g(cursor, "fqCode");
                    int idxKlass = androidx.room.util.a_2.g(cursor, "klass");
                    int idxHalfFare = androidx.room.util.a_2.g(cursor, "halfFare");
                    int idxDescriptionLines = androidx.room.util.a_2.g(cursor, "descriptionLines");
                    int idxAdditionalInfo = androidx.room.util.a_2.g(cursor, "additionalInfo");
                    int idxProductNumber = androidx.room.util.a_2.g(cursor, "productNumber");
                    int idxProductType = androidx.room.util.a_2.g(cursor, "productType");
                    int idxDurationValue = androidx.room.util.a_2.g(cursor, "durationValue");
                    int idxDurationUnit = androidx.room.util.a_2.g(cursor, "durationUnit");
                    int idxZones = androidx.room.util.a_2.g(cursor, "zones");
                    int idxDidokFrom = androidx.room.util.a_2.g(cursor, "didokFrom");
                    int idxDidokTo = androidx.room.util.a_2.g(cursor, "didokTo");
                    int idxViaList = androidx.room.util.a_2.g(cursor, "viaList");
                    int idxPriceLevel = androidx.room.util.a_2.g(cursor, "priceLevel");
                    int idxSavLeistungReference = androidx.room.util.a_2.g(cursor, "savLeistungReference");
                    int idxSavDate = androidx.room.util.a_2.g(cursor, "savDate");
                    int idxType = androidx.room.util.a_2.g(cursor, "type");
                    int idxCarrierMedium = androidx.room.util.a_2.g(cursor, "carrierMedium");
                    int idxIsThirdParty = androidx.room.util.a_2.g(cursor, "isThirdParty");
                    // A new list is created on each invoke, so callers never share a list between
                    // calls.
                    ArrayList<Multicard> items = new ArrayList<>();
                    // Each step advances exactly one row; the index values stay fixed while the
                    // column data changes.
                    while (cursor.moveToNext()) {
                        String transactionAccessToken;
                        if (cursor.isNull(idxTransactionAccessToken)) {
                            transactionAccessToken = null;
                        } else {
                            transactionAccessToken = cursor.getString(idxTransactionAccessToken);
                        }
                        String secret;
                        if (cursor.isNull(idxSecret)) {
                            secret = null;
                        } else {
                            secret = cursor.getString(idxSecret);
                        }
                        // With no isNull guard, the value read for a NULL kurzstrecke depends on
                        // the cursor's getLong, not on this code.
                        boolean shortDistance = ((int) cursor.getLong(idxShortDistance)) != 0;

                        String localNetwork;
                        if (cursor.isNull(idxLocalNetwork)) {
                            localNetwork = null;
                        } else {
                            localNetwork = cursor.getString(idxLocalNetwork);
                        }
                        String expirationDay;
                        if (cursor.isNull(idxExpirationDay)) {
                            expirationDay = null;
                        } else {
                            expirationDay = cursor.getString(idxExpirationDay);
                        }
                        boolean isCanceled = ((int) cursor.getLong(idxIsCancelled)) != 0;

                        boolean isHidden = ((int) cursor.getLong(idxIsHidden)) != 0;

                        boolean needDepartureStop = ((int) cursor.getLong(idxNeedDepartureStop)) != 0;

                        // For a stored 500 the item gets Integer 500, and for NULL it gets null,
                        // never 0.
                        Integer failedRefundAmount;
                        if (cursor.isNull(idxFailedRefundAmount)) {
                            failedRefundAmount = null;
                        } else {
                            failedRefundAmount = ((int) cursor.getLong(idxFailedRefundAmount));
                        }
                        String manualRefundDate;
                        if (cursor.isNull(idxManualRefundDate)) {
                            manualRefundDate = null;
                        } else {
                            manualRefundDate = cursor.getString(idxManualRefundDate);
                        }
                        // The constructor argument order must match the Multicard constructor
                        // exactly; it is the same order as in case 0.
                        final Multicard item = new Multicard(
                            transactionAccessToken,
                            secret,
                            shortDistance,
                            localNetwork,
                            expirationDay,
                            isCanceled,
                            isHidden,
                            needDepartureStop,
                            failedRefundAmount,
                            manualRefundDate
                        );

                        String leistungId;
                        if (cursor.isNull(idxLeistungId)) {
                            leistungId = null;
                        } else {
                            leistungId = cursor.getString(idxLeistungId);
                        }
                        item.setLeistungId(leistungId);

                        // A NULL purchaseTime gives a null Long here; such rows were already
                        // sorted first by the query.
                        Long purchaseTime;
                        if (cursor.isNull(idxPurchaseTime)) {
                            purchaseTime = null;
                        } else {
                            purchaseTime = cursor.getLong(idxPurchaseTime);
                        }
                        item.setPurchaseTime(purchaseTime);

                        String classAndPriceCategory;
                        if (cursor.isNull(idxClassAndPriceCategory)) {
                            classAndPriceCategory = null;
                        } else {
                            classAndPriceCategory = cursor.getString(idxClassAndPriceCategory);
                        }
                        item.setClassAndPriceCategory(classAndPriceCategory);

                        String leistungReference;
                        if (cursor.isNull(idxLeistungReference)) {
                            leistungReference = null;
                        } else {
                            leistungReference = cursor.getString(idxLeistungReference);
                        }
                        item.setLeistungReference(leistungReference);

                        String price;
                        if (cursor.isNull(idxPrice)) {
                            price = null;
                        } else {
                            price = cursor.getString(idxPrice);
                        }
                        item.setPrice(price);

                        String fqCode;
                        if (cursor.isNull(idxFqCode)) {
                            fqCode = null;
                        } else {
                            fqCode = cursor.getString(idxFqCode);
                        }
                        item.setFqCode(fqCode);

                        String klass;
                        if (cursor.isNull(idxKlass)) {
                            klass = null;
                        } else {
                            klass = cursor.getString(idxKlass);
                        }
                        // Same converter call as in case 0; changes to parseProductOptionsClass
                        // affect both branches at once.
                        item.setKlass(TypeConvertersKt.parseProductOptionsClass(klass));

                        Integer halfFare;
                        if (cursor.isNull(idxHalfFare)) {
                            halfFare = null;
                        } else {
                            halfFare = ((int) cursor.getLong(idxHalfFare));
                        }
                        // For a stored 0 the item gets false, for 2 it gets true, and for NULL the
                        // setter receives null.
                        item.setHalfFare((halfFare == null ? null : (halfFare != 0)));

                        String descriptionLines;
                        if (cursor.isNull(idxDescriptionLines)) {
                            descriptionLines = null;
                        } else {
                            descriptionLines = cursor.getString(idxDescriptionLines);
                        }
                        // descriptionLines is the only text column here besides klass that goes
                        // through a TypeConvertersKt converter before its setter.
                        item.setDescriptionLines(TypeConvertersKt.parseDescriptionLines(descriptionLines));

                        String additionalInfo;
                        if (cursor.isNull(idxAdditionalInfo)) {
                            additionalInfo = null;
                        } else {
                            additionalInfo = cursor.getString(idxAdditionalInfo);
                        }
                        item.setAdditionalInfo(additionalInfo);

                        Integer productNumber;
                        if (cursor.isNull(idxProductNumber)) {
                            productNumber = null;
                        } else {
                            // Values beyond the int range wrap during the narrowing cast, for
                            // example 4294967297 becomes 1.
                            productNumber = ((int) cursor.getLong(idxProductNumber));
                        }
                        item.setProductNumber(productNumber);

                        String productType;
                        if (cursor.isNull(idxProductType)) {
                            productType = null;
                        } else {
                            productType = cursor.getString(idxProductType);
                        }
                        item.setProductType(productType);

                        Integer durationValue;
                        if (cursor.isNull(idxDurationValue)) {
                            durationValue = null;
                        } else {
                            durationValue = ((int) cursor.getLong(idxDurationValue));
                        }
                        item.setDurationValue(durationValue);

                        String durationUnit;
                        if (cursor.isNull(idxDurationUnit)) {
                            durationUnit = null;
                        } else {
                            durationUnit = cursor.getString(idxDurationUnit);
                        }
                        item.setDurationUnit(durationUnit);

                        String zones;
                        if (cursor.isNull(idxZones)) {
                            zones = null;
                        } else {
                            zones = cursor.getString(idxZones);
                        }
                        item.setZones(zones);

                        Integer didokFrom;
                        if (cursor.isNull(idxDidokFrom)) {
                            didokFrom = null;
                        } else {
                            // A stored NULL gives null, while a stored 0 gives Integer 0; the two
                            // stay distinct on the item.
                            didokFrom = ((int) cursor.getLong(idxDidokFrom));
                        }
                        item.setDidokFrom(didokFrom);

                        Integer didokTo;
                        if (cursor.isNull(idxDidokTo)) {
                            didokTo = null;
                        } else {
                            didokTo = ((int) cursor.getLong(idxDidokTo));
                        }
                        item.setDidokTo(didokTo);

                        String viaList;
                        if (cursor.isNull(idxViaList)) {
                            viaList = null;
                        } else {
                            viaList = cursor.getString(idxViaList);
                        }
                        item.setViaList(viaList);

                        // priceLevel uses the same nullable int narrowing as productNumber and
                        // durationValue.
                        Integer priceLevel;
                        if (cursor.isNull(idxPriceLevel)) {
                            priceLevel = null;
                        } else {
                            priceLevel = ((int) cursor.getLong(idxPriceLevel));
                        }
                        item.setPriceLevel(priceLevel);

                        String savLeistungReference;
                        if (cursor.isNull(idxSavLeistungReference)) {
                            savLeistungReference = null;
                        } else {
                            savLeistungReference = cursor.getString(idxSavLeistungReference);
                        }
                        item.setSavLeistungReference(savLeistungReference);

                        Long savDate;
                        if (cursor.isNull(idxSavDate)) {
                            savDate = null;
                        } else {
                            savDate = cursor.getLong(idxSavDate);
                        }
                        // Like purchaseTime, savDate is kept as a Long with all 64 bits.
                        item.setSavDate(savDate);

                        String type;
                        if (cursor.isNull(idxType)) {
                            type = null;
                        } else {
                            type = cursor.getString(idxType);
                        }
                        // parseServiceType is only reached for non-null text; a NULL column leaves
                        // the type null.
                        item.setType(type == null ? null : StateHolder.parseServiceType(type));

                        String carrierMedium;
                        if (cursor.isNull(idxCarrierMedium)) {
                            carrierMedium = null;
                        } else {
                            carrierMedium = cursor.getString(idxCarrierMedium);
                        }
                        // parseMedium is likewise only called for non-null carrierMedium text.
                        item.setCarrierMedium(carrierMedium == null ? null : StateHolder.parseMedium(carrierMedium));

                        Boolean isThirdParty;
                        Integer integer = null;
                        if (cursor.isNull(idxIsThirdParty)) {
                            integer = null;
                        } else {
                            // A stored 1 becomes Integer 1 and then true below; a stored 0 becomes
                            // false.
                            integer = ((int) cursor.getLong(idxIsThirdParty));
                        }
                        if (integer == null) {
                            isThirdParty = null;
                        } else {
                            isThirdParty = (integer != 0);
                        }
                        // The setter receives null, false or true, never a raw integer.
                        item.setThirdParty(isThirdParty);

                        // Appending keeps the cursor order, so the purchaseTime ordering carries
                        // into the returned list.
                        items.add(item);
                    }
                    // When the cursor has no rows, this returns the empty list created above.
                    return items;
                } finally {
                    // The cursor is closed on both the return path and the exception path, so it
                    // does not stay open after invoke ends.
                    cursor.close();
                }
            }
        }
    }
}
