/*
 * Binds a list of string maps to RecyclerView rows, each showing a numbered name and an image
 * loaded with Glide. Tapping a row opens that row's "link" value with an ACTION_VIEW intent. The
 * click listener is attached once per created view and finds its row at click time through the
 * RecyclerView, so it stays correct after the view is rebound to another position.
 */
package com.evririo.dailykannadanewshunt.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evririo.dailykannadanewshunt.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.ArrayList;
import java.util.HashMap;

public class Adapter_Add extends RecyclerView.Adapter<Adapter_Add.ContactViewHolder>
{
    /**
     * Used only to map a clicked row view back to its adapter position.
     */
    private RecyclerView recList;
    private Activity act;

    private ArrayList<HashMap<String, String>> list;
    /**
     * Holds the position of the most recent click; set in the listener just before it indexes the
     * list.
     */
    private int itemPosition;
    public Adapter_Add(Activity act,RecyclerView recyclerView,ArrayList<HashMap<String, String>> team){

        this.act = act;
        this.recList = recyclerView;
        list = team;
    }



    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.add_row, viewGroup, false);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up at click time rather than captured at creation,
                // because a recycled view may be showing a different entry by then.
                itemPosition = recList.getChildPosition(view);
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(list.get(itemPosition).get("link")));
                act.startActivity(intent);
            }
        });
        return new ContactViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder contactViewHolder, final int i)
    {
             // Numbering is one-based: entry i=0 with appname "News" shows "1. News".
             contactViewHolder.appname.setText((i+1)+". "+list.get(i).get("appname"));
        // The progress bar stays up until Glide delivers the image; only then is the image made
        // visible and the progress bar hidden.
        Glide.with(act).load(list.get(i).get("image"))
                .into(new GlideDrawableImageViewTarget(contactViewHolder.img){
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        contactViewHolder.img.setVisibility(View.VISIBLE);
                        contactViewHolder.progress.setVisibility(View.GONE);
                    }
                });
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder
    {
        ImageView img ;
        ProgressBar progress;
        TextView appname;
        public ContactViewHolder(View v)
        {
            super(v);
            img = (ImageView) v.findViewById(R.id.img_add);
            appname = (TextView) v.findViewById(R.id.tv_appname);
            progress = (ProgressBar) v.findViewById(R.id.progressbar);
        }
    }

}
