/*
 * Callback pair that DrawView fires when a finger stroke starts and when it ends.
 */
package com.ralrovio.Editimages.widgets.drawing;

public interface DrawCallback {
    void onStrokeStart();

    void onStrokeEnd();
}
