/*
 * Backs an ExpandableListView whose groups are the given titles and whose children are section
 * names fetched over the network. Asking for a group's child count reads that group's section URL
 * from the news items in DataHolder, downloads and parses the JSON into Sections, stores it back
 * into DataHolder and returns its item count. Children are then read from those stored sections by
 * child index alone, so getChildrenCount must have run for a group before its children are drawn,
 * and each later fetch replaces what every child lookup sees. Group rows show an arrow only when
 * their news item has a section URL.
 */
package com.evririo.dailykannadanewshunt.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evririo.dailykannadanewshunt.DataHolder;
import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.dataclass.Sections;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context mcontext;
    private List<String> expandableListTitle;
    /**
     * Shared across calls; holds the count from the most recent getChildrenCount call.
     */
    private int ChildCount = 0;

    /**
     * Group positions marked by setChecked; being a set, marking a position twice keeps one entry.
     */
    private HashSet<Integer> checkedItems;
    /**
     * Reassigned on every getGroupView call, either to a fresh holder or to the one tagged on the
     * recycled view.
     */
    private ViewHolder holder;

    public ExpandableListAdapter(Context context, List<String> expandableListTitle) {
        this.mcontext = context;
        this.expandableListTitle = expandableListTitle;
        this.checkedItems = new HashSet<Integer>();
    }


    //permite atualizar o check
    public void setChecked(int pos, boolean checked) {
        if (checked) {
            checkedItems.add(pos);
        } else {
            // On a Set<Integer> the int is boxed and removed as a value, not as an index.
            checkedItems.remove(pos);
        }

        notifyDataSetChanged();
    }

    //desmarca todos os checks
    public void resetarCheck() {
        checkedItems.clear();

        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        Log.e("getChild", "called");
        // listPosition is not used: the name comes from the sections last stored in DataHolder,
        // indexed by child position.
        String s = DataHolder.getSections().getItems().get(expandedListPosition).getName();
        Log.e("child name = ", s);
        return s;
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        Log.e("getChildId", "called");
        return expandedListPosition;
    }


    @Override
    public View getChildView(int listPosition, int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        Log.e("getChildView", "called");


        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mcontext.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = layoutInflater.inflate(R.layout.list_item, parent, false);
        }
        TextView expandedListTextView = (TextView) convertView.findViewById(R.id.textView);
        String expandedListText = (String) getChild(listPosition, expandedListPosition);
        Typeface myTypeface2 = null;
        // The font is loaded from assets on every child bind; group rows use the same file.
        myTypeface2 = Typeface.createFromAsset(mcontext.getAssets(), "news-beta.ttf");
        expandedListTextView.setTypeface(myTypeface2);
        expandedListTextView.setText(expandedListText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        Log.e("getChildrenCount", "called");
        // The group position indexes the news items in DataHolder, so those items must line up
        // with the titles list.
        String sections_url = DataHolder.getNews().getItems().get(listPosition).getSectionurl();
        if (sections_url != null) {
            Log.e("getChildrenCount....url = ", "" + sections_url);
            // A failed fetch shows no children rather than another group's count.
            ChildCount = 0;
            try {
                URL feedUrl = new URL(sections_url);
                URLConnection yc = feedUrl.openConnection();

                InputStream inputStream = yc.getInputStream();
                // Falls back to UTF-8 when the connection reports no content encoding.
                String encoding = yc.getContentEncoding();
                if (encoding == null) {
                    encoding = "UTF-8";
                }
                String json = IOUtils.toString(inputStream, encoding);
                inputStream.close();
                Log.e("top news recieved from direct ", "" + json);
                Gson jsonRequset = new Gson();
                // Gson returns null for an empty body; the resulting exception on getItems is
                // caught below like any other failure.
                Sections result = jsonRequset.fromJson(json, Sections.class);
                // Stored globally so getChild can read these section names for the children of
                // this group.
                DataHolder.setSections(result);
                ChildCount = result.getItems().size();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ChildCount = 0;
        }
        Log.e("ChildrenCount = ", "" + ChildCount);
        return ChildCount;
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        // Ids are plain positions, matching hasStableIds returning false.
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        //initialize holder
        holder = new ViewHolder();

        //get list title
        String listTitle = (String) getGroup(listPosition);

        // A new view gets its holder tagged on it; a recycled view's tagged holder is reused so
        // the view lookups run once per view.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mcontext.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = layoutInflater.inflate(R.layout.list_group, null);

            //Referencing views
            holder.listTitleTextView = (TextView) convertView
                    .findViewById(R.id.listTitle);

            holder.img_indicator = (ImageView) convertView.findViewById(R.id.img_indicator);

            convertView.setTag(holder);
        } else {
            //Get the holder's values
            holder = (ViewHolder) convertView.getTag();
        }
        String sections_url = DataHolder.getNews().getItems().get(listPosition).getSectionurl();
        // Groups without a section URL have no children, so their arrow is hidden; others show a
        // down arrow when expanded and a left arrow when collapsed.
        if (sections_url != null) {
            if (isExpanded) {
                // The group is expanded
                holder.img_indicator.setImageResource(R.drawable.arrow_down);
                holder.img_indicator.setVisibility(View.VISIBLE);
            } else {
                // The group is collapsed
                holder.img_indicator.setImageResource(R.drawable.arrow_left);
                holder.img_indicator.setVisibility(View.VISIBLE);
            }
        } else
            holder.img_indicator.setVisibility(View.GONE);
        //set the group name
        Typeface myTypeface2 = null;
        myTypeface2 = Typeface.createFromAsset(mcontext.getAssets(), "news-beta.ttf");
        holder.listTitleTextView.setTypeface(myTypeface2);
        holder.listTitleTextView.setText(listTitle);


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView listTitleTextView;

        ImageView img_indicator;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        Log.e("onGroupExpanded list position = ", groupPosition + " Expanded");
        Log.e("onGroupExpanded list item = ", expandableListTitle.get(groupPosition) + " Expanded");
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

        super.onGroupCollapsed(groupPosition);
        Log.e("onGroupCollapsed list position = ", groupPosition + " Collapsed");
        Log.e("onGroupCollapsed list item = ", expandableListTitle.get(groupPosition) + " Collapsed");
    }
}
