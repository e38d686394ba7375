/*
 * Guide screen that shows an image loaded through ResourceMap and closes when the close image is
 * tapped.
 */
package com.samsung.samsungcatalog.remote;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.activity.BaseFragmentActivity;
import com.samsung.samsungcatalog.slab.ResourceMap;

public class RemoteGuideActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_remote_guide);

        ImageView tit = (ImageView) findViewById(R.id.remote_guide);
        ImageView btnClose = (ImageView) findViewById(R.id.remote_guide_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // close
                finish();
            }
        });

        // ResourceMap resolves the image from this string key and loads it into tit, using the
        // activity as context.
        ResourceMap.getInstance().loadResource(this, tit, "guide_2015_01_01");
    }
}
