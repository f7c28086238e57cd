/*
 * Room implements both methods: getFavoritesData returns every stored row, and insert replaces any
 * existing row with the same id.
 */
package com.mireno.newspaper.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.mireno.newspaper.models.Favorites;

import java.util.List;

@Dao
public interface FavoritesDao {

    @Query("SELECT * FROM Favorites")
    List<Favorites> getFavoritesData();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Favorites favorites);
}
