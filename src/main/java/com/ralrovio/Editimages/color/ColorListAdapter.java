/*
 * Backs a list widget with square color swatches. Each row is a plain LinearLayout whose
 * GradientDrawable background is filled from the ColorItem at that position. The list lives in a
 * static field, so every instance reads whichever list the most recent constructor passed in.
 */
package com.ralrovio.Editimages.color;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;

public final class ColorListAdapter extends BaseAdapter {
    private static ArrayList<ColorItem> colors = new ArrayList();
    private Context context;

    public ColorListAdapter(Context context, ArrayList<ColorItem> arrayList) {
        this.context = context;
        // Assigning the static field swaps the list for all instances, not just this one.
        colors = arrayList;
    }

    /**
     * Scales dp by densityDpi/160 and rounds; for example, 40dp at 320dpi gives 2.0 × 40 = 80px.
     */
    private int dpToPx(float dp) {
        return Math.round((((float) this.context.getResources().getDisplayMetrics().densityDpi) / 160.0f) * dp);
    }

    @Override
    public final int getCount() {
        return colors.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewGroup linearLayout;
        GradientDrawable gradientDrawable;
        // A recycled view must be one this adapter built, because its background is cast back to
        // GradientDrawable and reused.
        if (view == null) {
            linearLayout = new LinearLayout(this.context);
            gradientDrawable = new GradientDrawable();
            linearLayout.setLayoutParams(new AbsListView.LayoutParams(dpToPx(40.0f), dpToPx(40.0f)));
        } else {
            linearLayout = (ViewGroup) view;
            gradientDrawable = (GradientDrawable) linearLayout.getBackground();
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the radius is 3dp cut to whole pixels; at
        // 420dpi, 7.875 becomes 7.
        gradientDrawable.setCornerRadius((float) ((int) TypedValue.applyDimension(1, 3.0f, this.context.getResources().getDisplayMetrics())));
        gradientDrawable.setColor(colors.get(i).getColor());
        linearLayout.setBackgroundDrawable(gradientDrawable);
        return linearLayout;
    }
}
