package app.serialization;

import java.util.Set;

/* Interface for a container that can provide a set of its elements. */
public interface ItemSetProvider {
    /* Returns a set of items represented by the implementing class instance. */
    Set getItems();
}
