/*
 * Stand-in for the support library's renderscript Type: an element kind over an X by Y grid.
 */
package android.support.v8.renderscript;

public class Type {
    final Element element;
    final int x;
    final int y;

    private Type(Element element, int x, int y) {
        this.element = element;
        this.x = x;
        this.y = y;
    }

    public static final class Builder {
        private final Element element;
        private int x = 1;
        private int y = 1;

        public Builder(RenderScript rs, Element element) {
            this.element = element;
        }

        /**
         * Accepts values below 1; the library's setX throws.
         */
        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Type create() {
            return new Type(element, x, y);
        }
    }
}
