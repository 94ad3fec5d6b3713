/*
 * Robolectric tests of the NJExhibitionAudio guide screen, served from the test server. open
 * starts the screen with a guideId and waits for the guide's data to fill the title. The tests
 * then drive the cover flow, the language checkboxes, the seek bar and the full-screen image
 * pager. player reaches the screen's MediaPlayer by reflection, and source compares its data
 * source with an expected URL or file path. setUp makes every source report a 5000 ms length,
 * switches the "reflection" image options to ARGB_8888 and empties the audio cache, so each test
 * starts streaming from nothing.
 */
package com.zenratra.njmuseum.exhibition;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenratra.njmuseum.DemoValueFixer;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.TestServer;
import com.zenratra.njmuseum.util.AudioPlayer;
import com.zenratra.njmuseum.util.ShowDetailImage;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.packages.widget.SingleImage;
import com.zenvitor.widget.IndicatorViewPager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import net.duohuo.dhroid.adapter.ValueFix;
import net.duohuo.dhroid.ioc.IocContainer;

@RunWith(RobolectricTestRunner.class)
public class NJExhibitionAudioTest {

	/**
	 * The media folder's URL on the test server; every expected image and audio URL begins with
	 * it.
	 */
	private String media;
	/**
	 * The screen opened by the latest open call.
	 */
	private NJExhibitionAudio audio;

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.get();
	}

	@Before
	public void setUp() throws Exception {
		media = TestServer.get().address() + "/media/";
		// Every data source reports a 5000 ms duration, which the duration label shows as
		// 00:00:05.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		// Robolectric's legacy Canvas can't draw the RGB_565 bitmaps "reflection" decodes to
		IocContainer.getShare().get(ValueFix.class);
		// Stores a copy of the existing "reflection" options that differs only in its bitmap
		// config.
		DemoValueFixer.imageOptions.put("reflection", new DisplayImageOptions.Builder()
				.cloneFrom(DemoValueFixer.imageOptions.get("reflection")).bitmapConfig(Bitmap.Config.ARGB_8888).build());
		// listFiles returns null when the folder doesn't exist yet, so the loop falls back to an
		// empty array.
		File[] cached = new File(AudioPlayer.TEMPPATH).listFiles();
		for (File f : cached == null ? new File[0] : cached) {
			f.delete();
		}
	}

	/** The guide shows its title and images, and each checkbox plays its language's audio. */
	@Test
	public void guideShowsImagesAndPlaysChosenLanguage() {
		open("1");
		assertEquals("一层", ((MyTitleBar) audio.findViewById(R.id.myTitleBar1)).getTitle().toString());
		FancyCoverFlow flow = (FancyCoverFlow) audio.findViewById(R.id.fancyCoverFlow);
		assertEquals(3, flow.getCount());
		// Guide 1 has three images; the middle one, at position 1, is also the one selected first.
		assertEquals(media + "guide1_b.png", flow.getItemAtPosition(1));
		assertEquals(1, flow.getSelectedItemPosition());
		// The image loads asynchronously, so the drawable is polled for.
		assertTrue(TestServer.waitFor(() -> ((ImageView) flow.getSelectedView()).getDrawable() != null));

		CheckBox chinese = (CheckBox) audio.findViewById(R.id.chinese);
		CheckBox english = (CheckBox) audio.findViewById(R.id.english);
		chinese.performClick();
		// Both conditions are needed: the Chinese file must be the source, and the lower bar must
		// be showing, which happens once playback starts.
		assertTrue(TestServer.waitFor(() -> source(media + "guide1_zh.wav")
				&& audio.findViewById(R.id.audio_low_bar).isShown()));
		assertEquals("00:00:05", ((TextView) audio.findViewById(R.id.duration)).getText().toString());
		english.performClick();
		assertTrue(TestServer.waitFor(() -> source(media + "guide1_en.wav")));
		// Checking English unchecks Chinese, so only one language is chosen at a time.
		assertFalse(chinese.isChecked());
		assertTrue(english.isChecked());
	}

	/** A touch on the bar that doesn't move its thumb leaves playback where it is. */
	@Test
	public void touchOnTheBarWithoutADragKeepsThePosition() {
		open("1");
		audio.findViewById(R.id.chinese).performClick();
		assertTrue(TestServer.waitFor(() -> source(media + "guide1_zh.wav") && player().isPlaying()));
		// Advances the simulated clock by two seconds; the shadow player's position moves with it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(player().getCurrentPosition() >= 2000);
		SeekBar bar = (SeekBar) audio.findViewById(R.id.seekBar1);
		// The listener is read from SeekBar's private field, so that a touch start and stop can be
		// sent without moving the thumb.
		SeekBar.OnSeekBarChangeListener touch = ReflectionHelpers.getField(bar, "mOnSeekBarChangeListener");
		touch.onStartTrackingTouch(bar);
		touch.onStopTrackingTouch(bar);
		// Runs whatever the stop handler posted before the position is read.
		shadowOf(Looper.getMainLooper()).idle();
		// the bar's thumb follows playback once a second
		assertTrue(player().getCurrentPosition() >= 1000);
	}

	/** A language without audio unchecks its box and plays nothing. */
	@Test
	public void languageWithoutAudioUnchecks() {
		// Guide 2 has no English audio.
		open("2");
		CheckBox english = (CheckBox) audio.findViewById(R.id.english);
		english.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(english.isChecked());
		// No data source was ever set, so the player never started on anything.
		assertNull(shadowOf(player()).getDataSource());
	}

	/** Streaming fills the cache from where it stopped (Range), and a full cache plays from the file. */
	@Test
	public void cacheResumesThenPlaysFromFile() throws Exception {
		// The full reference file, used to check the cache once streaming ends.
		byte[] all = Files.readAllBytes(TestServer.file("media/guide1_zh.wav").toPath());
		// The cache keeps each audio under its file name in TEMPPATH.
		File cache = new File(AudioPlayer.TEMPPATH + "guide1_zh.wav");
		cache.getParentFile().mkdirs();
		// A partial cache of the first 1000 bytes. Streaming must append the rest, so the final
		// file equals all the bytes only if the download resumed at byte 1000 rather than starting
		// over.
		Files.write(cache.toPath(), Arrays.copyOf(all, 1000));
		open("1");
		CheckBox chinese = (CheckBox) audio.findViewById(R.id.chinese);
		CheckBox english = (CheckBox) audio.findViewById(R.id.english);
		chinese.performClick();
		assertTrue(TestServer.waitFor(() -> source(media + "guide1_zh.wav") && cache.length() >= all.length));
		assertArrayEquals(all, Files.readAllBytes(cache.toPath()));

		// Switching away and back makes Chinese start anew; with the cache now complete, its
		// source becomes the cache file instead of the URL.
		english.performClick();
		assertTrue(TestServer.waitFor(() -> source(media + "guide1_en.wav")));
		chinese.performClick();
		assertTrue(TestServer.waitFor(() -> source(cache.getPath())));
	}

	/** Tapping an image opens the pager on it; back returns the page shown, which the guide selects. */
	@Test
	public void tappedImageOpensPagerAndReturnsIndex() {
		open("1");
		FancyCoverFlow flow = (FancyCoverFlow) audio.findViewById(R.id.fancyCoverFlow);
		// getChildAt counts from the first visible child, so the visible offset is subtracted to
		// reach the view at position 2, the third image.
		flow.performItemClick(flow.getChildAt(2 - flow.getFirstVisiblePosition()), 2, 2);
		// Lets the click's delayed work run before the started activity is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		IntentForResult started = shadowOf(audio).getNextStartedActivityForResult();
		assertEquals(ShowDetailImage.class.getName(), started.intent.getComponent().getClassName());
		// The request code is the tapped position times 256; for position 2 that is 512.
		assertEquals(2 * 256, started.requestCode);

		ShowDetailImage pager = Robolectric.buildActivity(ShowDetailImage.class, started.intent).setup().get();
		IndicatorViewPager pages = (IndicatorViewPager) pager.findViewById(R.id.detailImageVew);
		assertEquals(2, pages.getCurrentItem());
		// The page number is one-based, so index 2 shows "3" out of "/3".
		assertEquals("3", ((TextView) pager.findViewById(R.id.num_text)).getText().toString());
		assertEquals("/3", ((TextView) pager.findViewById(R.id.total_num_text)).getText().toString());
		// Pages are found by their index used as the view id.
		assertTrue(TestServer.waitFor(() -> ((SingleImage) pages.findViewById(2)).getBitmap() != null));
		// Changing pages updates the number shown, here to "1".
		pages.setCurrentItem(0);
		assertEquals("1", ((TextView) pager.findViewById(R.id.num_text)).getText().toString());
		pager.onBackPressed();
		assertTrue(pager.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
		Intent result = shadowOf(pager).getResultIntent();
		// The result carries the index of the page being shown when back was pressed.
		assertEquals(0, result.getIntExtra("currentIndex", -1));

		// Hands the result back to the guide, which must then select image 0 in the cover flow.
		shadowOf(audio).receiveResult(started.intent, Activity.RESULT_OK, result);
		assertEquals(0, flow.getSelectedItemPosition());
	}

	private void open(String guideId) {
		// The title extra is the text the guide's title bar shows.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NJExhibitionAudio.class)
				.putExtra("guideId", guideId).putExtra("title", "一层");
		audio = Robolectric.buildActivity(NJExhibitionAudio.class, intent).setup().get();
		TextView title = (TextView) audio.findViewById(R.id.title);
		// The title view fills only after the server replies, so open returns only once the
		// guide's data has arrived.
		assertTrue(TestServer.waitFor(() -> title.getText().length() > 0));
	}

	private MediaPlayer player() {
		// The screen's private audioHelper field, read by reflection.
		AudioPlayer player = ReflectionHelpers.getField(audio, "audioHelper");
		return player.getMediaPlayer();
	}

	private boolean source(String uri) {
		// Converts the string in the same way the shadow records a source, so a URL and a file
		// path compare alike.
		return DataSource.toDataSource(uri).equals(shadowOf(player()).getDataSource());
	}
}
