/*
 * Lists bookmarked movie reviews from a List of detail_items, showing each item's thumbnail,
 * headline, gn and ct text, and a critic rating out of 5. The adapter does not open screens
 * itself: the row listener resolves the tapped position and hands it, with that item's id, to the
 * BookmarkssCallbacks given to the constructor. onBindViewHolder takes the photo id from the first
 * entry of each item's image list, builds the image URL and loads it with Glide, falling back to
 * the no_media drawable. news_items must be non-null, because getItemCount reads its size
 * directly.
 */
package com.evririo.dailykannadanewshunt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.dataclass.detail_items;
import com.evririo.dailykannadanewshunt.fragment.BookmarksMovieReviewsFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.List;

/**
 * RecyclerView Adapter class.
 */
public class SimpleHeaderRecyclerAdapter6 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned for position 0 only, but onCreateViewHolder ignores the view type, so row 0 is
     * inflated and bound like the rest.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private LayoutInflater mInflater;
    private RecyclerView recyclerView;
    // Context required for the Glide library
    private Context mcontext;
    /**
     * Holds only the cr string of the most recently bound row and is overwritten on each bind.
     */
    private String str_cr;
    private BookmarksMovieReviewsFragment.BookmarkssCallbacks bookmarksCallbacks;

    /**
     * Indexed directly by adapter position, both when binding and when handling a click.
     */
    List<detail_items> news_items;

    private String news_name, parentGroupName;


    /**
     * Adapter constructor.
     *
     * @param context   Context.
     */
    public SimpleHeaderRecyclerAdapter6(Context context, String nws_name, List<detail_items> news_items, RecyclerView recyclrView, String groupName, BookmarksMovieReviewsFragment.BookmarkssCallbacks bookmarksCallbacks) {
        mInflater = LayoutInflater.from(context);
        mcontext = context;
        this.news_items = news_items;
        recyclerView = recyclrView;
        news_name = nws_name;
        parentGroupName = groupName;
        this.bookmarksCallbacks = bookmarksCallbacks;
    }

    /**
     * Create an item ViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            // Inflate the view
            View view = mInflater.inflate(R.layout.fragment_bookmarks_mr_items, parent, false);

            // Attached once per created view; the position is resolved when the tap happens, since
            // a recycled view changes position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the position of the child you clicked
                    final int item_position = recyclerView.getChildPosition(v);
                    // For reading the id at static_items position
                    String item_id = news_items.get(item_position).getId();

                    // Notify the callback that the item at item_position has been selected
                    if (bookmarksCallbacks != null) {
                        // With no callback the tap is ignored; with one, the host gets the
                        // position and id, e.g. tapping the third row sends position 2.
                        Log.e("going to callback from SimpleHeaderRecyclerAdapter6  = ", "Item selected = " + item_position);
                        bookmarksCallbacks.BookmarkssItemSelected(item_position, item_id);
                    }
                }
            });
            RecyclerView.ViewHolder vh = new ItemViewHolder(view);
            return vh;

    }

    /**
     * Replace a RecyclerView item's data.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            if (viewHolder instanceof ItemViewHolder) {
                ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
                ImageView img_inn = itemHolder.img_in;
                ProgressBar progressBar = itemHolder.progressBar;
                TextView txt_main = itemHolder.txt_in;
                TextView txt_gn = itemHolder.txt_gn;
                TextView txt_rat_crit = itemHolder.txt_rat_crit;
                RatingBar rat_bar_crit = itemHolder.rat_bar_crit;
                TextView txt_ct = itemHolder.txt_ct;

                //Get the image url and description
                String img_url;
                String txt_hl;

                // Starts as null so any failure in the lookup below leaves the row on the
                // placeholder path.
                String img_id = null;

                try {
                    // Expects getImage() to return a list whose first element is a
                    // detail_items.in_image; a null or empty list or another element type throws,
                    // the exception is caught, and img_id stays null.
                    img_id = ((detail_items.in_image) news_items.get(position).getImage().get(0)).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (img_id != null) {
                    // The id becomes the photoid query value, e.g. id 123 gives a URL ending in
                    // photoid=123.
                    img_url = "http://vijaykarnataka.indiatimes.com/photo.cms?photoid=" + img_id;
                    txt_hl = news_items.get(position).getHl();
                } else {
                    // The literal "null" string marks the no-image case for the single check
                    // further down.
                    img_url = "null";
                    news_items.get(position).getSyn();
                    txt_hl = news_items.get(position).getHl();
                }

                String str_gn = news_items.get(position).getGn();
                str_cr = news_items.get(position).getCr();
                Float flot_cr = null;
                // getCr must not return null; an empty string leaves flot_cr null, and any other
                // value must parse as a float, e.g. "3.5" becomes 3.5f.
                if (!str_cr.equals("")) {
                    flot_cr = Float.valueOf(str_cr);
                }
                String str_ct = news_items.get(position).getCt();


                //setting image url to imageview
                if (!img_url.equals("null")) {
                    // Exceptions from starting the Glide load are caught and logged, so the
                    // headline, genre and rating fields are still filled.
                    try {
                        //  Pasting the image into ImageView using Glide library
                        Glide.with(mcontext)
                                .load(img_url)
                                .into(new GlideDrawableImageViewTarget(img_inn) {
                                    @Override
                                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                                        super.onResourceReady(drawable, anim);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception loading image with picasso..", "@ news_fragment---" + e.getStackTrace().toString());
                    }
                    txt_main.setText(txt_hl);


                } else
                //if image id is null, show the no-media placeholder
                {
                    img_inn.setVisibility(View.VISIBLE);
                    // Clearing the pending Glide request first stops an older load for this
                    // recycled row from later replacing the no_media placeholder.
                    Glide.clear(img_inn);
                    img_inn.setImageResource(R.drawable.no_media);
                    txt_main.setText(txt_hl);
                }

                txt_gn.setText(str_gn);

                // Both branches set the rating widgets, so a recycled row never keeps the last
                // item's score: 3.5 shows "3.5/5" with 3.5 stars, and no rating shows empty text
                // with 0 stars.
                if (flot_cr != null) {
                    txt_rat_crit.setText(flot_cr + "/5");
                    rat_bar_crit.setRating(flot_cr);
                } else {
                    txt_rat_crit.setText("");
                    rat_bar_crit.setRating(0.0f);
                }
                txt_ct.setText(str_ct);

            }

    }


    /**
     * Return the size of the data set.
     */
    @Override
    public int getItemCount() {
         // news_items must be non-null by the time the RecyclerView asks for the count.
         return news_items.size();
    }

    /**
     * Return the view type of the item at position for the purposes of view recycling.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }


    /**
     * Static ViewHolder class.
     */

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * All views are looked up once per row view; here txt_in maps to the txt_in id, unlike the
         * txt_hl id used by the photo bookmark adapters.
         */
        ImageView img_in;
        ProgressBar progressBar;
        TextView txt_in, txt_gn, txt_rat_crit, txt_ct;
        RatingBar rat_bar_crit;

        public ItemViewHolder(View view) {
            super(view);
            img_in = (ImageView) view.findViewById(R.id.img_in);
            txt_in = (TextView) view.findViewById(R.id.txt_in);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

            txt_gn = (TextView) view.findViewById(R.id.txt_gn);
            txt_rat_crit = (TextView) view.findViewById(R.id.txt_rat_crit);
            rat_bar_crit = (RatingBar) view.findViewById(R.id.rat_bar_crit);
            txt_ct = (TextView) view.findViewById(R.id.txt_ct);

        }
    }

}
