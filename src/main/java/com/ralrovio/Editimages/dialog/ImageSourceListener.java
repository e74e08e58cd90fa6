/*
 * Receives the three source choices the image-source dialog can report: camera, color or gallery.
 */
package com.ralrovio.Editimages.dialog;

public interface ImageSourceListener {

    void onCameraPick();

    void onColorPick();
    void onGalleryPick();

}
