package androidx.work.impl;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * The automatic migrations of ZVVRoomDatabase that add the tables and Stop columns that no other
 * migration creates. id selects the step and with it the versions: 6 is 8 to 9, 2 is 12 to 13, 3 is
 * 13 to 14, 4 is 16 to 17 and 5 is 21 to 22.
 */
public final class ZVVRoomAutoMigration extends Migration {
    public final int id;

    public ZVVRoomAutoMigration(int id) {
        super(startVersion(id), startVersion(id) + 1);
        this.id = id;
    }

    private static int startVersion(int id) {
        switch (id) {
            case 2:
                return 12;
            case 3:
                return 13;
            case 4:
                return 16;
            case 5:
                return 21;
            case 6:
                return 8;
            default:
                throw new IllegalArgumentException("Unknown migration: " + id);
        }
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        switch (this.id) {
            case 2:
                SQLite.execSQL(connection, ZVVRoomOpenDelegate.CREATE_TABLES[6]); // MessageOfTheDay
                break;
            case 3:
                SQLite.execSQL(connection, ZVVRoomOpenDelegate.CREATE_TABLES[9]); // PaymentMethod
                break;
            case 4:
                SQLite.execSQL(connection, ZVVRoomOpenDelegate.CREATE_TABLES[11]); // AboPushNotification
                break;
            case 5:
                SQLite.execSQL(connection, ZVVRoomOpenDelegate.CREATE_TABLES[1]); // Lokalnetz
                SQLite.execSQL(connection, ZVVRoomOpenDelegate.CREATE_TABLES[2]); // Kurzstrecke
                break;
            default:
                SQLite.execSQL(connection, "ALTER TABLE `Stop` ADD COLUMN `favoriteAt` INTEGER DEFAULT NULL");
                SQLite.execSQL(connection, "ALTER TABLE `Stop` ADD COLUMN `lastUsed` INTEGER DEFAULT NULL");
                break;
        }
    }
}
