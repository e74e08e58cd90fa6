/*
 * Feeds a fonts dialog's font list to a list view, drawing each entry in its own typeface beside a
 * 1-based number. The adapter keeps no copy of the data: count, items and rows all read the
 * dialog's fonts list live, so a tab listener can refill that list and then refresh. The arabic
 * flag set at construction chooses a right-to-left or left-to-right row layout for every row.
 */
package com.ralrovio.Editimages.dialog;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.TextFont;

final class FontAdapter extends BaseAdapter {
    private FontsDialog dialog;
    private int selectedIndex;
    private boolean arabic;
    
    public FontAdapter(FontsDialog dialog, boolean arabic, int selectedIndex) {
        this.dialog = dialog;
        this.arabic = arabic;
        this.selectedIndex = selectedIndex;
        Log.d("FontDebug", "FontAdapter--> isTetTypeAr:" + arabic);
    }

    @Override
    public final int getCount() {
        // Reads the dialog's list on each call, so the count follows whatever fonts the dialog now
        // holds.
        return this.dialog.fonts.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.dialog.fonts.get(position);
    }

    @Override
    public final long getItemId(int position) {
            // Row ids are just positions, so an id only holds while the list's order stays the
            // same.
            return position;
        }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the layout params set below overwrite whatever it
        // last held.
        View itemView = convertView;
        if (convertView == null)
            itemView = LayoutInflater.from(this.dialog.getContext()).inflate(R.layout.font_item, null);
        TextView fontView = (TextView) itemView.findViewById(R.id.font);
        TextView numberView = (TextView) itemView.findViewById(R.id.fontNo);
        TextFont font = (TextFont) getItem(position);
        Log.d("AfAAA", "position:" + position);
        Log.d("AfAAA", "indexSelectedFont:" + this.selectedIndex);
        if (font != null) {
            int gravity;
            fontView.setText(font.getText());
            fontView.setTypeface(font.getTypeface());
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT; rules 11 and 9 pin to the parent's
            // right and left edges, and rules 1 and 0 sit right of or left of the number view.
            RelativeLayout.LayoutParams alignRightParams = new RelativeLayout.LayoutParams(-2, -1);
            alignRightParams.addRule(11);
            RelativeLayout.LayoutParams alignLeftParams = new RelativeLayout.LayoutParams(-2, -1);
            alignLeftParams.addRule(9);
            RelativeLayout.LayoutParams rightOfNumberParams = new RelativeLayout.LayoutParams(-2, -1);
            rightOfNumberParams.addRule(1, R.id.fontNo);
            RelativeLayout.LayoutParams leftOfNumberParams = new RelativeLayout.LayoutParams(-2, -1);
            leftOfNumberParams.addRule(0, R.id.fontNo);
            // Arabic fonts are laid out right-to-left with the number on the right
            if (this.arabic) {
                // For position 0 this shows " . 1"; gravity 21 is CENTER_VERTICAL plus RIGHT, and
                // the number is pinned right with the font name to its left.
                numberView.setText(" . " + (position + 1));
                gravity = 21;
                numberView.setGravity(21);
                numberView.setLayoutParams(alignRightParams);
                fontView.setLayoutParams(leftOfNumberParams);
            } else {
                // For position 0 this shows "1 . "; gravity 19 is CENTER_VERTICAL plus LEFT, and
                // the number is pinned left with the font name to its right.
                numberView.setText((position + 1) + " . ");
                gravity = 19;
                numberView.setGravity(19);
                numberView.setLayoutParams(alignLeftParams);
                fontView.setLayoutParams(rightOfNumberParams);
            }
            fontView.setGravity(gravity);
        }
        return itemView;
    }
}
