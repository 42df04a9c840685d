/*
 * Reads Traveller rows through an SQLite connection and turns each row into a Traveller object,
 * wrapped as a Function1 so a caller can pass in a connection and get the mapped result back. The
 * int given at construction decides, inside invoke, which of five fixed SELECT statements runs;
 * two live in private helpers and three sit inline in the switch. Every path keeps the same order:
 * prepare the statement, bind any parameter, resolve all twenty-five column indices by name, step
 * through the rows building Traveller objects, then close the statement in a finally block. The
 * single-row query yields a Traveller or null, the others an ArrayList sorted by firstname. Any
 * failure leaves invoke as the same throwable, without wrapping.
 */
package app.dao2;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import ch.mnc.zvv.oneapp.models.Traveller;
import ch.mnc.zvv.oneapp.models.TravellerType;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Runs one fixed Traveller query on the SqlDatabase passed to invoke and maps each row to a
 * Traveller. kind picks the query: 0 for rows with a zalririxId, 1 for non-main PERSON rows without
 * a customer number, 2 for the main traveller, 3 for non-main PERSON rows with a customer number,
 * and any other value for zalririx-enabled rows. The list queries return an ArrayList that is
 * empty, never null, when nothing matches.
 */
public final class TravellerQuery implements Function1 {
   // Selects which Traveller query invoke() runs
   public final int kind;
   public final TravellerConverters database;

   /**
    * Stores both values as given. kind is not checked, so any int is accepted; every value other
    * than 0, 1, 2 and 3, for example 7 or -1, routes to the zalririx-enabled query in the default
    * branch.
    */
   public TravellerQuery(TravellerConverters database, int kind) {
      this.kind = kind;
      this.database = database;
   }

