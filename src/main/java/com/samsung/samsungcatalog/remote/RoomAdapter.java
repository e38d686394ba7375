/*
 * Spinner adapter over a fixed array of room labels: position i shows list_bsl[i], the closed
 * spinner uses item_spinner and the open list uses listitem_room. A recycled convertView is reused
 * as is and only its text is replaced, so inflation happens just for the first rows.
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

class RoomAdapter extends BaseAdapter implements SpinnerAdapter {

    private Activity activity;
    public String[] list_bsl;

    public RoomAdapter(Activity activity, String[] bsl) {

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
    // Ids are not distinct; every position returns 0, so selection must be tracked by position.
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
            v = inflater.inflate(R.layout.listitem_room, null);
        }

        TextView t1 = (TextView)v.findViewById(R.id.txtRoom);
        t1.setText(list_bsl[position]);

        v.setEnabled(true);
        // Left non-clickable so taps fall through to the dropdown list, which performs the
        // selection.
        v.setClickable(false);

        return v;
    }
}
