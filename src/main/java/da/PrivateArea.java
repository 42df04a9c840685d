package da;

/**
 * The co-browsing SDK's private area: a part of the screen, from its top left corner, that the
 * screenshot covers with the private icon. R8 moved this program class into this package; its
 * callers use the name.
 */
public final class PrivateArea {
    public int width;
    public int height;
}
