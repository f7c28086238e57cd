/*
 * Room database holding only the Favorites table, stored in favourites.db. getInstance builds it
 * once, under a lock and from the application context, so it keeps no activity alive.
 */
package com.mireno.newspaper.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.mireno.newspaper.models.Favorites;

@Database(entities = {Favorites.class}, version = 1, exportSchema = false)
public abstract class DBHelpher extends RoomDatabase {

    private static DBHelpher instance;

    public static synchronized DBHelpher getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), DBHelpher.class, "favourites.db").build();
        }
        return instance;
    }

    public abstract FavoritesDao favoritesDao();
}
