package app.dao2;

import ch.mnc.zvv.oneapp.models.Traveller;

/**
 * Room insert adapter for Traveller rows. The positional bindings in a must stay in step with the
 * column list returned by createQuery.
 */
public final class TravellerInsertAdapter
    extends androidx.room.EntityInsertAdapter<Traveller>
{
    public final TravellerConverters typeConverter;

    public TravellerInsertAdapter(TravellerConverters typeConverter) {
        this.typeConverter = typeConverter;
    }

    /**
     * Binds one Traveller to the 25 placeholders, 1-based, in the exact column order of the
     * statement from createQuery. Swapping two numbers would silently write a value into the wrong column.
     * Nullable fields get bindNull, and booleans are stored as 0 or 1.
     */
    @Override
    public final void bind(androidx.sqlite.SQLiteStatement statement, Traveller value) {
        if (value.getUuid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, value.getUuid());
        }

        // modifiedDate has no null branch because it is bound as a primitive long.
        statement.bindLong(2, value.getModifiedDate());
        if (value.getFirstname() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, value.getFirstname());
        }

        if (value.getLastname() == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, value.getLastname());
        }

        if (value.getBirthdate() == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, value.getBirthdate());
        }

        if (value.getCustomerNumber() == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, value.getCustomerNumber());
        }

        if (value.getTechnicalId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, value.getTechnicalId());
        }

        if (value.getGender() == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, value.getGender());
        }

        if (value.getZip() == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, value.getZip());
        }

        statement.bindLong(10, ((long) (value.getHasSwisspassHalfFare() ? 1 : 0)));
        statement.bindLong(11, ((long) (value.getHasHalfFare() ? 1 : 0)));
        statement.bindLong(12, ((long) (value.isMain() ? 1 : 0)));
        if (value.getEmail() == null) {
            statement.bindNull(13);
        } else {
            statement.bindText(13, value.getEmail());
        }

        if (value.getZipCode() == null) {
            statement.bindNull(14);
        } else {
            statement.bindText(14, value.getZipCode());
        }

        if (value.getStreet() == null) {
            statement.bindNull(15);
        } else {
            statement.bindText(15, value.getStreet());
        }

        if (value.getCity() == null) {
            statement.bindNull(16);
        } else {
            statement.bindText(16, value.getCity());
        }

        if (value.getCountryCode() == null) {
            statement.bindNull(17);
        } else {
            statement.bindText(17, value.getCountryCode());
        }

        if (value.getUserId() == null) {
            statement.bindNull(18);
        } else {
            statement.bindText(18, value.getUserId());
        }

        // type has no bindNull branch, unlike the other text columns, so the converter's output is
        // bound directly.
        statement.bindText(19, TravellerConverters.serializeType(this.typeConverter, value.getType()));
        if (value.getOwnerUuid() == null) {
            statement.bindNull(20);
        } else {
            statement.bindText(20, value.getOwnerUuid());
        }

        statement.bindLong(21, ((long) (value.getHasAbo() ? 1 : 0)));
        statement.bindLong(22, ((long) (value.getHasGa() ? 1 : 0)));
        if (value.getZalririxId() == null) {
            statement.bindNull(23);
        } else {
            statement.bindText(23, value.getZalririxId());
        }

        statement.bindLong(24, ((long) (value.isEnabledOnZalririx() ? 1 : 0)));
        statement.bindLong(25, ((long) (value.getReceiveOnSwisspassOffer() ? 1 : 0)));
    }

    /**
     * OR IGNORE means a row that breaks a uniqueness constraint is dropped without an error, and
     * the stored row stays unchanged. Adding a column needs a new placeholder here and a matching
     * bind in bind.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `Traveller` (`uuid`,`modifiedDate`,`firstname`,`lastname`,`birthdate`,`customerNumber`,`technicalId`,`gender`,`zip`,`hasSwisspassHalfFare`,`hasHalfFare`,`isMain`,`email`,`zipCode`,`street`,`city`,`countryCode`,`userId`,`type`,`ownerUuid`,`hasAbo`,`hasGa`,`zalririxId`,`isEnabledOnZalririx`,`receiveOnSwisspassOffer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
