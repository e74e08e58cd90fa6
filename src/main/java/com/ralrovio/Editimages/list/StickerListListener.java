/*
 * Events that StickerListAdapter and its row views send about the edit-operation list; each passes
 * the operations themselves, not positions.
 */
package com.ralrovio.Editimages.list;

import com.ralrovio.Editimages.action.model.EditOperation;

import java.util.List;

/**
 * Receives item events from the {@link StickerListAdapter}.
 */
public interface StickerListListener {

    void onItemRemoved(EditOperation item);

    void onItemsReordered(List<EditOperation> items);

    /**
     * Sent by StickerClickListener when a row is tapped, with that row's operation.
     */
    void onItemAdded(EditOperation item);

    void onItemHiddenChanged(EditOperation item, boolean hidden);

    void onItemLockChanged(EditOperation item, boolean locked);

}
