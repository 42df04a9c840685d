/*
 * Reads the whole ShopLastPurchases table into a list of ShopLastPurchases objects, as a function
 * Room can run on a connection. It prepares the statement, resolves each column position by name
 * once, then steps through the rows. For each row it converts every column to its field type and
 * maps the stored type text to a ProductType.
 */
package app.dao2;

import ch.mnc.zvv.oneapp.business.common.ProductType;
import ch.mnc.zvv.oneapp.models.ShopLastPurchases;
import app.converters.TypeConvertersKt;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;

public final class ShopLastPurchasesQuery implements Function1 {
    public final int selector;
    public final ObjectHolder dao;

    public ShopLastPurchasesQuery(ObjectHolder dao, int selector) {
        this.selector = selector;
        this.dao = dao;
    }

    // Reads every stored purchase; the cursor is closed on success and on failure.
    @Override
    public final Object invoke(Object instance) {
        SQLiteConnection database = (SQLiteConnection) instance;
        String sql = "SELECT * FROM ShopLastPurchases";
        SQLiteStatement cursor = database.prepare(sql);
        try {
            // Column positions are looked up by name before the loop, so the reads below do not
            // depend on the table's column order. A missing column throws here, before any row is
            // read.
            int columnIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "productType");
            int columnIndex2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "didokFrom");
            int columnIndex3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "didokTo");
            int columnIndex4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "viaList");
            int columnIndex5 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "zones");
            int columnIndex6 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "descriptionLines");
            int columnIndex7 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int columnIndex8 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "viaGroup");
            int columnIndex9 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "priceLevel");
            int columnIndex10 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int columnIndex11 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "type");
            // If the table has no rows, the loop body never runs and an empty list is returned.
            ArrayList arrayList = new ArrayList();
            while (cursor.step()) {
                String productTypeVal = cursor.isNull(columnIndex) ? null : cursor.getText(columnIndex);
                // Both didok columns are read as 64-bit values and narrowed to int, which keeps
                // only the low 32 bits.
                int didokFromVal = (int) cursor.getLong(columnIndex2);
                int didokToVal = (int) cursor.getLong(columnIndex3);
                String viaListVal = cursor.isNull(columnIndex4) ? null : cursor.getText(columnIndex4);
                String zonesVal = cursor.isNull(columnIndex5) ? null : cursor.getText(columnIndex5);
                String descriptionLinesVal = cursor.isNull(columnIndex6) ? null : cursor.getText(columnIndex6);
                ArrayList descriptionLinesList = TypeConvertersKt.parseDescriptionLines(descriptionLinesVal);
                // Any non-zero stored value counts as true, so 1 and 2 both give a favourite, and
                // only 0 gives false.
                boolean isFavoriteVal = ((int) cursor.getLong(columnIndex7)) != 0;
                String viaGroupVal = cursor.isNull(columnIndex8) ? null : cursor.getText(columnIndex8);
                // priceLevel stays nullable: a NULL column gives a null Integer, not 0.
                Integer priceLevelVal = cursor.isNull(columnIndex9) ? null : Integer.valueOf((int) cursor.getLong(columnIndex9));
                long timestampVal = cursor.getLong(columnIndex10);
                String typeStr = cursor.getText(columnIndex11);
                ProductType typeEnum;
                // Matching is exact and case-sensitive. Stored "TICKET" maps to
                // ProductType.TICKET, while "ticket" falls through to the default and throws.
                switch (typeStr) {
                    case "TICKET":
                        typeEnum = ProductType.TICKET;
                        break;
                    case "ABO":
                        typeEnum = ProductType.ABO;
                        break;
                    case "MULTICARD":
                        typeEnum = ProductType.MULTICARD;
                        break;
                    default:
                        // An unknown type aborts the whole read: the exception leaves invoke, no
                        // partial list is returned, and the statement is still closed by the
                        // finally block.
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(typeStr));
                }
                arrayList.add(new ShopLastPurchases(productTypeVal, didokFromVal, didokToVal, viaListVal, zonesVal, descriptionLinesList, isFavoriteVal, viaGroupVal, priceLevelVal, timestampVal, typeEnum));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
