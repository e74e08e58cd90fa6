/*
 * Starts the background task for one sticker set, picked by an integer id, as soon as it is
 * constructed. The chosen task shows and later dismisses the progressDialog kept here and delivers
 * its path–bitmap pairs to callback. An id of -1 instead calls the callback with null at once.
 * Because the tasks build a ProgressDialog from context, the context has to be one that can show
 * dialogs.
 */
package com.ralrovio.Editimages.list;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class StickersLoader {


    Context context;
    private int currentId= -1;
    OnStickersLoadedListener callback;
    private StickersLoadTask stickersTask;
    private TashkelLoader tashkelTask;
    private AbaratStickersTask abaratTask;
    private ShapesLoadTask shapesLoadTask;
    ProgressDialog progressDialog;


    public StickersLoader(Context context,int id ,OnStickersLoadedListener callback) {
        Log.d("YesWeFucked","LoadStickers :"+id);
        this.context = context;
        this.callback = callback;
        Log.d("YesWeFucked22","currentState:"+currentId+" stickerID:"+id);
        if(id != -1) {
            // currentId is -1 on every new instance and id is not -1 here, so the first test
            // always holds and the second operand is never evaluated.
            if (currentId != id || ((List) null).size() <= 0) {
                currentId = id;

                // Id 0 loads stickers/low, 1 loads shapes_v2/low, 3 loads abarat/low and 4 runs
                // TashkelLoader; 2 or any other id starts nothing and never calls back.
                switch (id)
                {
                    case 0:
                        stickersTask = new StickersLoadTask(this,context.getAssets(), (byte) 0);
                        stickersTask.execute();
                        break;
                    case 1:
                        shapesLoadTask = new ShapesLoadTask(this,context.getAssets(), (byte) 0);
                        shapesLoadTask.execute();
                        break;
                    case 3:
                        abaratTask = new AbaratStickersTask(this,context.getAssets(), (byte) 0);
                        abaratTask.execute();
                        break;
                    case 4:
                        tashkelTask = new TashkelLoader(this,context.getAssets(),(byte)0);
                        tashkelTask.execute();
                        break;
                }
            }
        }
        else
        {
            Log.d("YesWeFucked22","YesWeFucked same stickers");
            callback.onStickersLoaded(null);
        }

    }



}
