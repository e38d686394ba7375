/*
 * Shows the promotion held by SlabContext as a popup screen: a title, a description placed by the
 * promotion's align code, and an image that LoadImageService saves to a private file and that is
 * then scaled to the image view's width. A progress dialog covers the screen from onCreate until
 * the image callback runs or the activity is destroyed. Closing can write a "do not show" stamp
 * that keeps the checkbox row selected for seven days. The first scroll to the end reveals five
 * SMS keyword buttons and sends a statistics hit, and each button press sends another. For country
 * code "tr" the text and link button are hidden and the image spans the display width.
 */
package com.samsung.samsungcatalog.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.service.LoadImageService;
import com.samsung.samsungcatalog.slab.BouncedScrollView;
import com.samsung.samsungcatalog.slab.CloseButtonView;
import com.samsung.samsungcatalog.slab.IService;
import com.samsung.samsungcatalog.slab.Promotion;
import com.samsung.samsungcatalog.slab.ServiceController;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class FRPromotionActivity extends BaseActivity implements BouncedScrollView.ScrollViewListener, View.OnClickListener {
	private Context m_context = null;
	
	private RelativeLayout btnClose = null;
	private LinearLayout layoutCache = null;
	private RelativeLayout btnShortCut = null;
	private TextView prmTitle = null;
	private TextView prmDesc = null;
	private ImageView prmImage = null;
	private RelativeLayout prmImgLayout = null;
	
	private ServiceController loadCtrl = null;
	private Dialog progress = null;
	
	private BouncedScrollView m_scrollView = null;

	private ImageButton btnFirst = null;
	private ImageButton btnSecond = null;
	private ImageButton btnThird = null;
	private ImageButton btnFourth = null;
	private ImageButton btnFifth = null;
	
	@Override
    public void onScrollEnded(BouncedScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Removing the listener first makes this handler run only once, so the statistics hit, the
        // layout swap and the button wiring below are never repeated on later scroll ends.
        m_scrollView.setScrollViewListener(null);
        new StatisticsTask().execute("&isScroll=Y");
        
        LinearLayout bottomMargin = (LinearLayout) findViewById(R.id.bottom_margin_fr);
		View viewThatAlreadyHasAParent = bottomMargin;
	    ViewGroup parentViewGroup = (ViewGroup) viewThatAlreadyHasAParent.getParent();
	    // The placeholder margin, which the image callback sized, is removed so the inflated
	    // button bar takes its place at the bottom.
	    parentViewGroup.removeView(bottomMargin);

	    LinearLayout llDisplayData = (LinearLayout) findViewById(R.id.bottom_fr);
	    LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View customView = inflater.inflate(R.layout.fr_promotion_inflator_layout, null);

	    llDisplayData.addView(customView);
	    
	    // These ids exist only in the inflated layout, so they can be found only after addView
	    // above; the five fields stay null until the first scroll end.
	    btnFirst = (ImageButton) findViewById(R.id.btnFirst_fr);
	    btnSecond = (ImageButton) findViewById(R.id.btnSecond_fr);
	    btnThird = (ImageButton) findViewById(R.id.btnThird_fr);
	    btnFourth = (ImageButton) findViewById(R.id.btnFourth_fr);
	    btnFifth = (ImageButton) findViewById(R.id.btnFifth_fr);
	    
	    btnFirst.setOnClickListener(this);
	    btnSecond.setOnClickListener(this);
	    btnThird.setOnClickListener(this);
	    btnFourth.setOnClickListener(this);
	    btnFifth.setOnClickListener(this);
	    
		// The scroll is posted 250 ms later on the main thread, so the scroll view has laid out
		// the newly added bar before moveToBottom reads its child's bottom.
		Handler _handler = new Handler(Looper.getMainLooper());
		_handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				moveToBottom();
			}
		}, 250);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.fr_promotion);
		
		m_context = this;
		
		m_scrollView = (BouncedScrollView) findViewById(R.id.prdScrollView_fr);
        m_scrollView.setScrollViewListener(this);
        
        // The dialog stays up until the image callback arrives or the activity is destroyed.
        progress = CustomProgressDialog.show(FRPromotionActivity.this, "", "", true, true, null);
        progress.show();
		
		btnClose = (RelativeLayout) findViewById(R.id.btnClose_fr);
		RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		btnClose.addView(new CloseButtonView(this), rparams);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Promotion prm = SlabContext.getInstance().getPromotion();
				// The first child of the checkbox row holds the "do not show" choice in its
				// selected flag; a row tap or a recent stamp found in onCreate sets it.
				boolean isNotNeed = layoutCache.getChildAt(0).isSelected();
				if(isNotNeed) {
					// The first eight characters of this "yyyyMMdd HHmmss" stamp are parsed back
					// as a number by the expiry check in onCreate.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss");
					prm.showDate = sdf.format(Calendar.getInstance().getTime());
					SamsungUserInfo.sharedObject(m_context).setPromotion(false);
				}
				// The promotion is stored on every close, whether or not a new stamp was written.
				prm.store();
				
				finish();
			}	
		});
		
		btnShortCut = (RelativeLayout) findViewById(R.id.btnShortCut_fr);
		btnShortCut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Promotion prm = SlabContext.getInstance().getPromotion();
				Intent popIntent = new Intent(FRPromotionActivity.this, PopupBrowserActivity.class);
				// The browser popup receives the link and the promotion sequence number as extras.
				popIntent.putExtra("link", prm.link);
				popIntent.putExtra("pseq", prm.seq);
				startActivity(popIntent);
			}
		});
		
		// Check inner link
		Promotion prm = SlabContext.getInstance().getPromotion();
		// An empty link leaves nothing to open, so the shortcut is hidden; the "tr" branch below
		// hides it in any case.
		if(prm.link.length() == 0) {
			btnShortCut.setVisibility(View.GONE);
		}
		
		// Checkbox
		layoutCache = (LinearLayout)findViewById(R.id.layoutCache_fr);
		layoutCache.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Selecting the row and then clicking close reuses the close handler, so one tap
				// both records the stamp and finishes the activity.
				layoutCache.getChildAt(0).setSelected(true);
				btnClose.performClick();
			}
		});
		// yyyyMMdd numbers keep the order of their dates, so a stamp older than the date a week
		// ago means more than 7 days have passed, also across a month end.
		if(prm.showDate.length() > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Calendar weekAgo = Calendar.getInstance();
			weekAgo.add(Calendar.DATE, -7);
			
			// Only the date part of the stamp is compared: if the date a week ago formats to a
			// larger number, the stamp is cleared and stored; otherwise the row starts selected.
			int showDate = Integer.parseInt(prm.showDate.substring(0, 8));
			
			if(Integer.parseInt(sdf.format(weekAgo.getTime())) > showDate) {
				prm.showDate = "";
				prm.store();
			} else {
				layoutCache.getChildAt(0).setSelected(true);
			}
		}
		
		// Load Contents
		prmTitle = (TextView) findViewById(R.id.prmTitle_fr);
		prmTitle.setText(prm.title);
		prmDesc = (TextView) findViewById(R.id.prmDesc_fr);
		// An empty align code keeps the layout's gravity; "R" aligns right, and any other code
		// aligns left, both centred vertically.
		if(!"".equals(prm.align)){
			int align = Gravity.LEFT;
			if(prm.align.equals("R")) { align = Gravity.RIGHT;	}
			prmDesc.setGravity(Gravity.CENTER_VERTICAL | align);
		}
		prmDesc.setText(prm.description);
		// The movement method lets a long description scroll inside its own text view.
		prmDesc.setMovementMethod(new ScrollingMovementMethod());
		prmImage = (ImageView) findViewById(R.id.prmImage_fr);
		prmImgLayout = (RelativeLayout) findViewById(R.id.prmImgLayout_fr);
		
		// Customize turkey
		String countryCode = SamsungUserInfo.sharedObject(m_context).getCountryCode();
		if (countryCode.toLowerCase().equals("tr")) {
			prmTitle.setVisibility(View.GONE);
			prmDesc.setVisibility(View.GONE);
			btnShortCut.setVisibility(View.GONE);
			
			LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams)prmImgLayout.getLayoutParams();
			// The image container and the image are both set to the display width, so the image
			// alone fills the screen.
			lparams.width = getWindowManager().getDefaultDisplay().getWidth();
			prmImgLayout.setLayoutParams(lparams);
			
			RelativeLayout.LayoutParams rparams1 = (RelativeLayout.LayoutParams)prmImage.getLayoutParams();
			rparams1.width = getWindowManager().getDefaultDisplay().getWidth();
			prmImage.setLayoutParams(rparams1);
		}

		// Set image
        loadCtrl = new ServiceController() {
            @Override
            public void onServiceResponse(IService service) {
            	// The dialog is dismissed and cleared on success and on failure alike, so
            	// onDestroy does not dismiss it a second time.
            	if(progress != null) {
            		progress.dismiss();
            		progress = null;
            	}
            	if(service.isSuccess()) {
            		try	{
						Map<String, String> params = service.getParameters();
						
						File fIn = new File(params.get("save_path"));
						InputStream is = new FileInputStream(fIn);
						float curDensity = getResources().getDisplayMetrics().density;
						// The source image is treated as drawn for density 2: on a density 3
						// screen dratio is 1.5, and 1080x600 becomes 720x400.
						float resDensity = 2f;
						float dratio = curDensity / resDensity;
			
						Bitmap bm = BitmapFactory.decodeStream(is);
						is.close();
						int t_w = Math.round(bm.getWidth()/dratio);
						int t_h = Math.round(bm.getHeight()/dratio);
						// The height is scaled to keep the aspect ratio at the image view's
						// current width: with a view width of 1080, 720x400 becomes 1080x600.
						t_h = (prmImage.getWidth() * t_h) / t_w;
						t_w = prmImage.getWidth();				
						
						LinearLayout.LayoutParams rparams = (LinearLayout.LayoutParams)prmImgLayout.getLayoutParams();
						// t_h / 2 is integer division, so the container height is t_h rounded down
						// to an even number; 601 gives 600.
						rparams.height = Math.round(t_h / 2) * 2;
						prmImgLayout.setLayoutParams(rparams);
						
						Bitmap bm_s = Bitmap.createScaledBitmap(bm, t_w, t_h, true);
						// The unscaled bitmap is recycled only when createScaledBitmap returned a
						// different object, because it can return the same one when the sizes
						// already match.
						if(bm != null && bm != bm_s)	bm.recycle();
						
						prmImage.setImageBitmap(bm_s);
						prmImage.setScaleType(ImageView.ScaleType.FIT_XY);
						prmImage.setAdjustViewBounds(true);
						
						DisplayMetrics displaymetrics = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
						
						RelativeLayout layout = (RelativeLayout) findViewById(R.id.promotion_fr_layout);
						LinearLayout bottomMargin = (LinearLayout) findViewById(R.id.bottom_margin_fr);
						LinearLayout bodyLayout = (LinearLayout) findViewById(R.id.promotion_body_fr);
						LinearLayout layout1 = (LinearLayout) findViewById(R.id.layoutCache_fr);
						
					    View viewThatAlreadyHasAParent = bodyLayout;
					    ViewGroup parentViewGroup = (ViewGroup) viewThatAlreadyHasAParent.getParent();
						int totalHeight = parentViewGroup.getChildAt(0).getHeight();
						
						ViewGroup.LayoutParams lParams = bottomMargin.getLayoutParams();
						// The margin fills the rest of the screen plus 100 px so the page can
						// scroll past its content and reach onScrollEnded: 1920 - 1500 + 100 =
						// 520, and a negative result such as -180 is flipped to 180.
						lParams.height = displaymetrics.heightPixels - totalHeight + 100;
						if(lParams.height < 0) {
							lParams.height = lParams.height * -1;
						}
						bottomMargin.setLayoutParams(lParams);
            		} catch(Exception ex) {
            			ex.printStackTrace();
            		}
            	}
            }
        };

		// The same params map goes to the service, and the callback reads save_path back from
		// service.getParameters() to open the saved file.
		File fRoot = this.getDir("stv", Context.MODE_PRIVATE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("model_thum", prm.imagePath);
        params.put("save_path", fRoot.getAbsolutePath() + "/promotion.png");
                
        LoadImageService service = new LoadImageService(params, loadCtrl);
        service.execute();
	}

	@Override
	public void onClick(View view) {
		new StatisticsTask().execute("&sendSMS=Y");
		
		String smsMessage = "";
		// Each button id maps to one keyword; any other id leaves the keyword empty, so the body
		// is just the fixed prefix and a space.
		switch(view.getId()) {
		case R.id.btnFirst_fr:
			smsMessage = "NEIGE";
			break;
		case R.id.btnSecond_fr:
			smsMessage = "CADEAU";
			break;
		case R.id.btnThird_fr:
			smsMessage = "MAGIE";
			break;
		case R.id.btnFourth_fr:
			smsMessage = "NOEL";
			break;
		case R.id.btnFifth_fr:
			smsMessage = "SAPIN";
			break;
		default:
			break;
		}
		
		// The SMS composer is chosen by MIME type, with the body and recipient prefilled;
		// FLAG_ACTIVITY_NEW_TASK starts it as a task of its own.
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.setFlags(  
		Intent.FLAG_ACTIVITY_SINGLE_TOP |  
		Intent.FLAG_ACTIVITY_NEW_TASK |
		Intent.FLAG_ACTIVITY_CLEAR_TOP);
		smsIntent.putExtra("sms_body", "SAMSUNG " + smsMessage);
		smsIntent.putExtra("address", "31007");
		startActivity(smsIntent);
	}
	
	/**
	 * A fire-and-forget hit: its result is ignored and failures are only printed.
	 */
	private class StatisticsTask extends AsyncTask<String, Void, Void> {
	    @Override
	    protected Void doInBackground(String... urls) {
	            
	            try { 
	            	Promotion prm = SlabContext.getInstance().getPromotion();
	            	String countryCode = SamsungUserInfo.sharedObject(m_context).getCountryCode();
	            	String siteCode = SamsungUserInfo.sharedObject(m_context).getSiteCode();
	            	String pseq = prm.seq;
	            	
	            	// The argument is appended directly after the fixed query parameters, so it
	            	// has to begin with "&", as "&isScroll=Y" and "&sendSMS=Y" do.
	            	String loadUrl = SlabContext.getInstance().getApiRoot() + "/statistics.do?pseq=" + pseq; 
	            	loadUrl += "&countryCode=" + countryCode;
	            	loadUrl += "&siteCode=" + siteCode;
	            	loadUrl += urls[0];
	            	
	                URL url = new URL(loadUrl);
	                URLConnection conn = url.openConnection();
	                conn.setReadTimeout(3000);
	                conn.setRequestProperty("User-agent", "Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/27.0.1453.94 Safari/537.36");
	                // Opening the input stream sends the request; the body is closed unread
	                // because only the hit counts.
	                InputStream response = conn.getInputStream();
	                response.close();
	                    } catch (IOException e) {
	                            e.printStackTrace();
	                    } catch (ParseException e) {
	                            e.printStackTrace();
	                    }
	            
	            return null;
	    }
	}
	
	private void moveToBottom() {
		int x = m_scrollView.getScrollX();
		// y is the bottom of the scroll view's single child, so smoothScrollTo targets the very
		// end after fullScroll has jumped toward it.
		int y = m_scrollView.getChildAt(0).getBottom();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        m_scrollView.requestFocus();
        m_scrollView.fullScroll(View.FOCUS_DOWN);
        m_scrollView.smoothScrollTo(x, y);
        m_scrollView.requestFocus();
        m_scrollView.invalidate();
        m_scrollView.requestLayout();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// This dismisses the dialog if the activity ends before the image callback has run.
		if(progress != null) {
			progress.dismiss();
			progress = null;
		}
	}
}
