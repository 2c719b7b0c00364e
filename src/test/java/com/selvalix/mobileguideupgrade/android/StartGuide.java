package com.selvalix.mobileguideupgrade.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.GuideWriter;

/**
 * The start: MainActivity under Robolectric (its host here), against the content server stand-in.
 * Prints what the screen shows and saves it as target/screen.png.
 * Run with: mvn -q test -Dtest=StartGuide
 * With -Dnewer=true the stand-in offers a newer guide (version 2, "Attractions" titled "Sightseeing"):
 * the update prompt is printed and answered with Update.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp-normal")
public class StartGuide {

	@Test
	public void start() throws Exception {
		GuideRun run = new GuideRun();
		if (Boolean.getBoolean("newer")) {
			File zip = File.createTempFile("guide", ".zip");
			GuideWriter.zip(zip, GuideWriter.guide(2, "Sightseeing"));
			run.server.setGuidePackage("sampleguide", 1, 2, Files.readAllBytes(zip.toPath()));
		}
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		if (Boolean.getBoolean("newer")) {
			GuideRun.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("Prompt: " + shadowOf(prompt).getTitle() + " " + shadowOf(prompt).getMessage()
					+ " -> " + prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText());
			prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		GuideRun.waitLoaded(activity);
		View window = activity.getWindow().getDecorView();
		System.out.println("Screen: " + String.join(" | ", GuideRun.texts(window)));
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		run.stop();
	}
}
