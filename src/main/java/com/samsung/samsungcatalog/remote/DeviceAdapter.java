/*
 * Spinner adapter over a fixed array of strings, one row per element, with a compact layout for
 * the closed spinner and a separate row layout for its open dropdown. A row is inflated only when
 * no recycled view is passed in, and its text is always overwritten, so a reused row never keeps
 * the text of another position.
 */
package com.samsung.samsungcatalog.remote;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.samsung.samsungcatalog.R;

class DeviceAdapter extends BaseAdapter implements SpinnerAdapter {

    private Activity activity;
    public String[] list_bsl;

    public DeviceAdapter(Activity activity, String[] bsl) {

        this.activity = activity;
        list_bsl = bsl;
    }

    @Override
    public int getCount() {

        return list_bsl.length;
    }

    @Override
    public Object getItem(int position) {

        return list_bsl[position];
    }

    @Override
    public long getItemId(int position) {
    // Every row reports id 0, so callers can't tell rows apart by id and must use the position.
    return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            v = inflater.inflate(R.layout.item_spinner, null);
        }

        TextView t1 = (TextView)v.findViewById(R.id.txtDrop);
        t1.setText(list_bsl[position]);

        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            v = inflater.inflate(R.layout.listitem_device, null);
        }

        TextView t1 = (TextView)v.findViewById(R.id.txtType);
        t1.setText(list_bsl[position]);

        v.setEnabled(true);
        // Non-clickable so the row does not consume the tap and the dropdown list itself handles
        // the selection.
        v.setClickable(false);

        return v;
    }
}
