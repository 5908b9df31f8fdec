/*
 * Mutable holder for a hymnal with eight String fields and an int _id, filled by the
 * eight-argument constructor or by setters after the empty one.
 */
package com.belvetia.Entity;

public class DatabaseHymnalsEntity
{

    String title, artist, hymnal_file_name, lyrics, category_name,category_id,urlname,hymnalno;
    /**
     * _id is set by neither constructor, so it stays 0 until set_id is called; code telling stored
     * rows apart by _id must assign it first.
     */
    int _id;

    public DatabaseHymnalsEntity()
    {
    }

    /**
     * Argument order is title, artist, file name, lyrics, category name, category id, urlName,
     * hymnalno; urlName is stored in the urlname field. All are Strings, so a swapped pair
     * compiles silently and lands in the wrong field.
     */
    public DatabaseHymnalsEntity(String title, String artist, String hymnal_file_name, String lyrics, String category_name,String category_id,String urlName,String hymnalno)
    {
        this.title = title;
        this.artist = artist;
        this.hymnal_file_name = hymnal_file_name;
        this.lyrics = lyrics;
        this.category_name = category_name;
        this.category_id=category_id;
        this.urlname=urlName;
        this.hymnalno=hymnalno;
    }

    public String getHymnalno() {
        return hymnalno;
    }

    public void setHymnalno(String hymnalno) {
        this.hymnalno = hymnalno;
    }

    public String getUrlname() {
        return urlname;
    }

    public void setUrlname(String urlname) {
        this.urlname = urlname;
    }

    public int get_id()
    {
        return _id;
    }

    public void set_id(int _id)
    {
        this._id = _id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getArtist()
    {
        return artist;
    }

    public void setArtist(String artist)
    {
        this.artist = artist;
    }

    public String getHymnal_file_name()
    {
        return hymnal_file_name;
    }

    public void setHymnal_file_name(String hymnal_file_name)
    {
        this.hymnal_file_name = hymnal_file_name;
    }

    public String getLyrics()
    {
        return lyrics;
    }

    public void setLyrics(String lyrics)
    {
        this.lyrics = lyrics;
    }

    public String getCategory_name()
    {
        return category_name;
    }

    public void setCategory_name(String category_name)
    {
        this.category_name = category_name;
    }
}
