package androidx.compose.foundation.text;

/**
 * The live-chat SDK's size of the screen or of an image, in pixels: a is the width, b the height.
 * R8 moved this program class into this package; its callers use the name.
 */
public final class z4_2 {
    public int a;
    public int b;

    public z4_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
