/*
 * Empty abstract base class with no members or behavior of its own.
 */
package app.serialization;

public abstract class AbstractSerializerBase {
}
