/*
 * Wraps one list of top_items, storing and returning that list reference as given, without
 * copying.
 */
package com.evririo.dailykannadanewshunt.dataclass;

import java.util.ArrayList;

public class Top_News_Items {
    public ArrayList<top_items> getItems() {
        return items;
    }

    public void setItems(ArrayList<top_items> items) {
        this.items = items;
    }

    private ArrayList<top_items> items;

}
