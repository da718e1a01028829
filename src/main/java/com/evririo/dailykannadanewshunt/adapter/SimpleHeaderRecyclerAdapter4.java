/*
 * Shows saved bookmarks, a list of detail_items, as rows with a thumbnail and a headline, and
 * opens DetailsNewsActivity for the tapped row. The RecyclerView given to the constructor maps a
 * tapped row view back to its position. Both the click path and onBindViewHolder take the image id
 * from the first entry of the item's image list. A tap starts the activity directly from mcontext.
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

import com.evririo.dailykannadanewshunt.DetailsNewsActivity;
import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.dataclass.detail_items;
import com.evririo.dailykannadanewshunt.fragment.BookMarksFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.List;

public class SimpleHeaderRecyclerAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private Context mcontext;
    private LayoutInflater mInflater;
    /**
     * Used only by the click listener to map a tapped row view to its adapter position.
     */
    private RecyclerView recyclerView;

    private List<detail_items> top_items;
    private BookMarksFragment.BookmarksCallbacks bookmarksCallbacks;

    public SimpleHeaderRecyclerAdapter4(Context context, List<detail_items> items, RecyclerView recyclrView, BookMarksFragment.BookmarksCallbacks bookcallbacks) {
        mInflater = LayoutInflater.from(context);
        mcontext = context;
        top_items = items;
        recyclerView = recyclrView;
        bookmarksCallbacks = bookcallbacks;

    }

    @Override
    public int getItemCount() {
        // A null list has no rows.
        return (top_items != null) ? top_items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is reported as a header type, but onCreateViewHolder ignores viewType, so the
        // first bookmark is shown like every other row.
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.fragment_bookmark_items, parent, false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the row's index in the bookmark list and is read at tap time.
                int item_position = recyclerView.getChildPosition(v);
                String item_id = top_items.get(item_position).getId();
                String img_id = null;

                // Any exception while reading the first image, for example from a null or empty
                // image list, is caught and leaves img_id null, so the tap still opens the detail
                // screen.
                try {

                    img_id = top_items.get(item_position).getImage().get(0).getId();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.e("selected item_position = ", "" + item_position);
                Log.e("selected item_id = ", "" + item_id);
                Log.e("selected image_id = ", "" + img_id);

                // The detail screen gets the bookmark position, item id and image id (possibly
                // null), while news_name and parentGroupName are sent as empty strings.
                Intent detailsActivityIntent = new Intent(mcontext, DetailsNewsActivity.class);
                detailsActivityIntent.putExtra("item_position", item_position);
                detailsActivityIntent.putExtra("news_name", "");
                detailsActivityIntent.putExtra("item_id", item_id);
                detailsActivityIntent.putExtra("image_id", img_id);
                detailsActivityIntent.putExtra("parentGroupName", "");
                mcontext.startActivity(detailsActivityIntent);

            }
        });

        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ImageView img_inn = ((ItemViewHolder) viewHolder).img_in;
            TextView txt_main = ((ItemViewHolder) viewHolder).txt_in;


            String img_url, txt_hl, img_id;
            img_id = null;

            // Uses the same first-image rule as the click path, and a failure leaves img_id null,
            // which selects the placeholder branch below.
            try {

                img_id = top_items.get(position).getImage().get(0).getId();

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (img_id != null) {
                img_url = "http://vijaykarnataka.indiatimes.com/photo.cms?photoid=" + img_id;
                txt_hl = top_items.get(position).getHl();

            } else {
                img_url = "null";
                txt_hl = top_items.get(position).getHl();

            }
            if (!img_url.equals("null")) {

                try {

                    // The anonymous target only calls super.onResourceReady, so the thumbnail is
                    // set into img_inn as with a plain GlideDrawableImageViewTarget.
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
                    Log.e("Exception loading image with picasso..", "@ simpleheader4_fragment---" + e.getStackTrace().toString());
                }

                txt_main.setText(txt_hl);
            } else {
                // The placeholder also replaces any image left in, or still loading for, a
                // recycled holder.
                img_inn.setVisibility(View.VISIBLE);
                Glide.clear(img_inn);
                img_inn.setImageResource(R.drawable.no_media);
                txt_main.setText(txt_hl);
            }

        }
    }

    /**
     * Looks up the image view and the txt_hl headline view once per row view, so binding does no
     * view searches.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView img_in;
        TextView txt_in;


        public ItemViewHolder(View view) {
            super(view);
            img_in = (ImageView) view.findViewById(R.id.img_in);
            txt_in = (TextView) view.findViewById(R.id.txt_hl);

        }
    }
}
