/*
 * Shows the saved Favorites with NewspaperAdapter's row holder, so both lists share one row
 * layout, and hands the tapped Favorites object to ItemViewClickListener.onViewClick.
 */
package com.mireno.newspaper.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireno.newspaper.ItemViewClickListener;
import com.mireno.newspaper.models.Favorites;

import java.util.List;

/**
 * Lists the saved favourites in the newspaper list's row.
 */
public class FavouritesAdapter extends RecyclerView.Adapter<NewspaperAdapter.ViewHolder> {

    private final List<Favorites> favorites;
    private final ItemViewClickListener listener;

    /**
     * The list is kept as given, not copied; later changes to it appear only after the adapter is
     * notified.
     */
    public FavouritesAdapter(Context context, List<Favorites> favorites, ItemViewClickListener listener) {
        this.favorites = favorites;
        this.listener = listener;
    }

    @NonNull
    @Override
    public NewspaperAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewspaperAdapter.ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull NewspaperAdapter.ViewHolder holder, int position) {
        Favorites favorite = favorites.get(position);
        // The whole Favorites object is passed on, so the receiver gets its id, name, category,
        // logo address and url.
        holder.bind(favorite.getName(), favorite.getImgUrl(), v -> listener.onViewClick(favorite));
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }
}
