/*
 * Wraps one detail_items, stored in a field named it even though its accessors say Detail_Items.
 */
package com.evririo.dailykannadanewshunt.dataclass;

public class parent_detail_items {
    public detail_items getDetail_Items() {
        return it;
    }

    public void setDetail_Items(detail_items detail_Items) {
        this.it = detail_Items;
    }

    private detail_items it;
}
