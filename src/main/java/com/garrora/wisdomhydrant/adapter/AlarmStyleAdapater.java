/*
 * Shows each alarm-type label beside a colour swatch taken from Constants.alarmColor at the row's
 * position. The colour array therefore needs at least as many entries as the list, or the lookup
 * throws ArrayIndexOutOfBoundsException.
 */
package com.garrora.wisdomhydrant.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.publicdata.Constants;

import java.util.List;

public class AlarmStyleAdapater extends BaseQuickAdapter<String,BaseViewHolder> {

    public AlarmStyleAdapater(List<String> data) {
        super(R.layout.itme_alarmstype, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        int postion =baseViewHolder.getPosition();
        baseViewHolder.setText(R.id.titleAlarm,s);
        ImageView imgColor= (ImageView) baseViewHolder.getView(R.id.img_color);
        imgColor.setBackgroundResource(Constants.alarmColor[postion]);
    }

}
