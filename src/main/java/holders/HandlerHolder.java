/*
 * Holds one shared DefaultHandler, created when the class loads.
 */
package holders;

public abstract class HandlerHolder {
   public static final DefaultHandler handler = new DefaultHandler();
}
