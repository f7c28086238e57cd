/*
 * Callback for a tap on a newspaper item, receiving its Newspapers.
 */
package com.mireno.newspaper;

import com.mireno.newspaper.models.Newspapers;

public interface ItemClickListener {
    void onItemClick(Newspapers newspapers);
}
