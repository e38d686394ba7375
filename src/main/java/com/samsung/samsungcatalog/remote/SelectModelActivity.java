/*
 * Lets the user pick one model of a brand as the current device. It reads bid and categoryid from
 * the launching intent, loads that brand's model ids and shows one pager page per id, starting at
 * the current device's model. The selected model is pushed to the application's touch listener at
 * start and on every page change, so the test keys in viewRemoteTest act on it. Confirming hands
 * over a generated name, returns RESULT_OK and brings RemoteActivity forward.
 */
package com.samsung.samsungcatalog.remote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SamsungApplication;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.common.Consts;
import com.samsung.samsungcatalog.remotelib.Brand;
import com.samsung.samsungcatalog.remotelib.DeviceModel;
import com.samsung.samsungcatalog.slab.ResourceMap;

public class SelectModelActivity extends Activity implements Consts {

    private SamsungApplication glob;

    private Brand brand;

    private View guideView;
    private ImageView btnClose;
    private View viewTV;
    private DeviceModel selectedModel;

    private int bid;

    private ViewPager mPager;

    private int mCurSelModelIdx;
    private int[] modelidList;
    private int categoryid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_selectmodel);

        CommonUtil.gaSendView(this, "remoteControlSet");
        glob = (SamsungApplication)getApplication();

        ImageView tit = (ImageView) findViewById(R.id.remote_guide);
        ResourceMap.getInstance().loadResource(this, tit, "remote_guide");

        guideView = findViewById(R.id.remote_guide_layout);
        // The guide overlay starts visible and is hidden by a tap anywhere on it.
        guideView.setVisibility(View.VISIBLE);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // close
                guideView.setVisibility(View.INVISIBLE);
            }
        });

        //-1. get intent parameter
        Bundle b = getIntent().getExtras();

        //0. initialize variables
        bid = b.getInt("bid");
        // getExtras is read directly, so the activity must be started with both extras, as
        // goRemoteSelect does.
        brand = glob.getBrand(bid);

        categoryid = b.getInt("categoryid");

        modelidList = glob.getModelIdList(bid);

        // find the index of the current device in the model list
        int curId = glob.getCurrentDeviceId();
        // Falls back to the first model when the current device id is not in the list.
        mCurSelModelIdx = 0;
        for (int i = 0; i < modelidList.length; i ++)
        {
            if (modelidList[i] == curId)
            {
                mCurSelModelIdx = i;
                break;
            }
        }

        // set selectedModel as current model
        if (modelidList.length > 0) {
            // With an empty list selectedModel stays null, so confirming does nothing.
            selectedModel = glob.getModel(modelidList[mCurSelModelIdx]);
            glob.touchListener.model = selectedModel;
        }

        btnClose = (ImageView)findViewById(R.id.select_tv_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // close
                finish();
            }
        });

        //1. set page
        mPager = (ViewPager)findViewById(R.id.pagerModel);
        mPager.setAdapter(new modelListAdapter(SelectModelActivity.this, modelidList, brand));
        // false jumps to the page without a scroll animation.
        mPager.setCurrentItem(mCurSelModelIdx, false);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(final int i) {

                // The model lookup and button state update both run on the UI thread, so the
                // selection always matches the page shown.
                final int idx = i;
                mCurSelModelIdx = idx;
                // Page position i is the index into modelidList.
                selectedModel = glob.getModel(modelidList[idx]);
                glob.touchListener.model = selectedModel;

                setButtons();

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        Button btnOk = (Button)findViewById(R.id.btnModelSelected);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDevice();
            }
        });

        ImageView btnNext = (ImageView) findViewById(R.id.nextTv);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next and previous move one page from the current one; ViewPager clamps an index
                // past either end, so the first and last pages stay put.
                mPager.setCurrentItem(getItem(1), true);
            }
        });

        ImageView btnPrev = (ImageView) findViewById(R.id.prevTv);
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPager.setCurrentItem(getItem(-1), true);
            }
        });

        View viewTest = findViewById(R.id.viewRemoteTest);
        setButtons();
        // Wires the test keys to the touch listener once; later page changes only swap its model.
        glob.touchListener.setButtonEvent(viewTest);

    }

    private int getItem(int i) {
        return mPager.getCurrentItem() + i;
    }

    private void selectDevice() {

        if (selectedModel == null) {
            return;
        }

        Brand brand = glob.getBrand(bid);
        // Example: category 1, brand name B and the third page (index 2) give "TV B - 3".
        String modelName = String.format("%s %s - %d", CONST.CategoryName(categoryid), brand.name, mCurSelModelIdx + 1);

        glob.setDevice(modelName, selectedModel.id);

        // Set before finish so the caller's onActivityResult sees RESULT_OK.
        setResult(RESULT_OK);
        Intent intent = new Intent(SelectModelActivity.this, RemoteActivity.class);
        // REORDER_TO_FRONT brings an existing RemoteActivity forward instead of stacking a new
        // one, and NO_ANIMATION suppresses the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();

    }

    private void setButtons() {

        View viewTest = findViewById(R.id.viewRemoteTest);

        // Unused keys are disabled for every category except air conditioners.
        if (categoryid != CONST.DEV_AIRCON)
        {
            glob.touchListener.disableUnusedKeyButton(viewTest);
        }
    }


}
