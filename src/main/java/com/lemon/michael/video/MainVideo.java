/*
 * Shows up to one page of videos from a single playlist, fetched from the YouTube Data API, under
 * a banner ad, and opens the player screen for a tapped row. onCreate reads the API key and
 * playlist id from string resources, starts FetchData, then binds a RecyclerView to videoAdapter
 * over the shared vidList. FetchData downloads and parses on a background thread into its own
 * list, and only onPostExecute, on the main thread, copies that list into vidList and tells the
 * adapter. A tap stores the row's URL in vid_url, which action() sends to PlayYout.
 */
package com.lemon.michael.video;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lemon.michael.R;
import com.lemon.michael.SplashActivitymon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainVideo extends AppCompatActivity{

    // The YouTube Data API's address; a run here points it at the stand-in in stubs/.
    public static String data_api = "https://www.googleapis.com/";

    /**
     * Set by the click handler just before action() reads it, so it always holds the most recently
     * tapped row's value.
     */
    String vid_url;
    String playlist;
    String API;



    private RecyclerView.Adapter adapter;
    /**
     * Shared by reference with videoAdapter; it starts empty, so the list shows no rows until
     * onPostExecute appends the fetched items.
     */
    private List<Object> vidList = new ArrayList<>();

    RecyclerView recView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_main);

        RelativeLayout bannercontainer = (RelativeLayout) findViewById(R.id.adView);

        AdView mAdView = new AdView(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a static field on SplashActivitymon; the banner is built in
        // code and placed inside the layout's container view.
        mAdView.setAdUnitId(SplashActivitymon.ads_banner);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.loadAd(adRequest);
        bannercontainer.addView(mAdView);

        // Both fields must be set before FetchData starts, because doInBackground builds its
        // request URL from them.
        API = getResources().getString(R.string.Api);
        playlist = getResources().getString(R.string.Playlist);

        // onPostExecute is posted to the main thread, which is busy in onCreate until it returns,
        // so adapter is always assigned before the fetched items are handed over.
        new FetchData().execute();

        // Give the playlist fetch a head start before the list is set up
        SystemClock.sleep(1000);

        recView = (RecyclerView) findViewById(R.id.recView);
        recView.setHasFixedSize(true);
        recView.setLayoutManager(new LinearLayoutManager(this));
        recView.setItemAnimator(new DefaultItemAnimator());

        adapter = new videoAdapter(this, vidList);
        recView.setAdapter(adapter);

        // The listener reports an adapter position, which indexes straight into vidList; long
        // presses are ignored.
        recView.addOnItemTouchListener(new RecyclerTouchListener(this, recView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The cast holds because the only items ever added to vidList come from FetchData,
                // which adds only video objects.
                video vid = (video) vidList.get(position);
                vid_url = vid.getVideo_url();
                action();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    public void action() {
        Intent i = new Intent(getApplicationContext(), PlayYout.class);
        i.putExtra("url", vid_url);
        startActivity(i);
    }

    /**
     * Fields hold per-row scratch values and the result list; fetched is filled off the main
     * thread and read only in onPostExecute.
     */
    private class FetchData extends AsyncTask<Void, Void, Void> {
        String data = "";
        String title;
        String thumbnail;
        String videoId;
        List<Object> fetched = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                URL url = new URL(data_api + "youtube/v3/playlistItems?part=snippet&playlistId="+ playlist +"&key="+ API +"&maxResults=50");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));


                String line = "";
                // Reads until readLine returns null at end of stream; line breaks are dropped,
                // which JSON parsing tolerates.
                while (line != null) {
                    line = bufferedReader.readLine();
                    data = data + line;
                }

                // A JSONException partway through stops the loop but keeps the rows already added
                // to fetched, so a partial list can still be shown.
                try {
                    JSONObject mainjson = new JSONObject(data);
                    JSONArray items = mainjson.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
                        title = snippet.getString("title");
                        // Uses the medium thumbnail; an item lacking any of these keys throws and
                        // ends the loop at that item.
                        thumbnail = snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url");
                        videoId = snippet.getJSONObject("resourceId").getString("videoId");
                        fetched.add(new video(title, videoId, thumbnail));
                        Log.d("Video Title", title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }



        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Appends rather than replaces, then notifies so the RecyclerView re-reads its item
            // count and binds the new rows.
            vidList.addAll(fetched);
            adapter.notifyDataSetChanged();
        }
    }
}
