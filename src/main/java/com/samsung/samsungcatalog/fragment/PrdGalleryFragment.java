/*
 * Shows a product's image gallery: a large selected image above a scrolling two-row grid of
 * thumbnails for the model code in the host intent. makeList adds one GalleryItem per visual and
 * selects the first; later selections from thumbnail taps or the previous/next arrows all go
 * through selectImage, which keeps curPosition, the arrow states and the highlighted thumbnail in
 * step. Separate thumb arrows scroll the strip and are hidden or shown as it reaches an edge.
 */
package com.samsung.samsungcatalog.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.samsung.samsungcatalog.CustomHorizontalScrollView;
import com.samsung.samsungcatalog.GalleryItem;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SamsungApplication;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.activity.GalleryDetailImageActivity;
import com.samsung.samsungcatalog.common.Consts;
import com.samsung.samsungcatalog.info.ProductVisualInfo;

import java.util.List;

public class PrdGalleryFragment extends Fragment implements Consts {

	private String modelCode = "";
	private ImageView mPrevImage;
	private ImageView mNextImage;
	private ImageView mPrevThumb;
	private ImageView mNextThumb;
	private ImageView mSelectedImage;

	/**
	 * Visuals for the model; grid child i holds the thumbnail of mList.get(i).
	 */
	private List<ProductVisualInfo> mList;

	private GridLayout mGallery;
	private int curPosition = 0;
	private int itemWidth = 0;
	
