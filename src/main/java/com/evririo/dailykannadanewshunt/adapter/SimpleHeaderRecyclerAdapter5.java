/*
 * Shows bookmarked entries from a Photo_items collection as rows of thumbnail plus headline, and
 * opens PhotoStoryNewActivity with isPhoto true when a row is tapped. The constructor stores the
 * context, data and host RecyclerView. onCreateViewHolder inflates one row layout and attaches the
 * click listener, and onBindViewHolder fills a row's image and text for a position. Every entry in
 * top_items is cast to Photo_items.hrl_items, so the list must hold only that type. Thumbnails are
 * loaded with Glide from a photo URL built from each item's id, and the no_media drawable is shown
 * when the id is null.
 */
package com.evririo.dailykannadanewshunt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evririo.dailykannadanewshunt.PhotoStoryNewActivity;
import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.dataclass.Photo_items;
import com.evririo.dailykannadanewshunt.fragment.BookMarksFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * RecyclerView Adapter class.
 */
public class SimpleHeaderRecyclerAdapter5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned by getItemViewType for position 0 only, but onCreateViewHolder ignores the view
     * type, so the first row is inflated and bound like every other row.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    /**
     * The hosting RecyclerView; the click listener asks it which position a tapped row currently
     * shows.
     */
    private RecyclerView recyclerView;
    // Context required for the Glide library
    private Context mcontext;
    /**
     * Source of positions, counts and ids; when it is null, getItemCount reports 0 rows.
     */
    private Photo_items top_items;
    private BookMarksFragment.BookmarksCallbacks bookmarksCallbacks;




    /**
     * Adapter constructor.
     *
     * @param context Context.
     * @param items Photo items to show.
     */
    public SimpleHeaderRecyclerAdapter5(Context context, Photo_items items, RecyclerView recyclrView, BookMarksFragment.BookmarksCallbacks bookmarksCallbacks) {
        mInflater = LayoutInflater.from(context);
        mcontext = context;
        top_items = items;
        recyclerView = recyclrView;
        this.bookmarksCallbacks = bookmarksCallbacks;
    }

    /**
     * Create an item ViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only so the layout params are resolved.
            View view = mInflater.inflate(R.layout.fragment_bookmark_items, parent, false);

                // The listener is attached once per created view and looks up the position at
                // click time, because a recycled view shows different positions over its life.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns the position of the child you clicked
                        final int item_position = recyclerView.getChildPosition(v);
                        // For reading the id at static_items position
                        String item_id = ((Photo_items.hrl_items) top_items.getItems().get(item_position)).getId();
                        // Read with the same getId call as item_id, so the item_id and image_id
                        // extras always carry the same value.
                        String img_id = ((Photo_items.hrl_items) top_items.getItems().get(item_position)).getId();
                        Log.e("selected item_position = ",""+item_position);
                        Log.e("selected item_id = ",""+item_id);
                        Log.e("selected image_id = ",""+img_id);

                        // Open the selected item in the photo story screen
                            Intent bk_index = new Intent(mcontext, PhotoStoryNewActivity.class);
                            // The target screen gets the tapped position, an empty news_name, the
                            // id under two keys and isPhoto true; mcontext must be able to start
                            // an activity.
                            bk_index.putExtra("item_position",item_position);
                            bk_index.putExtra("news_name","");
                            bk_index.putExtra("item_id",item_id);
                            bk_index.putExtra("image_id",img_id);
                            bk_index.putExtra("isPhoto",true);
                            mcontext.startActivity(bk_index);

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

            // Only ItemViewHolder is ever created here, so this check just guards the cast.
            if (viewHolder instanceof ItemViewHolder) {
                ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
                ImageView img_inn = itemHolder.img_in;
                TextView txt_main = itemHolder.txt_in;

                // Get the image url and description
                String img_url;
                String txt_hl;

                // A null id selects the placeholder branch; any other value, even an empty string,
                // is sent to Glide.
                String img_id = ((Photo_items.hrl_items) top_items.getItems().get(position)).getId();

                if (img_id != null) {
                    // The id is appended as the photoid query value, e.g. id 123 gives a URL
                    // ending in photoid=123.
                    img_url = "http://vijaykarnataka.indiatimes.com/photo.cms?photoid=" + img_id;
                    txt_hl = ((Photo_items.hrl_items) top_items.getItems().get(position)).getHl();
                } else {
                    // The literal string "null" marks the no-image case so a single string
                    // comparison picks the branch below.
                    img_url = "null";
                    txt_hl = ((Photo_items.hrl_items) top_items.getItems().get(position)).getHl();
                }

                //setting image url to imageview
                if (!img_url.equals("null")) {

                    // Exceptions from starting the load are caught and logged, so the headline is
                    // still set for this row.
                    try {
                        //  Pasting the image into ImageView using Glide library
                        Glide.with(mcontext)
                                .load(img_url)
                                .into(new GlideDrawableImageViewTarget(img_inn) {
                                    // Only delegates to the base target, so the drawable is shown
                                    // exactly as the standard target would show it.
                                    @Override
                                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                                        super.onResourceReady(drawable, anim);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception loading image with picasso..", "@ simpleheader4_fragment---" + e.getStackTrace().toString());
                    }

                    txt_main.setText(txt_hl);

                } else
                //if image id is null, show the no-media placeholder
                {
                    // Clearing the view's pending Glide request before setting no_media stops an
                    // earlier load for this recycled row from later replacing the placeholder.
                    img_inn.setVisibility(View.VISIBLE);
                    Glide.clear(img_inn);
                    img_inn.setImageResource(R.drawable.no_media);
                    txt_main.setText(txt_hl);
                }
            }

    }


    /**
     * Return the size of the data set, or 0 when there are no items.
     */
    @Override
    public int getItemCount() {
            return top_items != null ? top_items.getItems().size() : 0;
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
         * Looked up once per view so binding avoids repeated findViewById; txt_in maps to the
         * txt_hl id in the layout.
         */
        ImageView img_in;
        TextView txt_in;

        public ItemViewHolder(View view) {
            super(view);
            img_in = (ImageView) view.findViewById(R.id.img_in);
            txt_in = (TextView) view.findViewById(R.id.txt_hl);

        }
    }

}
