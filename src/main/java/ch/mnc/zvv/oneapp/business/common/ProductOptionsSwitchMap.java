/*
 * Builds lookup tables for switch statements over enums. Each array maps an enum ordinal to a case
 * number starting at 1, and leaves 0 for constants it does not set.
 */
package ch.mnc.zvv.oneapp.business.common;

import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass;

public abstract class ProductOptionsSwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$enums$ProductOptionsClass;

    static {
        int[] classes = new int[ProductOptionsClass.values().length];
        // Each entry is guarded by catching NoSuchFieldError, so a constant absent from the enum
        // at run time leaves its slot at 0 instead of failing class loading. For example, if
        // Class2 has ordinal 1, slot 1 holds 2.
        try {
            classes[ProductOptionsClass.Class1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            classes[ProductOptionsClass.Class2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$enums$ProductOptionsClass = classes;
        int[] productTypes = new int[OrderProductType.values().length];
        try {
            // The OrderProductType slots are set by position, so ordinals 0, 1 and 2 map to cases
            // 1, 2 and 3.
            productTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OrderProductType type = OrderProductType.ABO;
            productTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OrderProductType type = OrderProductType.ABO;
            productTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
