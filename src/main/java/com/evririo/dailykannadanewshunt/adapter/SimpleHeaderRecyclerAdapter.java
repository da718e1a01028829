/*
 * Shows a list of top news items in a RecyclerView, optionally with a caller-supplied header view
 * at position 0 that stands for the first item. Adapter positions are used directly as indices
 * into the item list, both when binding and when a row is clicked. Each row shows the item's
 * headline and, when it has an image id, a photo loaded with Glide behind a progress bar; items
 * without one get a placeholder drawable. A click routes by the item's tn value to the detail
 * screen, the photo story screen or a toast, passing the item's id, image id and names as intent
 * extras.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evririo.dailykannadanewshunt.DetailsNewsActivity;
import com.evririo.dailykannadanewshunt.PhotoStoryNewActivity;
import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.dataclass.top_items;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.ArrayList;

public class SimpleHeaderRecyclerAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private LayoutInflater mInflater;
    private Context mcontext;
    private ArrayList<top_items> top_items;
    private RecyclerView recyclerView;
    private String news_name;
    /**
     * Supplied ready-made by the caller and returned as the header row; the adapter never binds
     * data into it.
     */
    private View mHeaderView;
    private String parentGroupName;

    public SimpleHeaderRecyclerAdapter(Context context,
                                       String nws_name, ArrayList<top_items> items,
                                       RecyclerView recyclrView, View headerView,String groupName) {
        mInflater = LayoutInflater.from(context);
        this.mcontext = context;
        this.top_items = items;
        this.recyclerView = recyclrView;
        this.news_name = nws_name;
        this.mHeaderView = headerView;
        this.parentGroupName = groupName;
    }

    @Override
    public int getItemCount() {

        // With a header, positions 0 to size-1 map straight onto the list, the header standing for
        // index 0; without one the count is size-1, so for 5 items positions 0 to 3 are shown.
        return mHeaderView == null ? top_items.size()-1 : top_items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is the header type when a header view was given.
        if (position == 0 && mHeaderView != null)
            return VIEW_TYPE_HEADER;

        return VIEW_TYPE_ITEM;
    }


    /**
     * Shared by both click handlers and set just before each photo launch: a tn containing "photo"
     * with dm "t" sends false, and any other dm sends true.
     */
    boolean isPhoto = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // The same header view instance is wrapped and gets a fresh click listener each time a
            // header holder is created.
            View view = mHeaderView;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("@@@@@@@@@@@@@@@@@@@@@@@@", "header item selected");

                    // The header always opens the first item in the list.
                    int item_position = 0;

                    String tn = top_items.get(item_position).getTn();
                    String dm = top_items.get(item_position).getDm();

                    // tn "news" must match exactly, while "photo" and "html" need only appear
                    // within it; a tn matching none of the three does nothing.
                    if (tn.equals("news")) {
                        String item_id = top_items.get(item_position).getId();
                        String img_id = top_items.get(item_position).getImageid();
                        Log.e("selected item_position = ", String.valueOf(item_position));
                        Log.e("selected item_id = ", String.valueOf(item_id));
                        Log.e("selected image_id = ", String.valueOf(img_id));
                        // The detail screen also gets the parent group name; the photo screen
                        // below gets isPhoto instead.
                        Intent intent = new Intent(mcontext, DetailsNewsActivity.class);
                        intent.putExtra("item_position", item_position);
                        intent.putExtra("news_name", news_name);
                        intent.putExtra("item_id", item_id);
                        intent.putExtra("image_id", img_id);
                        intent.putExtra("parentGroupName", parentGroupName);
                        mcontext.startActivity(intent);

                    } else if (tn.contains("photo")) {

                        if (dm.equals("t"))
                            isPhoto = false;
                        else {
                            isPhoto = true;
                        }

                        String item_id = top_items.get(item_position).getId();
                        String img_id = top_items.get(item_position).getImageid();
                        Log.e("selected item_position = ", String.valueOf(item_position));
                        Log.e("selected item_id = ", String.valueOf(item_id));
                        Log.e("selected image_id = ", String.valueOf(img_id));
                        Intent intent = new Intent(mcontext, PhotoStoryNewActivity.class);
                        intent.putExtra("item_position", item_position);
                        intent.putExtra("news_name", news_name);
                        intent.putExtra("item_id", item_id);
                        intent.putExtra("image_id", img_id);
                        intent.putExtra("isPhoto", isPhoto);
                        mcontext.startActivity(intent);

                    } else if (tn.contains("html")) {

                        // Items whose type contains "html" open nothing; the user is only told to
                        // try other sections.
                        Toast.makeText(mcontext, "Try Other Sections", Toast.LENGTH_SHORT).show();

                    }


                }
            });
            return new HeaderViewHolder(view);
        }

        View view = mInflater.inflate(R.layout.frag_main_news_inner, parent,
                false);
        // Attached once per created row; the row index is resolved on each click rather than
        // captured here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The view's position is read at click time and, with a header present, equals the
                // list index because the header fills index 0's slot.
                int item_position = recyclerView.getChildPosition(v);
                String tn = top_items.get(item_position).getTn();
                String dm = top_items.get(item_position).getDm();

                if (tn.equals("news")) {
                    String item_id = top_items.get(item_position).getId();
                    String img_id = top_items.get(item_position).getImageid();
                    Log.e("selected item_position = ", String.valueOf(item_position));
                    Log.e("selected item_id = ", String.valueOf(item_id));
                    Log.e("selected image_id = ", String.valueOf(img_id));
                    Intent intent = new Intent(mcontext, DetailsNewsActivity.class);
                    intent.putExtra("item_position", item_position);
                    intent.putExtra("news_name", news_name);
                    intent.putExtra("item_id", item_id);
                    intent.putExtra("image_id", img_id);
                    intent.putExtra("parentGroupName", parentGroupName);
                    mcontext.startActivity(intent);

                } else if (tn.contains("photo")) {

                    if (dm.equals("t"))
                        isPhoto = false;
                    else {
                        isPhoto = true;
                    }

                    String item_id = top_items.get(item_position).getId();
                    String img_id = top_items.get(item_position).getImageid();
                    Log.e("selected item_position = ", String.valueOf(item_position));
                    Log.e("selected item_id = ", String.valueOf(item_id));
                    Log.e("selected image_id = ", String.valueOf(img_id));
                    Intent intent = new Intent(mcontext, PhotoStoryNewActivity.class);
                    intent.putExtra("item_position", item_position);
                    intent.putExtra("news_name", news_name);
                    intent.putExtra("item_id", item_id);
                    intent.putExtra("image_id", img_id);
                    intent.putExtra("isPhoto", isPhoto);
                    mcontext.startActivity(intent);

                } else if (tn.contains("html")) {

                    Toast.makeText(mcontext, "Try Other Sections", Toast.LENGTH_SHORT).show();

                }

            }
        });
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Header holders are skipped, so the header view keeps whatever content the caller gave
        // it.
        if (viewHolder instanceof ItemViewHolder) {

            final ImageView img_inn = ((ItemViewHolder) viewHolder).img_in;
            final ProgressBar progressBar = ((ItemViewHolder) viewHolder).progressBar;
            TextView txt_main = ((ItemViewHolder) viewHolder).txt_in;

           // Reset first because a recycled holder may still show the previous row's image or a
           // hidden progress bar.
           progressBar.setVisibility(View.VISIBLE);
            img_inn.setVisibility(View.GONE);

            String url = "";
            String imageid = top_items.get(position).getImageid();
            String headline = null;
            if (imageid != null) {
                // The image URL is a fixed photo endpoint with the image id appended as the
                // photoid query value.
                url = "http://vijaykarnataka.indiatimes.com/photo.cms?photoid=" + imageid;
                headline = top_items.get(position).getHl();
            } else {
                // The literal string "null" marks a missing image id so the branch below can take
                // the placeholder path.
                url = "null";
                headline = top_items.get(position).getHl();
            }
            if (!url.equals("null")) {
                try {
                    // The progress bar is swapped for the image only once Glide has the drawable.
                    Glide.with(mcontext)
                            .load(url)
                            .into(new GlideDrawableImageViewTarget(img_inn) {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                    super.onResourceReady(resource, animation);
                                    img_inn.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception loading image with picasso..", "@ news_fragment---" + e.getStackTrace().toString());
                }
                txt_main.setText(headline);
            } else {

                progressBar.setVisibility(View.GONE);
                img_inn.setVisibility(View.VISIBLE);
                // Clearing cancels any Glide request still pending on this recycled view, so it
                // cannot replace the placeholder later.
                Glide.clear(img_inn);
                img_inn.setImageResource(R.drawable.no_media);
                txt_main.setText(headline);
            }

        }
    }

    /**
     * Row views from frag_main_news_inner: image, headline and progress bar.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView img_in;
        ProgressBar progressBar;
        TextView txt_in;


        public ItemViewHolder(View view) {
            super(view);
            img_in = (ImageView) view.findViewById(R.id.img_in);
            txt_in = (TextView) view.findViewById(R.id.txt_in);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }

    }

    /**
     * Holds the header view with no view references of its own, since nothing is bound into it.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }

    }


}
