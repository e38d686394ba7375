/*
 * Lists the retailers selling the current product and lets the user jump to a retailer's shop
 * page. onCreateView takes the list held by RetailerInfoManager and binds it through
 * RetailerAdapter. On a tap, showDialog builds a BuyNowDialog with price and logo, and its confirm
 * button dismisses the dialog and calls openLink with the link shopLink picked. value trims each
 * field and turns a missing one into "", which the other helpers rely on.
 */
package com.samsung.samsungcatalog.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.Utils.ImageLoader;
import com.samsung.samsungcatalog.common.BuyNowDialog;
import com.samsung.samsungcatalog.common.Consts;
import com.samsung.samsungcatalog.gmap.RetailerInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Buy Now page of the product detail: the retailers of RetailerInfoManager (logo, name, price). A
 * tap opens BuyNowDialog, whose "go to shop" opens the retailer's link for this product.
 */
public class PrdBuyNowFragment extends Fragment implements Consts {

	/**
	 * Starts empty, so the adapter and click handler still work when the manager has no list yet.
	 */
	private List<Map<String, String>> retailers = new ArrayList<Map<String, String>>();
	private BuyNowDialog dialog = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.f_prdbuynow, container, false);

		ArrayList<Map<String, String>> list = RetailerInfoManager.sharedObject(getActivity()).getRetailerList();
		if (list != null)
			retailers = list;

		ListView listView = (ListView) root.findViewById(R.id.buynow_list);
		// With no retailers the empty view is shown instead of the list.
		listView.setEmptyView(root.findViewById(R.id.buynow_empty));
		listView.setAdapter(new RetailerAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showDialog(retailers.get(position));
			}
		});
		return root;
	}

	private void showDialog(Map<String, String> retailer) {
		// Picked once per dialog, before the buttons exist, so the confirm handler opens this
		// retailer's link.
		final String link = shopLink(retailer);
		// The dialog is kept in a field because its own button handlers dismiss it through that
		// field.
		dialog = new BuyNowDialog(getActivity(), priceText(retailer), value(retailer, RETAIL_LOGO_URL),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				}, null, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						openLink(link);
					}
				});
		dialog.show();
	}

	private void openLink(String link) {
		// A retailer with neither a deep link nor a home page opens nothing.
		if (link.length() == 0)
			return;
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		} catch (ActivityNotFoundException e) {
			// When no app handles the URL, a toast names the link instead of the app crashing.
			Toast.makeText(getActivity(), "No browser can open " + link, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDestroyView() {
		// Dismissed here so an open dialog does not outlive the fragment's view.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		super.onDestroyView();
	}

	private static String value(Map<String, String> retailer, String key) {
		String v = retailer.get(key);
		return v == null ? "" : v.trim();
	}

	private static String priceText(Map<String, String> retailer) {
		// Symbol and price are joined with no space, so "€" and "499" give "€499"; a missing
		// symbol leaves just the price.
		return value(retailer, RETAIL_CURRENCY_SYMBOL) + value(retailer, RETAIL_PRICE);
	}

	// The product's own page at the retailer, else the retailer's home page.
	private static String shopLink(Map<String, String> retailer) {
		String link = value(retailer, RETAIL_DEEPLINK_URL);
		return link.length() > 0 ? link : value(retailer, RETAIL_HOMEPAGE_URL);
	}

	private class RetailerAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return retailers.size();
		}

		@Override
		public Object getItem(int position) {
			return retailers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null)
				row = LayoutInflater.from(parent.getContext()).inflate(R.layout.buynow_item, parent, false);

			Map<String, String> retailer = retailers.get(position);
			((TextView) row.findViewById(R.id.buynow_name)).setText(value(retailer, RETAIL_NAME));
			((TextView) row.findViewById(R.id.buynow_price)).setText(priceText(retailer));

			ImageView logo = (ImageView) row.findViewById(R.id.buynow_logo);
			// Cleared first so a reused row never shows the previous retailer's logo while
			// loading, or when this retailer has none.
			logo.setImageDrawable(null);
			String logoUrl = value(retailer, RETAIL_LOGO_URL);
			if (logoUrl.length() > 0)
				ImageLoader.sharedObject(getActivity()).DisplayImage(logoUrl, logo);
			return row;
		}
	}
}
