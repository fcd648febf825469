/*
 * Drives the launcher activity end to end under Robolectric against a local DataApi server,
 * checking the rows, thumbnails and banner, an empty result, and which touches open the player.
 * The launch helper keeps the order the fetch needs: server up and its URL in MainVideo.data_api,
 * then activity setup, then the held background work, then the main looper.
 */
package com.lemon.michael.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubePlayerView;
import com.lemon.michael.R;
import com.lemon.michael.SplashActivitymon;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import youtube.DataApi;

@RunWith(RobolectricTestRunner.class)
public class MainVideoTest {

    DataApi api;

    /** Starts the app as its manifest does, against the Data API stand-in. */
    RecyclerView launch(Path data) throws Exception {
        api = new DataApi(data);
        MainVideo.data_api = api.url();
        PausedExecutorService background = new PausedExecutorService();
        // Queues AsyncTask work in this executor instead of running it, so it starts only at
        // runAll below, after setup.
        ShadowPausedAsyncTask.overrideExecutor(background);
        Intent start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lemon.michael");
        Activity main = Robolectric.buildActivity(
                Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup().get();
        background.runAll();
        RecyclerView list = main.findViewById(R.id.recView);
        // FetchData hands its videos to the list on the UI thread alone.
        assertEquals(0, list.getAdapter().getItemCount());
        // Delivers what the fetch posted to the main thread, so the rows exist when launch
        // returns.
        ShadowLooper.idleMainLooper();
        return list;
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void listsThePlaylistUpToItsFirstVideoWithoutThumbnail() throws Exception {
        RecyclerView list = launch(Paths.get("stubs/dataapi/playlists.tsv"));
        String[] titles = {"Morning walk by the lake", "Cooking lemon pasta", "Guitar lesson one"};
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.title_vid)).getText().toString());
            ImageView thumbnail = list.getChildAt(i).findViewById(R.id.img_vid);
            // Thumbnails arrive asynchronously, so this polls up to 200 times 50 ms, about ten
            // seconds, idling the main looper each round.
            for (int wait = 0; wait < 200 && thumbnail.getDrawable() == null; wait++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(thumbnail.getDrawable());
        }
        // The banner is looked up as the first child of the adView container, not as adView
        // itself.
        AdView banner = (AdView) ((ViewGroup) list.getRootView().findViewById(R.id.adView)).getChildAt(0);
        assertEquals(SplashActivitymon.ads_banner, banner.getAdUnitId());
        assertTrue(banner.getAdSize().isFullWidth() && banner.getAdSize().isAutoHeight());
    }

    @Test
    public void anUnknownPlaylistLeavesTheListEmpty() throws Exception {
        // An empty data file matches no playlist id, so DataApi leaves items null and answers 404
        // with an error body; the list must then show no rows.
        RecyclerView list = launch(Files.createTempFile("no-playlist", ".tsv"));
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void onlyATapOnARowCuesItsVideoFullScreen() throws Exception {
        RecyclerView list = launch(Paths.get("stubs/dataapi/playlists.tsv"));
        Activity main = (Activity) list.getContext();
        // Holding past the long press timeout lets GestureDetector's delayed long press fire
        // during the idle, so the following up gives no tap and no onClick.
        touch(list, 10, ViewConfiguration.getLongPressTimeout() + 100);
        touch(list, list.getHeight() - 10, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        // A quick tap ten pixels inside the second row must open PlayYout with that row's video
        // id.
        touch(list, list.getChildAt(1).getY() + 10, 0);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayYout.class.getName(), play.getComponent().getClassName());
        assertEquals("vid00000002", play.getStringExtra("url"));
        YouTubePlayerView player = Robolectric.buildActivity(PlayYout.class, play).setup().get().findViewById(R.id.playtube);
        assertEquals("vid00000002", player.getText().toString());
        assertTrue(player.fullscreen);
    }

    /**
     * Sends a down at x 10, advances the main looper's clock by hold ms so timed gesture messages
     * run, then sends the up with the same down time.
     */
    static void touch(RecyclerView list, float y, long hold) {
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        ShadowLooper.idleMainLooper(hold, TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, y, 0));
    }
}
