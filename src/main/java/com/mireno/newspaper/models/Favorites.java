/*
 * Room entity built from a Newspapers object's fields. Room reads the private fields through the
 * getters and fills them through the matching constructor.
 */
package com.mireno.newspaper.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved newspaper; its id is the newspaper's, so saving one twice keeps one row.
 */
@Entity
public class Favorites {

    @PrimaryKey
    private int id;
    private String name;
    private String category;
    private String imgUrl;
    private String url;

    public Favorites(int id, String name, String category, String imgUrl, String url) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.imgUrl = imgUrl;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
