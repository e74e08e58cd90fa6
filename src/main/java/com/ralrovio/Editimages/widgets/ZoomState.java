/*
 * Mode constants; only MODE_ONE is visible outside, and the private constructor prevents
 * instances.
 */
package com.ralrovio.Editimages.widgets;

final class ZoomState{
    public final static int MODE_ONE = 1;
    private static int MODE_TWO = 2;
    private static int MODE_THREE = 3;
    private ZoomState() {
    }
}
