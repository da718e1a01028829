/*
 * Shows a list of bookmarked movie reviews in a nested fragment and, when a row is picked, opens a
 * draggable panel. The panel's top pane is a YouTube player or an image poster, and its bottom
 * pane is a review detail fragment. onCreateView builds a selection callback and hands it to
 * BookmarksMovieReviewsFragment2, which passes it on to its list adapter. For the picked review,
 * the callback reads the rating, image id and video id, fetches a JSON video feed over HTTP for a
 * YouTube code, and may take the code from a WATCH video tag in the story instead. It then
 * rebuilds the panel. Selection state lives in fields that initializeYoutubeFragment and
 * initializeDraggablePanel read, so the callback sets all of it before calling them.
 */
package com.evririo.dailykannadanewshunt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evririo.dailykannadanewshunt.Progress;
import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.dataclass.Youtube_model;
import com.evririo.dailykannadanewshunt.dataclass.detail_items;
import com.github.pedrovgs.DraggableListener;
import com.github.pedrovgs.DraggablePanel;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class BookmarksMovieReviewsFragment extends Fragment {
	  
   private BookmarkssCallbacks bookmarkssCallbacks;
	    /**
	     * Implemented inside onCreateView and handed to the nested list fragment; that
	     * implementation only logs the id and uses the position to pick the entry in news_items.
	     */
	    public interface BookmarkssCallbacks {
	        void BookmarkssItemSelected(int position, String id);
	    } 
	    
//////////////////////Video Player////////////////////////////
    private static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    private DraggablePanel draggablePanel;
    private YouTubePlayer youtubePlayer;
    private YouTubePlayerSupportFragment youtubeFragment;
   /**
    * Static, so every instance shares it; the player loads whatever value it holds when
    * initialization succeeds, so it is set before initializeYoutubeFragment runs.
    */
   public static String YOUTUBE_VIDEO_CODE = "";  
   /**
    * Set true for each selection, false when the video lookup throws, and true again by the WATCH
    * branch.
    */
   private boolean isVideo = true;
   /**
    * Poster URL built from the review's first image id; empty for a review without images.
    */
   private String img_url="";
   private String img_url2 ="";
   /**
    * Story text of the selected review; defaultString makes it "" instead of null.
    */
   private String news_details="";
   /**
    * Rating parsed from the review's cr string, e.g. "3.5" gives 3.5f, and passed to the bottom
    * fragment.
    */
   private float flot_cr;
   /**
    * Index of the last selected review in news_items, read by initializeDraggablePanel to pick the
    * bottom fragment's item.
    */
   private int item_position;
    private LinearLayout frag_MovieReview;
   
    private int positionn;
    private List<detail_items> news_items;
    /**
     * When true, onCreateView shows only the empty message and never creates the nested list, so
     * the selection callback is never attached.
     */
    private  boolean noItemNews;
    private Context mcontext;
    private BookMarksFragment.BookmarksCallbacks bookmarksCallbacks;
    /**
     * Keeps the context, start position, empty flag and bookmarked reviews for onCreateView; the
     * list is held by reference.
     */
    public BookmarksMovieReviewsFragment(Context context ,int position,boolean noItemNews,List<detail_items> news_items1, BookMarksFragment.BookmarksCallbacks bookmarksCallbacks) {
    	
    	mcontext = context;
        positionn = position;
        this.noItemNews=noItemNews;
        news_items = news_items1;       
        this.bookmarksCallbacks = bookmarksCallbacks;
    }
	  


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout holds the empty message, the container that the nested list is placed in, and
        // the draggable panel.
        View rootView = inflater.inflate(R.layout.fragment_pager_item3, container, false);
        
        TextView txt_no_items = (TextView)rootView.findViewById(R.id.txt_no_items);
        frag_MovieReview = (LinearLayout)rootView.findViewById(R.id.frag_MovieReview);
        draggablePanel  = (DraggablePanel) rootView.findViewById(R.id.draggable_panel);
         
        // A new callback is built on each view creation; it writes the outer fragment's fields, so
        // each selection overwrites the previous one's state.
        bookmarkssCallbacks = new BookmarkssCallbacks() {
    		

    			private String image_id;
    			private String news_name;
    			private String parentGroupName;
    			private String str_crit;
    			private Progress progress;
    			private String txt_hl;
    			
    	        public void BookmarkssItemSelected(int item_positionn, String id) {
    	        	
    	        	// Saved first so initializeDraggablePanel later uses the same review.
    	        	item_position = item_positionn;
    	        	Log.e("############# BookmarkssItemSelected", "position = " +item_position );
     	        	Log.e("############# BookmarkssItemSelected", "item_id = " + id);
    	        	
    	        	// A review without image entries keeps a null id and gets the poster without
    	        	// an image below.
    	        	image_id = null;
    	        	try {
    	        		image_id = news_items.get(item_positionn).getImage().get(0).getId();
    	        	} catch (Exception e) {
    	        		e.printStackTrace();
    	        	}
        			news_name ="" ;
        			parentGroupName="";
        			str_crit = news_items.get(item_positionn).getCr();
        			Log.e("str_crit from BookmarkssItemSelected  = ",str_crit);
        			// cr must parse as a float, e.g. "4" gives 4.0f; null or non-numeric text
        			// throws out of this callback before the dialog appears.
        			flot_cr = (Float.parseFloat(str_crit));
        			
        			// Non-cancelable dialog covers the feed fetch and is dismissed just before the
        			// panel is rebuilt.
        			progress = new Progress(mcontext);
        			progress.setCancelable(false);
        			
        			progress.show();
        			// Reset so a failed lookup for an earlier review does not hide the player for
        			// this one.
        			isVideo = true;
        			
        			// A missing video list, a failed request or parse, or an empty items list all
        			// end in the catch below, which marks the review as having no video.
        			try{
        	  	    	   
        	  	    	   String vid_id = news_items.get(item_positionn).getVdo().get(0).getId();
        	  	    	   
        	  	    	   // The review's first video id is sent as the msid query value.
        	  	    	   String url1= "http://timesofindia.indiatimes.com/showfeed.cms?feedtype=sjson&version=v4&tag=vdo&msid=" +vid_id;
        	  	    	   
        	  	    	   Log.e("url1 from DetailsNewsActivity",url1);

           	            HttpClient myClient1 = new DefaultHttpClient();
           	         HttpPost myConnection1 = new HttpPost(url1);	
       	            Youtube_model result1 = null;        	                

           	      
           	      
           	     // These catches only log, so on a network or parse error result1 stays null.
           	     try {
       	                HttpResponse response1 = myClient1.execute(myConnection1);
       	                String responseText=null;
       	                        
       	               
       	                responseText = EntityUtils.toString(response1.getEntity(), "UTF-8");
       	                Log.e("top news recieved from direct ", responseText+ "");
       	         
       	              
	   	                Gson jsonRequset1 = new Gson();
	   	                result1 = jsonRequset1.fromJson(responseText, Youtube_model.class);
       	                    
       	              
       	            }
       	            catch(JsonSyntaxException e){
       	                e.printStackTrace();
       	            }
       	            catch (Exception e) {
       	                e.printStackTrace();
       	            }
        			
       	         // Takes the first item's yt value. If result1 is null or has no items, this
       	         // throws, the outer catch clears isVideo, and YOUTUBE_VIDEO_CODE keeps its
       	         // earlier value.
       	         YOUTUBE_VIDEO_CODE = result1.getItems().get(0).getYt();
       	         
       	      Log.e("Youtube video Code","~~"+YOUTUBE_VIDEO_CODE);
        	  	    	   
        	  	    	   
        	 		   }catch(Exception e){ 
        	 			   
        	 			   isVideo = false;
        	 		   }
        			    
           	     
        	 	    // A null story becomes "", so the contains and substring checks below cannot
        	 	    // throw.
        	 	    news_details=StringUtils.defaultString(news_items.get(item_positionn).getStory());
        	 		  Log.e("news_details = ",news_details);
        	 		  
        	 		  // Stories with an embedded video carry its code in the video tag's id attribute
        	 		  String vid_key1,vid_key2;
        	 		  // A WATCH marker with a video tag in the story overrides the fetched code. The
        	 		  // text between "id=" and "></video>" has its quotes removed, so
        	 		  // id="abc"></video> gives abc.
        	 		  if (news_details.contains("<strong>WATCH:") && StringUtils.substringBetween(news_details, "id=", "></video>") != null)
        	 		  {
        	 		      vid_key1 = StringUtils.substringBetween(news_details, "id=", "></video>");
        	 		      Log.e("SubString vid_key1 = ",vid_key1);
        	 		      vid_key2 = vid_key1.replace("\"", "");
        	 		      Log.e("SubString vid_key2 = ",vid_key2);
        	 		      YOUTUBE_VIDEO_CODE = vid_key2;
        	 		      isVideo = true;
        	 		      
        	 		  }
        	 		  
        	 		   
    	        	// With an image id the poster URL is built from it; otherwise the URL is
    	        	// cleared and the synopsis is kept instead.
    	        	if (image_id!=null)
    	        	{
    	        		img_url =("http://vijaykarnataka.indiatimes.com/photo.cms?photoid="+ image_id);
    	        		
    	        		
    	        	}else{
    	        		
    	        		img_url="";
    	        		img_url2 = news_items.get(item_positionn).getSyn();
    	        		
    	        		
    	        	}
    	 		  
    				txt_hl = news_items.get(item_positionn).getHl();
    	        	
    	        	// Dismissed before the panel work so the dialog does not stay over the new
    	        	// panel.
    	        	if (progress.isShowing()){
    	        		progress.dismiss();
    	        	}

    				
    				        // An enabled panel still holds the previous selection's views, so they
    				        // are removed before the new fragments are set.
    				        if (draggablePanel.isEnabled()) {
    				        	
    							Log.e("~~~~~~~~~~~~~~~~~~~~~~~~~~draggablePanel.isEnabled()","Already isEnabled...");
    							draggablePanel.removeAllViews();
    						 	      
    						} 
    						
    						// A new player fragment is made only when there is a video; otherwise
    						// initializeDraggablePanel uses the poster and ignores
    						// youtubeFragment.
    						if (isVideo){
    							initializeYoutubeFragment();
    						}
    						
    						// The listener is set first; initializeDraggablePanel then reads
    						// isVideo, img_url, flot_cr, item_position and news_details from the
    						// steps above.
    						hookDraggablePanelListeners();
    						initializeDraggablePanel();
    	 		
    	        	
    	        	
    	        }
    	    };
        
    	    	
		// An empty bookmark list shows only the message; otherwise the nested list fragment,
		// carrying the callback above, replaces the container's content.
		if (noItemNews) {

			frag_MovieReview.setVisibility(View.GONE);
			txt_no_items.setVisibility(View.VISIBLE);

		} else {
			Log.e("@@@@@@@@@@@@", "Bookmarks News..Going to setDummyData");

			frag_MovieReview.setVisibility(View.VISIBLE);
			txt_no_items.setVisibility(View.GONE);

			FragmentManager fragmentManager = getActivity()
					.getSupportFragmentManager();
			// commit only schedules the replace, so the list appears once the fragment manager
			// runs the transaction.
			fragmentManager.beginTransaction()
					.replace(R.id.frag_MovieReview,BookmarksMovieReviewsFragment2.newInstance(mcontext,positionn,noItemNews,news_items,bookmarkssCallbacks))
					.commit();

		}

		return rootView;   
    
    }
    
    
       /**
        * Initialization is asynchronous. On success, unless restored, the player is kept, loads
        * the code current at that moment and hides the fullscreen button; failure leaves
        * youtubePlayer unchanged.
        */
       private void initializeYoutubeFragment() {
           youtubeFragment = new YouTubePlayerSupportFragment();
           youtubeFragment.initialize(YOUTUBE_API_KEY, new YouTubePlayer.OnInitializedListener(){
               @Override public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                   if (!wasRestored) {
                       youtubePlayer = player;
                       youtubePlayer.loadVideo(YOUTUBE_VIDEO_CODE);
                        youtubePlayer.setShowFullscreenButton(false);
                       
                   }
               }
               @Override public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
               }
           });
       }
       
       /**
        * The top pane is the player for a video, else an ImagePosterFragment with img_url, which
        * is "" for a review without images. The bottom pane gets the rating, the selected item and
        * its story, and initializeView comes after both panes are set.
        */
       private void initializeDraggablePanel() {
    	    draggablePanel.setFragmentManager(getActivity().getSupportFragmentManager());
    	    
    	    if (isVideo){
    	    	draggablePanel.setTopFragment(youtubeFragment);    	    	
    	    }else{
    	    	
				ImagePosterFragment imagePosterFragment = new ImagePosterFragment(
						img_url);
    	    	draggablePanel.setTopFragment(imagePosterFragment);
    	    }
    	    MoviePosterFragment2 moviePosterFragment  = new MoviePosterFragment2(flot_cr,news_items.get(item_position),news_details);
    	    draggablePanel.setBottomFragment(moviePosterFragment);
    	    draggablePanel.initializeView();
    	  }
    	 
    	 /**
    	  * Maximizing resumes playback and closing to either side pauses it; minimizing leaves
    	  * playback as it is.
    	  */
    	 private void hookDraggablePanelListeners() {
    	    draggablePanel.setDraggableListener(new DraggableListener() {
    	      @Override public void onMaximized() {
    	    	  Log.d("draggablePanel.setDraggableListener"," = onMaximized");
    	    	  playVideo();
    	      }

    	      @Override public void onMinimized() {
    	    	  Log.d("draggablePanel.setDraggableListener"," = onMinimized");
    	      }

    	      @Override public void onClosedToLeft() {
    	    	  Log.d("draggablePanel.setDraggableListener"," = onClosedToLeft");
    	    	  pauseVideo();
    	      }

    	      @Override public void onClosedToRight() {
    	    	  Log.d("draggablePanel.setDraggableListener"," = onClosedToRight");
    	    	  pauseVideo();
    	      }
    	    });
    	  }



    	 /**
    	  * Both helpers do nothing until a player has initialized, e.g. when only image reviews
    	  * have been selected so far.
    	  */
    	 private void pauseVideo() {
    	    if (youtubePlayer != null && youtubePlayer.isPlaying()) {
    	      youtubePlayer.pause();
    	    }
    	  }
    	 private void playVideo() {
     	    if (youtubePlayer != null && !youtubePlayer.isPlaying()) {
     	      youtubePlayer.play();
     	    }
     	  }

}
