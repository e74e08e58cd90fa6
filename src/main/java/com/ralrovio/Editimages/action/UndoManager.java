package com.ralrovio.Editimages.action;

import android.util.Log;

import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.PathOperation;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.widgets.sticker.StickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Singleton history keeper: actionsById holds the current state of each item keyed by getId(),
 * while undoStack and redoStack hold copies of recorded actions in order.
 */
public final class UndoManager {

    public static boolean keepHistory;
    public static boolean rotateRequested;
    public static int portraitWidth;
    public static int portraitHeight;
    public static int landscapeWidth;
    public static int landscapeHeight;
    public static List<StickerView> stickers;
    private static int lastId;
    private static int idSeed;
    private static UndoManager instance;
    private static TextOperation lastTextAction;
    private static StickerOperation lastStickerAction;
    private HashMap<Integer, EditOperation> actionsById;
    private List<EditOperation> undoStack;
    private List<EditOperation> redoStack;
    private PositionListener positionListener;
    private ActionApplier actionApplier;
    public boolean drawing = false;
    public boolean portrait = true;
    public int screenWidthDp = 0;
    public int screenHeightDp = 0;
    public int screenWidth = 0;
    public List<Integer> sortedIds = new ArrayList<Integer>();
    /**
     * Returns the copy stored by setLastAction; null until one of the matching kind has been
     * stored.
     */
    public static EditOperation getLastAction(boolean text){
        if(text) return lastTextAction;
        else return lastStickerAction;
    }

    /**
     * Lazily creates the single instance; not synchronized, so first use should happen on one
     * thread. init() must still be called before any method that touches the maps or stacks.
     */
    public static UndoManager getInstance() {
        if (instance == null) {
            instance = new UndoManager();
            UndoManager.getInstance().drawing = false;
        }
        return instance;
    }

    /**
     * Stores a copy rather than the caller's object, so later edits to the argument do not change
     * the saved action. Other kinds are ignored.
     */
    public static void setLastAction(EditOperation baseAction){
        if (baseAction instanceof TextOperation) lastTextAction = new TextOperation((TextOperation) baseAction);
        else if (baseAction instanceof StickerOperation) lastStickerAction = new StickerOperation((StickerOperation) baseAction);
    }

    /**
     * Pre-increments, so the first value after clear() is 1.
     */
    public static int nextIdSeed() {
        return ++idSeed;
    }

    public final EditOperation getAction(int actionID) {
        return actionsById.get(actionID);
    }

