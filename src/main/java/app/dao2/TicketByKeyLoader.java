/*
 * Loads rows of the Ticket table through a SQLiteConnection and returns them as an ArrayList of
 * Ticket objects. Each instance is a Function1 built with a key and a kind: kind 0 matches the key
 * against uuid, and any other kind matches it against multicardTransactionAccessToken. Both paths
 * prepare one statement, resolve every column index before stepping, and map each row with
 * explicit NULL checks. Each Ticket is built from sixteen columns, the rest are applied through
 * setters, and the statement is closed in finally. Structured text columns go through
 * TypeConvertersKt parsers and enum columns through EnumConverters, and any Throwable leaves
 * invoke unchanged via sneakyThrow.
 */
package app.dao2;

import ch.mnc.zvv.oneapp.models.AnyMaterial;
import ch.mnc.zvv.oneapp.models.Medium;
import ch.mnc.zvv.oneapp.models.Person;
import ch.mnc.zvv.oneapp.models.Reservation;
import ch.mnc.zvv.oneapp.models.ServiceType;
import ch.mnc.zvv.oneapp.models.Ticket;

import app.converters.TypeConvertersKt;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are single-use query closures: the constructor fixes the key and the query kind, and
 * each invoke opens and closes its own statement on the connection passed in.
 */
public final class TicketByKeyLoader implements Function1 {
   /**
    * 0 selects the uuid query in invoke; any other value, negative ones included, selects the
    * multicardTransactionAccessToken query.
    */
   public final int kind;
   public final EnumConverters repository;
   /**
    * The one value bound into the query for either kind, so for a nonzero kind it carries a
    * multicard access token despite its name; null is allowed and matches no row.
    */
   public final String uuid;

   public TicketByKeyLoader(EnumConverters repository, String uuid, int kind) {
      this.kind = kind;
      this.repository = repository;
      this.uuid = uuid;
   }

