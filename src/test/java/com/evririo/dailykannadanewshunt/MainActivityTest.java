/*
 * Tests MainActivity's Top News screen and SimpleHeaderRecyclerAdapter. It covers the header
 * standing in for the first story, the rows after it, the back key, and how the adapter counts and
 * binds rows with and without a header view. rows() is shared with DrawerTest to read the
 * headlines of whichever list the container shows.
 */
package com.evririo.dailykannadanewshunt;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evririo.dailykannadanewshunt.adapter.SimpleHeaderRecyclerAdapter;
import com.evririo.dailykannadanewshunt.dataclass.top_items;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    /** The headlines of the rows after the header. */
    static String rows(View container) {
        // Only laid-out children are read, so only rows on screen count, and the header is skipped
        // because it has no txt_in. Each headline is followed by a bar, so two rows read as A|B|.
        RecyclerView list = (RecyclerView) container.findViewById(R.id.recycler);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView headline = (TextView) list.getChildAt(i).findViewById(R.id.txt_in);
            if (headline != null)
                rows.append(headline.getText()).append('|');
        }
        return rows.toString();
    }

    @Test
    public void topNewsShowsHeaderHeadlineAndRows() throws Exception {
        MainActivity main = launchMain("");
        View container = main.findViewById(R.id.container);

        assertEquals("Top News", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        // the first story has an image: its headline sits on the header image
        assertEquals(View.VISIBLE, container.findViewById(R.id.img_main).getVisibility());
        assertEquals("Monsoon reaches the coast two days early", ((TextView) container.findViewById(R.id.txt_main)).getText().toString());
        // The rows start with the bus story and then the palace story, so the header story is not
        // repeated below it.
        assertTrue(rows(container).startsWith("City buses to run on electric power from June|A day at the Mysuru palace|"));
    }

    @Test
    public void backClosesMain() throws Exception {
        MainActivity main = launchMain("");
        // Back is sent as a key-down event straight to onKeyDown, and on the main screen it
        // finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void headerRowStandsForTheFirstItemOnlyWhenGiven() throws Exception {
        MainActivity main = launchMain("");
        RecyclerView list = new RecyclerView(main);
        ArrayList<top_items> items = new ArrayList<top_items>(Arrays.asList(new top_items(), new top_items(), new top_items()));
        // Three items with a header view give 3: the header plus items two and three. With a null
        // header the count is 2, so the first item gets no row either way.
        assertEquals(3, new SimpleHeaderRecyclerAdapter(main, "Top News", items, list, new View(main), "").getItemCount());
        assertEquals(2, new SimpleHeaderRecyclerAdapter(main, "Top News", items, list, null, "").getItemCount());
        // without a header every row is an item row
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(new SimpleHeaderRecyclerAdapter(main, "Top News", items, list, null, ""));
        // The list is measured and laid out by hand at 480 by 800 so that it asks the adapter for
        // rows, which gives two children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void rowWithoutImageKeepsItsPlaceholderOverAnEarlierLoad() throws Exception {
        MainActivity main = launchMain("");
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler);
        RecyclerView.Adapter adapter = list.getAdapter();
        // a holder that began loading the palace photo (row 2) is bound to the bus story (row 1)
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 1);
        // sized as a row on the screen is, so that the load starts
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        holder.itemView.layout(0, 0, 300, 200);
        adapter.bindViewHolder(holder, 2);
        adapter.bindViewHolder(holder, 1);
        // settle(1500) leaves time for the first image load to finish. The image still being
        // no_media shows that the later bind wins over that earlier load.
        settle(1500);
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.img_in);
        assertEquals(R.drawable.no_media, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