    // type 1 removes the action, any other type adds or updates it
    public final void applyAction(int type, EditOperation action) {
        // Path actions skip sortedIds entirely; only text and sticker items are tracked there.
        if (action instanceof PathOperation) {
            if (type == 1) {
                actionsById.remove(action.getId());
                positionListener.onActionRemoved(action);
            } else {
                boolean isNew;
                if (actionsById.get(action.getId()) != null) {
                    //an action with this key already exists, it gets replaced
                    isNew = false;
                } else {
                    isNew = true;
                }
                // Removing before put keeps the map holding exactly one entry per key.
                actionsById.remove(action.getId());
                actionsById.put(action.getId(), action);
                if (isNew) {
                    positionListener.onActionAdded(action);
                } else {
                    //we update it
                    EditOperation baseAction = (EditOperation) actionsById.get(action.getId());
                    ((PathOperation) baseAction).paths = ((PathOperation) action).paths;
                }
            }
        } else {
            if (type == 1) {
                actionsById.remove(action.getId());
                Log.d("gasdfg", "When Remove sortedList.size()" + sortedIds.size());
                // Removes only the first matching id; the int comparison unboxes, so values
                // outside the Integer cache still compare by value.
                for (int i = 0; i < sortedIds.size(); i++) {
                    if(sortedIds.get(i)==action.getId()) {
                        sortedIds.remove(i);
                        Log.d("gasdfg"," sortedList.remove(i);");
                        break;
                    }
                }
                Log.d("gasdfg", "When Remove sortedList.size()" + sortedIds.size());
                positionListener.onActionRemoved(action);
            } else {
                boolean isNew;
                if (actionsById.get(action.getId()) != null) {
                    //an action with this key already exists, it gets replaced
                    isNew = false;
                } else {
                    isNew = true;
                }
                // For an existing item, lastAction becomes a copy of the stored state with only
                // the fields named by the update type replaced, so unrelated properties survive a
                // partial update.
                EditOperation lastAction = null;
                // update type 11 stores the incoming action instead of the merged copy
                boolean keepIncoming = false;
                if (!isNew) {
                    // getOrder() 1 marks text, 2 marks sticker; any other order leaves lastAction
                    // null and the later log line throws.
                    if(action.getOrder()==1) {
                        lastAction = (TextOperation) action;
                        // Copying the stored entry keeps the history copy in undoStack separate
                        // from the map's current state.
                        TextOperation baseAction = new TextOperation((TextOperation) actionsById.get(lastAction.getId()));
                        Log.d("bestBest", "lastAction.getID():" + baseAction.getId());
                        if (lastAction.getOrder() == 1) {
                            // An update type with no case here leaves baseAction unchanged, so the
                            // stored state is kept as is.
                            switch (((TextOperation) lastAction).getTextType()) {
                                case 0: { // add
                                    Log.d("customTracx", "update Add");
                                    Log.d("customTracx", "lineSpace:"+((TextOperation) lastAction).getLineSpacing());
                                    baseAction.setPosition(((TextOperation) lastAction).getPosition());
                                    baseAction.setLineSpacing(((TextOperation) lastAction).getLineSpacing());
                                    baseAction.setItalic(((TextOperation) lastAction).isItalic());
                                    baseAction.setBold(((TextOperation) lastAction).isBold());
                                    baseAction.setUnderline(((TextOperation) lastAction).isUnderline());
                                    baseAction.setStrikethrough(((TextOperation) lastAction).isStrikethrough());
                                    break;
                                }
                                case 3: { // content
                                    baseAction.setContent(((TextOperation) lastAction).getContent());
                                    baseAction.setLineSpacing(((TextOperation) lastAction).getLineSpacing());
                                    baseAction.setScale(((TextOperation) lastAction).getScale());
                                    baseAction.setSizeX(((TextOperation) lastAction).getSizeX());
                                    baseAction.setSizeY(((TextOperation) lastAction).getSizeY());
                                    baseAction.setPosition(((TextOperation) lastAction).getPosition());
                                    break;
                                }
                                case 4: { // scale
                                    Log.d("customTracx", "update move");
                                    Log.d("TextSave", "Fetch new :" + ((TextOperation) lastAction).getScale() + "  last:" + ((TextOperation) lastAction).getLastScale());
                                    baseAction.setScale(((TextOperation) lastAction).getScale());
                                    baseAction.setSizeX(((TextOperation) lastAction).getSizeX());
                                    baseAction.setSizeY(((TextOperation) lastAction).getSizeY());
                                    baseAction.setPosition(((TextOperation) lastAction).getPosition());
                                    break;
                                }
                                case 2: { // position
                                    Log.d("customTracx", "update move");
                                    baseAction.setPosition(((TextOperation) lastAction).getPosition());
                                    break;
                                }
                                case 5: { // rotation
                                    Log.d("customTracx", "update move");
                                    baseAction.setRotation(((TextOperation) lastAction).getRotation());
                                    break;
                                }
                                case 7: { // color
                                    baseAction.setColor(((TextOperation) lastAction).getColor());
                                    Log.d("customTracx", "update move");
                                    break;
                                }
                                case 6: { // font
                                    Log.d("customTracx", "update move");
                                    baseAction.setTypeface(((TextOperation) lastAction).getTypeface());
                                    baseAction.setFontPath(((TextOperation) lastAction).getFontPath());
                                    baseAction.setSizeX(((TextOperation) lastAction).getSizeX());
                                    baseAction.setSizeY(((TextOperation) lastAction).getSizeY());
                                    baseAction.setPosition(((TextOperation) lastAction).getPosition());
                                    break;
                                }
                                case 8: { // background
                                    Log.d("customTracx", "update move");
                                    baseAction.setBackgroundColor(((TextOperation) lastAction).getBackgroundColor());
                                    baseAction.setBackgroundScale(((TextOperation) lastAction).getBackgroundScale());
                                    baseAction.setCornerType(((TextOperation) lastAction).getCornerType());
                                    break;
                                }
                                case 9: { // shadow
                                    Log.d("customTracx", "update move");
                                    baseAction.setPosition(((TextOperation) lastAction).getPosition());
                                    baseAction.setShadowColor(((TextOperation) lastAction).getShadowColor());
                                    baseAction.setShadowType(((TextOperation) lastAction).getShadowType());
                                    baseAction.setShadowRadius(((TextOperation) lastAction).getShadowRadius());
                                    baseAction.setShadowOffset(((TextOperation) lastAction).getShadowOffset());
                                    break;
                                }
                                case 10: { // stroke
                                    Log.d("customTracx", "update move");
                                    baseAction.setOffsetX(((TextOperation) lastAction).getOffsetX());
                                    baseAction.setOffsetY(((TextOperation) lastAction).getOffsetY());
                                    break;
                                }
                                case 11: {
                                    keepIncoming = true;
                                    break;
                                }
                            }
                        }
                        if (!keepIncoming) {
                            lastAction = baseAction;
                        }
                    }else if(action.getOrder()==2){
                        lastAction = (StickerOperation) action;
                        StickerOperation baseAction = new StickerOperation((StickerOperation) actionsById.get(lastAction.getId()));
                        if (lastAction.getOrder() == 2) {
                            // Cases 8 and 9 change nothing but still replace the entry with the
                            // unchanged copy.
                            switch (((StickerOperation) lastAction).getIndex()) {
                                case 0: { // add
                                    Log.d("customTracx", "update move");
                                    baseAction.setPosition(((StickerOperation) lastAction).getPosition());
                                    break;
                                }
                                case 2: { // position
                                    Log.d("customTracx", "update move");
                                    baseAction.setPosition(((StickerOperation) lastAction).getPosition());
                                    break;
                                }
                                case 5: { // rotation
                                    Log.d("customTracx", "update move");
                                    baseAction.setRotationAngle(((StickerOperation) lastAction).getRotation());
                                    break;
                                }
                                case 10: { // brightness and hue
                                    Log.d("customTracx", "update move");
                                    baseAction.setBrightness(((StickerOperation) lastAction).getBrightness());
                                    baseAction.setHue(((StickerOperation) lastAction).getHue());
                                    break;
                                }
                                case 8: {
                                    Log.d("customTracx", "update move");
                                    break;
                                }
                                case 9: {
                                    Log.d("customTracx", "update move");
                                    break;
                                }
                                case 4: { // scale
                                    Log.d("saveActions", "scaleAction save msizeSaved: "+((StickerOperation) lastAction).getBaseWidth());
                                    baseAction.setSourceType(((StickerOperation) lastAction).getSourceType());
                                    baseAction.setScale(((StickerOperation) lastAction).getScale());
                                    baseAction.setBaseWidth(((StickerOperation) lastAction).getBaseWidth());
                                    baseAction.setBaseHeight(((StickerOperation) lastAction).getBaseHeight());
                                    baseAction.setPosition(((StickerOperation) lastAction).getPosition());
                                    break;
                                }
                                case 7: { // color
                                    baseAction.setTint(((StickerOperation) lastAction).getTint());
                                    baseAction.setAlpha(((StickerOperation) lastAction).getAlpha());
                                    Log.d("customTracx", "update move");
                                    break;
                                }
                                case 11: {
                                    keepIncoming = true;
                                    break;
                                }
                            }
                        }
                        if (!keepIncoming) {
                            lastAction = baseAction;
                        }
                    }
                }
                // New items are stored as the incoming object itself, so later changes made
                // through that reference show up in the map.
                actionsById.remove(action.getId());
                if (isNew) {
                    actionsById.put(action.getId(), action);
                    positionListener.onActionAdded(action);
                } else {
                    Log.d("HandlePosition", "update Position " + lastAction.getPosition().x + ":" + lastAction.getPosition().y);
                    actionsById.put(action.getId(), lastAction);
                }
                Log.d("WTF", "onScreenSize " + actionsById.size());
                Log.d("WTF", " sorted size " + sortedIds.size());
            }
        }
    }

