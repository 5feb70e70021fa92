/* Part of the FlycoDialog stand-in: the list adapter of NormalListDialog and ActionSheetDialog; each row is a
 * plain TextView showing one item. */
package com.flyco.dialog.widget;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

class TextItemAdapter extends BaseAdapter {

    private final String[] items;
    private final int gravity;
    private final int textColor;

    TextItemAdapter(String[] items, int gravity, int textColor) {
        this.items = items == null ? new String[0] : items;
        this.gravity = gravity;
        this.textColor = textColor;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(parent.getContext());
            int padding = (int) (14 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(gravity);
            row.setTextColor(textColor);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        row.setText(items[position]);
        return row;
    }
}
