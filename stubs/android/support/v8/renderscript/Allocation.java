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

    public static Allocation createTyped(RenderScript rs, Type type, int usage) {
        return new Allocation(type);
    }

    public int getBytesSize() {
        return data.length;
    }

    /** Byte by byte, as the host's own pixel order may be B, G, R, A. */
    public void copyFrom(Bitmap bitmap) {
        int[] pixels = new int[type.x * type.y];
        bitmap.getPixels(pixels, 0, type.x, 0, 0, type.x, type.y);
        for (int i = 0; i < pixels.length; i++) {
            data[4 * i] = (byte) (pixels[i] >> 16);
            data[4 * i + 1] = (byte) (pixels[i] >> 8);
            data[4 * i + 2] = (byte) pixels[i];
            data[4 * i + 3] = (byte) (pixels[i] >>> 24);
        }
    }

    public void copyFrom(byte[] source) {
        System.arraycopy(source, 0, data, 0, Math.min(source.length, data.length));
    }

    public void copyTo(Bitmap bitmap) {
        int[] pixels = new int[type.x * type.y];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (data[4 * i + 3] & 0xFF) << 24 | (data[4 * i] & 0xFF) << 16 | (data[4 * i + 1] & 0xFF) << 8 | data[4 * i + 2] & 0xFF;
        }
        bitmap.setPixels(pixels, 0, type.x, 0, 0, type.x, type.y);
    }

    public void copyTo(byte[] target) {
        System.arraycopy(data, 0, target, 0, Math.min(target.length, data.length));
    }
}
