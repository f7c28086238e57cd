/*
 * Lists the saved favourites in a vertical list with dividers, reading them from the database on a
 * background thread. onCreate binds the views and starts the load. When the query returns, a
 * non-empty result is shown through a FavouritesAdapter, and an empty one stops and hides the
 * shimmer placeholder and shows the no-result text. Tapping a row copies that favourite's fields
 * into a Newspapers object and opens WebActivity with it.
 */
package com.mireno.newspaper;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireno.newspaper.adapters.FavouritesAdapter;
import com.mireno.newspaper.models.Favorites;
import com.mireno.newspaper.models.Newspapers;
import com.mireno.newspaper.room.DBHelpher;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

public class FavouritesActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView noResult;
    private ShimmerFrameLayout mShimmerViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites_layout);
        setTitle("Favourites");
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        noResult = findViewById(R.id.noresult);
        recyclerView = findViewById(R.id.favourites_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        setFavoutiesToAdapter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The shared main menu is reused, but the items in menu_group are hidden on this screen.
        menu.setGroupVisible(R.id.menu_group, false);
        return true;
    }


    private void setFavoutiesToAdapter() {
        class GetFavourites extends AsyncTask<Void, Void, List<Favorites>> {

            @Override
            protected List<Favorites> doInBackground(Void... voids) {
                // Runs on a worker thread; the returned list is handed to onPostExecute on the
                // main thread, where the views are updated.
                return DBHelpher.getInstance(getApplicationContext()).favoritesDao().getFavoritesData();
            }

            @Override
            protected void onPostExecute(List<Favorites> favorites) {
                super.onPostExecute(favorites);
                // Zero favourites takes the else branch, so an empty database shows the no-result
                // text instead of an empty list.
                if (favorites.size() > 0) {
                    mShimmerViewContainer.setVisibility(View.GONE);
                    noResult.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // A row click calls back through ItemViewClickListener into goToWebActivity
                    // with that row's Favorites entry.
                    recyclerView.setAdapter(new FavouritesAdapter(getApplicationContext(), favorites, new ItemViewClickListener() {
                        @Override
                        public void onViewClick(Favorites favorite) {
                            goToWebActivity(favorite);
                        }
                    }));
                } else {
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    noResult.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            }
        }

        // Started only from onCreate; each call runs a fresh query and replaces the adapter.
        new GetFavourites().execute();
    }

    private void goToWebActivity(Favorites favorite) {
        Intent intent = new Intent(FavouritesActivity.this, WebActivity.class);

        // WebActivity is handed a Newspapers object, so the favourite's id, category, name, image
        // URL and page URL are copied over; the extra key "newspapers" must match the key the
        // receiving side reads.
        Newspapers newspapers = new Newspapers();
        newspapers.setId(favorite.getId());
        newspapers.setCategory(favorite.getCategory());
        newspapers.setName(favorite.getName());
        newspapers.setImgUrl(favorite.getImgUrl());
        newspapers.setUrl(favorite.getUrl());
        intent.putExtra("newspapers", newspapers);
        startActivity(intent);

    }
}
