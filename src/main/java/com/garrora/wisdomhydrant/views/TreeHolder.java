/*
 * Builds each tree row from item_tree, labels it with the wrapped CompanyChild's coName, and makes
 * the arrow icon expand or collapse the node through the owning tree view. toggle then swaps the
 * arrow to match the node's state.
 */
package com.garrora.wisdomhydrant.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.entity.CompanyChild;
import com.unnamed.b.atv.model.TreeNode;

public class TreeHolder extends TreeNode.BaseNodeViewHolder<TreeHolder.TextTreeItem> {

    private TextView textTree;
    private ImageView imgTree;

    public TreeHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, TextTreeItem value) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_tree, null, false);
        imgTree = (ImageView) view.findViewById(R.id.img_tree);
        textTree = (TextView) view.findViewById(R.id.text_tree);
        // The row text comes only from coName, so value and its mData must be non-null here.
        textTree.setText(value.mData.getCoName());

        imgTree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.toggleNode(node);
            }
        });

        // Leaves have nothing to expand, so the arrow is hidden with INVISIBLE rather than GONE.
        // This keeps its space, so leaf labels line up with their siblings.
        if (node.isLeaf()) {
            imgTree.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // Uses the imgTree set in createNodeView, so it must run after that call. The arrow points
        // down when expanded and right when collapsed.
        imgTree.setImageResource(active ? R.drawable.ic_down_round_arraw : R.drawable.ic_right_round_arraw);
    }

    public static class TextTreeItem {
        public CompanyChild mData;

        public TextTreeItem(CompanyChild data) {
            this.mData = data;
        }
    }
}
