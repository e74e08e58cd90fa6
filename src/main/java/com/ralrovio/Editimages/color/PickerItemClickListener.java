/*
 * Maps a tapped position to the color in the picker's current list and passes it to the picker's
 * colorListener, which must be non-null.
 */
package com.ralrovio.Editimages.color;

final class PickerItemClickListener implements ItemClickListener {
    private MyColorPicker picker;

    PickerItemClickListener(MyColorPicker myColorPicker) {
        this.picker = myColorPicker;
    }

    @Override
    public final void onItemClick(int i) {
        this.picker.colorListener.onColorSelected(this.picker.colors.get(i).getColor());
    }
}
