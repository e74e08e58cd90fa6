/*
 * Shows one adjustment slider for the edit type given in its arguments, passes slider releases
 * through a seek listener to the shared FilterActionListener, and ends the edit from its cancel
 * and done buttons. The creating fragment must assign callback and an "EditType" argument before
 * the view is built, because both listeners read them from this fragment when a drag ends.
 */
package com.ralrovio.Editimages.Image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.util.CustomSeekBar;

public class ChangeValueFragment extends Fragment implements View.OnClickListener {

    /**
     * Set directly by the creator, not through arguments; read by both seek listeners and by
     * onClick.
     */
    FilterActionListener callback;
    String editType;

    @Override
    public void onClick(View view) {
        // Both buttons report the outcome first and only then detach this fragment.
        switch(view.getId()){
            case R.id.cancel_filter:
                callback.finishEdit(false);
                getFragmentManager().beginTransaction().detach(this).commit();
                break;

            case R.id.done_filter:
                callback.finishEdit(true);
                getFragmentManager().beginTransaction().detach(this).commit();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A missing "EditType" argument leaves editType null, and the equals check below then
        // throws.
        editType = bundle.getString("EditType");
        View view = inflater.inflate(R.layout.change_value_layout_fragment,container,false);
        LinearLayout cancelButton =  view.findViewById(R.id.cancel_filter);
        LinearLayout doneButton =  view.findViewById(R.id.done_filter);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        CustomSeekBar seekBar = view.findViewById(R.id.customSeekBar);
        SeekBar seekBar100 = view.findViewById(R.id.seek100Hide);


        // Only one bar is visible, yet both get listeners; each listener acts only on the edit
        // types it handles.
        if(editType.equals("blur") || editType.equals("filterness")){
            seekBar.setVisibility(View.GONE);
            seekBar100.setVisibility(View.VISIBLE);
        }else{
            seekBar.setVisibility(View.VISIBLE);
            seekBar100.setVisibility(View.GONE);
        }
        seekBar100.setOnSeekBarChangeListener(new BlurSeekListener(this));
        seekBar.setOnSeekBarChangeListener(new ValueSeekListener(this));

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