    public final void setActionApplier(ActionApplier applier) {
        actionApplier = applier;
    }

    public final void setPositionListener(PositionListener listener) {
        positionListener = listener;
    }

    /**
     * Copies text and sticker actions onto undoStack, so stack entries do not follow later changes
     * to the live object; other kinds are pushed by reference.
     */
    public final void recordAction(EditOperation action) {
        lastId++;
        EditOperation lastAction = null;
        if (action instanceof TextOperation) {
            lastAction = new TextOperation((TextOperation) action);
            undoStack.add(lastAction);
        } else if (action instanceof StickerOperation) {
            lastAction = new StickerOperation((StickerOperation) action);
            StickerOperation stickerAction = (StickerOperation) action;
            Log.d("alphaX", "add action lastAlpha:" + ((StickerOperation) lastAction).getExposure() + "  alpha:" + ((StickerOperation) lastAction).getAlpha());
            Log.d("alphaX", "add action lastAlpha:" + (stickerAction).getExposure() + "  alpha:" + (stickerAction).getAlpha());
            undoStack.add(lastAction);
        } else {
            lastAction = action;
            undoStack.add(lastAction);
        }

        // Any new action drops the redo history, as usual for linear undo.
        redoStack.clear();
        if (action instanceof TextOperation) {
            // Update type 1 on text, index 1 on stickers and paths mean removal and go to
            // applyAction type 1.
            if (((TextOperation) action).getTextType() == 1) {
                applyAction(1, action);
            } else applyAction(2, action);
        } else if (action instanceof StickerOperation) {
            Log.d("gasdfg", "mAction instanceof StickerAction --->: StickerAction id " + action.getId());
            int stickerActionTYPE = ((StickerOperation) action).getIndex();
            Log.d("gasdfg", "mAction instanceof StickerAction --->: OperationType  " + stickerActionTYPE);
            switch (stickerActionTYPE) {
                case 1:
                    Log.d("gasdfg", "StickerAction.ACTION_OPERATION_TYPE_REMOVE:   ");
                    Log.d("FlipSticker", "inside save deleted action: " + ((StickerOperation) action).hasHorizontalFlip() + ":" + ((StickerOperation) action).hasVerticalFlip());
                    applyAction(1, action);
                    break;
                default:
                    applyAction(2, action);
                    break;
            }
        } else if (action instanceof PathOperation) {
            if (((PathOperation) action).getIndex() == 1) {
                applyAction(1, action);
            } else applyAction(2, action);
        }
    }

