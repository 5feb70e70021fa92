/* Stand-in for FlycoDialog's listener.OnOperItemClickL: called when an item of a NormalListDialog or
 * ActionSheetDialog is clicked (the app's listeners dismiss the dialog themselves). */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {

    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
