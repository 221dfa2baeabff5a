package com.norsarix.library.adapter.recyclerview;

import android.view.View;

/**
 * A tap on a whole row of a MutiRecyclerAdapter.
 */
public interface OnItemListener {

    void onItem(View view, int position);
}
