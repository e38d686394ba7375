/*
 * Pager adapter with one page per model id: each page is inflated fresh, captioned with the
 * brand's category label, brand name and 1-based position plus a counter, and removed when the
 * pager drops it. The page view itself serves as the key object that isViewFromObject compares.
 */
package com.samsung.samsungcatalog.remote;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.remotelib.Brand;

class modelListAdapter extends PagerAdapter {

    Context context;
    int[] modelIdList;
    Brand brand;

    modelListAdapter(Context context, int[] object, Brand brd) {
        this.context = context;
        this.modelIdList = object;
        this.brand = brd;
    }

    @Override
    public int getCount() {
        return modelIdList.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View v;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = inflater.inflate(R.layout.listitem_model, null);

        TextView txtDesc = (TextView) v.findViewById(R.id.txtDesc);
        // Example: for a brand of category 1 named B with five models, position 0 reads "TV : B 1"
        // and the counter "1/5".
        txtDesc.setText(CONST.CategoryName(brand.category) + " : " + brand.name + " " + (position + 1));

        TextView txtCount = (TextView) v.findViewById(R.id.txtCount);
        txtCount.setText((position + 1) + "/" + getCount());

        container.addView(v, 0);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
