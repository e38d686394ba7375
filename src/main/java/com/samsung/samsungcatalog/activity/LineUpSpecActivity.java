/*
 * Shows the line-up spec layout, passes "tvLineUp" to CommonUtil.gaSendView on creation, and
 * finishes the activity when the close image is tapped.
 */
package com.samsung.samsungcatalog.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.common.Consts;

public class LineUpSpecActivity extends Activity implements Consts {
	private ImageView close_btn = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_line_up_spec);
		
		CommonUtil.gaSendView(this, "tvLineUp");
		
		close_btn = (ImageView) findViewById(R.id.line_up_close);
		close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
