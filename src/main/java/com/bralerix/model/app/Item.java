/*
 * Parcelable holding a theme's key, package name and display name, so pages can pass it in intents
 * or arguments.
 */
package com.bralerix.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/** A theme named by its key and package, as pages pass it to each other. */
public class Item implements Parcelable {
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            // Reads the strings in the order writeToParcel writes them (key, pkgName, name);
            // changing either order alone swaps the fields.
            return new Item(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public final String key;
    public final String pkgName;
    public final String name;

    public Item(String key, String pkgName, String name) {
        this.key = key;
        this.pkgName = pkgName;
        this.name = name;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(pkgName);
        dest.writeString(name);
    }
}
