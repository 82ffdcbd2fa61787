package android;

import android.view.View;

/**
 * Told of a tap on a list item: its view, position and id.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position, long id);
}
