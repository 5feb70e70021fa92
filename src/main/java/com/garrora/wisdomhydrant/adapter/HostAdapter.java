package com.garrora.wisdomhydrant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.entity.IPAddressItem;

import java.util.List;

public class HostAdapter extends ArrayAdapter<IPAddressItem> {
    Context mContext;
    List<IPAddressItem> mItems;
    public HostAdapter(Context context, List<IPAddressItem> items) {
        super(context, R.layout.item_ip_address,items);
        mContext = context;
        mItems = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_ip_address,null);
        TextView textRemark = (TextView) item.findViewById(R.id.txt_remark);
        TextView ipAdressText = (TextView) item.findViewById(R.id.txt_ipAddress);
        textRemark.setText(mItems.get(position).getRemark());
        ipAdressText.setText(mItems.get(position).getProxy() +"://"+mItems.get(position).getHost() +":"+ mItems.get(position).getPort());
        return item;
    }
}
