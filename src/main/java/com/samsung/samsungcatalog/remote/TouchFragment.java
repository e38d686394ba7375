/*
 * Base fragment that caches the application object in onCreate and forwards views to its touch
 * listener for key wiring and disabling; both helpers need onCreate to have run first, which the
 * fragment lifecycle ensures before onCreateView.
 */
package com.samsung.samsungcatalog.remote;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.samsung.samsungcatalog.SamsungApplication;

public class TouchFragment extends Fragment {

    SamsungApplication glob;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (glob == null) {
            glob = (SamsungApplication)getActivity().getApplication();
        }

        super.onCreate(savedInstanceState);
    }

    public void setTouchListener(View v) {
        glob.touchListener.setButtonEvent(v);
    }

    public void disableUnusedKeyButton(View v) {
        glob.touchListener.disableUnusedKeyButton(v);
    }
}
