/*
 * Writes an existing Traveller row back to the Traveller table through Room's update-adapter
 * contract. createQuery supplies the UPDATE text, and bind fills its 26 parameters from one
 * Traveller object before Room runs the statement. The row to change is chosen by uuid. The type
 * column is stored as the text produced by the TravellerConverters instance passed to the
 * constructor.
 */
package app.dao2;

import ch.mnc.zvv.oneapp.models.Traveller;

public final class TravellerUpdateAdapter extends androidx.room.EntityDeleteOrUpdateAdapter {
    /**
     * bind uses this only to turn the traveller's type into column text.
     */
    public final TravellerConverters converters;

    public TravellerUpdateAdapter(TravellerConverters converters) {
        this.converters = converters;
    }

    // The UPDATE statement whose parameters are bound in bind().
    @Override
    public final String createQuery() {
        // The column order here must match the bind indexes in bind(): 25 SET parameters, then the
        // WHERE uuid as parameter 26. With OR ABORT, a constraint failure stops this statement and
        // undoes its changes, but earlier statements in the same transaction stay in place.
        return "UPDATE OR ABORT `Traveller` SET `uuid` = ?,`modifiedDate` = ?,`firstname` = ?,`lastname` = ?,`birthdate` = ?,`customerNumber` = ?,`technicalId` = ?,`gender` = ?,`zip` = ?,`hasSwisspassHalfFare` = ?,`hasHalfFare` = ?,`isMain` = ?,`email` = ?,`zipCode` = ?,`street` = ?,`city` = ?,`countryCode` = ?,`userId` = ?,`type` = ?,`ownerUuid` = ?,`hasAbo` = ?,`hasGa` = ?,`zalririxId` = ?,`isEnabledOnZalririx` = ?,`receiveOnSwisspassOffer` = ? WHERE `uuid` = ?";
    }

    // Binds the traveller's columns in order; parameter 26 is the uuid of the WHERE clause.
    @Override
    public final void bind(androidx.sqlite.SQLiteStatement statement, Object obj) {
        Traveller entity = (Traveller) obj;
        // Nullable text fields follow one pattern: a null getter result binds SQL NULL, and
        // otherwise the text is bound. A null in the object therefore clears the column rather
        // than keeping the old value.
        if (entity.getUuid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, entity.getUuid());
        }
        // modifiedDate is bound as a number with no null check.
        statement.bindLong(2, entity.getModifiedDate());
        if (entity.getFirstname() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, entity.getFirstname());
        }
        if (entity.getLastname() == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, entity.getLastname());
        }
        if (entity.getBirthdate() == null) {
            statement.bindNull(5);
        } else {
            // birthdate is a nullable number, so it is checked for null first and then bound as a
            // long.
            statement.bindLong(5, entity.getBirthdate());
        }
        if (entity.getCustomerNumber() == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, entity.getCustomerNumber());
        }
        if (entity.getTechnicalId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, entity.getTechnicalId());
        }
        if (entity.getGender() == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, entity.getGender());
        }
        if (entity.getZip() == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, entity.getZip());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0, so hasHalfFare set to
        // true is written as 1.
        statement.bindLong(10, entity.getHasSwisspassHalfFare() ? 1L : 0L);
        statement.bindLong(11, entity.getHasHalfFare() ? 1L : 0L);
        statement.bindLong(12, entity.isMain() ? 1L : 0L);
        if (entity.getEmail() == null) {
            statement.bindNull(13);
        } else {
            statement.bindText(13, entity.getEmail());
        }
        if (entity.getZipCode() == null) {
            statement.bindNull(14);
        } else {
            statement.bindText(14, entity.getZipCode());
        }
        if (entity.getStreet() == null) {
            statement.bindNull(15);
        } else {
            statement.bindText(15, entity.getStreet());
        }
        if (entity.getCity() == null) {
            statement.bindNull(16);
        } else {
            statement.bindText(16, entity.getCity());
        }
        if (entity.getCountryCode() == null) {
            statement.bindNull(17);
        } else {
            statement.bindText(17, entity.getCountryCode());
        }
        if (entity.getUserId() == null) {
            statement.bindNull(18);
        } else {
            statement.bindText(18, entity.getUserId());
        }
        // This is the only text column bound without a null check. Its text comes from
        // TravellerConverters.serializeType called with this adapter's converters.
        statement.bindText(19, TravellerConverters.serializeType(this.converters, entity.getType()));
        if (entity.getOwnerUuid() == null) {
            statement.bindNull(20);
        } else {
            statement.bindText(20, entity.getOwnerUuid());
        }
        statement.bindLong(21, entity.getHasAbo() ? 1L : 0L);
        statement.bindLong(22, entity.getHasGa() ? 1L : 0L);
        if (entity.getZalririxId() == null) {
            statement.bindNull(23);
        } else {
            statement.bindText(23, entity.getZalririxId());
        }
        statement.bindLong(24, entity.isEnabledOnZalririx() ? 1L : 0L);
        statement.bindLong(25, entity.getReceiveOnSwisspassOffer() ? 1L : 0L);
        // The same uuid is bound to both the SET and the WHERE clause, so the matched row keeps
        // its key. If the uuid is null, WHERE uuid = NULL is never true in SQL, and no row is
        // updated.
        if (entity.getUuid() == null) {
            statement.bindNull(26);
        } else {
            statement.bindText(26, entity.getUuid());
        }
    }
}
