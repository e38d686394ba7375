/*
 * Fragment that shows the TV remote page: it inflates page_tv, then passes the view to the
 * application touch listener to wire its buttons and to disableUnusedKeyButton. Both calls use
 * glob, which TouchFragment.onCreate sets before onCreateView runs.
 */
package com.samsung.samsungcatalog.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.samsung.samsungcatalog.R;

public class FragmentTV extends TouchFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.page_tv, container, false);
        setTouchListener(v);
        disableUnusedKeyButton(v);

        return v;
    }

    /**
     * Builds a show or hide animation: hiding slides horizontally by fractions of the view's own
     * width (fromX 0 to toX 1 moves it one full width right) over 300 ms, linearly, while fading
     * from 1 to 0 over 400 ms; showing only fades from 0 to 1.
     */
    private AnimationSet getAnimation(float fromX, float toX, boolean isShow) {

        AnimationSet aniSet = new AnimationSet(true);
        if (isShow == false) {
            TranslateAnimation anTrans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            anTrans.setDuration(300);
            anTrans.setInterpolator(new LinearInterpolator());
            aniSet.addAnimation(anTrans);
        }

        AlphaAnimation anAlpha = new AlphaAnimation(
                isShow == true ? 0 : 1,
                isShow == true ? 1 : 0);
        anAlpha.setDuration(400);
        aniSet.addAnimation(anAlpha);

        return aniSet;
    }

}
