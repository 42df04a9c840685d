package app.converters

/**
 * The hand-written migrations (steps 0 to 10 of [AppDatabaseMigration]) that the database builder
 * adds. The source gives no versions for them: in order, they fill the version gaps that the
 * automatic migrations of ZVVRoomDatabase_Impl leave (1 to 6, 10 to 11, 25 to 28); steps 9 and 10
 * have no gap left and stand past the current version 30.
 */
object AdditionalCommunitiesState {
    @JvmField val MIGRATION_1 = AppDatabaseMigration(1, 2, 0)
    @JvmField val MIGRATION_2 = AppDatabaseMigration(2, 3, 1)
    @JvmField val MIGRATION_3 = AppDatabaseMigration(3, 4, 2)
    @JvmField val MIGRATION_4 = AppDatabaseMigration(4, 5, 3)
    @JvmField val MIGRATION_5 = AppDatabaseMigration(5, 6, 4)
    @JvmField val MIGRATION_6 = AppDatabaseMigration(10, 11, 5)
    @JvmField val MIGRATION_7 = AppDatabaseMigration(25, 26, 6)
    @JvmField val MIGRATION_8 = AppDatabaseMigration(26, 27, 7)
    @JvmField val MIGRATION_9 = AppDatabaseMigration(27, 28, 8)
    @JvmField val MIGRATION_10 = AppDatabaseMigration(30, 31, 9)
    @JvmField val MIGRATION_11 = AppDatabaseMigration(31, 32, 10)
}
