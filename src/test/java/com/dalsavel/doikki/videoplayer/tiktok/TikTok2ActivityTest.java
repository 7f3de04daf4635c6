/*
 * Drives the video feed end to end in Robolectric. setUp starts the app's launcher through
 * HomeHost. openFeed has the home start the feed for a result, then builds the feed activity from
 * the very intent the home sent. page() and player() dig the first page and its VideoView out of
 * the ViewPager2. Each test acts on the page views, then checks the player state, the actions
 * UMShareAPI.sharedActions() returns, the started intents and the content resolver's inserts. The
 * static page flag and the preload singleton are cleared around each test so no state carries from
 * one test into the next.
 */
package com.dalsavel.doikki.videoplayer.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.dalsavel.doikki.videoplayer.player.VideoView;
import com.dalsavel.doikki.videoplayer.util.cache.PreloadManager;
import com.dalsavel.metaverseimg.HomeHost;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.pet.cnn.ui.login.verify.LoginActivity;
import com.pet.cnn.ui.shareimage.ShareImageActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The video feed, its share sheet and the share-card page, opened as
 * the home's POI video button opens the feed: the given video plays in the shared player, a tap
 * pauses and plays it, long text folds, back closes the page, a sheet channel shares the video's
 * link once its app is installed, and the card the server builds is saved and shared.
 */
@RunWith(RobolectricTestRunner.class)
public class TikTok2ActivityTest {

    /**
     * Shown as the page title and as the shared link's title, and it leads the share card's text.
     */
    private static final String TITLE = "故宫博物院";

    /**
     * The launched home activity; openFeed asks it to start the feed.
     */
    private EarthUnityActivity home;
    private TikTok2Activity feed;
    /**
     * Set by openFeed so the share test can compare the shared link with it.
     */
    private String videoUrl;

    @Before
    public void setUp() throws Exception {
        // A fresh app start has no video cache yet, and keeps it in its own cache folder.
        ReflectionHelpers.setStaticField(PreloadManager.class, "sPreloadManager", null);
        home = (EarthUnityActivity) HomeHost.launch().get();
        // Cleared so that each test's sharedActions() checks count only its own shares, for
        // example exactly one after one share.
        UMShareAPI.reset();
        // A static flag, so a value left set by an earlier test in the same process would still be
        // set here; tearDown clears it again.
        TikTok2Activity.HAS_OPEN_VIDEO_PAGE = false;
    }

    @After
    public void tearDown() {
        TikTok2Activity.HAS_OPEN_VIDEO_PAGE = false;
    }

    /** Opens the feed with the server's POI 1197 video and this description, and lets it start. */
    private void openFeed(String desc) {
        // Built by MetaL from the POI 1197 path; the same value goes into the JSON and is later
        // compared with the shared link.
        videoUrl = MetaL.getMediaBaseUrl("poi/1197/video.mp4");
        JSONObject video = new JSONObject();
        video.put("videoUrl", videoUrl);
        video.put("desc", desc);
        video.put("coverUrl", MetaL.getMediaBaseUrl("poi/1197/cover.png"));
        video.put("videoId", 1197);
        video.put("title", TITLE);
        // The home receives the video as a JSON string and starts the feed for a result.
        home.startPlayVideo(video.toString());
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // Checks the request code the home uses. Robolectric only records started activities, so
        // the feed is then built here from that recorded intent.
        assertEquals(300, started.requestCode);
        feed = Robolectric.buildActivity(TikTok2Activity.class, started.intent).setup().get();
        // player() returns null until the first page is bound and its container holds the
        // VideoView, so the wait tolerates those early rounds.
        HomeHost.await(() -> player() != null && player().isPlaying());
    }

    private View page() {
        // ViewPager2's only child is its internal RecyclerView, and that view's first child is the
        // page for the one given video.
        RecyclerView pages = (RecyclerView) ((ViewPager2) feed.findViewById(R.id.vvp)).getChildAt(0);
        return pages.getChildAt(0);
    }

