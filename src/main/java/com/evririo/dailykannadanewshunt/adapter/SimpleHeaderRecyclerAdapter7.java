/*
 * Shows bookmarked entries from a Photo_items collection as thumbnail-and-headline rows, and
 * starts PhotoStoryNewActivity with isPhoto false when a row is tapped. The constructor keeps the
 * context, data and host RecyclerView. onCreateViewHolder inflates the fragment_bookmark_items
 * layout and wires a click listener that resolves the tapped position through the RecyclerView.
 * onBindViewHolder casts each entry to Photo_items.hrl_items, builds a photo URL from its id for
 * Glide, or shows no_media when the id is null. getItemCount returns 0 when no Photo_items was
 * supplied.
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
public class SimpleHeaderRecyclerAdapter7 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned for position 0 only; because onCreateViewHolder ignores the view type, the first
     * row still gets a normal item row.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private LayoutInflater mInflater;
    /**
     * The hosting RecyclerView, used to map a tapped row view back to its adapter position.
     */
    private RecyclerView recyclerView;
    // Context required for the Glide library
    private Context mcontext;
    /**
     * Entries must all be Photo_items.hrl_items, since binding and clicks cast each one to that
     * type.
     */
    private Photo_items top_items;
    private BookMarksFragment.BookmarksCallbacks bookmarksCallbacks;




    /**
     * Adapter constructor.
     *
     * @param context Context.
     * @param items Photo items to show.
     */
    public SimpleHeaderRecyclerAdapter7(Context context, Photo_items items, RecyclerView recyclrView, BookMarksFragment.BookmarksCallbacks bookmarksCallbacks) {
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
            // Inflate the view
            View view = mInflater.inflate(R.layout.fragment_bookmark_items, parent, false);

                // Set once per created view; the position is read from the RecyclerView at click
                // time rather than captured, because recycled views change position.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns the position of the child you clicked
                        final int item_position = recyclerView.getChildPosition(v);
                        // For reading the id at static_items position
                        String item_id = ((Photo_items.hrl_items) top_items.getItems().get(item_position)).getId();
                        // Same getId call as item_id, so both id extras carry the same value.
                        String img_id = ((Photo_items.hrl_items) top_items.getItems().get(item_position)).getId();
                        Log.e("selected item_position = ",""+item_position);
                        Log.e("selected item_id = ",""+item_id);
                        Log.e("selected image_id = ",""+img_id);

                        // Open the selected item in the photo story screen
                            Intent m_br = new Intent(mcontext, PhotoStoryNewActivity.class);
                            // The activity receives the position, an empty news_name, the id under
                            // two keys and isPhoto false.
                            m_br.putExtra("item_position",item_position);
                            m_br.putExtra("news_name","");
                            m_br.putExtra("item_id",item_id);
                            m_br.putExtra("image_id",img_id);
                            m_br.putExtra("isPhoto",false);
                            mcontext.startActivity(m_br);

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

            // Only ItemViewHolder is created here, so this check just guards the cast.
            if (viewHolder instanceof ItemViewHolder) {
                ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
                ImageView img_inn = itemHolder.img_in;
                TextView txt_main = itemHolder.txt_in;

                // Get the image url and description
                String img_url;
                String txt_hl;

                // A null id selects the placeholder branch; any non-null value, even an empty
                // string, is sent to Glide.
                String img_id = ((Photo_items.hrl_items) top_items.getItems().get(position)).getId();

                if (img_id != null) {
                    // The id becomes the photoid query value, e.g. id 123 gives a URL ending in
                    // photoid=123.
                    img_url = "http://vijaykarnataka.indiatimes.com/photo.cms?photoid=" + img_id;
                    txt_hl = ((Photo_items.hrl_items) top_items.getItems().get(position)).getHl();
                } else {
                    // The literal "null" string marks the no-image case for the single comparison
                    // below.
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
                                    @Override
                                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                                        super.onResourceReady(drawable, anim);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception loading image with picasso..", "@ simpleheader7_fragment---" + e.getStackTrace().toString());
                    }

                    txt_main.setText(txt_hl);

                } else
                //if image id is null, show the no-media placeholder
                {
                    img_inn.setVisibility(View.VISIBLE);
                    // Clearing the pending Glide request before setting no_media stops an older
                    // load for this recycled row from overwriting the placeholder later.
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
            // A null top_items gives an empty list instead of an exception.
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
         * Found once per row view; txt_in maps to the txt_hl id in the layout.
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
