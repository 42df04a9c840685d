/*
 * Area subclass with a mutable label string, null until assigned.
 */
package app.compose;

public final class LabelNode extends Area {
    public String label;
}
