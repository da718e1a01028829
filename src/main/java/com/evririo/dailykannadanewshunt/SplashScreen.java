/*
 * Shows an animated splash while startup data loads, then opens MainActivity. Two things must both
 * finish before it moves on: a six-second timer and the LoadData task. LoadData reads the main
 * news feed into DataHolder and queues a request for an app catalog, whose entries go into adds
 * and then to DataHolder. Each side sets its own flag on the UI thread and then checks the other's
 * flag, so whichever finishes second starts MainActivity. For an https VIEW intent, the id query
 * parameter is carried to MainActivity as the key extra. With no connection, a dialog appears and
 * nothing is loaded.
 */
package com.evririo.dailykannadanewshunt;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evririo.dailykannadanewshunt.dataclass.Connection_Detect;
import com.evririo.dailykannadanewshunt.dataclass.News_Items;
import com.evririo.dailykannadanewshunt.dataclass.XMLParser;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SplashScreen extends Activity {

    /**
     * XML tag names read from each app element of the catalog; the same strings serve as the keys
     * of each map in adds.
     */
    static public final String KEY_app = "app";
    static public final String KEY_appname = "appname";
    static public final String KEY_image = "image";
    static public final String KEY_link = "link";

    /**
     * Location of the catalog XML that LoadData requests through Volley.
     */
    public static String addd = "http://apps-catalog.example/Add_Folder/Catalog/Catalog.xml";

    private TextView tv;
    private ImageView img;
    private KenBurnsView splash;
    ArrayList<HashMap<String, String>> adds;

    /**
     * Deep-link id passed to MainActivity; it keeps its initial value when the screen is launched
     * normally.
     */
    private String key = "";

    /**
     * Makes the logo visible and slides it in with translate_top_to_center. When that finishes,
     * the title is made visible and fades from transparent to opaque over 500 ms.
     */
    private void animation() {
        img.setAlpha(1.0f);
        Animation animation = AnimationUtils.loadAnimation(SplashScreen.this, R.anim.translate_top_to_center);
        img.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv.setVisibility(View.VISIBLE);
                ObjectAnimator objectanimator = ObjectAnimator.ofFloat(tv, "alpha",0f,1f);
                objectanimator.setDuration(500);
                objectanimator.start();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // permitAll turns off all StrictMode thread checks for the UI thread this runs on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Intent intentReceived = getIntent();
        // Only an https ACTION_VIEW launch counts as a deep link. Its id query parameter becomes
        // key, and a link without an id leaves key null.
        if (Intent.ACTION_VIEW.equals(intentReceived.getAction()) && "https".equals(intentReceived.getScheme())) {
            Uri uri = intentReceived.getData();
            key = uri.getQueryParameter("id");
            Log.e("#########", "Intent Received Successfully");
            Log.e("##########", "Intent Received uri = " + uri.toString());
            Log.e("##########", "Intent Received uri_key = " + key);
        }
        // The task runs once after six seconds. If loading takes 9 s, the timer sets timerdone at
        // 6 s and onPostExecute launches at 9 s; if loading takes 2 s, the timer launches at 6 s.
        T = new Timer();
        // Move on once both the minimum splash time has passed and the data has loaded
        T.schedule(new TimerTask() {

            @Override
            public void run() {
                SplashScreen.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        timerdone = 1;
                        if (datadone == 1) {
                            splash.pause();
                            T.cancel();

                            Intent goToLinkIntent = new Intent(SplashScreen.this, MainActivity.class);
                            goToLinkIntent.putExtra("key", key);
                            startActivity(goToLinkIntent);
                            finish();
                            datadone = 0;
                        }
                    }
                });

            }
        }, 6 * 1000);

        tv = (TextView) findViewById(R.id.tv);
        img = (ImageView) findViewById(R.id.img);
        splash = (KenBurnsView) findViewById(R.id.splash);

        // The font file must exist in assets, because createFromAsset throws when it cannot find
        // it.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "KingsButcher-Regular.ttf");
        tv.setTypeface(myTypeface);

        tv.setText("Welcome to " + getString(R.string.app_name));

        animation();


        // Without a connection the data task never starts, so datadone stays 0 and the timer is
        // cancelled. Both dialog buttons finish the splash; OK opens system settings
        // first.
        Connection_Detect connect = new Connection_Detect(getApplicationContext());
        if (connect.isConnectingToInternet()) {
            new LoadData().execute();
        } else {
            T.cancel();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("This App Requires Internet Connection. Please Connect to Working Internet Connection!");
            builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                    finish();
                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {


                    finish();
                }
            });

            AlertDialog alertdialog = builder.create();
            alertdialog.show();
        }

    }


    private Timer T;

    /**
     * Both flags are set to 1 on the UI thread, one by the timer and one by onPostExecute; the
     * side that finds the other already at 1 launches MainActivity.
     */
    private int timerdone = 0;
    private int datadone;

    /**
     * Runs both loads. The catalog request is only queued here, and its response arrives later on
     * the main thread, possibly after onPostExecute. The news feed is read synchronously on the
     * background thread.
     */
    class LoadData extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(String... arg0) {

            {
                // A new list is made on each run. onPostExecute passes this list to DataHolder,
                // possibly before the Volley callback has added anything to it.
                adds = new ArrayList<HashMap<String, String>>();

                RequestQueue queue = Volley.newRequestQueue(SplashScreen.this);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, addd,
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                XMLParser parser = new XMLParser();
                                Document doc = parser.getDomElement(response);
                                NodeList nl1;
                                nl1 = doc.getElementsByTagName(KEY_app);
                                // Builds one map per app element, holding its appname, image and
                                // link values.
                                for (int k = 0; k < nl1.getLength(); k++) {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    Element e = (Element) nl1.item(k);
                                    map.put(KEY_appname, parser.getValue(e, KEY_appname));
                                    map.put(KEY_image, parser.getValue(e, KEY_image));
                                    map.put(KEY_link, parser.getValue(e, KEY_link));
                                    adds.add(map);
                                }

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed catalog request is only logged; adds stays empty and startup
                        // still goes on.
                        Log.e("error", "error");

                    }
                }
                );

                queue.add(stringRequest);

            }

            String str;
            // The feed address comes from the main_url string resource.
            String url = getResources().getString(R.string.main_url);
            try {

                URL urll = new URL(url);
                URLConnection con = urll.openConnection();
                InputStream in = con.getInputStream();
                String encoding = con.getContentEncoding();
                // UTF-8 decodes the body when the connection reports no content encoding.
                encoding = encoding == null ? "UTF-8" : encoding;
                str = IOUtils.toString(in, encoding);
                in.close();

                Log.e("top news recieved from direct ", str + "");

                Log.e("recieved str = ", str + "");

                Gson jsonRequset;
                News_Items result;
                jsonRequset = new Gson();

                try {
                    // A parse or network failure is only logged and setNews is not called;
                    // onPostExecute still marks the data as done.
                    result = jsonRequset.fromJson(str, News_Items.class);

                    DataHolder.setNews(result);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return adds;
        }

        @Override
        protected void onPostExecute(
                ArrayList<HashMap<String, String>> result) {
            super.onPostExecute(result);

            // datadone is set even when loading failed, so a failed load still leads to
            // MainActivity once the timer has fired.
            datadone = 1;
            DataHolder.setAdds(adds);

            // If the timer has already fired, this call is the later of the two, so it launches
            // MainActivity with the deep-link key. Otherwise the timer task does the launch.
            if (timerdone == 1) {
                splash.pause();
                T.cancel();

                Intent goToLinkIntent = new Intent(SplashScreen.this, MainActivity.class);
                goToLinkIntent.putExtra("key", key);
                startActivity(goToLinkIntent);
                finish();
                timerdone = 0;
            }
        }

    }


}
