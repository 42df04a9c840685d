package capture;

/** One tile of a co-browsing screenshot: its place in the screenshot, its JPEG as Base64, and the JPEG's MD5 hash. */
public final class Area {
    public final String id;
    public final String data;
    public final int posX;
    public final int posY;
    public final int width;
    public final int height;
    public final String hash;

    public Area(String id, String data, int posX, int posY, int width, int height, String hash) {
        this.id = id;
        this.data = data;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.hash = hash;
    }
}
