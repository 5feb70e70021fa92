/*
 * Shows a three-column linked wheel picker over a nested area hierarchy and reports the chosen
 * area's joined name and code. The constructor flattens the AreaList tree into three parallel name
 * lists held in inherited fields. makeCenterView builds three wheels over those lists and chains
 * their listeners, so that a change in one column refills the columns to its right. onSubmit walks
 * the same tree with the selected indices to build its result. The selected-index fields are
 * shared by the wheel listeners and onSubmit, so they must stay aligned with both the name lists
 * and mData. A listener has to be set through setOnAreaPickListener before submission.
 */
package com.garrora.wisdomhydrant.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.garrora.wisdomhydrant.entity.AreaList;

import java.util.ArrayList;

public class AreaPicker extends LinkagePicker {

    private OnWheelListener onWheelListener;
    /**
     * The original tree is kept so onSubmit can look up area IDs, which the flattened name lists
     * do not carry.
     */
    AreaList mData;
    OnAreaPickListener onAreaPickListener;

    public AreaPicker(Activity activity, AreaList data) {
        super(activity);
        mData = data;
        parseData(data);
    }

    /**
     * Builds nested lists whose indices mirror the tree. data1.get(i) holds the children of top
     * item i, and data2.get(i).get(j) holds the children of child j of item i. A node without
     * children still adds an empty inner list, so positions never shift.
     */
    private void parseData(AreaList data) {
        ArrayList<String> data0 = new ArrayList<String>();// 数据1
        ArrayList<ArrayList<String>> data1 = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<ArrayList<String>>> data2 = new ArrayList<ArrayList<ArrayList<String>>>();
        //获取名字及其加入到数据里
        for (int i = 0; i < data.getData().size(); i++) {
            data0.add(data.getData().get(i).getAreaName());// 数据1
            ArrayList<String> secondNames = new ArrayList<String>();
            ArrayList<ArrayList<String>> thirdNameLists = new ArrayList<ArrayList<String>>();
            for (int j = 0; j < data.getData().get(i).getChildren().size(); j++) {
                secondNames.add(data.getData().get(i).getChildren().get(j).getAreaName());
                ArrayList<String> thirdNames = new ArrayList<String>();
                for (int k = 0; k < data.getData().get(i).getChildren().get(j).getChildren().size(); k++) {
                    thirdNames.add(data.getData().get(i).getChildren().get(j).getChildren().get(k).getAreaName());
                }
                thirdNameLists.add(thirdNames);
            }
            data1.add(secondNames);
            data2.add(thirdNameLists);
        }
        // These inherited lists are what the wheels built in makeCenterView read from.
        firstList = data0;
        secondList = data1;
        thirdList = data2;
    }

    /**
     * Descends as deep as the selection goes. The code is replaced by each deeper level's ID,
     * while the names are concatenated. For example, if the top item is "A" and its selected child
     * is "B" with no children, the result is name "AB" with B's ID.
     */
    @Override
    public void onSubmit() {
        // With an empty tree, nothing is reported.
        if (mData.getData().size() != 0) {
            String code = mData.getData().get(selectedFirstIndex).getAreaID();
            String name = mData.getData().get(selectedFirstIndex).getAreaName();
            if (mData.getData().get(selectedFirstIndex).getChildren().size() != 0) {
                code = mData.getData().get(selectedFirstIndex).getChildren().get(selectedSecondIndex).getAreaID();
                name += mData.getData().get(selectedFirstIndex).getChildren().get(selectedSecondIndex).getAreaName();
                if (mData.getData().get(selectedFirstIndex).getChildren().get(selectedSecondIndex).getChildren().size() != 0) {
                    code = mData.getData().get(selectedFirstIndex).getChildren().get(selectedSecondIndex).getChildren().get(selectedThirdIndex).getAreaID();
                    name += mData.getData().get(selectedFirstIndex).getChildren().get(selectedSecondIndex).getChildren().get(selectedThirdIndex).getAreaName();
                }

            }

            onAreaPickListener.onAreaPicked(name);
            onAreaPickListener.onAreaCodeGet(code);

        }
    }

    public interface OnAreaPickListener {
        void onAreaPicked(String name);

        void onAreaCodeGet(String code);
    }

    public void setOnAreaPickListener(OnAreaPickListener onAreaPickListener) {
        this.onAreaPickListener = onAreaPickListener;
    }

    //重写makeCenterView，并自己设值
    @NonNull
    @Override
    protected View makeCenterView() {
        // The screen width is split into three equal wheel columns by integer division, so 1080
        // pixels gives 360 each.
        int width_1 = screenWidthPixels / 3;
        int width_2 = screenWidthPixels / 3;
        int width_3 = screenWidthPixels / 3;
        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER);

        // first
        final WheelView first = new WheelView(activity);
        LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(width_1, LinearLayout.LayoutParams.WRAP_CONTENT);
        first.setLayoutParams(firstParams);
        first.setTextSize(textSize);
        first.setTextColor(textColorNormal, textColorFocus);
        first.setLineVisible(lineVisible);
        first.setLineColor(lineColor);
        first.setOffset(offset);
        first.setCycleDisable(cycleDisable);
        ll.addView(first);

