/*
 * Runs the app start end to end. It places the device at the Beijing access point, launches
 * LaunchActivity and waits for its timer, then builds the activity it starts and starts every
 * other service the app asked for. After letting the looper run for eight seconds, it prints the
 * screen and saves it.
 */
package com.fenlezo.android.tuan800difangcai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenlezo.android.framework.Application;
import com.fenlezo.android.framework.BaseService;
import com.fenlezo.android.tuan800difangcai.ui.LaunchActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

/**
 * The start of the app on its host, Robolectric (README: mvn -B test -Dtest=AppStart): the
 * Application from the manifest, the services it starts and binds, LaunchActivity and its timer,
 * then the screen that leads to. Prints that screen's activity and texts, and saves it as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

	@Test
	public void start() throws Exception {
		// Sets the Wi-Fi connection so the network location resolves to Beijing.
		atAccessPoint(BEIJING_AP);
		ShadowApplication android = shadowOf(RuntimeEnvironment.getApplication());
		Activity screen = launch(LaunchActivity.class);
		waitFor("the launch timer", () -> android.peekNextStartedActivity() != null);
		Intent next = nextStartedActivity();
		// Built from the very intent LaunchActivity started, so its extras reach the screen.
		screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		// Started services are only recorded by the shadow; each one is created here and given one
		// start command.
		for (Intent started; (started = android.getNextStartedService()) != null;) {
			// the host has created BaseService when the Application bound it (bindRealServices)
			if (!started.getComponent().getClassName().equals(BaseService.class.getName())) {
				Robolectric.buildService(Class.forName(started.getComponent().getClassName())
						.asSubclass(Service.class), started).create().startCommand(0, 1);
			}
		}
		// waitFor keeps running the main looper during the eight seconds, so the screen's posted
		// work and callbacks proceed.
		long settle = System.currentTimeMillis() + 8000;
		waitFor("the screen to settle", () -> System.currentTimeMillis() > settle);
		System.out.println("BaseService bound: " + (Application.getInstance().getService() != null));
		System.out.println("Showing: " + screen.getClass().getName());
		System.out.println("Texts: " + texts(screen));
		View root = screen.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; NATIVE graphics mode is what lets the
		// drawing produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved: " + png.getAbsolutePath());
	}
}
