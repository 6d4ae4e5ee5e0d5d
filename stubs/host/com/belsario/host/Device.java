package com.belsario.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belsario.core.endpoints.SessionManager;
import com.belsario.core.net.BaseConnection;
import com.belsario.core.util.AppUtils;
import com.belsario.host.portal.Rows;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the device's and the sign-in's part for the launcher and the tests: sign-in (not part of
 * this code) writes the signed-in user's values to SharedPreferences, here taken from the portal
 * stand-in's accounts and term; the base-URL setting is pointed at the stand-in; the main looper
 * is run until the page's requests have answered; the screen's texts are read and drawn.
 */
public class Device {

	/** Signs in the account with that user id, or the first of that role. */
	public static void signIn(Context context, String userIdOrRole) throws Exception {
		Element account = Rows.filter(Rows.load("accounts"), "userId", userIdOrRole).isEmpty()
				? Rows.filter(Rows.load("accounts"), "role", userIdOrRole).get(0)
				: Rows.filter(Rows.load("accounts"), "userId", userIdOrRole).get(0);
		Element term = Rows.load("term").get(0);
		SharedPreferences.Editor session = context.getSharedPreferences(SessionManager.PREFS, Context.MODE_PRIVATE).edit();
		for (Iterator<Element> it = account.elementIterator(); it.hasNext(); ) {
			Element value = it.next();
			session.putString(value.getName(), value.getText());
		}
		session.putString(SessionManager.KEY_YEAR, Rows.text(term, "xn"));
		session.putString(SessionManager.KEY_TERM, Rows.text(term, "xq"));
		session.commit();
	}

	/** Points the app's portal base-URL setting at url. */
	public static void pointAt(Context context, String url) {
		context.getSharedPreferences(AppUtils.SETTINGS, Context.MODE_PRIVATE).edit()
				.putString(AppUtils.KEY_ENDPOINT, url).commit();
	}

	/** Runs the main looper until no request is on its way and nothing is left to run. */
	public static void settle() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(5);
		} while ((requestRunning() || !shadowOf(Looper.getMainLooper()).isIdle())
				&& System.currentTimeMillis() < deadline);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static boolean requestRunning() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (BaseConnection.THREAD_NAME.equals(thread.getName()) && thread.isAlive()) {
				return true;
			}
		}
		return false;
	}

	/** The texts shown under root, one an entry, in view order, and the address of a web view. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	/** The texts of the activity and of a dialog it shows. */
	public static List<String> screen(Activity activity) {
		List<String> texts = texts(activity.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			texts.add("[dialog]");
			texts.addAll(texts(dialog.getWindow().getDecorView()));
		}
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof WebView) {
			texts.add("[web page] " + shadowOf((WebView) view).getLastLoadedUrl());
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** Draws the activity's window into a PNG file. */
	public static void screenshot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
