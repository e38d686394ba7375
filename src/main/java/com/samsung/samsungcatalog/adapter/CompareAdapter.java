/*
 * Builds the rows of a two-column product comparison list, one row per CompareItem, with the
 * item's RowType choosing which layout is inflated and filled from its left and right strings.
 * leftModel and rightModel hold the model codes on each side, and an empty string marks an empty
 * side: that side then gets no delete button, no image click and no image load. Clicks on delete
 * buttons and images call back into the hosting CompareActivity, so the context given to the
 * constructor must be that activity or the cast fails. When diff checking is on, value rows whose
 * two sides differ are highlighted. Each call to getView inflates a new row rather than reusing
 * convertView.
 */
package com.samsung.samsungcatalog.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableRow;

import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.activity.CompareActivity;
import com.samsung.samsungcatalog.adapter.item.CompareItem;
import com.samsung.samsungcatalog.common.SamsungUserInfo;

import java.io.File;
import java.util.List;

public class CompareAdapter extends BaseAdapter {

	Context mContext;
	List<CompareItem> mList;
	/**
	 * Model code of the left column; "" means the side is empty. It drives the delete button, the
	 * image click and the cached image path.
	 */
	String leftModel;
	String rightModel;
	
	/**
	 * When true, addValueRow highlights differing rows; only the three-argument setModels turns it
	 * on.
	 */
	boolean isCheckDiff = false;
	
	public CompareAdapter(Context ctx) {
		// With no list, getCount returns 0 until setList is called, and both sides start empty.
		this(ctx, null, "", "");
	}

	public CompareAdapter(Context ctx, List<CompareItem> list) {
		this(ctx, list, "", "");
	}
	
	public CompareAdapter(Context ctx, List<CompareItem> list, String left, String right) {
		
		mContext = ctx;
		// The list is kept as given, so reset later clears the caller's own list in place.
		mList = list;
		leftModel = left;
		rightModel = right;
	}
	
	/**
	 * This does not notify the view; the caller must call notifyDataSetChanged after changing the
	 * list or the models.
	 */
	public void setList(List<CompareItem> list){
		this.mList = list;
	}
	
	public void setLeftModel(String left){
		this.leftModel = left;
	}
	
	public void setRightModel(String right){
		this.rightModel = right;
	}
	
	/**
	 * This form always switches diff highlighting off.
	 */
	public void setModels(String left, String right) {
		setModels(left, right, false);
	}
	
	public void setModels(String left, String right, boolean enableCheckDiff) {
		leftModel = left;
		rightModel = right;
		
		isCheckDiff = enableCheckDiff;
	}
	
