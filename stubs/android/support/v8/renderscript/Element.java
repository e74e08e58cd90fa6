/*
 * Stand-in for the support library's renderscript Element: the 4-byte-per-cell kinds the app uses.
 */
package android.support.v8.renderscript;

public class Element {
    final int bytesPerCell;

    private Element(int bytesPerCell) {
        this.bytesPerCell = bytesPerCell;
    }

    public static Element RGBA_8888(RenderScript rs) {
        return new Element(4);
    }

    public static Element U8_4(RenderScript rs) {
        return new Element(4);
    }
}
