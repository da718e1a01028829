/*
 * Shows a list of video rows from top_items and reports row taps to a
 * VideoViewsFragment.MovieReviewCallbacks. Each row holds a thumbnail, a headline and a duration
 * text. onCreateViewHolder inflates fragment_photo_views and attaches a click listener, and
 * onBindViewHolder fills the holder for one position. The click listener maps the tapped view back
 * to a position through the RecyclerView given to the constructor. Thumbnails are loaded with
 * Glide from a URL built from the row's image id.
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
import com.evririo.dailykannadanewshunt.dataclass.top_items;
import com.evririo.dailykannadanewshunt.fragment.VideoViewsFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.ArrayList;

public class SimpleHeaderRecyclerAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private Context mcontext;
    private LayoutInflater mInflater;
    /**
     * Used only by the click listener to map a tapped row view to its adapter position.
     */
    private RecyclerView recyclerView;

    private ArrayList<top_items> top_items;
    private VideoViewsFragment.MovieReviewCallbacks movieReviewCallbacks;
    private String news_name, parentGroupName;
    private String str_ur, str_cr;

    public SimpleHeaderRecyclerAdapter3(Context context, String nws_name, ArrayList<top_items> items, RecyclerView recyclrView, String groupName, VideoViewsFragment.MovieReviewCallbacks movieReviewCallbacks) {
        mInflater = LayoutInflater.from(context);
        mcontext = context;
        top_items = items;
        recyclerView = recyclrView;
        news_name = nws_name;
        parentGroupName = groupName;
        this.movieReviewCallbacks = movieReviewCallbacks;

    }

    @Override
    public int getItemCount() {
        return top_items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is reported as a header type, but onCreateViewHolder ignores viewType, so
        // every row, including the first, gets the same layout and holder.
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.fragment_photo_views, parent, false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position indexes top_items at tap time. The callback receives the row's id,
                // its image id (null for a row without a photo), and the name and group strings
                // fixed at construction.
                int item_position = recyclerView.getChildPosition(v);
                String item_id = top_items.get(item_position).getId();
                String img_id = top_items.get(item_position).getImageid();
                Log.e("selected item_position = ", "" + item_position);
                Log.e("selected item_id = ", "" + item_id);
                Log.e("selected image_id = ", "" + img_id);
                // Without a callback the tap is only logged and nothing else happens.
                if (movieReviewCallbacks != null) {

                    Log.e("going to callback from SimpleHeaderRecyclerAdapter3  = ", "Item selected = " + item_position);
                    movieReviewCallbacks.MovieReviewItemSelected(item_position, item_id, img_id, news_name, parentGroupName);
                }
            }
        });

        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ImageView img_inn = ((ItemViewHolder) viewHolder).img_in;
            ProgressBar progressBar = ((ItemViewHolder) viewHolder).progressBar;
            TextView txt_main = ((ItemViewHolder) viewHolder).txt_in;
            TextView txt_gn = ((ItemViewHolder) viewHolder).txt_gn;

            String img_url, txt_hl;
            String img_id = top_items.get(position).getImageid();
            // A null image id means the row has no photo, and the string "null" records that case
            // for the check below.
            if (img_id != null) {
                img_url = "http://vijaykarnataka.indiatimes.com/photo.cms?photoid=" + img_id;
                txt_hl = top_items.get(position).getHl();

            } else {
                img_url = "null";
                txt_hl = top_items.get(position).getHl();

            }
            if (!img_url.equals("null")) {

                try {
                    // The anonymous target only calls super.onResourceReady, so the thumbnail
                    // lands in img_inn as it would with a plain GlideDrawableImageViewTarget.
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
            } else {
                // The placeholder also replaces any image left in, or still loading for, a recycled
                // holder.
                img_inn.setVisibility(View.VISIBLE);
                Glide.clear(img_inn);
                img_inn.setImageResource(R.drawable.no_media);
                txt_main.setText(txt_hl);
            }
            // The duration is written as given by getDu, with no formatting.
            String str_dur = top_items.get(position).getDu();
            txt_gn.setText(str_dur);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView img_in;
        TextView txt_in;
        ProgressBar progressBar;
        TextView txt_gn, txt_ct;
        TextView txt_rat_crit, txt_rat_avg;
        RatingBar rat_bar_crit, rat_bar_avg;

        /**
         * Only img_in, txt_in, progressBar and txt_gn are looked up here. txt_in is bound to the
         * txt_hl view id, matching the fragment_photo_views layout.
         */
        public ItemViewHolder(View view) {
            super(view);
            img_in = (ImageView) view.findViewById(R.id.img_in);
            txt_in = (TextView) view.findViewById(R.id.txt_hl);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            // the duration text is shown in the txt_gn slot
            txt_gn = (TextView) view.findViewById(R.id.txt_dur);
        }
    }
}
