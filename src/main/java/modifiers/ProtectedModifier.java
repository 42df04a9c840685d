/*
 * A Modifier with one shared instance, PROTECTED_STATIC. That instance displays as protected
 * followed by an inline marker, and it normalizes to LogoutTask.NONE.
 */
package modifiers;

import access.LogoutTask;
import access.Modifier;

public final class ProtectedModifier extends Modifier {
    public static final ProtectedModifier PROTECTED_STATIC = new ProtectedModifier("protected_static", true);

    @Override
    public final String displayName() {
        return "protected/*protected static*/";
    }

    @Override
    public final Modifier normalize() {
        return LogoutTask.NONE;
    }

    public ProtectedModifier(String str, boolean z) {
        super(str, z);
    }
}