    /**
     * Must run before any other instance method; it resets lastId but not idSeed or sortedIds.
     */
    public final void init() {
        lastId = 0;
        actionsById = new HashMap();
        undoStack = new ArrayList();
        redoStack = new ArrayList();
    }

    /**
     * Assigns the next id as the item key, so ids are unique until init() resets lastId.
     */
    public final void addAction(EditOperation action) {
        lastId++;
        UndoManager.getInstance().sortedIds.add(lastId);
        action.setId(lastId);
        actionsById.put(lastId, action);
        nextIdSeed();
    }

    public final void clear() {
        idSeed = 0;
        actionsById.clear();
        undoStack.clear();
        redoStack.clear();
        sortedIds.clear();
    }

    /**
     * Order follows the HashMap iteration, not insertion; sortedIds records insertion order
     * instead.
     */
    public final List<EditOperation> getAllActions() {
        List<EditOperation> list = new ArrayList<EditOperation>();
        list.clear();
        for (int key : actionsById.keySet()) {
            list.add((EditOperation) actionsById.get(key));
        }
        return list;
    }

    /**
     * Throws on an empty stack; check getUndoCount() first. The same object moves to redoStack,
     * while the applier gets a fresh copy for text and stickers.
     */
    public final void undo() {
        EditOperation action;
        int actionType = undoStack.get(undoStack.size() - 1).getOrder();
        Log.d("RedOUndeO22", "un do stack size  " + actionType);
        redoStack.add(undoStack.get(undoStack.size() - 1));
        switch (actionType) {
            case 0:
                action = undoStack.get(undoStack.size() - 1);
                actionApplier.undoPlain(action);
                break;
            case 1:
                action = new TextOperation((TextOperation) undoStack.get(undoStack.size() - 1));
                actionApplier.undoText(action);
                break;
            case 2:
                action = new StickerOperation((StickerOperation) undoStack.get(undoStack.size() - 1));
                actionApplier.undoSticker(action);
                break;
            default:
                break;
        }
        undoStack.remove(undoStack.size() - 1);
    }

    /**
     * Throws on an empty stack; check getRedoCount() first.
     */
    public final void redo() {
        EditOperation action;
        int actionType = redoStack.get(redoStack.size() - 1).getOrder();
        undoStack.add(redoStack.get(redoStack.size() - 1));
        switch (actionType) {
            case 0:
                action = redoStack.get(redoStack.size() - 1);
                actionApplier.redoPlain(action);
                break;
            case 1:
                action = new TextOperation((TextOperation) redoStack.get(redoStack.size() - 1));
                actionApplier.redoText(action);
                break;
            case 2:
                action = new StickerOperation((StickerOperation) redoStack.get(redoStack.size() - 1));
                actionApplier.redoSticker(action);
                break;
            default:
                break;
        }
        redoStack.remove(redoStack.size() - 1);
    }

    public final int getRedoCount() {
        return redoStack.size();
    }

    public final int getUndoCount() {
        return undoStack.size();
    }
}
