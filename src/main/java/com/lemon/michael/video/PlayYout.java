/*
 * Full-screen player for one video: it reads the "url" extra sent by MainVideo, initializes the
 * YouTubePlayerView with the API key resource, and once the player is ready cues that value; if
 * initialization fails, nothing happens.
 */
package com.lemon.michael.video;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.lemon.michael.R;

public class PlayYout extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {


    YouTubePlayerView youTubePlayerView;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viedo_view);

        url = getIntent().getExtras().getString("url");
        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.playtube);
        youTubePlayerView.initialize(getResources().getString(R.string.Api), this);

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean restored) {
        youTubePlayer.setFullscreen(true);
        // cueVideo loads the video without starting it, so playback begins only when the user
        // presses play.
        youTubePlayer.cueVideo(url);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }
}
