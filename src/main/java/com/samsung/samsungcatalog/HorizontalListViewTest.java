/*
 * An activity that shows every product from SearchManager in a HorizontalListView, nine products
 * per list entry. MAdapter treats each position as a page of nine. getCount returns the number of
 * pages, and getView fills the nine cells of an htest2 layout from mList indexes position*9 to
 * position*9+8. Product images are read from files under imgPath named by model code, and tapping
 * a page opens NewMainActivity.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.activity.BaseActivity;
import com.samsung.samsungcatalog.activity.NewMainActivity;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.info.ProductInfo;

import java.util.List;

public class HorizontalListViewTest extends BaseActivity{
	private List<ProductInfo> dataList;
	private String imgPath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_horizontallistviewtest);

		String siteCode = SamsungUserInfo.sharedObject(this).getSiteCode();
		// Image folder for the current site code: CommonUtil.DATA_PATH, a dot, the site code and a
		// slash; getView adds each product's model code as the file name.
		imgPath = CommonUtil.DATA_PATH + "." + siteCode + "/";

		HorizontalListView listview = (HorizontalListView)findViewById(R.id.hscroll);

		//데이터 읽어오기
		SearchManager sMgr = new SearchManager(this);
		MAdapter adapter = new MAdapter(this, sMgr.getAllProducts());
		listview.setAdapter(adapter);
	}

	private class MAdapter extends BaseAdapter{
		Context mContext;
		List<ProductInfo> mList;

		public MAdapter(Context context, List<ProductInfo> list) {
			mContext = context;
			mList = list;
		}

		public MAdapter(Context context) {
			// With no list, getCount returns 0 and no page is built.
			this(context, null);
		}

		@Override
		public int getCount() {
			// Pages of nine, rounded up: 20 products give ceil(2.22) = 3 pages; a null list gives
			// 0.
			return mList == null ? 0 : (int)Math.ceil(mList.size() / 9d);
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled page keeps its old cells; the loop below rewrites or hides every one of
			// them.
			if(v == null){
				v = LayoutInflater.from(mContext).inflate(R.layout.htest2, null);
			}
			// Fills cells item0 to item8 of htest2, found by resource name. Each cell needs
			// item_img, item_model and item_desc views. Cells past the last product are hidden.
			for (int i=0; i<9; i++) {
				View cv = v.findViewById(getResources().getIdentifier("item"+i, "id", mContext.getPackageName()));
				// On page 2 with 20 products, cell 1 maps to index 19 and is shown, and cell 2
				// maps to index 20 and is hidden.
				cv.setVisibility(position*9+i < mList.size() ? View.VISIBLE : View.INVISIBLE);
				if(position*9+i >= mList.size()) continue;
				ProductInfo pi = mList.get(position*9+i);
				((ImageView)cv.findViewById(R.id.item_img)).setImageBitmap(BitmapFactory.decodeFile(imgPath+pi.getModelCode()));
				((FontedTextView)cv.findViewById(R.id.item_model)).setText(pi.getModelName());
				((FontedTextView)cv.findViewById(R.id.item_desc)).setText(pi.getModelDisplay());
			}
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(HorizontalListViewTest.this, NewMainActivity.class);
					// CLEAR_TOP returns to an existing NewMainActivity by removing the activities
					// above it, and NO_ANIMATION skips the transition.
					it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(it);
				}
			});
			return v;
		}

	}
}
