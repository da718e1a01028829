/*
 * Hosts the news screen, which has a toolbar, a banner ad, a navigation drawer and one content
 * fragment in R.id.container. onCreate picks the first fragment from the "key" extra: an empty key
 * shows the top news list, and any other key shows a bookmarks fragment titled "Favourites". The
 * drawer callback routes each selection by its thumbnail value to a web view, a video or review
 * activity, or a fresh News_Fragment, removing whatever the container held. For a child entry with
 * a section URL, it fetches Sections JSON, keeps it in DataHolder and puts a spinner of
 * sub-sections in the action bar, whose selections swap the fragment again. Drawer entries are
 * read from DataHolder, so its news and sections must be loaded before a selection arrives.
 */
package com.evririo.dailykannadanewshunt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.evririo.dailykannadanewshunt.dataclass.Sec_items;
import com.evririo.dailykannadanewshunt.dataclass.Sections;
import com.evririo.dailykannadanewshunt.dataclass.items;
import com.evririo.dailykannadanewshunt.fragment.BookMarksFragment;
import com.evririo.dailykannadanewshunt.fragment.News_Fragment;
import com.evririo.dailykannadanewshunt.fragment.ScheduleDrawerFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * Receives drawer selections and bookmark clicks from its two fragments through the callback
 * interfaces.
 */