	private CustomHorizontalScrollView mGallerySV;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read in onCreate so the code is set before onCreateView builds the list; the activity is
		// already attached here.
		modelCode = getActivity().getIntent().getStringExtra("MODEL_CODE");
		CommonUtil.gaSendView(getActivity(), "Product_detail("+modelCode+")");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.f_prdgallery, null);

		mSelectedImage = (ImageView) root.findViewById(R.id.selectedImg);
		mPrevImage = (ImageView) root.findViewById(R.id.prevImg);
		mNextImage = (ImageView) root.findViewById(R.id.nextImg);
		
		// Both arrows start disabled so they stay inert when the model has no visuals and
		// selectImage never runs.
		mPrevImage .setEnabled(false);
		mNextImage .setEnabled(false);

		mGallery = (GridLayout) root.findViewById(R.id.gallery);

		mPrevThumb = (ImageView) root.findViewById(R.id.prevThumb);
		mNextThumb = (ImageView) root.findViewById(R.id.nextThumb);
		
		mGallerySV = (CustomHorizontalScrollView) root.findViewById(R.id.gallery_scrollview);
		
		mSelectedImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The tag is the gallery URL set by selectImage; while it is unset, taps do
					// nothing.
					if (mSelectedImage.getTag() != null
							&& !mSelectedImage.getTag().equals("")) {
						
						Intent intent = new Intent(getActivity(), GalleryDetailImageActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						
						intent.putExtra("imageUrl", mSelectedImage.getTag().toString());
						startActivity(intent);
					}
				} catch (Exception e) {
					Log.e("catalogdev", "Failed to open gallery detail image", e);
				}
			}
		});

		mPrevImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This arrow is only enabled when curPosition > 0, so the new position stays in
				// range.
				selectImage(curPosition - 1);
			}
		});

		mNextImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectImage(curPosition + 1);
			}
		});

		mPrevThumb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mGallerySV.arrowScroll(View.FOCUS_LEFT);
			}
		});

		mNextThumb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mGallerySV.arrowScroll(View.FOCUS_RIGHT);
			}
		});
		
		mGallerySV.setOnEdgeTouchListener(new CustomHorizontalScrollView.OnEdgeTouchListener() {
			@Override
			public void onEdgeTouch(CustomHorizontalScrollView.DIRECTION direction) {
				Log.d("catalogdev", "direction = "+direction);
				// At the left edge the left thumb arrow is hidden, at the right edge the right
				// one, and NONE, away from both edges, shows both again.
				if(direction == CustomHorizontalScrollView.DIRECTION.LEFT){
					if(mPrevThumb.getVisibility() == View.VISIBLE){
						Log.e("catalogdev", "prev visible to Invisible");
						mPrevThumb.setVisibility(View.INVISIBLE);
					}
				}else if(direction == CustomHorizontalScrollView.DIRECTION.RIGHT){
					if(mNextThumb.getVisibility() == View.VISIBLE){
						Log.e("catalogdev", "n visible to Invisible");
						mNextThumb.setVisibility(View.INVISIBLE);
					}
				}else if(direction == CustomHorizontalScrollView.DIRECTION.NONE){
					if(mPrevThumb.getVisibility() == View.INVISIBLE){
						mPrevThumb.setVisibility(View.VISIBLE);
					}
					
					if(mNextThumb.getVisibility() == View.INVISIBLE){
						mNextThumb.setVisibility(View.VISIBLE);
					}
				}else{
					/*절대 들어오지 않도록*/
					throw new IllegalArgumentException("Invalid direction. please check direction.!");
				}
			}
		});
		
		Resources r = getActivity().getResources();
		// 68 density-independent pixels converted to pixels, e.g. 136 at density 2.0.
		itemWidth = (int) (68*(r.getDisplayMetrics().density)); 
		
		Log.d("ItemWidth", "width === "+itemWidth);
		makeList();
		
		return root;
	}
	
	private void makeList() {
		SearchManager sm = new SearchManager(getActivity());
		mList = sm.getPrdVisual(modelCode);
		
		if (mList.size() > 0) {
			
			new DrawableManager();
			for(int i = 0 ; i < mList.size(); i++){
				addView(i, mList.get(i));
			}
			
			// More than 8 thumbnails means more than four two-row columns, so the right thumb
			// arrow is shown.
			if(mList.size() > 8){
				mNextThumb.setVisibility(View.VISIBLE);
			}
		
			selectImage(curPosition);
		}
	}
	
	private void selectImage(int position) { 
		// Disables both arrows first, then re-enables each only if a neighbour exists: for 5
		// items, position 0 enables only next and position 4 only prev.
		mPrevImage.setEnabled(false);
		mNextImage.setEnabled(false);
		
		if (position > 0) {
			mPrevImage.setEnabled(true);
		}	
		if (position < mList.size() - 1) {
			mNextImage.setEnabled(true);
		}
		
		((GalleryItem) mGallery.getChildAt(curPosition)).isSelected(false);
		// The previous thumbnail was unhighlighted just above using the old curPosition, so this
		// update must come after it.
		curPosition = position;
		String temp = mList.get(curPosition).getImgUrl();
		// Keeps the URL up to and including '?' and appends the display preset. For example,
		// "img.jpg?v=1" becomes "img.jpg?$DT-Gallery$". A URL without '?' gets '?' appended first.
		temp = (temp.indexOf("?") >= 0 ? temp.substring(0, temp.indexOf("?")+1) : temp+"?")+"$DT-Gallery$";
		System.out.println(temp);
		getDrawableManager().fetchDrawableOnThread(temp, mSelectedImage);
		// Saved as the tag so a tap on the large image opens the same URL in the detail screen.
		mSelectedImage.setTag(temp);
		((GalleryItem) mGallery.getChildAt(curPosition)).isSelected(true);
	}
	
	private DrawableManager dm;
	/**
	 * Creates the manager on first use and reuses it for every later selection.
	 */
	private DrawableManager getDrawableManager(){
		if(dm == null){
			dm = new DrawableManager();
		}
		return dm;
	}
	
	private void addView(int position, ProductVisualInfo vi) {

		// thumbnails are laid out column by column in two rows
		int row = position % 2;
		// Position 5 gives row 1 and column floor(2.5) = 2, so items fill each column's two rows
		// before moving to the next column.
		double floor = Math.floor(position / 2.0);
		int col = (int) floor;

		GalleryItem item = new GalleryItem(getActivity());
		
		GridLayout.Spec rowSpec = GridLayout.spec(row);
		GridLayout.Spec colSpec = GridLayout.spec(col);
		
		item.setLayoutParams(new GridLayout.LayoutParams(rowSpec, colSpec));
		item.setTag(position);
		String temp = vi.getImgUrl();
		// Same URL rewrite as in selectImage but with the thumbnail crop preset, e.g. "a.jpg"
		// becomes "a.jpg?$L1-Thumbnail-Crop$".
		temp = (temp.indexOf("?") >= 0 ? temp.substring(0, temp.indexOf("?")+1) : temp+"?")+"$L1-Thumbnail-Crop$";
		System.out.println(temp);
		ImageLoader.getInstance().displayImage(temp, item.getImg(), ((SamsungApplication)getActivity().getApplicationContext()).getDisplayImageOptions());
		
		
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = Integer.parseInt(v.getTag().toString());
				selectImage(position);
			}
		});

		// Inserting at position keeps grid child indices equal to list indices, which selectImage
		// relies on.
		mGallery.addView(item, position);
	}
}