   /**
    * Builds the list for kind 0. It prepares the statement, binds the key, resolves all column
    * indices, then maps each row into a Ticket, closing the statement in finally on every exit. It
    * is declared to throw Exception, which invoke absorbs through its catch-all.
    */
   private final Object loadTicketsByUuid(Object arg) throws Exception {
      SQLiteConnection db = (SQLiteConnection) arg;
      TypeConvertersKt converters = this.repository.lock;
      // The statement has exactly one placeholder, bound at index 1 below because SQLite parameter
      // indices start at 1.
      SQLiteStatement cursor = db.prepare("SELECT * FROM Ticket WHERE uuid = ?");
      String key = this.uuid;
      ArrayList list;
      try {
         // Binding null gives uuid = NULL, which SQL never evaluates as true, so a null key yields
         // no rows and an empty list rather than an error.
         if (key == null) {
            cursor.bindNull(1);
         } else {
            cursor.bindText(1, key);
         }
         // Every index is resolved before the first step, and each lookup throws if SELECT * does
         // not return that column, so a table lacking any of these forty columns fails before any
         // Ticket is built.
         int uuidColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "uuid");
         int eticketIdColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "eticketId");
         int eticketPayloadColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "eticketPayload");
         int validFromColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "validFrom");
         int validUntilColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "validUntil");
         int fromTripCtxReconColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "fromTripCtxRecon");
         int personColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "person");
         int multicardTokenColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "multicardTransactionAccessToken");
         int transactionTokenColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "transactionAccessToken");
         int isHiddenColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "isHidden");
         int devaluationTimeColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "devaluationTime");
         int removedFromFavoritesColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "removedFromFavorites");
         int savDescriptionLinesColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "savDescriptionLines");
         int savLastValidTimeColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "savLastValidTime");
         int cicoColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "cico");
         int reservationColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "reservation");
         int leistungIdColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "leistungId");
         int purchaseTimeColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "purchaseTime");
         int classAndPriceCategoryColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "classAndPriceCategory");
         int leistungReferenceColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "leistungReference");
         int priceColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "price");
         int fqCodeColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "fqCode");
         int klassColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "klass");
         int halfFareColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "halfFare");
         int descriptionLinesColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "descriptionLines");
         int additionalInfoColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "additionalInfo");
         int productNumberColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "productNumber");
         int productTypeColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "productType");
         int durationValueColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "durationValue");
         int durationUnitColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "durationUnit");
         int zonesColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zones");
         int didokFromColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "didokFrom");
         int didokToColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "didokTo");
         int viaListColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "viaList");
         int priceLevelColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "priceLevel");
         int savLeistungReferenceColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "savLeistungReference");
         int savDateColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "savDate");
         int typeColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "type");
         int carrierMediumColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "carrierMedium");
         int isThirdPartyColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "isThirdParty");
         // Assigned only after all forty lookups succeed; any failure above leaves the method
         // through finally and never reaches the return.
         list = new ArrayList<>();
         // step moves to the next row and returns false when none remain, so zero matches skips
         // the body entirely.
         while (cursor.step()) {
            // Declared per row and reset to null so a NULL isThirdParty never carries over the
            // previous row's value.
            Boolean thirdParty = null;
            // Nullable columns follow one rule: isNull is tested first and only a non-NULL value
            // is read, so NULL text comes back as null, never as empty text, and a NULL number as
            // null, never 0.
            String ticketUuid = cursor.isNull(uuidColumn) ? null : cursor.getText(uuidColumn);
            String eticketId = cursor.isNull(eticketIdColumn) ? null : cursor.getText(eticketIdColumn);
            String eticketPayload = cursor.isNull(eticketPayloadColumn) ? null : cursor.getText(eticketPayloadColumn);
            // Validity bounds are integers boxed with Long.valueOf only when present, so a missing
            // bound stays distinguishable from 0.
            Long validFrom = cursor.isNull(validFromColumn) ? null : Long.valueOf(cursor.getLong(validFromColumn));
            Long validUntil = cursor.isNull(validUntilColumn) ? null : Long.valueOf(cursor.getLong(validUntilColumn));
            String fromTripCtxRecon = cursor.isNull(fromTripCtxReconColumn) ? null : cursor.getText(fromTripCtxReconColumn);
            // person is stored as one text value and rebuilt by parsePerson; a NULL column passes
            // null to it, and the result goes straight into the constructor.
            Person person = TypeConvertersKt.parsePerson(cursor.isNull(personColumn) ? null : cursor.getText(personColumn));
            String multicardToken = cursor.isNull(multicardTokenColumn) ? null : cursor.getText(multicardTokenColumn);
            String transactionToken;
            if (cursor.isNull(transactionTokenColumn)) {
               transactionToken = null;
            } else {
               transactionToken = cursor.getText(transactionTokenColumn);
            }
            // isHidden, removedFromFavorites and cico get no NULL check, and SQLite converts NULL
            // to the integer 0, so a NULL reads as false. The long is narrowed to int before the
            // comparison, so only its low 32 bits decide; e.g. 1 gives true and 0 gives false.
            boolean hidden = (int) cursor.getLong(isHiddenColumn) != 0;
            Long devaluationTime = cursor.isNull(devaluationTimeColumn) ? null : Long.valueOf(cursor.getLong(devaluationTimeColumn));
            boolean removedFromFavorites = (int) cursor.getLong(removedFromFavoritesColumn) != 0;
            // savDescriptionLines is a single text column that parseStringList turns into the List
            // the constructor expects.
            List savDescriptionLines = TypeConvertersKt.parseStringList(cursor.isNull(savDescriptionLinesColumn) ? null : cursor.getText(savDescriptionLinesColumn));
            Long savLastValidTime = cursor.isNull(savLastValidTimeColumn) ? null : Long.valueOf(cursor.getLong(savLastValidTimeColumn));
            boolean cico = (int) cursor.getLong(cicoColumn) != 0;
            Reservation reservation = TypeConvertersKt.parseReservation(cursor.isNull(reservationColumn) ? null : cursor.getText(reservationColumn));
            // The constructor takes the sixteen values read so far, in this exact order; the
            // remaining columns are applied through setters on AnyMaterial, so the object is
            // complete only when the body reaches list.add.
            AnyMaterial material = new Ticket(ticketUuid, eticketId, eticketPayload, validFrom, validUntil, fromTripCtxRecon, person,
                  multicardToken, transactionToken, hidden, devaluationTime, removedFromFavorites, savDescriptionLines,
                  savLastValidTime, cico, reservation);
            String leistungId;
            if (cursor.isNull(leistungIdColumn)) {
               leistungId = null;
            } else {
               leistungId = cursor.getText(leistungIdColumn);
            }
            material.setLeistungId(leistungId);
            Long purchaseTime;
            if (cursor.isNull(purchaseTimeColumn)) {
               purchaseTime = null;
            } else {
               purchaseTime = cursor.getLong(purchaseTimeColumn);
            }
            material.setPurchaseTime(purchaseTime);
            String classAndPriceCategory;
            if (cursor.isNull(classAndPriceCategoryColumn)) {
               classAndPriceCategory = null;
            } else {
               classAndPriceCategory = cursor.getText(classAndPriceCategoryColumn);
            }
            material.setClassAndPriceCategory(classAndPriceCategory);
            String leistungReference;
            if (cursor.isNull(leistungReferenceColumn)) {
               leistungReference = null;
            } else {
               leistungReference = cursor.getText(leistungReferenceColumn);
            }
            material.setLeistungReference(leistungReference);
            String price;
            if (cursor.isNull(priceColumn)) {
               price = null;
            } else {
               // price stays text and is passed on exactly as stored, with no numeric parsing.
               price = cursor.getText(priceColumn);
            }
            material.setPrice(price);
            String fqCode;
            if (cursor.isNull(fqCodeColumn)) {
               fqCode = null;
            } else {
               fqCode = cursor.getText(fqCodeColumn);
            }
            material.setFqCode(fqCode);
            material.setKlass(TypeConvertersKt.parseProductOptionsClass(cursor.isNull(klassColumn) ? null : cursor.getText(klassColumn)));
            // halfFare is three-valued: NULL stays null, 0 becomes false and any other value true,
            // so 1 and -1 both give true.
            Integer halfFare;
            if (cursor.isNull(halfFareColumn)) {
               halfFare = null;
            } else {
               halfFare = (int) cursor.getLong(halfFareColumn);
            }
            material.setHalfFare(halfFare == null ? null : Boolean.valueOf(halfFare.intValue() != 0));
            // descriptionLines has its own converter, parseDescriptionLines, separate from the
            // parseStringList used for savDescriptionLines.
            material.setDescriptionLines(TypeConvertersKt.parseDescriptionLines(cursor.isNull(descriptionLinesColumn) ? null : cursor.getText(descriptionLinesColumn)));
            String additionalInfo;
            if (cursor.isNull(additionalInfoColumn)) {
               additionalInfo = null;
            } else {
               additionalInfo = cursor.getText(additionalInfoColumn);
            }
            material.setAdditionalInfo(additionalInfo);
            Integer productNumber;
            if (cursor.isNull(productNumberColumn)) {
               productNumber = null;
            } else {
               productNumber = (int) cursor.getLong(productNumberColumn);
            }
            material.setProductNumber(productNumber);
            material.setProductType(cursor.isNull(productTypeColumn) ? null : cursor.getText(productTypeColumn));
            Integer durationValue;
            if (cursor.isNull(durationValueColumn)) {
               durationValue = null;
            } else {
               durationValue = (int) cursor.getLong(durationValueColumn);
            }
            material.setDurationValue(durationValue);
            material.setDurationUnit(cursor.isNull(durationUnitColumn) ? null : cursor.getText(durationUnitColumn));
            String zones;
            if (cursor.isNull(zonesColumn)) {
               zones = null;
            } else {
               zones = cursor.getText(zonesColumn);
            }
            material.setZones(zones);
            Integer didokFrom;
            if (cursor.isNull(didokFromColumn)) {
               didokFrom = null;
            } else {
               didokFrom = (int) cursor.getLong(didokFromColumn);
            }
            material.setDidokFrom(didokFrom);
            Integer didokTo;
            if (cursor.isNull(didokToColumn)) {
               didokTo = null;
            } else {
               didokTo = (int) cursor.getLong(didokToColumn);
            }
            material.setDidokTo(didokTo);
            material.setViaList(cursor.isNull(viaListColumn) ? null : cursor.getText(viaListColumn));
            Integer priceLevel;
            if (cursor.isNull(priceLevelColumn)) {
               priceLevel = null;
            } else {
               priceLevel = (int) cursor.getLong(priceLevelColumn);
            }
            material.setPriceLevel(priceLevel);
            material.setSavLeistungReference(cursor.isNull(savLeistungReferenceColumn) ? null : cursor.getText(savLeistungReferenceColumn));
            Long savDate;
            if (cursor.isNull(savDateColumn)) {
               savDate = null;
            } else {
               savDate = cursor.getLong(savDateColumn);
            }
            material.setSavDate(savDate);
            // Enum columns are converted only when non-NULL, so stringToServiceType and
            // stringToMedium never receive null from this loader; what they return for
            // unrecognised text is decided in EnumConverters.
            ServiceType type;
            if (cursor.isNull(typeColumn)) {
               type = null;
            } else {
               type = EnumConverters.stringToServiceType(cursor.getText(typeColumn));
            }
            material.setType(type);
            Medium medium;
            if (cursor.isNull(carrierMediumColumn)) {
               medium = null;
            } else {
               medium = EnumConverters.stringToMedium(cursor.getText(carrierMediumColumn));
            }
            material.setCarrierMedium(medium);
            Integer isThirdParty;
            if (cursor.isNull(isThirdPartyColumn)) {
               isThirdParty = null;
            } else {
               isThirdParty = (int) cursor.getLong(isThirdPartyColumn);
            }
            // Same mapping as halfFare: NULL leaves thirdParty at null, 0 gives false and any
            // other value true; setThirdParty is called for every row either way.
            if (isThirdParty != null) {
               thirdParty = isThirdParty.intValue() != 0;
            }
            material.setThirdParty(thirdParty);
            // Rows are appended in the order step returns them; the query has no ORDER BY, so that
            // order is SQLite's choice.
            list.add(material);
         }
      } finally {
         // Runs on every exit, including an exception from a lookup, converter or setter, so the
         // prepared statement is released; the exception itself continues on to invoke.
         cursor.close();
      }
      return list;
   }

   /**
    * Dispatches on kind and catches every Throwable, checked ones included, passing it to
    * sneakyThrow, because Function1.invoke declares no checked exceptions while loadTicketsByUuid
    * declares Exception.
    */
   @Override
   public final Object invoke(Object arg) {
      try {
         switch (this.kind) {
         case 0:
            // kind 0 delegates to loadTicketsByUuid, and its list is returned as Object.
            return this.loadTicketsByUuid(arg);
         // Every other kind inlines the same row mapping as loadTicketsByUuid with only the WHERE
         // column changed, so any column added, renamed or reinterpreted must be changed in both
         // places to keep the two lists alike.
         default: {
            SQLiteConnection db = (SQLiteConnection) arg;
            TypeConvertersKt converters = this.repository.lock;
            // Filters on multicardTransactionAccessToken, the same column the mapping reads into
            // the Ticket's multicard token, so every returned Ticket carries the bound key in that
            // field; none, one or many rows may match.
            SQLiteStatement cursor = db.prepare("SELECT * FROM Ticket WHERE multicardTransactionAccessToken = ?");
            String key = this.uuid;
            ArrayList list;
            try {
               if (key == null) {
                  cursor.bindNull(1);
               } else {
                  cursor.bindText(1, key);
               }
               // Indices depend only on the statement, not on the row, which is why they are
               // fetched once here instead of inside the loop.
               int uuidColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "uuid");
               int eticketIdColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "eticketId");
               int eticketPayloadColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "eticketPayload");
               int validFromColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "validFrom");
               int validUntilColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "validUntil");
               int fromTripCtxReconColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "fromTripCtxRecon");
               int personColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "person");
               int multicardTokenColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "multicardTransactionAccessToken");
               int transactionTokenColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "transactionAccessToken");
               int isHiddenColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "isHidden");
               int devaluationTimeColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "devaluationTime");
               int removedFromFavoritesColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "removedFromFavorites");
               int savDescriptionLinesColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "savDescriptionLines");
               int savLastValidTimeColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "savLastValidTime");
               int cicoColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "cico");
               int reservationColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "reservation");
               int leistungIdColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "leistungId");
               int purchaseTimeColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "purchaseTime");
               int classAndPriceCategoryColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "classAndPriceCategory");
               int leistungReferenceColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "leistungReference");
               int priceColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "price");
               int fqCodeColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "fqCode");
               int klassColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "klass");
               int halfFareColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "halfFare");
               int descriptionLinesColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "descriptionLines");
               int additionalInfoColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "additionalInfo");
               int productNumberColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "productNumber");
               int productTypeColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "productType");
               int durationValueColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "durationValue");
               int durationUnitColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "durationUnit");
               int zonesColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zones");
               int didokFromColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "didokFrom");
               int didokToColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "didokTo");
               int viaListColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "viaList");
               int priceLevelColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "priceLevel");
               int savLeistungReferenceColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "savLeistungReference");
               int savDateColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "savDate");
               int typeColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "type");
               int carrierMediumColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "carrierMedium");
               int isThirdPartyColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "isThirdParty");
               // A new list on each call; nothing is cached between invocations.
               list = new ArrayList<>();
               // Each pass builds a fresh Ticket, so no object is shared between rows of the
               // result.
               while (cursor.step()) {
                  Boolean thirdParty = null;
                  String ticketUuid = cursor.isNull(uuidColumn) ? null : cursor.getText(uuidColumn);
                  String eticketId = cursor.isNull(eticketIdColumn) ? null : cursor.getText(eticketIdColumn);
                  String eticketPayload = cursor.isNull(eticketPayloadColumn) ? null : cursor.getText(eticketPayloadColumn);
                  Long validFrom = cursor.isNull(validFromColumn) ? null : Long.valueOf(cursor.getLong(validFromColumn));
                  Long validUntil = cursor.isNull(validUntilColumn) ? null : Long.valueOf(cursor.getLong(validUntilColumn));
                  String fromTripCtxRecon = cursor.isNull(fromTripCtxReconColumn) ? null : cursor.getText(fromTripCtxReconColumn);
                  // person, savDescriptionLines and reservation are the three constructor
                  // arguments that pass through TypeConvertersKt parsers before the Ticket exists.
                  Person person = TypeConvertersKt.parsePerson(cursor.isNull(personColumn) ? null : cursor.getText(personColumn));
                  String multicardToken = cursor.isNull(multicardTokenColumn) ? null : cursor.getText(multicardTokenColumn);
                  String transactionToken;
                  if (cursor.isNull(transactionTokenColumn)) {
                     transactionToken = null;
                  } else {
                     transactionToken = cursor.getText(transactionTokenColumn);
                  }
                  boolean hidden = (int) cursor.getLong(isHiddenColumn) != 0;
                  Long devaluationTime = cursor.isNull(devaluationTimeColumn) ? null : Long.valueOf(cursor.getLong(devaluationTimeColumn));
                  boolean removedFromFavorites = (int) cursor.getLong(removedFromFavoritesColumn) != 0;
                  List savDescriptionLines = TypeConvertersKt.parseStringList(cursor.isNull(savDescriptionLinesColumn) ? null : cursor.getText(savDescriptionLinesColumn));
                  Long savLastValidTime = cursor.isNull(savLastValidTimeColumn) ? null : Long.valueOf(cursor.getLong(savLastValidTimeColumn));
                  boolean cico = (int) cursor.getLong(cicoColumn) != 0;
                  // reservation, like person, is rebuilt from a single text column, here by
                  // parseReservation.
                  Reservation reservation = TypeConvertersKt.parseReservation(cursor.isNull(reservationColumn) ? null : cursor.getText(reservationColumn));
                  AnyMaterial material = new Ticket(ticketUuid, eticketId, eticketPayload, validFrom, validUntil, fromTripCtxRecon,
                        person, multicardToken, transactionToken, hidden, devaluationTime, removedFromFavorites,
                        savDescriptionLines, savLastValidTime, cico, reservation);
                  String leistungId;
                  if (cursor.isNull(leistungIdColumn)) {
                     leistungId = null;
                  } else {
                     leistungId = cursor.getText(leistungIdColumn);
                  }
                  material.setLeistungId(leistungId);
                  Long purchaseTime;
                  if (cursor.isNull(purchaseTimeColumn)) {
                     purchaseTime = null;
                  } else {
                     // Timestamps such as purchaseTime and savDate stay Long with no narrowing,
                     // unlike the Integer columns further down.
                     purchaseTime = cursor.getLong(purchaseTimeColumn);
                  }
                  material.setPurchaseTime(purchaseTime);
                  String classAndPriceCategory;
                  if (cursor.isNull(classAndPriceCategoryColumn)) {
                     classAndPriceCategory = null;
                  } else {
                     classAndPriceCategory = cursor.getText(classAndPriceCategoryColumn);
                  }
                  material.setClassAndPriceCategory(classAndPriceCategory);
                  String leistungReference;
                  if (cursor.isNull(leistungReferenceColumn)) {
                     leistungReference = null;
                  } else {
                     leistungReference = cursor.getText(leistungReferenceColumn);
                  }
                  material.setLeistungReference(leistungReference);
                  String price;
                  if (cursor.isNull(priceColumn)) {
                     price = null;
                  } else {
                     price = cursor.getText(priceColumn);
                  }
                  material.setPrice(price);
                  String fqCode;
                  if (cursor.isNull(fqCodeColumn)) {
                     fqCode = null;
                  } else {
                     fqCode = cursor.getText(fqCodeColumn);
                  }
                  material.setFqCode(fqCode);
                  // The klass column is text and goes through parseProductOptionsClass before
                  // setKlass.
                  material.setKlass(TypeConvertersKt.parseProductOptionsClass(cursor.isNull(klassColumn) ? null : cursor.getText(klassColumn)));
                  Integer halfFare;
                  if (cursor.isNull(halfFareColumn)) {
                     halfFare = null;
                  } else {
                     halfFare = (int) cursor.getLong(halfFareColumn);
                  }
                  material.setHalfFare(halfFare == null ? null : Boolean.valueOf(halfFare.intValue() != 0));
                  material.setDescriptionLines(TypeConvertersKt.parseDescriptionLines(cursor.isNull(descriptionLinesColumn) ? null : cursor.getText(descriptionLinesColumn)));
                  String additionalInfo;
                  if (cursor.isNull(additionalInfoColumn)) {
                     additionalInfo = null;
                  } else {
                     additionalInfo = cursor.getText(additionalInfoColumn);
                  }
                  material.setAdditionalInfo(additionalInfo);
                  Integer productNumber;
                  if (cursor.isNull(productNumberColumn)) {
                     productNumber = null;
                  } else {
                     // productNumber, durationValue, didokFrom, didokTo and priceLevel are
                     // narrowed from long to int, so only the low 32 bits of a stored value are
                     // kept; values inside int range, e.g. 5, pass through unchanged.
                     productNumber = (int) cursor.getLong(productNumberColumn);
                  }
                  material.setProductNumber(productNumber);
                  // productType, durationUnit, viaList and savLeistungReference use the inline
                  // ternary form of the same NULL check.
                  material.setProductType(cursor.isNull(productTypeColumn) ? null : cursor.getText(productTypeColumn));
                  Integer durationValue;
                  if (cursor.isNull(durationValueColumn)) {
                     durationValue = null;
                  } else {
                     durationValue = (int) cursor.getLong(durationValueColumn);
                  }
                  material.setDurationValue(durationValue);
                  material.setDurationUnit(cursor.isNull(durationUnitColumn) ? null : cursor.getText(durationUnitColumn));
                  String zones;
                  if (cursor.isNull(zonesColumn)) {
                     zones = null;
                  } else {
                     zones = cursor.getText(zonesColumn);
                  }
                  material.setZones(zones);
                  Integer didokFrom;
                  if (cursor.isNull(didokFromColumn)) {
                     didokFrom = null;
                  } else {
                     didokFrom = (int) cursor.getLong(didokFromColumn);
                  }
                  material.setDidokFrom(didokFrom);
                  Integer didokTo;
                  if (cursor.isNull(didokToColumn)) {
                     didokTo = null;
                  } else {
                     didokTo = (int) cursor.getLong(didokToColumn);
                  }
                  material.setDidokTo(didokTo);
                  material.setViaList(cursor.isNull(viaListColumn) ? null : cursor.getText(viaListColumn));
                  Integer priceLevel;
                  if (cursor.isNull(priceLevelColumn)) {
                     priceLevel = null;
                  } else {
                     priceLevel = (int) cursor.getLong(priceLevelColumn);
                  }
                  material.setPriceLevel(priceLevel);
                  material.setSavLeistungReference(cursor.isNull(savLeistungReferenceColumn) ? null : cursor.getText(savLeistungReferenceColumn));
                  Long savDate;
                  if (cursor.isNull(savDateColumn)) {
                     savDate = null;
                  } else {
                     savDate = cursor.getLong(savDateColumn);
                  }
                  material.setSavDate(savDate);
                  ServiceType type;
                  if (cursor.isNull(typeColumn)) {
                     type = null;
                  } else {
                     // stringToServiceType and stringToMedium are static, so they need nothing
                     // from the repository instance.
                     type = EnumConverters.stringToServiceType(cursor.getText(typeColumn));
                  }
                  material.setType(type);
                  Medium medium;
                  if (cursor.isNull(carrierMediumColumn)) {
                     medium = null;
                  } else {
                     medium = EnumConverters.stringToMedium(cursor.getText(carrierMediumColumn));
                  }
                  material.setCarrierMedium(medium);
                  Integer isThirdParty;
                  if (cursor.isNull(isThirdPartyColumn)) {
                     isThirdParty = null;
                  } else {
                     isThirdParty = (int) cursor.getLong(isThirdPartyColumn);
                  }
                  if (isThirdParty != null) {
                     thirdParty = isThirdParty.intValue() != 0;
                  }
                  material.setThirdParty(thirdParty);
                  // Appended only after every setter has run, so a Ticket in the list is never
                  // half-filled.
                  list.add(material);
               }
            } finally {
               // Closes the statement before the return below and also when an exception heads for
               // the outer catch.
               cursor.close();
            }
            return list;
         }
         }
      } catch (Throwable thrown) {
         // The throw in front only marks this path as ending for Java; sneakyThrow always throws
         // itself, so the original throwable, not a wrapper, reaches the caller of invoke.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without declaring it as checked.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so it performs no runtime check and the same
      // throwable object is thrown whatever its type.
      throw (T) thrown;
   }
}
