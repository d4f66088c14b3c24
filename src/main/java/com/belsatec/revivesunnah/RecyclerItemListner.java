/*
 * Callbacks for a tap or a long press on a list row, with its view and position.
 */
package com.belsatec.revivesunnah;

import android.view.View;

public interface RecyclerItemListner {
    void onClick(View view,int position);

    void onLongClick(View view,int position);
}
