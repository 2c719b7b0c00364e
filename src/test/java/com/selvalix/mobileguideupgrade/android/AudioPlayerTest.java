/*
 * Robolectric test of the audio dialog of an attraction with audio. It checks the dialog's title,
 * the seek bar's range and the Play/Pause button. While paused, the dialog stays open past the
 * track's end time; while playing, it closes once the one-second track is over.
 */
package com.selvalix.mobileguideupgrade.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.SeekBar;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.TextPagesTest;

/** J16: the audio player of a place with audio. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-normal")
public class AudioPlayerTest {

	@Test
	public void audioPlayer() throws Exception {
		// the app hands the player a file descriptor: every source plays for one second
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		GuideRun run = new GuideRun();
		MainActivity activity = run.start();
		TextPagesTest.tap(activity.findViewById(R.id.viewFlipper), "Attractions");
		TextPagesTest.tap(AboutPageTest.page(activity), "Old Town Square");
		AboutPageTest.page(activity).findViewById(R.id.playAudioButton).performClick();
		AlertDialog player = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Audio", shadowOf(player).getTitle());
		// The seek bar's maximum is the track duration in milliseconds, 1000 from the media info
		// above.
		assertEquals(1000, ((SeekBar) shadowOf(player).getView()).getMax());
		Button button = player.getButton(AlertDialog.BUTTON_POSITIVE);
		// Playback starts as soon as the dialog opens, so the button first offers Pause.
		assertEquals("Pause", button.getText());
		button.performClick();
		assertEquals("Play", button.getText());
		// Two seconds outlast the one-second track, but paused playback never reaches its end, so
		// the dialog must stay open.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(player.isShowing());
		button.performClick();
		assertEquals("Pause", button.getText());
		// Playing again, the track completes within these two seconds and the dialog closes
		// itself.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertFalse(player.isShowing());
		run.stop();
	}
}
