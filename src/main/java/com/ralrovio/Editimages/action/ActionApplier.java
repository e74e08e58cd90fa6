/*
 * Receives history entries from undo and redo, with an undo and a redo method each for plain, text
 * and sticker operations.
 */
package com.ralrovio.Editimages.action;

import com.ralrovio.Editimages.action.model.EditOperation;

public interface ActionApplier {
    void undoPlain(EditOperation action);

    void redoPlain(EditOperation action);

    void undoText(EditOperation action);

    void redoText(EditOperation action);

    void undoSticker(EditOperation action);

    void redoSticker(EditOperation action);
}
