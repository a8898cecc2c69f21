/*
 * Plain data holder that fastjson fills by field name from each element of a data array; the
 * getters only return the public fields.
 */
package com.bralarel.wuer.bean;

/**
 * One item of a news or picture list as the backend sends it.
 */
public class NewsBean {
    public String id;
    public String title;
    public String img;
    public String href;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getHref() {
        return href;
    }
}
