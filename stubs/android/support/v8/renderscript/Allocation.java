/*
 * Stand-in for the support library's renderscript Allocation: a grid of RGBA cells held in a Java
 * byte array (R, G, B, A per cell, the memory order of an ARGB_8888 bitmap), copied from and to
 * bitmaps and byte arrays.
 */
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {
    private final Type type;
    private final byte[] data;

    private Allocation(Type type) {
        this.type = type;
        this.data = new byte[type.x * type.y * type.element.bytesPerCell];
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        Allocation allocation = new Allocation(new Type.Builder(rs, Element.RGBA_8888(rs))
                .setX(bitmap.getWidth()).setY(bitmap.getHeight()).create());
        allocation.copyFrom(bitmap);
        return allocation;
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(type);
    }

    /**
     * This stub ignores the usage flags; every allocation holds its cells in a Java array.
     */
    public static Allocation createTyped(RenderScript rs, Type type, int usage) {
        return new Allocation(type);
    }

    public int getBytesSize() {
        return data.length;
    }

    public void copyFrom(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length && i * 4 + 3 < data.length; i++) {
            data[i * 4] = (byte) (pixels[i] >> 16);
            data[i * 4 + 1] = (byte) (pixels[i] >> 8);
            data[i * 4 + 2] = (byte) pixels[i];
            data[i * 4 + 3] = (byte) (pixels[i] >>> 24);
        }
    }

    public void copyFrom(byte[] source) {
        // The support library throws when the array is too short for the allocation; this stub
        // copies what fits and leaves the rest unchanged.
        System.arraycopy(source, 0, data, 0, Math.min(source.length, data.length));
    }

    public void copyTo(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length && i * 4 + 3 < data.length; i++) {
            pixels[i] = (data[i * 4 + 3] & 0xFF) << 24 | (data[i * 4] & 0xFF) << 16
                    | (data[i * 4 + 1] & 0xFF) << 8 | (data[i * 4 + 2] & 0xFF);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    public void copyTo(byte[] target) {
        System.arraycopy(data, 0, target, 0, Math.min(target.length, data.length));
    }
}
