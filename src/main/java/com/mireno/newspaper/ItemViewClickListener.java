/*
 * Callback for a tap on a favourite row, receiving its Favorites entry.
 */
package com.mireno.newspaper;

import com.mireno.newspaper.models.Favorites;

public interface ItemViewClickListener {
    void onViewClick(Favorites favorite);
}
