/*
 * Keeps three lists: every newspaper, used for searching; the current category, to return to; and
 * the list actually displayed. setNewList swaps in a category and shows it. The Filter returned by
 * getFilter matches names case-insensitively across every newspaper in performFiltering, then
 * publishResults replaces the displayed list and redraws. Rows are built by the nested ViewHolder,
 * which FavouritesAdapter also uses.
 */
package com.mireno.newspaper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mireno.newspaper.ItemClickListener;
import com.mireno.newspaper.R;
import com.mireno.newspaper.models.Newspapers;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the newspapers of one category; the search filter looks through all of them.
 */
public class NewspaperAdapter extends RecyclerView.Adapter<NewspaperAdapter.ViewHolder> implements Filterable {

    private final List<Newspapers> allNewspapers;
    private List<Newspapers> categoryNewspapers;
    /**
     * What getItemCount and onBindViewHolder read; it is either the current category or a search
     * result.
     */
    private List<Newspapers> shownNewspapers;
    private final ItemClickListener listener;

    public NewspaperAdapter(Context context, List<Newspapers> allNewspapers, List<Newspapers> shownNewspapers, ItemClickListener listener) {
        this.allNewspapers = allNewspapers;
        // Both fields start on the same list, so before any search the list shown is the given
        // category.
        this.categoryNewspapers = shownNewspapers;
        this.shownNewspapers = shownNewspapers;
        this.listener = listener;
    }

    /**
     * Discards any search result: the new category becomes both the list to restore and the list
     * shown.
     */
    public void setNewList(List<Newspapers> newList) {
        categoryNewspapers = newList;
        shownNewspapers = newList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Newspapers newspapers = shownNewspapers.get(position);
        holder.bind(newspapers.getName(), newspapers.getImgUrl(), v -> listener.onItemClick(newspapers));
    }

    @Override
    public int getItemCount() {
        return shownNewspapers.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // Both sides are lower-cased, so the query TRIBUNE becomes tribune and matches
                // Bangla Tribune and Dhaka Tribune, whichever category they belong to.
                String text = query.toString().toLowerCase();
                List<Newspapers> found = new ArrayList<>();
                for (Newspapers newspapers : allNewspapers) {
                    if (newspapers.getName().toLowerCase().contains(text)) {
                        found.add(newspapers);
                    }
                }
                // Every name contains the empty string, so for an empty query found holds every
                // newspaper; the choice below keeps that full list from being shown.
                FilterResults results = new FilterResults();
                // An empty query shows the current category again.
                results.values = text.isEmpty() ? categoryNewspapers : found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Runs on the main thread after filtering, so replacing the list and notifying
                // here stays in step with the RecyclerView.
                shownNewspapers = (List<Newspapers>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * One row: the logo, loaded from its address, and the name; the favourites list shows the same row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView logo;
        private final TextView name;

        public ViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.newspaper_item, parent, false));
            logo = itemView.findViewById(R.id.logo);
            name = itemView.findViewById(R.id.name);
        }

        public void bind(String title, String imgUrl, View.OnClickListener onClick) {
            name.setText(title);
            // Glide loads the logo asynchronously; logo_placeholder shows while it loads and stays
            // if loading fails.
            Glide.with(logo).load(imgUrl).placeholder(R.drawable.logo_placeholder).error(R.drawable.logo_placeholder).into(logo);
            // Set on every bind, so a recycled row never keeps the previous item's click action.
            itemView.setOnClickListener(onClick);
        }
    }
}