        final WheelView second = new WheelView(activity);
        LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(width_2, LinearLayout.LayoutParams.WRAP_CONTENT);
        second.setLayoutParams(secondParams);
        second.setTextSize(textSize);
        second.setTextColor(textColorNormal, textColorFocus);
        second.setLineVisible(lineVisible);
        second.setLineColor(lineColor);
        second.setOffset(offset);
        second.setCycleDisable(cycleDisable);
        ll.addView(second);

        final WheelView third = new WheelView(activity);
        LinearLayout.LayoutParams thirdParams = new LinearLayout.LayoutParams(width_3, LinearLayout.LayoutParams.WRAP_CONTENT);
        third.setLayoutParams(thirdParams);
        third.setTextSize(textSize);
        third.setTextColor(textColorNormal, textColorFocus);
        third.setLineVisible(lineVisible);
        third.setLineColor(lineColor);
        third.setOffset(offset);
        third.setCycleDisable(cycleDisable);
        ll.addView(third);

        //一级级设置三级
        first.setItems(firstList, selectedFirstIndex);
        first.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                // A new top-level choice always resets the third-level index to 0, because its old
                // value belonged to a different branch.
                selectedFirstItem = item;
                selectedFirstIndex = index;
                selectedThirdIndex = 0;
                if (onWheelListener != null) {
                    onWheelListener.onFirstWheeled(selectedFirstIndex, selectedFirstItem);
                }
                if (secondList.size() != 0){
                    if (secondList.get(selectedFirstIndex).size() != 0) {
                        ArrayList<String> secondItems = secondList.get(selectedFirstIndex);
                        // reset the index when it is out of range for the new list
                        if(secondItems.size() <= selectedSecondIndex) {
                            selectedSecondIndex = 0;
                        }
                        // When the user scrolls, the dependent wheel jumps to its first item. When
                        // the selection is programmatic, such as the initial setup, the remembered
                        // index is kept.
                        second.setItems(secondItems, isUserScroll ? 0 : selectedSecondIndex);
                        ArrayList<ArrayList<String>> thirds = thirdList.get(selectedFirstIndex);
                        if (thirds.size() > 0) {
                            // The third column uses the same rule. It takes the first child list
                            // on a user scroll, and otherwise takes the list at the stored second
                            // index.
                            third.setItems(thirds.get(isUserScroll ? 0 : selectedSecondIndex), !isUserScroll ? selectedThirdIndex : 0);

                        } else {

                            // 当没有item，则设置空数据
                            third.setItems(new ArrayList<String>());
                        }
                    } else {
                        // A top item with no children empties the third wheel only. The second
                        // wheel keeps its previous items.
                        third.setItems(new ArrayList<String>());
                    }
                }
            }
        });

        // This initial fill uses the stored indices, so reopening the picker shows the previous
        // selection.
        if (secondList.size() != 0) {
            second.setItems(secondList.get(selectedFirstIndex),
                    selectedSecondIndex);
        }
        second.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedSecondItem = item;
                selectedSecondIndex = index;
                if (onWheelListener != null) {
                    onWheelListener.onSecondWheeled(selectedSecondIndex, selectedSecondItem);
                    //可以在这里拿到值
                }
                // Each check is a lookup in the branch picked on the first wheel. An empty
                // grandchild list there leaves the third wheel unchanged.
                if (thirdList.get(selectedFirstIndex).size() != 0) {
                    if (thirdList.get(selectedFirstIndex).get(selectedSecondIndex).size() != 0) {
                        ArrayList<String> third0 = thirdList.get(selectedFirstIndex).get(selectedSecondIndex);
                        // reset the index when it is out of range for the new list
                        if(third0.size() <= selectedThirdIndex) {
                            selectedThirdIndex = 0;
                        }
                        if (third0.size() > 0) {
                            third.setItems(third0, (isUserScroll ? 0 : selectedThirdIndex));

                        } else{
                            third.setItems(new ArrayList<String>());
                        }
                    } else {
                        third.setItems(new ArrayList<String>());
                    }
                }
            }
        });
        if (thirdList.size() != 0) {
            if (thirdList.get(selectedFirstIndex).size() != 0) {
                third.setItems(thirdList.get(selectedFirstIndex).get(selectedSecondIndex), selectedThirdIndex);
            }
            // The third wheel's listener is attached only when there is any hierarchy data at all.
            third.setOnWheelListener(new WheelView.OnWheelListener() {
                @Override
                public void onSelected(boolean isUserScroll, int index, String item) {
                    selectedThirdItem = item;
                    selectedThirdIndex = index;
                    if (onWheelListener != null) {
                        onWheelListener.onThirdWheeled(selectedThirdIndex, selectedThirdItem);
                    }
                }
            });
        }
        return ll;
    }
}
