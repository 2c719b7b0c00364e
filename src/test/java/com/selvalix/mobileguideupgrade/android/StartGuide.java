package com.selvalix.mobileguideupgrade.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: MainActivity under Robolectric (its host here), against the content server stand-in.
 * Prints what the screen shows and saves it as target/screen.png.
 * Run with: mvn -q test -Dtest=StartGuide
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp-normal")
public class StartGuide {

	@Test
	public void start() throws Exception {
		GuideRun run = new GuideRun();
		MainActivity activity = run.start();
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
