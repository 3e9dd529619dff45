/*
 * Gson model holding one raw list read from the JSON key "item", with a constructor, getter and
 * setter for it.
 */
package com.obvolix.app;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConfigItems {
    @SerializedName("item")
    private ArrayList item;

    public ConfigItems(ArrayList item) {
        this.item = item;
    }

    public ArrayList getItem() {
        return item;
    }

    public void setItem(ArrayList item) {
        this.item = item;
    }
}
