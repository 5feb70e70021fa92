package com.garrora.wisdomhydrant.dialog;

import android.content.Context;

/**
 * The picture pager dialog under the name the detail screens and adapters use. It is
 * PhotoViewDialogTwoPoint itself (same constructor, layout and bound views); ButterKnife picks
 * PhotoViewDialog_ViewBinding for it, which fills the same inherited fields.
 */
public class PhotoViewDialog extends PhotoViewDialogTwoPoint {

    public PhotoViewDialog(Context context, String[] pics, int currentInt) {
        super(context, pics, currentInt);
    }
}
