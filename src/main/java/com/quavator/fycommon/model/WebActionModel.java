package com.quavator.fycommon.model;

import java.io.Serializable;

/**
 * A page to open: its URL and the note shown as its title.
 */
public class WebActionModel implements Serializable {

    private String url;
    private String note;

    public WebActionModel(String url, String note) {
        this.url = url;
        this.note = note;
    }

    public String getUrl() {
        return url;
    }

    public String getNote() {
        return note;
    }
}
