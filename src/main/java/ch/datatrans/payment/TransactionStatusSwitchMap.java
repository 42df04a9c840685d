/*
 * Builds an int lookup table with one slot per TransactionStatus constant and writes case numbers
 * 1 to 3 into its first three slots. The table is read by switch code that dispatches on status.
 */
package ch.datatrans.payment;

import status.TransactionStatus;

public abstract class TransactionStatusSwitchMap {
    public static final int[] $SwitchMap$status$TransactionStatus;

    // Entries whose constant is missing at runtime are skipped.
    static {
        // Slots that are never written stay 0, a value no case number uses.
        int[] mapping = new int[TransactionStatus.values().length];
        try {
            TransactionStatus constant = TransactionStatus.TW_B_SUCCESS;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            TransactionStatus constant = TransactionStatus.TW_B_SUCCESS;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            TransactionStatus constant = TransactionStatus.TW_B_SUCCESS;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        // The static field is assigned only after all writes, inside the class initializer.
        $SwitchMap$status$TransactionStatus = mapping;
    }
}