    private VideoView player() {
        View page = page();
        if (page == null) {
            return null;
        }
        // The player must be the first child of the page's container; any other view there yields
        // null, as does a page that is not yet laid out.
        View first = ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0);
        return first instanceof VideoView ? (VideoView) first : null;
    }

    @Test
    public void feedPlaysTheGivenVideoATapPausesAndPlaysItAndTheBarSeeks() {
        openFeed("明清两代的皇家宫殿。");
        View page = page();
        assertEquals(TITLE, ((TextView) page.findViewById(R.id.videoCloseTitle)).getText().toString());
        // The thumbnail is hidden once playback has started, which openFeed waited for.
        assertEquals(View.GONE, page.findViewById(R.id.iv_thumb).getVisibility());

        page.findViewById(R.id.tiktok_View).performClick();
        // Lets 400 ms pass so the tap's handling and any UI change settle before the state is
        // read.
        HomeHost.idle(400);
        assertFalse(player().isPlaying());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_play).getVisibility());

        page.findViewById(R.id.tiktok_View).performClick();
        HomeHost.idle(400);
        assertTrue(player().isPlaying());

        // A tap in the middle of the seek bar goes to the middle of the 2 s video and plays on.
        page.findViewById(R.id.tiktok_View).performClick();
        HomeHost.idle(400);
        View seekBar = page.findViewById(R.id.seekBarMain);
        long now = SystemClock.uptimeMillis();
        // x and y are the centre of the bar. With the 2000 ms duration HomeHost gives every video,
        // the target is 2000 / 2 = 1000 ms; the check allows 100 ms for the 10 ms idle after
        // release.
        float x = seekBar.getWidth() / 2f, y = seekBar.getHeight() / 2f;
        // A down and an up at the same point, 50 ms apart, make a tap on the bar rather than a
        // drag.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        HomeHost.idle(10);
        assertTrue(player().isPlaying());
        assertEquals(1000, player().getCurrentPosition(), 100);

        // The back arrow finishes the page with RESULT_OK and clears the static flag that marks
        // the page open.
        page.findViewById(R.id.videoArrows).performClick();
        assertTrue(feed.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(feed).getResultCode());
        assertFalse(TikTok2Activity.HAS_OPEN_VIDEO_PAGE);
    }

    /** One line a sentence: Robolectric's default graphics mode breaks lines only at newlines. */
    @Test
    public void longTextIsFoldedAndATapUnfoldsIt() {
        StringBuilder desc = new StringBuilder();
        // Six sentences, each ending in a newline, give six lines, enough for the folded view to
        // cut the text.
        for (int i = 0; i < 6; i++) {
            desc.append("明清两代的皇家宫殿，世界上现存规模最大的木质结构古建筑群。\n");
        }
        openFeed(desc.toString());
        View page = page();
        TextView folded = page.findViewById(R.id.videoCloseText);
        // Folding happens only after the text is laid out, so the test waits for the folded text
        // to end with the expand marker instead of reading it at once.
        HomeHost.await(() -> folded.getText().toString().endsWith("...展开全文"));

        // Tapping the folded text swaps it for the scrollable full text; the close button swaps
        // them back.
        folded.performClick();
        assertEquals(View.GONE, folded.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.textNestedScroll).getVisibility());

        page.findViewById(R.id.textCloseBtn).performClick();
        assertEquals(View.VISIBLE, folded.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.textNestedScroll).getVisibility());
    }

    @Test
    public void aPlaybackErrorDropsTheVideosCache() throws Exception {
        // A one-slot array lets the lambda store the player the feed creates; the listener fires
        // for each new MediaPlayer.
        MediaPlayer[] players = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0] = player);
        openFeed("明清两代的皇家宫殿。");
        // The device's player fetches what it plays, through the cache proxy; the fake one does not.
        String played = ReflectionHelpers.getField(shadowOf(players[0]).getDataSource(), "dataSource");
        try (java.io.InputStream in = new java.net.URL(played).openStream()) {
            in.readAllBytes();
        }
        // The cache lives in video-cache under the feed's own cache directory.
        File cache = new File(feed.getCacheDir(), "video-cache");
        assertTrue(cache.list().length > 0);

        // Raising an error on the captured player runs the feed's error listener; after 100 ms the
        // cache folder must hold nothing.
        shadowOf(players[0]).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        HomeHost.idle(100);
        assertEquals(0, cache.list().length);
    }

    @Test
    public void shareSheetSharesTheVideoLinkOnlyWhenTheAppIsInstalled() {
        openFeed("明清两代的皇家宫殿。");
        page().findViewById(R.id.videoShare).performClick();
        HomeHost.idle(100);
        // The newest dialog is the sheet just opened, and it lists six channels.
        assertEquals(6, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_ShareItems)).getAdapter().getItemCount());
        wechatCell().performClick();
        // With the channel's package not installed, a tap shares nothing.
        assertTrue(UMShareAPI.sharedActions().isEmpty());

        // installWeChat registers the package with the shadow package manager. The sheet is then
        // opened again and its first cell tapped.
        installWeChat();
        page().findViewById(R.id.videoShare).performClick();
        HomeHost.idle(100);
        wechatCell().performClick();
        HomeHost.idle(100);
        assertEquals(1, UMShareAPI.sharedActions().size());
        ShareAction share = UMShareAPI.sharedActions().get(0);
        // The shared media is a web link to the video's own URL, titled with the page title.
        assertEquals(videoUrl, ((UMWeb) share.getMedia()).toUrl());
        assertEquals(TITLE, ((UMWeb) share.getMedia()).getTitle());
    }

    @Test
    public void shareCardPageShowsTheServersCardAndSavesIt() {
        // Runs the card flow as a signed-in member, through the app's own login screen.
        HomeHost.login(new Intent(home, LoginActivity.class), "13800000013");
        openFeed("明清两代的皇家宫殿。");
        page().findViewById(R.id.videoShare).performClick();
        HomeHost.idle(100);
        // The sixth cell, index 5, is checked by its label before it is tapped.
        View cardCell = shareSheetCell(5, "生成分享图");
        cardCell.performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns. The loop therefore drains any
        // other starts until the share-card page's intent turns up, or until the 60 s wait fails.
        HomeHost.await(() -> {
            started[0] = shadowOf(feed).getNextStartedActivity();
            return started[0] != null && ShareImageActivity.class.getName().equals(started[0].getComponent().getClassName());
        });

        // Built from the feed's recorded intent, since Robolectric only records the start.
        ShareImageActivity card = Robolectric.buildActivity(ShareImageActivity.class, started[0]).setup().get();
        HomeHost.idle(100);
        View cardView = card.findViewById(R.id.shredImageCard);
        assertNotNull(cardView);
        // The card text is the title followed by the description's first sentence, as the server's
        // card carries it.
        assertEquals(TITLE + "明清两代的皇家宫殿，世界上现存规模最大的木质结构古建筑群。",
                ((TextView) card.findViewById(R.id.shredImageCardContent)).getText().toString());

        RecyclerView channels = card.findViewById(R.id.shredImageRecycler);
        // In the card page's channel list, the sixth row is the save-to-album channel, confirmed
        // by its label.
        TextView saveAlbum = channels.getChildAt(5).findViewById(R.id.shredWeChannel);
        assertEquals("保存到相册", saveAlbum.getText().toString());
        saveAlbum.performClick();
        HomeHost.idle(100);
        // Saving inserts one row into the external images table with a .jpg display name, as
        // recorded by the content resolver's shadow.
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(card.getContentResolver()).getInsertStatements();
        assertEquals(1, saved.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.get(0).getUri());
        assertTrue(saved.get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".jpg"));

        installWeChat();
        channels.getChildAt(0).findViewById(R.id.shredWeChannel).performClick();
        HomeHost.idle(100);
        assertEquals(1, UMShareAPI.sharedActions().size());
        UMImage image = (UMImage) UMShareAPI.sharedActions().get(0).getMedia();
        // The shared image's bitmap is as wide as the card view, so the card is drawn at its
        // laid-out size; the page then finishes.
        assertEquals(cardView.getWidth(), image.asBitmap().getWidth());
        assertTrue(card.isFinishing());
    }

    private void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        // Only this package name's presence in the package manager matters to the channel checks.
        wechat.packageName = "com.tencent.mm";
        shadowOf(home.getPackageManager()).installPackage(wechat);
    }

    /** The cell at this index of the share sheet on screen, which shows this name. */
    private View shareSheetCell(int index, String name) {
        // The latest dialog is the share sheet just opened by a tap on the share button.
        RecyclerView channels = ShadowDialog.getLatestDialog().findViewById(R.id.rv_ShareItems);
        assertNotNull(channels);
        View cell = channels.getChildAt(index);
        assertEquals(name, ((TextView) cell.findViewById(R.id.tv_shareItem)).getText().toString());
        // Returns the cell's icon view, which is the view the tests click.
        return cell.findViewById(R.id.iv_shareItem);
    }

    /** The first cell (微信好友) of the share sheet on screen. */
    private View wechatCell() {
        return shareSheetCell(0, "微信好友");
    }
}
