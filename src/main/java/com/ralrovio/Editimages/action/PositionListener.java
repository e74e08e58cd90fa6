/*
 * UndoManager.applyAction tells this listener when an item enters or leaves the live action map.
 */
package com.ralrovio.Editimages.action;

import com.ralrovio.Editimages.action.model.EditOperation;

public interface PositionListener {

    void onActionRemoved(EditOperation action);

    void onActionAdded(EditOperation action);
}