   /**
    * Backs kind 2 and returns either one mapped Traveller or null. The declared throws Exception
    * never reaches callers of invoke as a checked exception, because invoke's catch rethrows
    * everything through sneakyThrow.
    */
   private final Object queryMainTraveller(Object connection) throws Exception {
      // The cast fails with ClassCastException when the argument is not an SQLiteConnection;
      // invoke catches that like any other failure and rethrows it unchanged.
      SQLiteConnection sqlDatabase = (SQLiteConnection) connection;
      String str = "SELECT * FROM Traveller WHERE isMain = 1";
      // prepare runs before the try, so if preparing fails there is no statement yet and nothing
      // for the finally block to close.
      SQLiteStatement cursor = sqlDatabase.prepare(str);
      Object result;
      try {
         // SELECT * leaves the column order to the table definition, so each index is looked up by
         // name once, before any row is stepped. A column missing from the table makes the lookup
         // fail here instead of a later read picking up the wrong column.
         int uuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "uuid");
         int modifiedDateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
         int firstnameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "firstname");
         int lastnameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "lastname");
         int birthdateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "birthdate");
         int customerNumberIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "customerNumber");
         int technicalIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "technicalId");
         int genderIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "gender");
         int zipIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zip");
         int hasSwisspassHalfFareIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasSwisspassHalfFare");
         int hasHalfFareIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasHalfFare");
         int isMainIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "isMain");
         int emailIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "email");
         int zipCodeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zipCode");
         int streetIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "street");
         int cityIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "city");
         int countryCodeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "countryCode");
         int userIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "userId");
         int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "type");
         int ownerUuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "ownerUuid");
         int hasAboIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasAbo");
         int hasGaIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasGa");
         int zalririxIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zalririxId");
         int isEnabledOnZalririxIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "isEnabledOnZalririx");
         int receiveOnSwisspassOfferIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "receiveOnSwisspassOffer");
         // Stays null when no row has isMain = 1, which is what callers of kind 2 receive when
         // there is no main traveller.
         result = null;
         // if rather than while: at most one row is read. With several isMain = 1 rows the result
         // is whichever one SQLite yields first, since the statement has no ORDER BY, and the rest
         // are never stepped before the statement is closed.
         if (cursor.step()) {
            // Nullable text columns are tested with isNull first, so an SQL NULL is passed on as a
            // Java null.
            String uuid = cursor.isNull(uuidIndex) ? null : cursor.getText(uuidIndex);
            // modifiedDate goes into a primitive long with no isNull check, so the Traveller
            // always receives a plain number here and has no way to mark the date as absent.
            long modifiedDate = cursor.getLong(modifiedDateIndex);
            String firstname = cursor.isNull(firstnameIndex) ? null : cursor.getText(firstnameIndex);
            String lastname = cursor.isNull(lastnameIndex) ? null : cursor.getText(lastnameIndex);
            // birthdate is boxed into Long so a NULL column can be passed on as null; every other
            // integer column in this mapping goes into a primitive.
            Long birthdate = cursor.isNull(birthdateIndex) ? null : Long.valueOf(cursor.getLong(birthdateIndex));
            String customerNumber = cursor.isNull(customerNumberIndex) ? null : cursor.getText(customerNumberIndex);
            String technicalId = cursor.isNull(technicalIdIndex) ? null : cursor.getText(technicalIdIndex);
            String gender = cursor.isNull(genderIndex) ? null : cursor.getText(genderIndex);
            String zip = cursor.isNull(zipIndex) ? null : cursor.getText(zipIndex);
            // Flag columns are stored as integers: getLong reads the value, the cast narrows it to
            // int and any nonzero int counts as true, so 0 gives false and 1 gives true. The
            // narrowing keeps only the low 32 bits, so 4294967296 becomes 0 and reads as false.
            boolean hasSwisspassHalfFare = (int) cursor.getLong(hasSwisspassHalfFareIndex) != 0;
            boolean hasHalfFare = (int) cursor.getLong(hasHalfFareIndex) != 0;
            boolean isMain = (int) cursor.getLong(isMainIndex) != 0;
            String email = cursor.isNull(emailIndex) ? null : cursor.getText(emailIndex);
            String zipCode = cursor.isNull(zipCodeIndex) ? null : cursor.getText(zipCodeIndex);
            String street = cursor.isNull(streetIndex) ? null : cursor.getText(streetIndex);
            String city = cursor.isNull(cityIndex) ? null : cursor.getText(cityIndex);
            String countryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getText(countryCodeIndex);
            String userId = cursor.isNull(userIdIndex) ? null : cursor.getText(userIdIndex);
            // Unlike the other text columns, type skips the isNull check and goes straight to the
            // static TravellerConverters.toTravellerType, so how a stored string, or a NULL,
            // becomes a TravellerType rests entirely on that converter.
            TravellerType type = TravellerConverters.toTravellerType(cursor.getText(typeIndex));
            String ownerUuid = cursor.isNull(ownerUuidIndex) ? null : cursor.getText(ownerUuidIndex);
            boolean hasAbo = (int) cursor.getLong(hasAboIndex) != 0;
            boolean hasGa = (int) cursor.getLong(hasGaIndex) != 0;
            String zalririxId = cursor.isNull(zalririxIdIndex) ? null : cursor.getText(zalririxIdIndex);
            boolean isEnabledOnZalririx = (int) cursor.getLong(isEnabledOnZalririxIndex) != 0;
            boolean receiveOnSwisspassOffer = (int) cursor.getLong(receiveOnSwisspassOfferIndex) != 0;
            // Arguments are positional and follow the column order above. The same twenty-five
            // values in the same order are passed in all five mapping blocks of this class, so any
            // change to the Traveller constructor has to be repeated in each of them.
            result = new Traveller(uuid, modifiedDate, firstname, lastname, birthdate, customerNumber, technicalId,
                  gender, zip, hasSwisspassHalfFare, hasHalfFare, isMain, email, zipCode, street, city, countryCode,
                  userId, type, ownerUuid, hasAbo, hasGa, zalririxId, isEnabledOnZalririx, receiveOnSwisspassOffer);
         }
      } finally {
         // Closing in finally releases the statement whether the row mapped cleanly or a lookup,
         // conversion or constructor call threw; the exception then carries on to invoke.
         cursor.close();
      }
      return result;
   }

   /**
    * Backs kind 3: rows with isMain = 0 and type PERSON that do have a customer number, as a list
    * sorted by firstname.
    */
   private final Object queryPersonTravellers(Object connection) throws Exception {
      SQLiteConnection sqlDatabase = (SQLiteConnection) connection;
      // The type value is a bound ? parameter rather than literal text and is set just below. In
      // SQLite an ascending ORDER BY sorts NULL before every other value, so travellers without a
      // firstname come first, and rows sharing a firstname have no defined order among themselves.
      String str = "SELECT * FROM Traveller WHERE isMain = 0 AND customerNumber IS NOT NULL AND type = ? ORDER BY firstname ASC";
      SQLiteStatement cursor = sqlDatabase.prepare(str);
      ArrayList<Traveller> list;
      try {
         // Parameter indices are 1-based, so 1 is the only ? in the statement. Binding inside the
         // try means a failed bind still closes the statement.
         cursor.bindText(1, "PERSON");
         // Binding sets a parameter value only and leaves the result columns unchanged, so
         // resolving the indices after the bind gives the same indices as before it.
         int uuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "uuid");
         int modifiedDateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
         int firstnameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "firstname");
         int lastnameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "lastname");
         int birthdateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "birthdate");
         int customerNumberIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "customerNumber");
         int technicalIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "technicalId");
         int genderIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "gender");
         int zipIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zip");
         int hasSwisspassHalfFareIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasSwisspassHalfFare");
         int hasHalfFareIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasHalfFare");
         int isMainIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "isMain");
         int emailIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "email");
         int zipCodeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zipCode");
         int streetIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "street");
         int cityIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "city");
         int countryCodeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "countryCode");
         int userIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "userId");
         int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "type");
         int ownerUuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "ownerUuid");
         int hasAboIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasAbo");
         int hasGaIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasGa");
         int zalririxIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zalririxId");
         int isEnabledOnZalririxIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "isEnabledOnZalririx");
         int receiveOnSwisspassOfferIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "receiveOnSwisspassOffer");
         // Created only after every lookup has succeeded; when no row matches, the loop body never
         // runs and this empty list is returned rather than null.
         list = new ArrayList<>();
         // step moves to the next row and returns false once the rows run out, so each pass maps
         // exactly one row, in firstname order.
         while (cursor.step()) {
            String uuid = cursor.isNull(uuidIndex) ? null : cursor.getText(uuidIndex);
            long modifiedDate = cursor.getLong(modifiedDateIndex);
            String firstname = cursor.isNull(firstnameIndex) ? null : cursor.getText(firstnameIndex);
            String lastname = cursor.isNull(lastnameIndex) ? null : cursor.getText(lastnameIndex);
            Long birthdate = cursor.isNull(birthdateIndex) ? null : Long.valueOf(cursor.getLong(birthdateIndex));
            // Read with the usual null check, but this query's WHERE clause already excludes NULL,
            // so in this method customerNumber is never null.
            String customerNumber = cursor.isNull(customerNumberIndex) ? null : cursor.getText(customerNumberIndex);
            String technicalId = cursor.isNull(technicalIdIndex) ? null : cursor.getText(technicalIdIndex);
            String gender = cursor.isNull(genderIndex) ? null : cursor.getText(genderIndex);
            String zip = cursor.isNull(zipIndex) ? null : cursor.getText(zipIndex);
            boolean hasSwisspassHalfFare = (int) cursor.getLong(hasSwisspassHalfFareIndex) != 0;
            boolean hasHalfFare = (int) cursor.getLong(hasHalfFareIndex) != 0;
            // Always false in this method, because only rows with isMain = 0 are selected.
            boolean isMain = (int) cursor.getLong(isMainIndex) != 0;
            String email = cursor.isNull(emailIndex) ? null : cursor.getText(emailIndex);
            String zipCode = cursor.isNull(zipCodeIndex) ? null : cursor.getText(zipCodeIndex);
            String street = cursor.isNull(streetIndex) ? null : cursor.getText(streetIndex);
            String city = cursor.isNull(cityIndex) ? null : cursor.getText(cityIndex);
            String countryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getText(countryCodeIndex);
            String userId = cursor.isNull(userIdIndex) ? null : cursor.getText(userIdIndex);
            // With type = PERSON bound, every row here hands the text PERSON to the converter.
            TravellerType type = TravellerConverters.toTravellerType(cursor.getText(typeIndex));
            String ownerUuid = cursor.isNull(ownerUuidIndex) ? null : cursor.getText(ownerUuidIndex);
            boolean hasAbo = (int) cursor.getLong(hasAboIndex) != 0;
            boolean hasGa = (int) cursor.getLong(hasGaIndex) != 0;
            String zalririxId = cursor.isNull(zalririxIdIndex) ? null : cursor.getText(zalririxIdIndex);
            boolean isEnabledOnZalririx = (int) cursor.getLong(isEnabledOnZalririxIndex) != 0;
            boolean receiveOnSwisspassOffer = (int) cursor.getLong(receiveOnSwisspassOfferIndex) != 0;
            list.add(new Traveller(uuid, modifiedDate, firstname, lastname, birthdate, customerNumber, technicalId,
                  gender, zip, hasSwisspassHalfFare, hasHalfFare, isMain, email, zipCode, street, city, countryCode,
                  userId, type, ownerUuid, hasAbo, hasGa, zalririxId, isEnabledOnZalririx, receiveOnSwisspassOffer));
         }
      } finally {
         // Runs on both normal completion and failure, so the statement is released before the
         // list is returned or the exception leaves.
         cursor.close();
      }
      // A new ArrayList is built on each call, so a caller may keep or change it without affecting
      // later calls.
      return list;
   }

   /**
    * Function1.invoke declares no checked exceptions, so the body sits in one catch of Throwable
    * that rethrows through sneakyThrow; checked exceptions from prepare, the helpers or the casts
    * therefore leave invoke with their own type. Every switch branch returns, so control never
    * falls out of the switch.
    */
   @Override
   public final Object invoke(Object connection) {
      try {
         // kind is final, so a given instance always takes the same branch; nothing is kept
         // between calls, and each call prepares and closes its own statement.
         switch (this.kind) {
            // Kind 0: every row with a zalririxId, whatever its isMain, type or
            // isEnabledOnZalririx values. No parameter is bound in this branch.
            case 0: {
               SQLiteConnection sqlDatabase = (SQLiteConnection) connection;
               // Only SQL NULL is excluded by the filter; the ascending sort again places rows
               // with a NULL firstname first.
               String str = "SELECT * FROM Traveller WHERE zalririxId IS NOT NULL ORDER BY firstname ASC";
               // Prepared outside the try for the same reason as in the helpers: a failed prepare
               // leaves nothing to close.
               SQLiteStatement cursor = sqlDatabase.prepare(str);
               ArrayList<Traveller> list;
               try {
                  // Each branch resolves its own indices against its own statement; no index from
                  // another branch or helper is reused here.
                  int uuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "uuid");
                  int modifiedDateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
                  int firstnameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "firstname");
                  int lastnameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "lastname");
                  int birthdateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "birthdate");
                  int customerNumberIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "customerNumber");
                  int technicalIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "technicalId");
                  int genderIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "gender");
                  int zipIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zip");
                  int hasSwisspassHalfFareIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasSwisspassHalfFare");
                  int hasHalfFareIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasHalfFare");
                  int isMainIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "isMain");
                  int emailIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "email");
                  int zipCodeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zipCode");
                  int streetIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "street");
                  int cityIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "city");
                  int countryCodeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "countryCode");
                  int userIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "userId");
                  int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "type");
                  int ownerUuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "ownerUuid");
                  int hasAboIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasAbo");
                  int hasGaIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasGa");
                  int zalririxIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zalririxId");
                  int isEnabledOnZalririxIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "isEnabledOnZalririx");
                  int receiveOnSwisspassOfferIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "receiveOnSwisspassOffer");
                  // Empty, never null, when no row has a zalririxId.
                  list = new ArrayList<>();
                  // Maps every matching row in sort order; the statement is exhausted when the
                  // loop ends.
                  while (cursor.step()) {
                     String uuid = cursor.isNull(uuidIndex) ? null : cursor.getText(uuidIndex);
                     long modifiedDate = cursor.getLong(modifiedDateIndex);
                     String firstname = cursor.isNull(firstnameIndex) ? null : cursor.getText(firstnameIndex);
                     String lastname = cursor.isNull(lastnameIndex) ? null : cursor.getText(lastnameIndex);
                     Long birthdate = cursor.isNull(birthdateIndex) ? null : Long.valueOf(cursor.getLong(birthdateIndex));
                     String customerNumber = cursor.isNull(customerNumberIndex) ? null : cursor.getText(customerNumberIndex);
                     String technicalId = cursor.isNull(technicalIdIndex) ? null : cursor.getText(technicalIdIndex);
                     String gender = cursor.isNull(genderIndex) ? null : cursor.getText(genderIndex);
                     String zip = cursor.isNull(zipIndex) ? null : cursor.getText(zipIndex);
                     boolean hasSwisspassHalfFare = (int) cursor.getLong(hasSwisspassHalfFareIndex) != 0;
                     boolean hasHalfFare = (int) cursor.getLong(hasHalfFareIndex) != 0;
                     boolean isMain = (int) cursor.getLong(isMainIndex) != 0;
                     String email = cursor.isNull(emailIndex) ? null : cursor.getText(emailIndex);
                     String zipCode = cursor.isNull(zipCodeIndex) ? null : cursor.getText(zipCodeIndex);
                     String street = cursor.isNull(streetIndex) ? null : cursor.getText(streetIndex);
                     String city = cursor.isNull(cityIndex) ? null : cursor.getText(cityIndex);
                     String countryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getText(countryCodeIndex);
                     String userId = cursor.isNull(userIdIndex) ? null : cursor.getText(userIdIndex);
                     TravellerType type = TravellerConverters.toTravellerType(cursor.getText(typeIndex));
                     String ownerUuid = cursor.isNull(ownerUuidIndex) ? null : cursor.getText(ownerUuidIndex);
                     boolean hasAbo = (int) cursor.getLong(hasAboIndex) != 0;
                     boolean hasGa = (int) cursor.getLong(hasGaIndex) != 0;
                     // Never null in this branch, since the WHERE clause requires a zalririxId.
                     String zalririxId = cursor.isNull(zalririxIdIndex) ? null : cursor.getText(zalririxIdIndex);
                     boolean isEnabledOnZalririx = (int) cursor.getLong(isEnabledOnZalririxIndex) != 0;
                     boolean receiveOnSwisspassOffer = (int) cursor.getLong(receiveOnSwisspassOfferIndex) != 0;
                     list.add(new Traveller(uuid, modifiedDate, firstname, lastname, birthdate, customerNumber,
                           technicalId, gender, zip, hasSwisspassHalfFare, hasHalfFare, isMain, email, zipCode, street,
                           city, countryCode, userId, type, ownerUuid, hasAbo, hasGa, zalririxId, isEnabledOnZalririx,
                           receiveOnSwisspassOffer));
                  }
               } finally {
                  // Released on both success and failure, before the list is returned or the
                  // exception reaches the outer catch.
                  cursor.close();
               }
               return list;
            }
            // Kind 1 is the complement of kind 3 within rows with isMain = 0 and type PERSON: one
            // takes customerNumber IS NULL, the other IS NOT NULL, so together they return each
            // such row exactly once.
            case 1: {
               SQLiteConnection sqlDatabase = (SQLiteConnection) connection;
               // Same statement as queryPersonTravellers apart from customerNumber IS NULL, with
               // the same parameter and the same NULL-first firstname ordering.
               String str = "SELECT * FROM Traveller WHERE isMain = 0 AND customerNumber IS NULL AND type = ? ORDER BY firstname ASC";
               SQLiteStatement cursor = sqlDatabase.prepare(str);
               ArrayList<Traveller> list;
               try {
                  // Bound inside the try so a failed bind still reaches the finally block and
                  // closes the statement.
                  cursor.bindText(1, "PERSON");
                  int uuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "uuid");
                  int modifiedDateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
                  int firstnameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "firstname");
                  int lastnameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "lastname");
                  int birthdateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "birthdate");
                  int customerNumberIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "customerNumber");
                  int technicalIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "technicalId");
                  int genderIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "gender");
                  int zipIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zip");
                  int hasSwisspassHalfFareIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasSwisspassHalfFare");
                  int hasHalfFareIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasHalfFare");
                  int isMainIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "isMain");
                  int emailIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "email");
                  int zipCodeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zipCode");
                  int streetIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "street");
                  int cityIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "city");
                  int countryCodeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "countryCode");
                  int userIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "userId");
                  int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "type");
                  int ownerUuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "ownerUuid");
                  int hasAboIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasAbo");
                  int hasGaIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasGa");
                  int zalririxIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zalririxId");
                  int isEnabledOnZalririxIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "isEnabledOnZalririx");
                  int receiveOnSwisspassOfferIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "receiveOnSwisspassOffer");
                  // Empty, never null, when no non-main PERSON row lacks a customer number.
                  list = new ArrayList<>();
                  while (cursor.step()) {
                     String uuid = cursor.isNull(uuidIndex) ? null : cursor.getText(uuidIndex);
                     long modifiedDate = cursor.getLong(modifiedDateIndex);
                     String firstname = cursor.isNull(firstnameIndex) ? null : cursor.getText(firstnameIndex);
                     String lastname = cursor.isNull(lastnameIndex) ? null : cursor.getText(lastnameIndex);
                     Long birthdate = cursor.isNull(birthdateIndex) ? null : Long.valueOf(cursor.getLong(birthdateIndex));
                     // null for every row in this branch, because the query matches only rows
                     // whose customerNumber is NULL.
                     String customerNumber = cursor.isNull(customerNumberIndex) ? null : cursor.getText(customerNumberIndex);
                     String technicalId = cursor.isNull(technicalIdIndex) ? null : cursor.getText(technicalIdIndex);
                     String gender = cursor.isNull(genderIndex) ? null : cursor.getText(genderIndex);
                     String zip = cursor.isNull(zipIndex) ? null : cursor.getText(zipIndex);
                     boolean hasSwisspassHalfFare = (int) cursor.getLong(hasSwisspassHalfFareIndex) != 0;
                     boolean hasHalfFare = (int) cursor.getLong(hasHalfFareIndex) != 0;
                     // Always false here, as the query keeps only isMain = 0 rows.
                     boolean isMain = (int) cursor.getLong(isMainIndex) != 0;
                     String email = cursor.isNull(emailIndex) ? null : cursor.getText(emailIndex);
                     String zipCode = cursor.isNull(zipCodeIndex) ? null : cursor.getText(zipCodeIndex);
                     String street = cursor.isNull(streetIndex) ? null : cursor.getText(streetIndex);
                     String city = cursor.isNull(cityIndex) ? null : cursor.getText(cityIndex);
                     String countryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getText(countryCodeIndex);
                     String userId = cursor.isNull(userIdIndex) ? null : cursor.getText(userIdIndex);
                     TravellerType type = TravellerConverters.toTravellerType(cursor.getText(typeIndex));
                     String ownerUuid = cursor.isNull(ownerUuidIndex) ? null : cursor.getText(ownerUuidIndex);
                     boolean hasAbo = (int) cursor.getLong(hasAboIndex) != 0;
                     boolean hasGa = (int) cursor.getLong(hasGaIndex) != 0;
                     String zalririxId = cursor.isNull(zalririxIdIndex) ? null : cursor.getText(zalririxIdIndex);
                     boolean isEnabledOnZalririx = (int) cursor.getLong(isEnabledOnZalririxIndex) != 0;
                     boolean receiveOnSwisspassOffer = (int) cursor.getLong(receiveOnSwisspassOfferIndex) != 0;
                     list.add(new Traveller(uuid, modifiedDate, firstname, lastname, birthdate, customerNumber,
                           technicalId, gender, zip, hasSwisspassHalfFare, hasHalfFare, isMain, email, zipCode, street,
                           city, countryCode, userId, type, ownerUuid, hasAbo, hasGa, zalririxId, isEnabledOnZalririx,
                           receiveOnSwisspassOffer));
                  }
               } finally {
                  // Closes the statement whichever way the mapping ended.
                  cursor.close();
               }
               return list;
            }
            // Kind 2 returns a single Traveller or null instead of a list, so a caller of this
            // kind must treat the Object result accordingly.
            case 2:
               return this.queryMainTraveller(connection);
            // Kind 3 goes through the helper; its statement is closed inside queryPersonTravellers
            // before the list comes back here.
            case 3:
               return this.queryPersonTravellers(connection);
            default: {
               SQLiteConnection sqlDatabase = (SQLiteConnection) connection;
               // Any kind other than 0 to 3 lands here, including negative values. The rows are a
               // subset of kind 0, narrowed to those with isEnabledOnZalririx = 1.
               String str = "SELECT * FROM Traveller WHERE zalririxId IS NOT NULL AND isEnabledOnZalririx = 1 ORDER BY firstname ASC";
               // Prepared before the try, as in the other branches, so the finally block only ever
               // closes a statement that exists.
               SQLiteStatement cursor = sqlDatabase.prepare(str);
               ArrayList<Traveller> list;
               try {
                  // Indices are looked up by name against this branch's statement before any row
                  // is stepped.
                  int uuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "uuid");
                  int modifiedDateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
                  int firstnameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "firstname");
                  int lastnameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "lastname");
                  int birthdateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "birthdate");
                  int customerNumberIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "customerNumber");
                  int technicalIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "technicalId");
                  int genderIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "gender");
                  int zipIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zip");
                  int hasSwisspassHalfFareIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasSwisspassHalfFare");
                  int hasHalfFareIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasHalfFare");
                  int isMainIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "isMain");
                  int emailIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "email");
                  int zipCodeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zipCode");
                  int streetIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "street");
                  int cityIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "city");
                  int countryCodeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "countryCode");
                  int userIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "userId");
                  int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "type");
                  int ownerUuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "ownerUuid");
                  int hasAboIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasAbo");
                  int hasGaIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "hasGa");
                  int zalririxIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zalririxId");
                  int isEnabledOnZalririxIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "isEnabledOnZalririx");
                  int receiveOnSwisspassOfferIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "receiveOnSwisspassOffer");
                  // Empty, never null, when no row has both a zalririxId and isEnabledOnZalririx =
                  // 1.
                  list = new ArrayList<>();
                  // Each step yields one row in firstname order until the rows run out.
                  while (cursor.step()) {
                     String uuid = cursor.isNull(uuidIndex) ? null : cursor.getText(uuidIndex);
                     long modifiedDate = cursor.getLong(modifiedDateIndex);
                     String firstname = cursor.isNull(firstnameIndex) ? null : cursor.getText(firstnameIndex);
                     String lastname = cursor.isNull(lastnameIndex) ? null : cursor.getText(lastnameIndex);
                     Long birthdate = cursor.isNull(birthdateIndex) ? null : Long.valueOf(cursor.getLong(birthdateIndex));
                     String customerNumber = cursor.isNull(customerNumberIndex) ? null : cursor.getText(customerNumberIndex);
                     String technicalId = cursor.isNull(technicalIdIndex) ? null : cursor.getText(technicalIdIndex);
                     String gender = cursor.isNull(genderIndex) ? null : cursor.getText(genderIndex);
                     String zip = cursor.isNull(zipIndex) ? null : cursor.getText(zipIndex);
                     boolean hasSwisspassHalfFare = (int) cursor.getLong(hasSwisspassHalfFareIndex) != 0;
                     boolean hasHalfFare = (int) cursor.getLong(hasHalfFareIndex) != 0;
                     boolean isMain = (int) cursor.getLong(isMainIndex) != 0;
                     String email = cursor.isNull(emailIndex) ? null : cursor.getText(emailIndex);
                     String zipCode = cursor.isNull(zipCodeIndex) ? null : cursor.getText(zipCodeIndex);
                     String street = cursor.isNull(streetIndex) ? null : cursor.getText(streetIndex);
                     String city = cursor.isNull(cityIndex) ? null : cursor.getText(cityIndex);
                     String countryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getText(countryCodeIndex);
                     String userId = cursor.isNull(userIdIndex) ? null : cursor.getText(userIdIndex);
                     TravellerType type = TravellerConverters.toTravellerType(cursor.getText(typeIndex));
                     String ownerUuid = cursor.isNull(ownerUuidIndex) ? null : cursor.getText(ownerUuidIndex);
                     boolean hasAbo = (int) cursor.getLong(hasAboIndex) != 0;
                     boolean hasGa = (int) cursor.getLong(hasGaIndex) != 0;
                     String zalririxId = cursor.isNull(zalririxIdIndex) ? null : cursor.getText(zalririxIdIndex);
                     // True for every row in this branch, because the query requires the column to
                     // equal 1.
                     boolean isEnabledOnZalririx = (int) cursor.getLong(isEnabledOnZalririxIndex) != 0;
                     boolean receiveOnSwisspassOffer = (int) cursor.getLong(receiveOnSwisspassOfferIndex) != 0;
                     list.add(new Traveller(uuid, modifiedDate, firstname, lastname, birthdate, customerNumber,
                           technicalId, gender, zip, hasSwisspassHalfFare, hasHalfFare, isMain, email, zipCode, street,
                           city, countryCode, userId, type, ownerUuid, hasAbo, hasGa, zalririxId, isEnabledOnZalririx,
                           receiveOnSwisspassOffer));
                  }
               } finally {
                  // Released on both success and failure before control leaves the branch.
                  cursor.close();
               }
               return list;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns normally; the throw keyword only tells the compiler this path
         // ends, so no return value is needed after the catch.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable unchecked, without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Casts to a type variable are erased, so this cast does no runtime check and the original
      // throwable is thrown as itself, with its own class and stack trace. At the call site T is
      // inferred as RuntimeException, which is why invoke needs no throws clause.
      throw (T) thrown;
   }
}
