package com.evririo.dailykannadanewshunt.dataclass;

import java.util.List;

/**
 * The sections feed: one entry per navigation group.
 */
public class News_Items {
    public List<items> getItems() {
        return items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    private List<items> items;
}
