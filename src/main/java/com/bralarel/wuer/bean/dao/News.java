/*
 * Plain data holder for one news item: a Long id plus title, Source, Thumb2, Url and CreatedTime
 * strings, with getters and setters.
 */
package com.bralarel.wuer.bean.dao;

public class News {

    /**
     * Package-private fields whose capitalised names differ from the accessors, e.g. getSource
     * returns Source.
     */
    Long id;

    String title;
    String Source;
    String Thumb2;
    String Url;
    String CreatedTime;

    /**
     * Copies each argument as given; no values are checked, so nulls are kept.
     */
    public News(Long id, String title, String Source, String Thumb2, String Url,
            String CreatedTime) {
        this.id = id;
        this.title = title;
        this.Source = Source;
        this.Thumb2 = Thumb2;
        this.Url = Url;
        this.CreatedTime = CreatedTime;
    }

    public News() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public String getThumb2() {
        return Thumb2;
    }

    public void setThumb2(String Thumb2) {
        this.Thumb2 = Thumb2;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }
}
