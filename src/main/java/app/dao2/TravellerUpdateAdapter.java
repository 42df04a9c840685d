package app.dao2;

import ch.mnc.zvv.oneapp.models.Traveller;

/**
 * Writes one Traveller row, chosen by its uuid. The converters instance is used only to turn the
 * type field into a column value.
 */
public final class TravellerUpdateAdapter extends androidx.room.c_2 {
    public final TravellerConverters converters;

    public TravellerUpdateAdapter(TravellerConverters converters) {
        this.converters = converters;
    }

    // The UPDATE statement whose parameters are bound in a().
    @Override
    public final String b() {
        // The column order here must match the bind indexes in a(): 25 SET parameters, then the
        // WHERE uuid as parameter 26. With OR ABORT, a constraint failure stops this statement and
        // undoes its changes, but earlier statements in the same transaction stay in place.
        return "UPDATE OR ABORT `Traveller` SET `uuid` = ?,`modifiedDate` = ?,`firstname` = ?,`lastname` = ?,`birthdate` = ?,`customerNumber` = ?,`technicalId` = ?,`gender` = ?,`zip` = ?,`hasSwisspassHalfFare` = ?,`hasHalfFare` = ?,`isMain` = ?,`email` = ?,`zipCode` = ?,`street` = ?,`city` = ?,`countryCode` = ?,`userId` = ?,`type` = ?,`ownerUuid` = ?,`hasAbo` = ?,`hasGa` = ?,`zalririxId` = ?,`isEnabledOnZalririx` = ?,`receiveOnSwisspassOffer` = ? WHERE `uuid` = ?";
    }

    // Binds the traveller's columns in order; parameter 26 is the uuid of the WHERE clause.
    @Override
    public final void a(k3.c_2 statement, Object obj) {
        Traveller entity = (Traveller) obj;
        // Each nullable field is tested first, so a null value takes the j branch and never
        // reaches F.
        if (entity.getUuid() == null) {
            statement.j(1);
        } else {
            statement.F(1, entity.getUuid());
        }
        // modifiedDate, the boolean flags and type are bound with no null check.
        statement.f(2, entity.getModifiedDate());
        if (entity.getFirstname() == null) {
            statement.j(3);
        } else {
            statement.F(3, entity.getFirstname());
        }
        if (entity.getLastname() == null) {
            statement.j(4);
        } else {
            statement.F(4, entity.getLastname());
        }
        if (entity.getBirthdate() == null) {
            statement.j(5);
        } else {
            statement.f(5, entity.getBirthdate());
        }
        if (entity.getCustomerNumber() == null) {
            statement.j(6);
        } else {
            statement.F(6, entity.getCustomerNumber());
        }
        if (entity.getTechnicalId() == null) {
            statement.j(7);
        } else {
            statement.F(7, entity.getTechnicalId());
        }
        if (entity.getGender() == null) {
            statement.j(8);
        } else {
            statement.F(8, entity.getGender());
        }
        if (entity.getZip() == null) {
            statement.j(9);
        } else {
            statement.F(9, entity.getZip());
        }
        // Booleans are stored as 1 for true and 0 for false.
        statement.f(10, entity.getHasSwisspassHalfFare() ? 1L : 0L);
        statement.f(11, entity.getHasHalfFare() ? 1L : 0L);
        statement.f(12, entity.isMain() ? 1L : 0L);
        if (entity.getEmail() == null) {
            statement.j(13);
        } else {
            statement.F(13, entity.getEmail());
        }
        if (entity.getZipCode() == null) {
            statement.j(14);
        } else {
            statement.F(14, entity.getZipCode());
        }
        if (entity.getStreet() == null) {
            statement.j(15);
        } else {
            statement.F(15, entity.getStreet());
        }
        if (entity.getCity() == null) {
            statement.j(16);
        } else {
            statement.F(16, entity.getCity());
        }
        if (entity.getCountryCode() == null) {
            statement.j(17);
        } else {
            statement.F(17, entity.getCountryCode());
        }
        if (entity.getUserId() == null) {
            statement.j(18);
        } else {
            statement.F(18, entity.getUserId());
        }
        // type always goes through the converter; there is no null branch for it.
        statement.F(19, TravellerConverters.serialize(this.converters, entity.getType()));
        if (entity.getOwnerUuid() == null) {
            statement.j(20);
        } else {
            statement.F(20, entity.getOwnerUuid());
        }
        statement.f(21, entity.getHasAbo() ? 1L : 0L);
        statement.f(22, entity.getHasGa() ? 1L : 0L);
        if (entity.getZalririxId() == null) {
            statement.j(23);
        } else {
            statement.F(23, entity.getZalririxId());
        }
        statement.f(24, entity.isEnabledOnZalririx() ? 1L : 0L);
        statement.f(25, entity.getReceiveOnSwisspassOffer() ? 1L : 0L);
        // This binds the same value as index 1, so the row keeps its uuid and the entity's own
        // uuid selects which row is changed.
        if (entity.getUuid() == null) {
            statement.j(26);
        } else {
            statement.F(26, entity.getUuid());
        }
    }
}