public class MainActivity extends ActionBarActivity implements
		ScheduleDrawerFragment.NavigationDrawerCallbacks,BookMarksFragment.BookmarksCallbacks{

	private Toolbar toolbar;
	private Context mContext;
	private Spinner spinner;
	private Progress progress;
	private FragmentManager fragmentManager;
	/**
	 * Parsed sub-sections of the last fetched section; it is reset to null before each fetch so
	 * that null afterwards marks a failed fetch or parse.
	 */
	private Sections result2;
	private String mTitle;
	private ScheduleDrawerFragment mNavigationDrawerFragment;
	/**
	 * An empty key means the top news start screen; any other value is handed to
	 * BookMarksFragment.
	 */
	private String key="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The bookmarks pages and the sub-section lists hold what was fetched and cannot be built
		// again by the system, so a recreated screen starts over as onCreate builds it.
		super.onCreate(null);
		setContentView(R.layout.activity_main);
		Intent intentReceived = getIntent();
		 try {
		 // With no extras, getExtras() returns null and the call throws, which the catch absorbs
		 // with key still "". With extras but no "key" entry, getString returns null and
		 // key.equals throws instead.
		 key = intentReceived.getExtras().getString("key");
		 if(key.equals(""))
		 {
			 Log.e("%%%%%%%%","if block of intent in MainActivity");
		 }
		 else
		 {
		 Log.e("%%%%%%%","Key from MainActivity = "+key);
		 }
		 } catch (Exception e) {
			 Log.e("%%%%%%%%","Exception in MainActivity");
		 e.printStackTrace();
		 }
		// extras without a "key" entry mean no key
		if (key == null)
			key = "";

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		mContext = this;
		if (toolbar != null) {
			toolbar.setTitle("Top News");
			setSupportActionBar(toolbar);
		}

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The drawer fragment comes from the layout; setUp needs the DrawerLayout, and its item
		// clicks come back through onNavigationDrawerItemSelected.
		mNavigationDrawerFragment = (ScheduleDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));

		fragmentManager = getSupportFragmentManager();

		// The container is empty at this point, so the fragment is added rather than replaced,
		// under the tag "first".
		if(key.equals("")) {
			fragmentManager
					.beginTransaction()
					.add(R.id.container,
							News_Fragment.newInstance(0, "group", "Top News", "", null, this), "first")
					.addToBackStack(null).commit();
		}else {
			if (toolbar != null) {
				toolbar.setTitle("Favourites");
				setSupportActionBar(toolbar);
			}

			fragmentManager
					.beginTransaction()
					.add(R.id.container,
							BookMarksFragment.newInstance(0, this,key), "first")
					.addToBackStack(null).commit();
		}
	}

	/**
	 * Back is consumed here and finishes the activity, so the fragments pushed on the back stack
	 * are not popped one at a time.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.e("************", "Back key Pressed1...");

			MainActivity.this.finish();

			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		Log.e("************", "Back key Pressed2...");
		// The default handling runs first, then the activity is finished regardless of any back
		// stack.
		super.onBackPressed();

		MainActivity.this.finish();
		
	}


	/**
	 * For a group, position indexes DataHolder.getNews() items. For a child, position indexes
	 * DataHolder.getSections() items and group_position indexes the parent group. When isBookmard
	 * is true, the other arguments are ignored.
	 */
	@Override
	public void onNavigationDrawerItemSelected(int position,final String group_child,int group_position,boolean isBookmard) {

		if(!isBookmard) {
			if (group_child.equals("group")) {
				Log.e("onNavigationDrawerItemSelected-- GroupSelected", "position = " + position);
				List<items> nav_items = DataHolder.getNews().getItems();
				mTitle = nav_items.get(position).getName();

				final String name = mTitle;
				String thumbnail = nav_items.get(position).getTn();
				String news_name = nav_items.get(position).getName();

				// The thumbnail picks the route. Containing "html" opens a web view, so for
				// example "page.html" qualifies. Exactly "movie reviews" or "video" opens an
				// activity. Anything else shows a news list.
				if (thumbnail.contains("html")) {

					String web_url = nav_items.get(position).getDefaulturl();

					// This entry is sent to a fixed mobile page instead of its default URL.
					if (name.equals("Cricket"))
						web_url = "http://m.cricbuzz.com/";

					Log.e("web_url = ", web_url);
					Intent ii = new Intent(MainActivity.this, WebViewActivity.class);
					ii.putExtra("web_url", web_url);
					startActivity(ii);

				} else if (thumbnail.equals("movie reviews")) {
					Intent ii = new Intent(MainActivity.this, YoutubeSampleAcctivity.class);
					ii.putExtra("position", position);
					ii.putExtra("group_child", group_child);
					ii.putExtra("sec_name", news_name);
					ii.putExtra("parentGroupName", "");
					startActivity(ii);
				} else if (thumbnail.equals("video")) {
					Intent ii = new Intent(MainActivity.this, VideoSampleActivity.class);
					ii.putExtra("position", position);
					ii.putExtra("group_child", group_child);
					ii.putExtra("sec_name", news_name);
					ii.putExtra("parentGroupName", "");
					startActivity(ii);
				} else {
					// Hides a sub-section spinner left over from an earlier child selection.
					if (spinner != null)
						spinner.setVisibility(View.GONE);

					if (toolbar != null) {
						if (name.equals("Top News")) {
							toolbar.setTitle(name);
							setSupportActionBar(toolbar);
						} else {
							toolbar.setTitle(news_name);
							setSupportActionBar(toolbar);
						}

					}

					// The current fragment is removed in its own commit, outside the back stack,
					// so the container holds only the new one.
					Fragment f = fragmentManager.findFragmentById(R.id.container);
					if (f != null) {
						fragmentManager.beginTransaction().remove(f).commit();

					}

					fragmentManager
							.beginTransaction()
							.add(R.id.container,
									News_Fragment.newInstance(position, group_child, news_name, "", null, this), "first")
							.addToBackStack(null).commit();
				}
			} else {
				Log.e("onNavigationDrawerItemSelected-- ChildSelected", "position = " + position);
				List<items> nav_items = DataHolder.getNews().getItems();
				// The parent group's name travels with every child route to the activities and
				// fragments.
				final String parentGroupName = nav_items.get(group_position).getName();
				List<Sec_items> sec_items = DataHolder.getSections().getItems();
				mTitle = sec_items.get(position).getName();

				final String name = mTitle;
				String thumbnail = sec_items.get(position).getTn();
				final String sec_name = sec_items.get(position).getName();

				// Child entries with an html thumbnail are not opened; only a toast is shown.
				if (thumbnail.contains("html")) {

					Toast.makeText(mContext, "Try Other Sections", Toast.LENGTH_SHORT).show();

				} else if (thumbnail.equals("movie reviews")) {
					Intent ii = new Intent(MainActivity.this, YoutubeSampleAcctivity.class);
					ii.putExtra("position", position);
					ii.putExtra("group_child", group_child);
					ii.putExtra("sec_name", sec_name);
					ii.putExtra("parentGroupName", parentGroupName);
					startActivity(ii);
				} else if (thumbnail.equals("video")) {
					Intent ii = new Intent(MainActivity.this, VideoSampleActivity.class);
					ii.putExtra("position", position);
					ii.putExtra("group_child", group_child);
					ii.putExtra("sec_name", sec_name);
					ii.putExtra("parentGroupName", parentGroupName);
					startActivity(ii);
				} else {

					if (toolbar != null) {
						toolbar.setTitle(name);
						// The custom view must be enabled for the spinner set later through
						// setCustomView to appear.
						getSupportActionBar().setDisplayHomeAsUpEnabled(true);
						getSupportActionBar().setDisplayShowCustomEnabled(true);
						if (spinner != null)
							spinner.setVisibility(View.GONE);

					}
					String sec_url = sec_items.get(position).getSectionurl();

					// There are three cases: a non-empty URL fetches sub-sections, while an empty
					// or null URL shows the child's list directly.
					if (sec_url != null) {
						if (!sec_url.equals("")) {
							Log.e("section url from MainActivity = ", sec_url);
							progress = new Progress(MainActivity.this);
							progress.setCancelable(false);
							progress.show();

							result2 = null;
							try {

								// The whole response body is read inline inside this callback,
								// decoded with the declared content encoding or UTF-8 when none is
								// given.
								URLConnection con = new URL(sec_url).openConnection();
								InputStream in = con.getInputStream();
								String encoding = con.getContentEncoding();
								encoding = encoding == null ? "UTF-8" : encoding;
								String str = IOUtils.toString(in, encoding);
								in.close();
								Log.e("top news recieved from direct ", str + "");
								Log.e("recieved str = ", str + "");

								Gson jsonRequset = new Gson();
								// On any failure result2 stays null.
								result2 = jsonRequset.fromJson(str, Sections.class);

								// Stored because the spinner listener below looks sub-sections up
								// in DataHolder.getSections2() by spinner position.
								DataHolder.setSections2(result2);

							} catch (JsonSyntaxException jse) {
								jse.printStackTrace();
							} catch (Exception ioe) {
								ioe.printStackTrace();
							}
							// No sub-sections: the screen stays as it was.
							if (result2 == null) {
								progress.dismiss();
								Toast.makeText(mContext, "Try Other Sections", Toast.LENGTH_SHORT).show();
								return;
							}

							// Names are added in list order, so spinner position pos equals the
							// index into result2's items, for example pos 2 maps to
							// getItems().get(2).
							List<String> categories = new ArrayList<String>();
							for (int i = 0; i < result2.getItems().size(); i++) {
								categories.add(result2.getItems().get(i).getName());
							}
							ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(MainActivity.this,
									R.layout.spinner_layout, categories);
							dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
							LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							// A new spinner view is inflated for each fetch and replaces any
							// earlier custom view in the action bar.
							View vi = inflator.inflate(R.layout.spinnerwound, null);
							spinner = (Spinner) vi.findViewById(R.id.spin);
							spinner.setAdapter(dataAdapter);
							getSupportActionBar().setCustomView(vi);
							// The title is cleared so that the spinner stands in its place.
							toolbar.setTitle("");

							if (progress.isShowing())
								progress.dismiss();

							spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
									String item = parent.getItemAtPosition(pos).toString();

									// This stays valid only while getSections2() still holds the
									// list that built this adapter.
									String subSecUrl = DataHolder.getSections2().getItems().get(pos).getDefaulturl();
									Log.e("SubSectionUrl = ", subSecUrl);
									Log.e("Selected Position = ", pos + "");

									// This check matches the item's display name, whereas the
									// drawer routes match on the thumbnail.
									if (item.equals("Movie Reviews")) {
										Intent ii = new Intent(MainActivity.this, YoutubeSampleAcctivity.class);
										ii.putExtra("position", pos);
										ii.putExtra("group_child", group_child);
										ii.putExtra("sec_name", sec_name);
										ii.putExtra("parentGroupName", parentGroupName);
										startActivity(ii);

									} else if (subSecUrl.contains("m.timesofindia.com")) {
										Toast.makeText(mContext, "Try Other Sections", Toast.LENGTH_SHORT).show();

									}

									else {
										Fragment f = fragmentManager.findFragmentById(R.id.container);
										if (f != null) {
											fragmentManager.beginTransaction().remove(f).commit();

										}
										// Unlike the group path, the sub-section fragments receive
										// the toolbar.
										fragmentManager
												.beginTransaction()
												.add(R.id.container,
														News_Fragment.newInstance(pos, group_child, sec_name, parentGroupName,
																toolbar, MainActivity.this), "first")
												.addToBackStack(null).commit();
									}

								}

								public void onNothingSelected(AdapterView<?> parent) {
								}
							});

							// Shows sub-section 0 right after the fetch, before the user touches
							// the spinner.
							Fragment f = fragmentManager.findFragmentById(R.id.container);
							if (f != null) {
								fragmentManager.beginTransaction().remove(f).commit();
							}
							fragmentManager
									.beginTransaction()
									.add(R.id.container,
											News_Fragment.newInstance(0, group_child, sec_name, parentGroupName, toolbar,
													this), "first").addToBackStack(null).commit();

						} else {
							// With an empty URL, the child's own list is shown at its position and
							// no spinner is built.
							Fragment f = fragmentManager.findFragmentById(R.id.container);
							if (f != null) {
								fragmentManager.beginTransaction().remove(f).commit();
							}
							fragmentManager
									.beginTransaction()
									.add(R.id.container,
											News_Fragment.newInstance(position, group_child, sec_name, parentGroupName,
													null, this), "first").addToBackStack(null).commit();
						}
					} else {
						Fragment f = fragmentManager.findFragmentById(R.id.container);
						if (f != null) {
							fragmentManager.beginTransaction().remove(f).commit();
						}
						fragmentManager
								.beginTransaction()
								.add(R.id.container,
										News_Fragment.newInstance(position, group_child, sec_name, parentGroupName, null,
												this), "first").addToBackStack(null).commit();
					}

				}

			}
		}else
		{
			// Bookmarks from the drawer always open with an empty key, unlike the key passed in
			// onCreate.
			if(spinner!=null)
				spinner.setVisibility(View.GONE);

			if(toolbar!=null) {
				toolbar.setTitle("My Bookmarks");
				setSupportActionBar(toolbar);
			}


			Fragment f = fragmentManager.findFragmentById(R.id.container);
			if (f != null) {
				fragmentManager.beginTransaction().remove(f).commit();
			}
			fragmentManager
					.beginTransaction()
					.add(R.id.container,
							BookMarksFragment.newInstance(0,this,""), "first")
					.addToBackStack(null).commit();


		}
	}

	/**
	 * Bookmark clicks are only logged here.
	 */
	@Override
	public void BookmarksItemSelected(int item_position,String item_id) {

		Log.e("########BookmarksItemSelected","From MainActivity");

	}

}
