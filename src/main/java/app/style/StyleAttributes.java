/*
 * One static int array of twelve entries, built once when the class loads.
 */
package app.style;

public abstract class StyleAttributes {
    // Styleable attribute ids
    public static final int[] attributes = { 16842948, 16842987, 16842993, 2130969200, 2130969201, 2130969202, 2130969203,
            2130969204, 2130969400, 2130969759, 2130969843, 2130969858 };
}
