/*
 * Shows a product list as pages, each page a freshly built GridLayout. When the list has more than
 * five products, getCount pages it nine at a time. getView then places each product of the page in
 * one of nine fixed grid cells chosen by its slot within the page. With five or fewer products
 * there is a single page: the products are stacked in rows using a layout chosen by the list size.
 * Product images come from a local file named by model code under a per-site directory when it
 * exists; otherwise DrawableManager fetches them by URL.
 */
package com.samsung.samsungcatalog.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.CommonValue;
import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.activity.SearchListActivity;
import com.samsung.samsungcatalog.adapter.item.SearchListItem;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.info.ProductInfo;

import java.io.File;
import java.util.List;

public class SearchListAdapter extends BaseAdapter {

	/**
	 * In the paged mode the listener is only tested for null, and the click handler actually
	 * attached comes from SearchListActivity, so a non-null listener needs the context to be that
	 * activity.
	 */
	public SearchListAdapter(Context context, List<ProductInfo> itemlist, View.OnClickListener listener) {
		mContext = context;
		mList = itemlist;
		itemClickListener = listener;
	}
	
	public SearchListAdapter(Context context, List<ProductInfo> itemlist) {
		this(context, itemlist, null);
	}

	/**
	 * With no list, getCount returns 0, so getView is never asked for a page.
	 */
	public SearchListAdapter(Context context) {
		this(context, null);
	}

	// 페이지당 항목 수
    private static final int ITEM_PER_PAGE = 9;

	/**
	 * Counts pages, not products: a null list gives 0, sizes 0 to 5 give 1, and larger sizes give
	 * ceil(size / 9), e.g. 13 products give ceil(1.44) = 2.
	 */
	@Override
	public int getCount() {
		int page = 0;
		if(mList != null) {
			if(mList.size() > 5) {
				// The double divisor keeps the division from truncating before the ceiling is
				// taken.
				page = (int) Math.ceil(mList.size() / (double) ITEM_PER_PAGE);
			} else {
				page = 1;
			}
		}
		return page;
	}

