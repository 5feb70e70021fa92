/*
 * Lists map search results (PoiInfo) by name and address. The first entry is highlighted in blue
 * with its location icon shown; the rest use black and dark gray with the icon hidden.
 */
package com.garrora.wisdomhydrant.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.wisdomhydrant.R;

import java.util.List;

public class PoiAdapter extends BaseQuickAdapter<PoiInfo,BaseViewHolder> {

    ImageView imageView;
    public PoiAdapter( List<PoiInfo> data) {
        super(R.layout.item_location_poi,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,  PoiInfo poiInfo) {
        // The imageView field holds only the icon of the row bound most recently.
        imageView = (ImageView) baseViewHolder.getView(R.id.img_local);
        baseViewHolder.setText(R.id.txt_location_name,poiInfo.name).setText(R.id.txt_location_address,poiInfo.address);
        // Both branches set the colours and the icon visibility, so a reused holder moving to or
        // from position 0 drops its old style.
        if(baseViewHolder.getAdapterPosition()==0){
            baseViewHolder.setTextColor(R.id.txt_location_name, Color.parseColor("#2c94df")).setTextColor(R.id.txt_location_address,Color.parseColor("#2c94df"));
            imageView.setVisibility(View.VISIBLE);
        }
        else {
            baseViewHolder.setTextColor(R.id.txt_location_name, Color.BLACK).setTextColor(R.id.txt_location_address,Color.DKGRAY);
            imageView.setVisibility(View.GONE);
        }
    }
}
