/*
 * Shows a dimmed, full-screen dialog with a retailer's price and logo for the current product, an
 * energy-grade badge, and links to the product fiche and energy label pages. The caller supplies
 * the price text, the logo URL and the close and go-to-shop listeners. initDialog wires these in
 * once onCreate has inflated the layout. The grade and both document URLs come from static fields
 * on PrdMainFragment: the grade is read once when the dialog is built, and each URL is read when
 * its link is tapped.
 */
package com.samsung.samsungcatalog.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.Utils.ImageLoader;
import com.samsung.samsungcatalog.fragment.PrdMainFragment;

public class BuyNowDialog extends Dialog {

	/**
	 * Used for the shared image loader and to start the activities behind the two links.
	 */
	private Context context = null;

	private TextView retailPrice = null;
	private RelativeLayout btnPromotion = null;
	private Button btnClose = null;	
	private LinearLayout btnGoToShop = null;

	private View.OnClickListener promotionListener = null;
	private View.OnClickListener goToShopListener = null;
	private View.OnClickListener closeListener = null;

	private String price = null;
	private String retailerLogoUrl = null;

	private LinearLayout productlayer = null; 
	private TextView product_fiche = null;
	private LinearLayout product_energ_layer = null;
	private TextView product_energ = null;

	public BuyNowDialog(Context context, String price, String retailerLogoUrl, 
			View.OnClickListener closeListener, View.OnClickListener promotionListener, View.OnClickListener goToShopListener) {
		// The translucent, no-title theme lets the activity behind stay visible around the
		// dialog's own views.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;

		this.price = price;
		this.retailerLogoUrl = retailerLogoUrl;
		this.goToShopListener = goToShopListener;
		this.closeListener = closeListener;
		if (promotionListener != null) {
			this.promotionListener = promotionListener;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A fresh LayoutParams with FLAG_DIM_BEHIND and a dimAmount of 0.75 darkens the activity
		// behind the dialog to a quarter of its brightness.
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.75f;
		getWindow().setAttributes(lpWindow);
		setContentView(R.layout.p_buy_now_dialog);
		// Outside taps are ignored, so the dialog ends through the close button's listener or
		// through the default back-key cancel.
		setCanceledOnTouchOutside(false);

		// Must run after setContentView, because every findViewById in initDialog searches the
		// inflated layout.
		initDialog();
	}

	private void initDialog() {
		retailPrice = (TextView)findViewById(R.id.dialog_price);
		btnClose = (Button)findViewById(R.id.dialog_close_btn);	
		btnGoToShop = (LinearLayout)findViewById(R.id.dialog_go_to_shop_btn);

		productlayer = (LinearLayout)findViewById(R.id.buydialog_EnergLayer);
		product_fiche = (TextView)findViewById(R.id.buydialog_ProductFiche);
		product_energ_layer = (LinearLayout)findViewById(R.id.buydialog_ProductEnerg_layer);
		product_energ = (TextView)findViewById(R.id.buydialog_Product_energ);

		ViewHolder holder = new ViewHolder();
		holder.retailerLogo = (ImageView)findViewById(R.id.dialog_retailer_logo);
		holder.thum_url = retailerLogoUrl;
		ImageLoader.sharedObject(context).DisplayImage(holder.thum_url, holder.retailerLogo);

		// The grade is read only here, so a later change to PrdMainFragment.energy_grade doesn't
		// update an open dialog. The match is exact and case-sensitive: "B" selects R.drawable.b,
		// "A++" and "A+" both select R.drawable.aa, and a value such as "G" or "b", or a null
		// grade, keeps the layout's own background.
		String grade = PrdMainFragment.energy_grade;
		product_energ.setText(grade);
		if (grade != null) {
			if (grade.equals("A++")) {
				product_energ_layer.setBackgroundResource(R.drawable.aa);
			} else if (grade.equals("A+")) {
				product_energ_layer.setBackgroundResource(R.drawable.aa);
			} else if (grade.equals("A")) {
				product_energ_layer.setBackgroundResource(R.drawable.a);
			} else if (grade.equals("B")) {
				product_energ_layer.setBackgroundResource(R.drawable.b);
			} else if (grade.equals("C")) {
				product_energ_layer.setBackgroundResource(R.drawable.c);
			} else if (grade.equals("D")) {
				product_energ_layer.setBackgroundResource(R.drawable.d);
			} else if (grade.equals("E")) {
				product_energ_layer.setBackgroundResource(R.drawable.e);
			} else if (grade.equals("F")) {
				product_energ_layer.setBackgroundResource(R.drawable.f);
			}
		}
	    // Reads product_fiche_url at tap time and opens it with an ACTION_VIEW intent in the
	    // default category, so whichever installed app handles that URI shows the page.
	    product_fiche.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Uri uri = Uri.parse(PrdMainFragment.product_fiche_url);

				Intent i = new Intent(Intent.ACTION_VIEW);
				i.addCategory(Intent.CATEGORY_DEFAULT);
				i.setData(uri);

				context.startActivity(i);
			}
		});

		// The same flow for the energy label: a tap anywhere on the badge layer opens
		// product_energ_url.
		product_energ_layer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Uri uri = Uri.parse(PrdMainFragment.product_energ_url);

				Intent i = new Intent(Intent.ACTION_VIEW);
				i.addCategory(Intent.CATEGORY_DEFAULT);
				i.setData(uri);

				context.startActivity(i);
			}
		});

		// The constructor's listeners are attached as given, so with a null listener a tap on that
		// button does nothing.
		retailPrice.setText(price);
		btnGoToShop.setOnClickListener(goToShopListener);
		btnClose.setOnClickListener(closeListener);
	}


	/**
	 * Pairs the logo view with its URL for the single ImageLoader call in initDialog; bitmap is
	 * never set in this class.
	 */
	class ViewHolder {
		public ImageView retailerLogo = null;
		public String thum_url = null;
		public Bitmap bitmap = null;
	}

}
