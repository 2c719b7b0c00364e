/*
 * Static helpers for this app's UI and files: a two-item navigation chooser, a clipboard copy with
 * a toast, an audio player dialog, a plain message dialog, a recursive delete and a connectivity
 * check. Each dialog builder wraps the given context in the Holo light dialog theme. The audio
 * dialog ties a ProgressMediaPlayer, a SeekBar and several listener classes together, so its steps
 * must run in the order shown.
 */
package com.selvalix.mobileguideupgrade.android;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.ClipboardManager;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

import unnamed.NewsData;

public final class AppUtils {

	// ----------------------------------------------------------------------------
	public static void showNavigationModeDialog(final float latitude, final float longitude, final Context context) {
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
		// Row order matters: NavigationClickListener maps index 1 to walking and any other index
		// to driving, so driving must stay first and walking second.
		final ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1,
				new CharSequence[]{NewsData.getString("driving"), NewsData.getString("walking")});

		final NavigationClickListener listener = new NavigationClickListener(latitude, longitude, context);
		// A checked index of -1 starts with no row selected; picking a row calls the listener at
		// once, which dismisses the chooser and starts navigation.
		dialogBuilder.setSingleChoiceItems(arrayAdapter, -1, listener);
		dialogBuilder.setTitle(NewsData.getString("select_navigation_mode"));
		dialogBuilder.setCancelable(true);
		dialogBuilder.create().show();		
	}
	
	// ----------------------------------------------------------------------------
	@SuppressWarnings("deprecation")
	public static void copyToClipboard(final Context context, final String data) {

        // Uses the deprecated android.text.ClipboardManager, hence the suppression; any exception
        // while getting the service or setting the text shows the error toast instead of the
        // success toast.
        try {
        	final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        	clipboard.setText(data);
        	Toast.makeText(context, NewsData.getString("text_copied"), Toast.LENGTH_LONG).show();
        } catch ( Exception e ) {
        	Toast.makeText(context, NewsData.getString("error_occured"), Toast.LENGTH_LONG).show();
        }		
	}
	
	// ----------------------------------------------------------------------------
	public static void deleteRecursively(final String rootDir) {
		// Deletes the contents of rootDir depth-first: each subdirectory is emptied by the
		// recursive call before its own delete, since File.delete only removes empty directories.
		// The root directory itself stays, and a missing path does nothing.
		final File f = new File(rootDir);
		if ( f.exists() ) {
			final String[] fileList = f.list();
			for ( int i = 0; i < fileList.length; i++ ) {
				final File currFile = new File(f, fileList[i]);
				if ( currFile.isDirectory() ) {
					deleteRecursively(rootDir + File.separator + fileList[i]);
					currFile.delete();
				} else {
					currFile.delete();
				}
			}
		}
	}

	// ----------------------------------------------------------------------------
	public static void playAudioDialog(final String filePath, final Context context) {
		// If the file is missing or cannot be prepared, the exception is caught before any dialog
		// is shown.
		try {
			final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
			final SeekBar seekBar = new SeekBar(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
			final FileInputStream stream = new FileInputStream(new File(filePath));
			final FileDescriptor fd = stream.getFD();
			final MediaPlayer mediaPlayer = new ProgressMediaPlayer(seekBar);
			mediaPlayer.setDataSource(fd);
			stream.close();
			// prepare runs synchronously, so getDuration below already returns the clip length.
			mediaPlayer.prepare();
			seekBar.setOnTouchListener(new SeekTouchListener(mediaPlayer, seekBar));
			dialogBuilder.setCancelable(true);
			dialogBuilder.setTitle(NewsData.getString("playing_audio"));
			dialogBuilder.setMessage(null);
			dialogBuilder.setOnCancelListener(new PlayerCancelListener(mediaPlayer));
			// The positive button gets a null listener here and a real one after show: a listener
			// set through the builder would close the dialog on each click, while one attached to
			// the button itself keeps it open to toggle play and pause.
			dialogBuilder.setPositiveButton(NewsData.getString("pause"), null);

			final AlertDialog dialog = dialogBuilder.create();
			// Playing to the end cancels the dialog, which runs PlayerCancelListener to stop and
			// release the player, the same path as a user cancel.
			mediaPlayer.setOnCompletionListener(new CompletionDismissListener(dialog));
			// Seek bar units are milliseconds: max is the duration and progress comes from
			// getCurrentPosition, so a 90-second clip gives a range of 0 to 90000.
			seekBar.setMax(mediaPlayer.getDuration());
			seekBar.setProgress(0);
			dialog.setView(seekBar);
			dialog.show();
			// start on ProgressMediaPlayer also starts the timer that moves the seek bar.
			mediaPlayer.start();

			// getButton only returns the button once show has built the dialog's views, which is
			// why this comes last.
			final Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			button.setOnClickListener(new PlayPauseClickListener(mediaPlayer, button));
		} catch ( final Exception ex ) {
			// errors are ignored
		}
	}

	// ----------------------------------------------------------------------------
	public static void showMessageDialog(final String title, final String message, final Context context) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
		builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new NoOpClickListener());
        builder.create().show();		
	}

	// ----------------------------------------------------------------------------
	public static boolean isNetworkAvailable(final Context context) {
		// Returns false when there is no active network, and otherwise whether that network
		// reports being connected.
		boolean result = false;
	
		final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		if ( networkInfo != null ) {
			result = networkInfo.isConnected();
		}

		return result;
	}

}
