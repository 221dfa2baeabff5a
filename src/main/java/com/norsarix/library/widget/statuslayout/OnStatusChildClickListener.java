/*
 * Callbacks for clicks on child views of the empty, error and custom status views.
 */
package com.norsarix.library.widget.statuslayout;

import android.view.View;

public interface OnStatusChildClickListener {

    void onEmptyChildClick(View emptyChildView);

    void onErrorChildClick(View errorChildView);

    void onCustomerChildClick(View customerView);
}
