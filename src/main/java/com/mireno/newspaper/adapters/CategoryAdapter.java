/*
 * Binds each category string to an inflated category_item view and reports a tap through
 * CategoryClickListener, passing the string that row shows.
 */
package com.mireno.newspaper.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireno.newspaper.R;

import java.util.ArrayList;

/**
 * The category bar: one label a category; a tap hands the label to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<String> categoryList;
    private final CategoryClickListener listener;

    public interface CategoryClickListener {
        void onCategogyClick(String category);
    }

    public CategoryAdapter(ArrayList<String> categoryList, CategoryClickListener listener) {
        this.categoryList = categoryList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made; nothing is
        // cached because the row is a single view.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The root of category_item must be a TextView, because the next line casts itemView to
        // it.
        String category = categoryList.get(position);
        ((TextView) holder.itemView).setText(category);
        // The listener is replaced on every bind, so a recycled view reports the category it
        // currently shows rather than an earlier one.
        holder.itemView.setOnClickListener(v -> listener.onCategogyClick(category));
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}
