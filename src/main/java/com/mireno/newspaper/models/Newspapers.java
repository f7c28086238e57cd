/*
 * Plain data holder. The no-argument constructor and setters let it be built empty and filled
 * field by field, and a full constructor is also provided. Being Serializable lets the whole
 * object go into an Intent extra.
 */
package com.mireno.newspaper.models;

import java.io.Serializable;

/**
 * One newspaper of all_newspaper.json; travels to WebActivity as the Intent extra "newspapers".
 */
public class Newspapers implements Serializable {

    private int id;
    private String name;
    private String category;
    private String url;
    private String imgUrl;

    public Newspapers() {
    }

    /**
     * Takes url before imgUrl; the Favorites constructor takes them the other way round, so
     * copying between the two must swap them.
     */
    public Newspapers(int id, String name, String category, String url, String imgUrl) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