	/**
	 * Both sides become empty. Notification is only needed when a list exists, because with no
	 * list getCount already returns 0.
	 */
	public void reset() {
		leftModel = "";
		rightModel = "";
		
		if(mList != null) {
			mList.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CompareItem item = mList.get(position);
		View v = null;
		
		try {
			// RowType 0 gives delete buttons, 1 display names, 2 model names, 3 images, 4 titles,
			// 5 subtitles and 6 values; any other value leaves v null.
			switch (item.RowType) {
			case 0:
				v = addBtnRow();
				break;
			case 1:
				v = addDisplayNameRow(item.LeftStr, item.RightStr);
				break;
			case 2:
				v = addModelnameRow(item.LeftStr, item.RightStr);
				break;
			case 3:
				v = addImageRow(item.LeftStr, item.RightStr);
				break;
			case 4:
				v = addTitleRow(item.LeftStr, item.RightStr);
				break;
			case 5:
				v = addSubTitleRow(item.LeftStr, item.RightStr);
				break;
			case 6:
				v = addValueRow(item.LeftStr, item.RightStr);
				break;
			}
		}
		catch(Exception e) { }

		return v;
	}

	private TableRow addBtnRow() {

		TableRow row = (TableRow)LayoutInflater.from(mContext).inflate(R.layout.compare_delete, null);

		ImageView delLeft = ((ImageView)row.findViewById(R.id.btn_del_left));
		ImageView delRight = ((ImageView)row.findViewById(R.id.btn_del_right));
		
		// A side's delete button shows only when that side holds a model, and a click asks the
		// activity to remove it.
		if(leftModel.equals("")) {
			delLeft.setVisibility(View.GONE);
		}
		else {
			delLeft.setVisibility(View.VISIBLE);
			delLeft.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					((CompareActivity)mContext).removeLeft();
				}
			});
		}
		
		if(rightModel.equals("")) {
			delRight.setVisibility(View.GONE);
		}
		else {
			delRight.setVisibility(View.VISIBLE);
			delRight.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					((CompareActivity)mContext).removeRight();
				}
			});
		}
		
		return row;
	}
	
	
	private TableRow addDisplayNameRow(String left, String right) {

		TableRow row = (TableRow)LayoutInflater.from(mContext).inflate(R.layout.compare_displayname, null);

		((FontedTextView)row.findViewById(R.id.left_title)).setText(left);
		((FontedTextView)row.findViewById(R.id.right_title)).setText(right);

		return row;
	}
	
	private TableRow addModelnameRow(String left, String right) {

		TableRow row = (TableRow)LayoutInflater.from(mContext).inflate(R.layout.compare_modelname, null);

		((FontedTextView)row.findViewById(R.id.left_title)).setText(left);
		((FontedTextView)row.findViewById(R.id.right_title)).setText(right);

		return row;
	}
	
	private TableRow addImageRow(String left, String right) {
		
		TableRow row = (TableRow)LayoutInflater.from(mContext).inflate(R.layout.compare_image, null);
		
		ImageView leftImg = ((ImageView)row.findViewById(R.id.left_img));
		ImageView rightImg = ((ImageView)row.findViewById(R.id.right_img));

		// A tap on an occupied side's image opens that model's product page in the activity.
		if(!leftModel.equals("")) {
			leftImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					((CompareActivity)mContext).goProduct(leftModel);
				}
			});
		}

		if(!rightModel.equals("")) {
			rightImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					((CompareActivity)mContext).goProduct(rightModel);
				}
			});
		}
		
		// use the locally cached image if present, otherwise download it
		if(!leftModel.equals("") && !left.equals("")) {

			// The cache path is DATA_PATH, a dot, the site code, a slash, then the model code. For
			// example, site code "xx" and model "AB12" give DATA_PATH + ".xx/AB12".
			File _f1 = new File(CommonUtil.DATA_PATH + "." + SamsungUserInfo.sharedObject(mContext).getSiteCode() + "/" + leftModel );
			if(_f1.exists()) {
				leftImg.setImageBitmap(BitmapFactory.decodeFile(_f1.getPath()));
			}
			else {
				// With no cached file, the row's left string is handed to fetchDrawableOnThread as
				// the image source for leftImg.
				new DrawableManager().fetchDrawableOnThread(left, leftImg);
			}
		}

		if(!rightModel.equals("") && !right.equals("")) {
			File _f2 = new File(CommonUtil.DATA_PATH + "." + SamsungUserInfo.sharedObject(mContext).getSiteCode() + "/" + rightModel );
			
			if(_f2.exists()) {
				rightImg.setImageBitmap(BitmapFactory.decodeFile(_f2.getPath()));
			}
			else {
				new DrawableManager().fetchDrawableOnThread(right, rightImg);
			}
			
		}
		
		return row;
	}

	private TableRow addTitleRow(String left, String right) {

		TableRow row = (TableRow)LayoutInflater.from(mContext).inflate(R.layout.compare_title, null);

		((FontedTextView)row.findViewById(R.id.left_title)).setText(left);
		((FontedTextView)row.findViewById(R.id.right_title)).setText(right);

		return row;
	}


	private TableRow addSubTitleRow(String left, String right) {

		TableRow row = (TableRow)LayoutInflater.from(mContext).inflate(R.layout.compare_subtitle, null);

		((FontedTextView)row.findViewById(R.id.left_title)).setText(left);
		((FontedTextView)row.findViewById(R.id.right_title)).setText(right);

		return row;
	}

	/**
	 * Example: "55 inch" against "55inch" both become "55inch" and stay unhighlighted, while "55"
	 * against "65" highlights both cells.
	 */
	private TableRow addValueRow(String left, String right) {

		TableRow row = (TableRow)LayoutInflater.from(mContext).inflate(R.layout.compare_value, null);

		((FontedTextView)row.findViewById(R.id.left_value)).setText(left);
		((FontedTextView)row.findViewById(R.id.right_value)).setText(right);
		
		// highlight values that differ when spaces are ignored
		if(isCheckDiff && !left.replaceAll(" ", "").equals(right.replaceAll(" ", ""))) {
			
			((FontedTextView)row.findViewById(R.id.right_value)).setBackgroundColor(mContext.getResources().getColor(R.color.compare_different));
			((FontedTextView)row.findViewById(R.id.left_value)).setBackgroundColor(mContext.getResources().getColor(R.color.compare_different));
			
			Log.e("catalogdev", "COLOR = " + R.color.compare_different);
		}
		
		return row;
	}
}
