/*
 * Holds a list of top_items in a field named items, reached through accessors named Detail_Items
 * rather than Items.
 */
package com.evririo.dailykannadanewshunt.dataclass;

import java.util.ArrayList;

public class vid_view_items {
    public ArrayList<top_items> getDetail_Items() {
        return items;
    }

    public void setDetail_Items(ArrayList<top_items> detail_Items) {
        this.items = detail_Items;
    }

    private ArrayList<top_items> items;
}
