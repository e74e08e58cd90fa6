/*
 * Item click listener for the color grid: the tapped position indexes activity.colors, and that
 * color becomes selectedColor and is passed to setPreviewColor. The position must lie inside the
 * colors list.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;
import android.widget.AdapterView;

final class WriteOnColorItemClickListener
        implements AdapterView.OnItemClickListener
{
    WriteOnColorItemClickListener(WriteOnColorActivity paramWriteOnColorActivity){
        activity = paramWriteOnColorActivity;
    }
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        activity.selectedColor = activity.colors.get(paramInt).getColor();
        activity.setPreviewColor(activity.selectedColor);
    }
    private WriteOnColorActivity activity;
}
