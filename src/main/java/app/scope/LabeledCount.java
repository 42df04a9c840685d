/*
 * Holds an int count and a String label in final fields set by the constructor.
 */
package app.scope;

public final class LabeledCount {
  public final int count;
  public final String label;

  public LabeledCount(int count, String label) {
    this.count = count;
    this.label = label;
  }
}
