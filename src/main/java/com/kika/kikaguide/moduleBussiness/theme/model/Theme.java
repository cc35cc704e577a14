package com.kika.kikaguide.moduleBussiness.theme.model;

import com.bralerix.model.app.Item;

import java.io.Serializable;

/** A theme as the theme server describes it. */
public class Theme implements Serializable {
    public String key;
    public String pkg_name;
    public String name;
    public String preview;
    public String download_url;

    public Item toItem() {
        return new Item(key, pkg_name, name);
    }
}
