/*
 * Hosts the remote-control screen: it shows a FragmentTV for the application's current device, or
 * opens SelectModelActivity for a result when there is none and refreshes when that returns
 * RESULT_OK. An option overlay with delete and add buttons is toggled by tagged buttons, the menu
 * key and back, with isMenuShown gating every open or close. Tagged buttons are routed to onClick
 * by a recursive walk at startup, and while resumed a broadcast receiver shows or hides the LED
 * view.
 */
package com.samsung.samsungcatalog.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SamsungApplication;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.common.Consts;
import com.samsung.samsungcatalog.remotelib.Device;

public class RemoteActivity extends FragmentActivity implements Consts, View.OnClickListener, View.OnTouchListener {

    TextView tvTitle;

    /**
     * The remote fragment last added, kept so it can be detached when the current device is gone;
     * null until a device is first shown.
     */
    Fragment frag = null;
    SamsungApplication glob;
    /**
     * True while the option overlay is open; openMenu returns early when asked for the state
     * already recorded here.
     */
    boolean isMenuShown;

    BroadcastReceiver LedReceiver;

    private static final int REQUEST_TV_MODEL_SELECTION = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_remote);
        glob = (SamsungApplication)getApplication();

        View root = findViewById(R.id.viewMain);
        setBtnEvent(root);

        UpdateDevList();
        SelectRemo();

        CommonUtil.gaSendView(this, "remoteControl");

    }

    private void initLedReciever()
    {
        IntentFilter iFilter = new IntentFilter();
        // Only broadcasts with this action and an LED data scheme reach the receiver.
        iFilter.addAction("android.intent.action.SUPERSK");
        iFilter.addDataScheme("LED");
        LedReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, final Intent intent) {

                // A missing isshow key reads as false, which hides the LED view.
                boolean isShow = intent.getExtras().getBoolean("isshow");
                View v = findViewById(R.id.viewLed);
                if (isShow)
                {
                    v.setVisibility(View.VISIBLE);
                }
                else
                {
                    v.setVisibility(View.INVISIBLE);
                }

            }
        };
        // Registered in onResume and unregistered in onPause, so the receiver only runs while the
        // activity is in the foreground.
        registerReceiver(LedReceiver, iFilter);
    }

    @Override
    public void onBackPressed() {
        if (isMenuShown) {
            openMenu(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key toggles the overlay; the event still goes on to the default handling.
            openMenu(!isMenuShown);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Re-reads the current model on each resume so the touch listener's model follows any
        // device change made while paused.
        glob.touchListener.model = glob.currentModel();

        initLedReciever();

        // Hides the overlay at once with no fade; when it is already hidden this call does
        // nothing.
        openMenu(false, true);

    }

    @Override
    protected void onPause() {

        super.onPause();

        if (LedReceiver != null) {
            unregisterReceiver(LedReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_TV_MODEL_SELECTION) {
            if (resultCode == RESULT_OK) {
                // Refreshes the delete button and the shown remote only when a model was chosen; a
                // cancelled selection leaves the screen as it was.
                UpdateDevList();
                SelectRemo();
            }
        }
    }

    private void openMenu(boolean isOpen) {
        openMenu(isOpen, false);
    }

    /**
     * The im flag chooses an immediate hide over the fade-out; it has no effect when opening.
     */
    private void openMenu(boolean isOpen, boolean im) {

        if (isOpen == isMenuShown) {
            return;
        }

        isMenuShown = isOpen;

        final View v = findViewById(R.id.optmenu);
        v.clearAnimation();

        View vDel0 = findViewById(R.id.btnOptDel0);
        View vAdd0 = findViewById(R.id.btnOptAdd0);

        if (isOpen == true) {

            TextView tv = (TextView) findViewById(R.id.txtDevName);
            if (glob.getCurrentDevice() == null) {
                tv.setText("");
            } else {
                tv.setText(glob.getCurrentDevice().name);
            }

            v.setVisibility(View.VISIBLE);

            Animation anFadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
            v.startAnimation(anFadeIn);

            // Both buttons slide in from 100 px to the left; Add starts 200 ms after Delete so
            // they appear in sequence.
            showOptMenu(vDel0, -100, 0, 0);
            showOptMenu(vAdd0, -100, 0, 200);

        } else if (im == true) {

            v.clearAnimation();
            v.setVisibility(View.GONE);

        } else {

            Animation anFade = AnimationUtils.loadAnimation(this, R.anim.fadeout);
            anFade.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    v.clearAnimation();
                    v.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
            v.startAnimation(anFade);
        }
    }

    /**
     * fromX and toX are absolute pixel offsets; the 200 ms slide and the 300 ms fade both wait
     * delay ms, and fill-after keeps the view at toX and fully opaque once they end.
     */
    private void showOptMenu(View v, float fromX, float toX, int delay) {

        v.clearAnimation();

        AnimationSet as = new AnimationSet(true);

        TranslateAnimation ta =
                new TranslateAnimation(fromX, toX, 0, 0);
        ta.setDuration(200);
        ta.setFillAfter(true);
        ta.setStartOffset(delay);
        as.addAnimation(ta);

        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setFillAfter(true);
        aa.setDuration(300);
        aa.setStartOffset(delay);
        as.addAnimation(aa);

        as.setFillAfter(true);

        v.startAnimation(as);
    }

    private void UpdateDevList() {

        Device dev = glob.getCurrentDevice();
        View btnDel = findViewById(R.id.btnOptDel0);

        if (dev == null)
        {
            btnDel.setAlpha(0.4f);
            btnDel.setEnabled(false);
        }
        else
        {
            btnDel.setAlpha(1f);
            btnDel.setEnabled(true);
        }

    }

    private void SelectRemo() {

        Device device = glob.getCurrentDevice();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // A new FragmentTV replaces whatever is in viewRemo, after the touch listener is pointed
        // at the current model.
        if (device != null) {
            frag = (Fragment) new FragmentTV();
            glob.touchListener.model = glob.currentModel();
            transaction.replace(R.id.viewRemo, frag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
            glob.getModelIndexById(glob.getCurrentDevice().brand.id, glob.currentModel().id);
        } else {

            // No device: ask for a model, and detach the old remote fragment if one was shown.
            goRemoteSelect();

            if (frag != null) {
                transaction.detach(frag);
                transaction.commit();
            }
        }

    }

    private void deleteDevice() {
        Device device = glob.getCurrentDevice();
        if (device != null) {
            // After deletion the button state and the remote are refreshed, which starts model
            // selection if no device is left, then the overlay closes.
            glob.deleteCurrentDevice();
            UpdateDevList();
            SelectRemo();
            openMenu(false);
        }
    }

    private void setBtnEvent(View v) {

        // A leaf view that is not a ViewGroup throws ClassCastException at the cast in the loop
        // condition; the empty catch turns that into the end of this branch of the walk.
        try
        {
            // Buttons and ImageButtons with a tag get this activity as click listener; every other
            // view is searched for children.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {

                View vc = ((ViewGroup) v).getChildAt(i);
                if (vc instanceof ImageButton || vc instanceof Button)
                {
                    if (vc.getTag() != null) {
                        vc.setOnClickListener(this);
                    }
                }
                else
                {
                    setBtnEvent(vc);
                }
            }
        }
        catch (Exception e) {}

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Dims the touched view to 40% while pressed and restores it on release; returning true
        // consumes every event, so a view using this listener gets no click callbacks.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
        {
            view.setPressed(true);
            view.setAlpha(0.4f);
        }
        else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
        {
            view.setPressed(false);
            view.setAlpha(1f);
        }
        return true;
    }

    private void goRemoteSelect()
    {
        Intent intent = new Intent(RemoteActivity.this, SelectModelActivity.class);
        // Always requests brand id 1 and category 1 (DEV_TV).
        int categoryid = 1;
        intent.putExtra("bid", 1);
        intent.putExtra("categoryid", categoryid);
        startActivityForResult(intent, REQUEST_TV_MODEL_SELECTION);
    }

    @Override
    public void onClick(View view) {

        Object tag = view.getTag();
        if (tag != null) {

            // Button tags must be integer strings, or parseInt throws NumberFormatException.
            // Codes: 1 delete, 3 model selection, 9 open menu, 99 close menu, 7 finish; other
            // numbers do nothing.
            int flag = Integer.parseInt(tag.toString());
            switch (flag) {

                case 1:
                    deleteDevice();
                    break;
                case 3:
                    goRemoteSelect();
                    break;
                case 9:
                    openMenu(true);
                    break;
                case 99:
                    openMenu(false);
                    break;
                case 7:
                    finish();
                    break;

            }
        }
    }


}
