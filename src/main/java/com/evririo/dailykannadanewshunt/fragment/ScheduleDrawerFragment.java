package com.evririo.dailykannadanewshunt.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.evririo.dailykannadanewshunt.DataHolder;
import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.adapter.Adapter_Add;
import com.evririo.dailykannadanewshunt.adapter.ExpandableListAdapter;
import com.evririo.dailykannadanewshunt.dataclass.items;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer: the bookmarks entry, the groups of DataHolder.getNews() with their child
 * sections, and the apps catalog. Every pick goes to the host activity and closes the drawer.
 */
public class ScheduleDrawerFragment extends Fragment {

    private NavigationDrawerCallbacks mCallbacks;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;

    /**
     * Implemented by the host activity. A group without a section URL comes as "group" with its
     * own position, a child as "child" with its group's position; isBookmard marks the bookmarks
     * entry.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position, String group_child, int group_position, boolean isBookmard);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // lets the toolbar's home button reach onOptionsItemSelected below
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_drawer, container, false);

        view.findViewById(R.id.txt_bookmarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(0, "", 0, true);
            }
        });

        List<String> titles = new ArrayList<String>();
        for (items item : DataHolder.getNews().getItems())
            titles.add(item.getName());
        final ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.expandable_list);
        listView.setAdapter(new ExpandableListAdapter(getActivity(), titles));
        // The adapter holds the children of one group at a time, so only one group stays open.
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < listView.getExpandableListAdapter().getGroupCount(); i++)
                    if (i != groupPosition && listView.isGroupExpanded(i))
                        listView.collapseGroup(i);
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A group with sub-sections only expands; any other group is picked at once.
                if (DataHolder.getNews().getItems().get(groupPosition).getSectionurl() != null)
                    return false;
                selectItem(groupPosition, "group", groupPosition, false);
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                selectItem(childPosition, "child", groupPosition, false);
                return true;
            }
        });

        RecyclerView addsView = (RecyclerView) view.findViewById(R.id.recycler_adds);
        addsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        addsView.setAdapter(new Adapter_Add(getActivity(), addsView, DataHolder.getAdds()));
        return view;
    }

    /**
     * Ties the drawer to the activity's toolbar: the home button opens and closes it.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        ((ActionBarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    private void selectItem(int position, String group_child, int group_position, boolean isBookmard) {
        if (mDrawerLayout != null)
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        if (mCallbacks != null)
            mCallbacks.onNavigationDrawerItemSelected(position, group_child, group_position, isBookmard);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }
}
