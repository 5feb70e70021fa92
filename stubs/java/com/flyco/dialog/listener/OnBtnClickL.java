/* Stand-in for FlycoDialog's listener.OnBtnClickL: called when a NormalDialog button is clicked (the app's
 * listeners dismiss the dialog themselves). */
package com.flyco.dialog.listener;

public interface OnBtnClickL {

    void onBtnClick();
}
