/*
 * Presents the menu of adjustments and, for each adjustment button, swaps in a ChangeValueFragment
 * set up with the matching edit type and the shared callback. The fragment manager is captured
 * when the view is created and reused by every click. The callback must be supplied through
 * setCallback beforehand, because it is copied into each new ChangeValueFragment at click time.
 * Each swap goes on the back stack so that popping it brings this menu back into the container,
 * while the back button detaches this fragment and hides the container.
 */
package com.ralrovio.Editimages.Image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralrovio.Editimages.R;

public class EditFragment extends Fragment implements View.OnClickListener {
    /**
     * Copied by reference into each ChangeValueFragment; it stays null, and is passed on as null,
     * until setCallback runs.
     */
    private FilterActionListener callback;
    /**
     * Assigned in onCreateView; onClick can rely on it because the clicks come from the view
     * created there.
     */
    private FragmentManager fragmentManager;
    /**
     * Only fragments created by later clicks receive the new callback; ones already shown keep the
     * old reference.
     */
    public final void setCallback(FilterActionListener callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backFilter:
                // Detaching drops this fragment's view but keeps the fragment in the manager, so
                // the container is hidden separately.
                fragmentManager.beginTransaction().detach(this).commit();
                getActivity().findViewById(R.id.filterFragmentContainer).setVisibility(View.GONE);
                Log.d("fragmentImage","yes clicked");
                break;
            case R.id.brightnessButton:
                // Each branch builds a fresh argument bundle whose "EditType" string is what
                // ChangeValueFragment and the seek listeners switch on, so its spelling must match
                // their cases exactly.
                Bundle bundle = new Bundle();
                bundle.putString("EditType", "brightness");
                ChangeValueFragment changeValueFragment = new ChangeValueFragment();
                changeValueFragment.callback = callback;
                changeValueFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Replace takes the menu out of the container; every edit type uses the same tag,
                // so a lookup by tag finds whichever adjustment fragment is current.
                fragmentTransaction.replace(R.id.filterFragmentContainer,changeValueFragment,"changeValueFragment");
                // Recording the replace on the back stack lets back reverse it and show the menu
                // again instead of leaving the container empty.
                fragmentTransaction.addToBackStack("EditFragment");
                fragmentTransaction.commit();
                break;
            case R.id.contrastButton:
                Bundle bundle1 = new Bundle();
                bundle1.putString("EditType", "contrast");
                ChangeValueFragment changeValueFragment1 = new ChangeValueFragment();
                changeValueFragment1.callback = callback;
                changeValueFragment1.setArguments(bundle1);
                FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
                fragmentTransaction1.replace(R.id.filterFragmentContainer,changeValueFragment1,"changeValueFragment");
                fragmentTransaction1.addToBackStack("EditFragment");
                fragmentTransaction1.commit();
                break;
            case R.id.saturationButton:
                Bundle bundle2 = new Bundle();
                bundle2.putString("EditType", "saturation");
                ChangeValueFragment changeValueFragment2 = new ChangeValueFragment();
                changeValueFragment2.callback = callback;
                changeValueFragment2.setArguments(bundle2);
                FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
                fragmentTransaction2.replace(R.id.filterFragmentContainer,changeValueFragment2,"changeValueFragment");
                fragmentTransaction2.addToBackStack("EditFragment");
                fragmentTransaction2.commit();
                break;
            case R.id.hueButton:
                Bundle bundle3 = new Bundle();
                bundle3.putString("EditType", "hue");
                ChangeValueFragment changeValueFragment3 = new ChangeValueFragment();
                changeValueFragment3.callback = callback;
                changeValueFragment3.setArguments(bundle3);
                FragmentTransaction fragmentTransaction3 = fragmentManager.beginTransaction();
                fragmentTransaction3.replace(R.id.filterFragmentContainer,changeValueFragment3,"changeValueFragment");
                fragmentTransaction3.addToBackStack("EditFragment");
                fragmentTransaction3.commit();
                break;
            case R.id.blurButton:
                Bundle bundle4 = new Bundle();
                // The "blur" type makes ChangeValueFragment show the second slider, whose listener
                // scales progress for setBlur.
                bundle4.putString("EditType", "blur");
                ChangeValueFragment changeValueFragment4 = new ChangeValueFragment();
                changeValueFragment4.callback = callback;
                changeValueFragment4.setArguments(bundle4);
                FragmentTransaction fragmentTransaction4 = fragmentManager.beginTransaction();
                fragmentTransaction4.replace(R.id.filterFragmentContainer,changeValueFragment4,"changeValueFragment");
                fragmentTransaction4.addToBackStack("EditFragment");
                fragmentTransaction4.commit();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for onClick to use on each later tap.
        fragmentManager = getFragmentManager();
        View view = inflater.inflate(R.layout.edit_layout_fragment,container,false);
        LinearLayout backButton =  view.findViewById(R.id.backFilter);
        LinearLayout brightnessButton =  view.findViewById(R.id.brightnessButton);
        LinearLayout contrastButton =  view.findViewById(R.id.contrastButton);
        LinearLayout saturationButton =  view.findViewById(R.id.saturationButton);
        LinearLayout hueButton =  view.findViewById(R.id.hueButton);
        LinearLayout blurButton =  view.findViewById(R.id.blurButton);

        // One listener serves all six buttons; onClick tells them apart by view id.
        backButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        contrastButton.setOnClickListener(this);
        saturationButton.setOnClickListener(this);
        hueButton.setOnClickListener(this);
        blurButton.setOnClickListener(this);

        return view;
    }
}
