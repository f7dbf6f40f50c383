/*
 * Lets a list owner append items, count them and expose its RecyclerView.
 */
package app.fenmenix.view;

import androidx.recyclerview.widget.RecyclerView;

public interface FenmeNixListHost<T> {
    void addItemData(T item);

    int getDataSize();

    RecyclerView getRecycleView();
}