	@Override
	public Object getItem(int position) {
		// A position is a whole page of up to nine products, so there is no single item to return.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private Context mContext;
	private List<ProductInfo> mList;

	private View.OnClickListener itemClickListener;


	private static final String TAG = "SearchListAdapter";
	
	/**
	 * One DrawableManager serves every page this adapter builds.
	 */
	private final DrawableManager dm = new DrawableManager();

	/**
	 * convertView is ignored; every call inflates a new grid and fills it, so nothing carries over
	 * from a previous page.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d(TAG, "view at position " + position);

		GridLayout v = null;
		ProductInfo info = null;

        String siteCode = SamsungUserInfo.sharedObject(mContext).getSiteCode();
        // Cached product images live in a per-site directory and are named by model code.
        String imgPath = CommonUtil.DATA_PATH + "." + siteCode + "/";

		// Uses the same more-than-five threshold as getCount so page counts and page contents
		// agree; mList must be non-null here.
		if(mList.size() > 5) {
			v = (GridLayout) LayoutInflater.from(mContext).inflate(R.layout.empty_gridlayout, null);

			Log.d("SearchListAdapter", "Product Count >>> " + mList.size());

            // Page bounds, e.g. position 1 with 13 products: start 9, end min(18, 13) = 13, so the
            // last page holds four products.
            int startIdx = ITEM_PER_PAGE * position;
            int endIdx = (ITEM_PER_PAGE * (position+1) > mList.size()) ? mList.size() : ITEM_PER_PAGE * (position+1);

			for (int i = startIdx; i < endIdx; i++) {
				info = mList.get(i);

                // Slot 0 to 8 within the page; it picks both the item orientation and the grid
                // cell below.
                int idx = i%ITEM_PER_PAGE;

                SearchListItem item;
                // Slots 5 and 6 are the only cells spanning two columns, so they get the
                // horizontal item shape.
                if(idx == 5 || idx == 6) {
                    item = new SearchListItem(mContext, CommonValue.SearchListItemDirection.HORIZONTAL);
                    Log.d("SearchListAdapter", "item at " + idx + " >>> " + "Horizontal");
                } else  {
                    item = new SearchListItem(mContext, CommonValue.SearchListItemDirection.VERTICAL);
                    Log.d("SearchListAdapter", "item at " + idx + " >>> " + "Vertical");
                }

				item.setTag(info.getModelCode());

				item.setItemModel(info.getModelName());

                String[] tmp = info.getModelDisplay().split("\\s+");

                String strSeries = "";
                String strDesc = "";
                if (tmp.length > 2) {
                    strSeries = tmp[0] + tmp[1];

                    for (int j = 2; j < tmp.length; j++) {
                        strDesc += (strDesc.equals("")) ? "" : " ";
                        strDesc += tmp[j];
                    }
                } else {
                    strDesc = info.getDisplayName();
                }

                item.setItemSeries("Series " + info.getModelSeries());
                item.setItemDesc(info.getDisplayName());
                item.setSpec1(info.getModelDisypaly());
                item.setSpec2(info.getModelTypeWithCurved());
                item.setSpec3(info.getScreenSize() + "\"");
                item.setSpec4(info.getSmartYn());
                // getCurved() must be non-null; any value other than exactly "yes" hides the
                // second spec.
                if(!info.getCurved().equals("yes")) {
                    item.hideSpec02();
                }
                // The fourth spec stays visible only when smartYn is "none" and the model code
                // does not contain H4500.
                if(!info.getSmartYn().equals("none") || info.getModelCode().matches(".*H4500.*")) {
                    item.hideSpec04();
                }


				System.out.println("### ModelCode ### " + info.getModelCode());
				// A local cached file takes precedence over fetching by URL.
				File ivImage = new File(imgPath + info.getModelCode());
				if (ivImage.exists()) {
					item.setItemImage(BitmapFactory.decodeFile(ivImage.getPath()));
				} else {
					item.setItemImage(dm.fetchDrawable(info.getImageUrl()));
				}

				// Cells on a 6-row, 3-column grid: column 0 holds slots 0, 1, 2 (rows 0-1, 2-3,
				// 4-5); slot 5 fills row 0 across columns 1-2; slots 3 and 7 fill rows 1-2 in
				// columns 1 and 2; slot 6 fills row 3 across columns 1-2; slots 4 and 8 fill rows
				// 4-5 in columns 1 and 2.
				switch(idx) {
					case 0: {
						GridLayout.Spec rowSpec = GridLayout.spec(0, 2);
						GridLayout.Spec colSpec = GridLayout.spec(0, 1);
						GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
						item.setLayoutParams(params);
					} break;

					case 1: {
						GridLayout.Spec rowSpec = GridLayout.spec(2, 2);
						GridLayout.Spec colSpec = GridLayout.spec(0, 1);
						GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
						item.setLayoutParams(params);
					} break;

					case 2: {
						GridLayout.Spec rowSpec = GridLayout.spec(4, 2);
						GridLayout.Spec colSpec = GridLayout.spec(0, 1);
						GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
						item.setLayoutParams(params);
					} break;

					case 3: {
						GridLayout.Spec rowSpec = GridLayout.spec(1, 2);
						GridLayout.Spec colSpec = GridLayout.spec(1, 1);
						GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
						item.setLayoutParams(params);
					} break;

					case 4: {
						GridLayout.Spec rowSpec = GridLayout.spec(4, 2);
						GridLayout.Spec colSpec = GridLayout.spec(1, 1);
						GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
						item.setLayoutParams(params);
					} break;

					case 5: {
						GridLayout.Spec rowSpec = GridLayout.spec(0, 1);
						GridLayout.Spec colSpec = GridLayout.spec(1, 2);
						GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
						item.setLayoutParams(params);
					} break;

					case 6: {
						GridLayout.Spec rowSpec = GridLayout.spec(3, 1);
						GridLayout.Spec colSpec = GridLayout.spec(1, 2);
						GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
						item.setLayoutParams(params);
					} break;

					case 7: {
						GridLayout.Spec rowSpec = GridLayout.spec(1, 2);
						GridLayout.Spec colSpec = GridLayout.spec(2, 1);
						GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
						item.setLayoutParams(params);
					} break;

					case 8: {
						GridLayout.Spec rowSpec = GridLayout.spec(4, 2);
						GridLayout.Spec colSpec = GridLayout.spec(2, 1);
						GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
						item.setLayoutParams(params);
					} break;
				}

				// The cast fails with ClassCastException if the context is not a
				// SearchListActivity.
				if(itemClickListener != null) {
					Log.d(TAG, "item " + idx + " set click listener");
					item.setOnClickListener(((SearchListActivity)mContext).listItemClickHandler);
				}

				v.addView(item);
			}
		} else {
			// Single-page mode: all products (at most five) go into one column.
			v = (GridLayout) LayoutInflater.from(mContext).inflate(R.layout.empty_gridlayout, null);

			for (int i = 0; i < mList.size(); i++) {
				info = mList.get(i);

				// The row layout is looked up by name from the list size, so layouts list_item_1
				// through list_item_5 must exist for every size this branch can see.
				LinearLayout item = (LinearLayout) LayoutInflater.from(mContext).inflate(
								mContext.getResources().getIdentifier("list_item_"+mList.size(), "layout",  mContext.getPackageName()), null);
				item.setTag(info.getModelCode());

				((FontedTextView)item.findViewById(R.id.item_model)).setText(info.getModelName());

                // Splits the display string on whitespace, e.g. "A B C D" gives series "AB" and
                // description "C D"; with two words or fewer the series stays empty and the
                // display name is used as the description.
                String[] tmp = info.getModelDisplay().split("\\s+");

                String strSeries = "";
                String strDesc = "";
                if (tmp.length > 2) {
                    strSeries = tmp[0] + tmp[1];

                    for (int j = 2; j < tmp.length; j++) {
                        strDesc += (strDesc.equals("")) ? "" : " ";
                        strDesc += tmp[j];
                    }
                } else {
                    strDesc = info.getDisplayName();
                }

				((FontedTextView)item.findViewById(R.id.item_series)).setText(strSeries);

				((FontedTextView)item.findViewById(R.id.item_desc)).setText(strDesc);

                ((ImageView)item.findViewById(R.id.item_spec01)).setImageResource(mContext.getResources().getIdentifier("spec_" + info.getModelType(), "drawable", mContext.getPackageName()));

				((ImageView)item.findViewById(R.id.item_spec02)).setImageResource(mContext.getResources().getIdentifier("spec_" + info.getModelTypeWithCurved(), "drawable", mContext.getPackageName()));

				((FontedTextView)item.findViewById(R.id.item_spec03)).setText(info.getScreenSize() + "\"");

				// The 3D icon is shown only for 3D products.
				if(!info.is3D()) {
					((ImageView)item.findViewById(R.id.item_spec04)).setVisibility(View.GONE);
				}

				File ivImage = new File(imgPath + info.getModelCode());
				if (ivImage.exists()) {
					((ImageView)item.findViewById(R.id.item_img)).setImageBitmap(BitmapFactory.decodeFile(ivImage.getPath()));
				} else {
					((ImageView)item.findViewById(R.id.item_img)).setImageDrawable(dm.fetchDrawable(info.getImageUrl()));
				}

				// Unlike the paged mode, the listener passed to the constructor is attached
				// directly.
				if(itemClickListener != null) {
					item.setOnClickListener(itemClickListener);
				}

				// Product i takes row i of the single column.
				GridLayout.Spec rowSpec = GridLayout.spec(i);
				GridLayout.Spec colSpec = GridLayout.spec(0);
				GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
				item.setLayoutParams(params);

				v.addView(item);
			}
		}

		return v;
	}
}
