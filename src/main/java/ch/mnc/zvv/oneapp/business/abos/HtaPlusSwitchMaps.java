/*
 * Fills both tables once, in the static initializer. Each entry holds a case number starting at 1,
 * and any constant that is not listed stays 0.
 */
package ch.mnc.zvv.oneapp.business.abos;

import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo;

// Ordinal lookup tables for switches over HtaPlusBalanceInfo enums
public abstract class HtaPlusSwitchMaps {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$HtaPlusBalanceInfo$Validity;
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$HtaPlusBalanceInfo$ContractState;

    static {
        // The array is sized from values(), so every ordinal is a valid index; for example, if
        // EXPIRED has ordinal 0, validityMap[0] becomes 1 and a switch on EXPIRED takes case 1.
        int[] validityMap = new int[HtaPlusBalanceInfo.Validity.values().length];
        // Each assignment sits in its own try, so a constant missing from the enum at run time
        // raises NoSuchFieldError for that entry only, leaving it 0 instead of failing class
        // initialization.
        try {
            validityMap[HtaPlusBalanceInfo.Validity.EXPIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            validityMap[HtaPlusBalanceInfo.Validity.VALID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            validityMap[HtaPlusBalanceInfo.Validity.FUTURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            validityMap[HtaPlusBalanceInfo.Validity.REFILLED_NOT_YET_VALID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$HtaPlusBalanceInfo$Validity = validityMap;
        int[] contractStateMap = new int[HtaPlusBalanceInfo.ContractState.values().length];
        try {
            contractStateMap[HtaPlusBalanceInfo.ContractState.UNPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contractStateMap[HtaPlusBalanceInfo.ContractState.UNACTIVATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contractStateMap[HtaPlusBalanceInfo.ContractState.ACTIVATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$HtaPlusBalanceInfo$ContractState = contractStateMap;
    }
}
