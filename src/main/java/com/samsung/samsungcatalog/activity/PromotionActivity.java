/*
 * Shows one promotion, taken from the shared Promotion in SlabContext, as a title, a description,
 * a downloaded image and an optional link button. Closing the screen always writes the Promotion
 * back with store(). When the "close for a week" row is selected, it first stamps showDate with
 * the current time and turns the promotion flag off in SamsungUserInfo. On start, a stamp more
 * than 7 days old is cleared and stored, and a newer one pre-selects that row. The image arrives
 * asynchronously through LoadImageService and the loadCtrl callback, which also dismisses the
 * progress dialog shown at start.
 */
package com.samsung.samsungcatalog.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.service.LoadImageService;
import com.samsung.samsungcatalog.slab.CloseButtonView;
import com.samsung.samsungcatalog.slab.IService;
import com.samsung.samsungcatalog.slab.Promotion;
import com.samsung.samsungcatalog.slab.ServiceController;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PromotionActivity extends BaseActivity {
	private Context			mContext	 = null;
	private RelativeLayout 	btnClose     = null;
	private LinearLayout	layoutCache  = null;		// \uc77c \uc8fc\uc77c\uac04 \ub2eb\uae30 \ub178\ucd9c
	private RelativeLayout 	btnShortCut  = null;
	
	private TextView		prmTitle	= null;			// \ud6c4\uc6d0\uc0c1 \uc81c\ubaa9
	private TextView		prmDesc		= null;			// \ud6c4\uc6d0\uc0c1 \uc124\uba85
	private ImageView		prmImage	= null;			// \ud6c4\uc6d0 \uc774\ubbf8\uc9c0
	private RelativeLayout	prmImgLayout= null;
	private ServiceController	loadCtrl = null;
	private Dialog progress = null;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_promotion);
		mContext = this;
		
		// The dialog stays up until loadCtrl gets the image response, or until onDestroy dismisses
		// it.
		progress = com.samsung.samsungcatalog.CustomProgressDialog.show(PromotionActivity.this, "", "", true, true, null);
		progress.show();

		btnClose = (RelativeLayout) findViewById(R.id.btnClose);
		RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		btnClose.addView(new CloseButtonView(this), rparams);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Promotion prm = SlabContext.getInstance().getPromotion();
				// The row's first child is selected either by a tap on layoutCache or in onCreate
				// while a stamp is under a week old. So closing while it is selected writes a
				// fresh stamp, and the week restarts from now.
				boolean isNotNeed = layoutCache.getChildAt(0).isSelected();
		
				if(isNotNeed) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss");
				    // The stamp's first 8 characters are the yyyyMMdd part that onCreate parses
				    // back.
				    prm.showDate = sdf.format(Calendar.getInstance().getTime());

				    SamsungUserInfo.sharedObject(mContext).setPromotion(false);
				}
				// Stored on every close, with or without a new stamp, so the persisted Promotion
				// matches what is in memory.
				prm.store();
				finish();
			}
		});
		
		// shortcut
		btnShortCut = (RelativeLayout) findViewById(R.id.btnShortCut);
		btnShortCut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Promotion prm = SlabContext.getInstance().getPromotion();
				Intent popIntent = new Intent(PromotionActivity.this, PopupBrowserActivity.class);
		    	// The link and the promotion seq are passed so the popup browser can open the
		    	// target for this promotion.
		    	popIntent.putExtra("link", prm.link);
		    	popIntent.putExtra("pseq", prm.seq);
				startActivity(popIntent);
			}
		});
		
		// link\uac00 \uc5c6\uc744 \uacbd\uc6b0\ub294 \ub9c1\ud06c \ubc84\ud2bc \uc228\uae30\uae30
		Promotion prm = SlabContext.getInstance().getPromotion();
		// An empty link hides the button, and the Turkish country-code check below can hide it as
		// well.
		if(prm.link.length() == 0) btnShortCut.setVisibility(View.GONE);
		
		// \uc77c \uc8fc\uc77c\uac04 \ub2eb\uae30
		layoutCache = (LinearLayout) findViewById(R.id.layoutCache);
		layoutCache.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Selecting first and then clicking close sends this row through the same stamping
				// path as the close button.
				layoutCache.getChildAt(0).setSelected(true);
				btnClose.performClick();
			}
		});
		
		// promotion \ub178\ucd9c \ub0a0\uc9dc \ud655\uc778
		// promotion \ub178\ucd9c \ud6c4 \uc77c \uc8fc\uc77c\uac04 \ub2eb\uae30\uc778 \uacbd\uc6b0
		// \uc77c\uc8fc\uc77c\uac04 \uc9c0\ub0ac\ub294\uc9c0 \ud655\uc778 \ud6c4 promotion \ub178\ucd9c
		if(prm.showDate.length() > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Calendar weekAgo = Calendar.getInstance();
			weekAgo.add(Calendar.DATE, -7);
			// substring(0, 8) drops the " HHmmss" part of the stamp written by the close handler.
			int showDate = Integer.parseInt(prm.showDate.substring(0, 8));
			
			// yyyyMMdd numbers keep the order of their dates, so a stamp older than the date a
			// week ago means more than 7 days have passed, also across a month end.
			if(Integer.parseInt(sdf.format(weekAgo.getTime())) > showDate) {				// 1\uc8fc\uc77c\ub85c \ud560 \uacbd\uc6b0 7\ub85c \uc218\uc815
				// \uc77c \uc8fc\uc77c\uac04 \ub9cc\ub8cc
				prm.showDate = "";
				// Persisting the cleared stamp means the next launch skips this check entirely.
				prm.store();
			} else {
				// \uadf8\ub300\ub85c \ub178\ucd9c
				layoutCache.getChildAt(0).setSelected(true);
			}
		}
		
		// promotion \ud45c\uc2dc
		prmTitle = (TextView) findViewById(R.id.prmTitle);
		prmTitle.setText(prm.title);
		
		prmDesc = (TextView) findViewById(R.id.prmDesc);
		// An empty align keeps the layout's own gravity. "R" right-aligns, and any other value
		// left-aligns.
		if("".equals(prm.align) == false) {
			int align = Gravity.LEFT;
			if(prm.align.equals("R")) align = Gravity.RIGHT;
			prmDesc.setGravity(align | Gravity.CENTER_VERTICAL);
		}
		prmDesc.setText(prm.description);
		
		prmImage = (ImageView) findViewById(R.id.prmImage);
		prmImgLayout = (RelativeLayout) findViewById(R.id.prmImgLayout);
		

		String countryCode = SamsungUserInfo.sharedObject(this).getCountryCode();
		// The code is lower-cased first, so "TR" and "tr" both hide the shortcut.
		if(countryCode.toLowerCase().equals("tr")) {
			btnShortCut.setVisibility(View.GONE);	
		}
		
		loadCtrl = new ServiceController() {
			@Override
			public void onServiceResponse(IService service) {
				// Dismissed before the success check, so a failed download still removes the
				// spinner.
				if(progress != null) progress.dismiss();
				if(service.isSuccess()) {
					try {
						Map<String, String> params  = service.getParameters();
						File fIn = new File(params.get("save_path"));
						
				        InputStream is = new FileInputStream(fIn);

				        float curDensity = getResources().getDisplayMetrics().density;// \ud604\uc7ac
				        float resDensity = 2.0f;										// \ud574\uc0c1\ub3c4

				        // The image is treated as made for density 2.0. At density 3.0, dratio is
				        // 1.5, so a 600x300 bitmap gives t_w 400 and t_h 200.
				        float dratio = curDensity / resDensity;

				        Bitmap bm;
				        try {
				            bm = BitmapFactory.decodeStream(is);
				        } finally {
				            is.close();
				        }
				        
				        int t_w = Math.round(bm.getWidth() / dratio);
				        int t_h = Math.round(bm.getHeight() / dratio);
				        // The height is rescaled to keep the aspect ratio at the view's current
				        // width. With a width of 1080 and the 400x200 from above, t_h becomes
				        // 1080*200/400 = 540.
				        t_h = (prmImage.getWidth() * t_h) / t_w;
				        t_w = prmImage.getWidth();
				        
				        LinearLayout.LayoutParams rparams = (LinearLayout.LayoutParams) prmImgLayout.getLayoutParams();
				        // t_h / 2 is integer division, so an odd height rounds down to even: 541
				        // becomes 540.
				        rparams.height = Math.round(t_h / 2) * 2;
				        prmImgLayout.setLayoutParams(rparams);
				        
				        Bitmap bm_s = Bitmap.createScaledBitmap(bm, t_w, t_h, true);

				        prmImage.setImageBitmap(bm_s);
				        prmImage.setScaleType(ImageView.ScaleType.FIT_XY);
				        prmImage.setAdjustViewBounds(true);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
		
				}				
			}
		};	
		
		File fRoot = getDir("stv", Context.MODE_PRIVATE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("model_thum", prm.imagePath);
		// The image is saved in the app-private "stv" directory under a fixed name, and the
		// callback reads it back from this same save_path entry.
		params.put("save_path", fRoot.getAbsolutePath() + "/promotion.png");
        LoadImageService service = new LoadImageService(params, loadCtrl);
        service.execute();			
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog's window from outliving the activity, and nulling it
		// stops a second dismiss.
		if(progress != null){
			progress.dismiss(); 
			progress = null;
		}
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		// The analytics start and stop calls are paired with the activity's visible lifetime.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
