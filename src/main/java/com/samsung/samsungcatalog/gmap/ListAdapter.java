/*
 * Binds shop entities to rows showing number, store-type icon, name, address, phone and distance.
 * Rows are reused through convertView. The helpers join and distanceText format the free-text
 * address parts and the distance string.
 */
package com.samsung.samsungcatalog.gmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.samsung.samsungcatalog.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shop list of the store locator: row i is shop i, numbered i + 1 on its type's icon like its map marker.
 */
public class ListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<ShopInfoEntity> shops;

	public ListAdapter(Context context, ArrayList<ShopInfoEntity> shops) {
		this.inflater = LayoutInflater.from(context);
		// A null list is replaced by an empty one, so the adapter simply shows no rows.
		this.shops = shops == null ? new ArrayList<ShopInfoEntity>() : shops;
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = inflater.inflate(R.layout.shop_list_item, parent, false);

		ShopInfoEntity shop = shops.get(position);
		TextView index = (TextView) row.findViewById(R.id.shop_number);
		// Numbers start at 1, so position 0 shows "1".
		index.setText(String.valueOf(position + 1));
		// the marker's icon: Samsung store (1), home innovation store (4), retail partner
		index.setBackgroundResource("1".equals(shop.getStoreType()) ? R.drawable.map_icon_samsung_store_small
				: "4".equals(shop.getStoreType()) ? R.drawable.map_icon_home_innovation_store_small : R.drawable.map_icon_retail_partners_small);
		((TextView) row.findViewById(R.id.shop_name)).setText(shop.getShopName());
		((TextView) row.findViewById(R.id.shop_address)).setText(join(shop.getAddressDetail(), shop.getAddressMiddle(), shop.getAddressBasic()));

		TextView phone = (TextView) row.findViewById(R.id.shop_phone);
		String number = shop.getPhoneNumber();
		phone.setText(number);
		// A missing or blank phone number hides the view, so the row takes no space for it.
		phone.setVisibility(number == null || number.trim().length() == 0 ? View.GONE : View.VISIBLE);

		((TextView) row.findViewById(R.id.shop_distance)).setText(distanceText(shop.getDistance()));
		return row;
	}

	/**
	 * Skips null or blank parts and separates the rest by single spaces, so ("12", null, "Main
	 * St") gives "12 Main St".
	 */
	private static String join(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String p : parts) {
			if (p == null || p.trim().length() == 0)
				continue;
			if (sb.length() > 0)
				sb.append(' ');
			sb.append(p.trim());
		}
		return sb.toString();
	}

	// The server's DIST is a number of kilometres (the query asks for dist=10).
	private static String distanceText(String dist) {
		if (dist == null)
			return "";
		try {
			double km = Double.parseDouble(dist.trim());
			// Under 1 km the distance is shown in metres, so 0.25 gives "250 m"; otherwise it has
			// one decimal, 3.46 giving "3.5 km", and Locale.US keeps the decimal point.
			if (km < 1)
				return Math.round(km * 1000) + " m";
			return String.format(Locale.US, "%.1f km", km);
		} catch (NumberFormatException e) {
			// Text that is not a number is shown unchanged.
			return dist;
		}
	}
}
