/*
 * Shows a list of review rows from the caller's top_items list and reports row taps to the
 * MovieReviewCallbacks given at construction. Each row holds a photo, a headline, genre text, a
 * critic rating and one more text field. RecyclerView asks getItemCount for the size and
 * onCreateViewHolder for a row view with a click listener, then calls onBindViewHolder to fill
 * that row for a position. The click listener maps the tapped view back to a position through the
 * RecyclerView passed in, so that must be the RecyclerView this adapter is attached to. Photos are
 * fetched with Glide from a URL built from the item's image id.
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
import com.evririo.dailykannadanewshunt.fragment.MovieReviewsFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.ArrayList;

public class SimpleHeaderRecyclerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private Context mcontext;
    private LayoutInflater mInflater;
    /**
     * Used only by the click listener to turn a tapped row view into its adapter position.
     */
    private RecyclerView recyclerView;

    private ArrayList<top_items> top_items;
    private MovieReviewsFragment.MovieReviewCallbacks movieReviewCallbacks;
    private String news_name, parentGroupName;
    /**
     * Both are overwritten on every bind, so they hold the values of the most recently bound row,
     * not of any particular visible row.
     */
    private String str_ur, str_cr;

    public SimpleHeaderRecyclerAdapter2(Context context, String nws_name, ArrayList<top_items> items, RecyclerView recyclrView, String groupName, MovieReviewsFragment.MovieReviewCallbacks movieReviewCallbacks) {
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
        // Position 0 is reported as the header type, but onCreateViewHolder ignores viewType, so
        // the first row gets the same layout and ItemViewHolder and is bound like every other row.
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.frag_main_news_inner2, parent, false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position from getChildPosition indexes top_items directly and is read at tap
                // time, so the lookup sees the list as it is when tapped, not as it was when
                // bound.
                int item_position = recyclerView.getChildPosition(v);
                String item_id = top_items.get(item_position).getId();
                String img_id = top_items.get(item_position).getImageid();
                Log.e("selected item_position = ", "" + item_position);
                Log.e("selected item_id = ", "" + item_id);
                Log.e("selected image_id = ", "" + img_id);

                String st_cr = top_items.get(item_position).getCr();
                Log.e("str_crit from SimpleHeaderRecyclerAdapter2  = ", st_cr);
                // The critic rating string is passed on unparsed, and the last argument is always
                // an empty string; with a null callback the tap is only logged.
                if (movieReviewCallbacks != null) {

                    Log.e("going to callback from SimpleHeaderRecyclerAdapter2  = ", "Item selected = " + item_position);
                    //callback function to sendback item selected
                    movieReviewCallbacks.MovieReviewItemSelected(item_position, item_id, img_id, news_name, parentGroupName, st_cr, "");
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
            TextView txt_rat_crit = ((ItemViewHolder) viewHolder).txt_rat_crit;
            RatingBar rat_bar_crit = ((ItemViewHolder) viewHolder).rat_bar_crit;
            TextView txt_ct = ((ItemViewHolder) viewHolder).txt_ct;

            String img_url, txt_hl;
            String img_id = top_items.get(position).getImageid();
            // A null image id marks a row without a photo. The literal "null" records that case
            // for the check before the Glide call, and the headline is read the same way on both
            // paths.
            if (img_id != null) {
                img_url = "http://vijaykarnataka.indiatimes.com/photo.cms?photoid=" + img_id;
                txt_hl = top_items.get(position).getHl();

            } else {
                img_url = "null";
                txt_hl = top_items.get(position).getHl();

            }

            String str_gn = top_items.get(position).getGn();
            str_cr = top_items.get(position).getCr();
            Float flot_cr = null;
            // str_cr must be non-null and either empty or numeric. An empty string leaves flot_cr
            // null so the rating is cleared below, and Float.valueOf throws NumberFormatException
            // for any other non-numeric text.
            if (!str_cr.equals("")) {
                flot_cr = Float.valueOf(str_cr);
            }
            str_ur = top_items.get(position).getUr();
            String str_ct = top_items.get(position).getCt();

            if (!img_url.equals("null")) {

                try {
                    // The anonymous target only calls super.onResourceReady, so the loaded photo
                    // is set into img_inn as with a plain GlideDrawableImageViewTarget.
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
                // Rows without a photo show the no_media placeholder, which also replaces any
                // photo left in, or still loading for, a recycled holder.
                img_inn.setVisibility(View.VISIBLE);
                Glide.clear(img_inn);
                img_inn.setImageResource(R.drawable.no_media);
                txt_main.setText(txt_hl);
            }
            txt_gn.setText(str_gn);

            // Example: a rating of "4" parses to 4.0f, shows as "4.0/5" and fills four stars, and
            // "3.5" shows as "3.5/5". Without a rating both widgets are reset, so a recycled
            // holder keeps no old value.
            if (flot_cr != null) {
                txt_rat_crit.setText(flot_cr + "/5");
                rat_bar_crit.setRating(flot_cr);
            } else {
                txt_rat_crit.setText("");
                rat_bar_crit.setRating(0);
            }
            txt_ct.setText(str_ct);
        }
    }

    /**
     * Looks up each row widget by id once, when the row view is created, so binding does no view
     * searches.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView img_in;
        TextView txt_in;
        ProgressBar progressBar;
        TextView txt_gn, txt_ct;
        TextView txt_rat_crit;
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
