/*
 * An ArrayAdapter whose dropdown rows are freshly inflated spinner_row_item layouts that show each
 * item as text.
 */
package com.veltaren.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veltaren.android.legacy.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DropdownArrayAdapter<T> extends ArrayAdapter<T> {

    public DropdownArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        super.getDropDownView(position, convertView, parent);

        // A fresh spinner row is inflated for every dropdown item; items are shown as strings
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.spinner_row_item, parent, false);

        // Items are cast to String, so T must be String at runtime or a ClassCastException
        // follows. A null or empty item leaves the layout's default text in place. The root view
        // of the inflated row must be a TextView for the cast below to work.
        if ((getItem(position) != null) && (StringUtils.isNotEmpty((String) getItem(position)))) {
            TextView label = (TextView) row;

            label.setText((String) getItem(position));
        }
        return row;
    }
}
