package com.belsario.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.belsario.host.portal.PortalServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the device. It starts the portal stand-in on 127.0.0.1, signs in a student or
 * a teacher of its data, points the base-URL setting at it and starts the named page by intent
 * under Robolectric, then prints the texts the screen shows and writes target/PAGE.png. Not a
 * test: run it with the README's start command. System properties:
 * page (class name under com.belsario), user (a role or a user id), extras (k=v;k=v, where
 * {portal} stands for the stand-in's base URL), port (the stand-in's port, any free one by
 * default), portal (down to start with the stand-in down), steps (comma separated, each followed by a
 * print of the screen: tap:ID, item:ID:N, pick:N, text:ID=VALUE, date:YYYY-MM-DD, next, portal:up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageLauncher {
	private PortalServer portal;
	private int port;
	private Activity page;

	@Test
	public void launch() throws Exception {
		portal = new PortalServer(Integer.getInteger("port", 0));
		port = portal.getPort();
		if ("down".equals(System.getProperty("portal"))) {
			portal.stop();
		}
		Device.signIn(RuntimeEnvironment.getApplication(), System.getProperty("user", "student"));
		Device.pointAt(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + port);

		Intent intent = new Intent();
		intent.setClassName("com.belsario", "com.belsario." + System.getProperty("page"));
		for (String extra : System.getProperty("extras", "").split(";")) {
			if (extra.contains("=")) {
				intent.putExtra(extra.substring(0, extra.indexOf('=')),
						extra.substring(extra.indexOf('=') + 1).replace("{portal}", "http://127.0.0.1:" + port));
			}
		}
		start(intent);
		print(page.getClass().getSimpleName());
		for (String step : System.getProperty("steps", "").split(",")) {
			if (!step.isEmpty()) {
				run(step.trim());
				print(page.getClass().getSimpleName() + " after " + step);
			}
		}
		File shot = new File("target", page.getClass().getSimpleName() + ".png");
		try {
			Device.screenshot(page, shot);
			System.out.println("screenshot: " + shot.getPath());
		} catch (Throwable e) {
			System.out.println("no screenshot: " + e);
		}
		portal.stop();
	}

	private void start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		page = Robolectric.buildActivity(type, intent).setup().get();
		Device.settle();
	}

	private void run(String step) throws Exception {
		String[] parts = step.split(":", 3);
		if (parts[0].equals("tap")) {
			view(parts[1]).performClick();
		} else if (parts[0].equals("item")) {
			AdapterView<?> list = (AdapterView<?>) view(parts[1]);
			int position = Integer.parseInt(parts[2]);
			list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		} else if (parts[0].equals("pick")) {
			ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
			int position = Integer.parseInt(parts[1]);
			list.performItemClick(list.getChildAt(position), position, position);
		} else if (parts[0].equals("text")) {
			String[] idValue = parts[1].split("=", 2);
			((EditText) view(idValue[0])).setText(idValue[1]);
		} else if (parts[0].equals("date")) {
			String[] ymd = parts[1].split("-");
			DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
			dialog.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		} else if (parts[0].equals("next")) {
			Intent next = shadowOf(page).getNextStartedActivity();
			if (next == null) {
				System.out.println("(no page was started)");
				return;
			}
			start(next);
			return;
		} else if (step.equals("portal:up")) {
			portal = new PortalServer(port);
		} else {
			throw new IllegalArgumentException("unknown step " + step);
		}
		Device.settle();
	}

	private View view(String idName) {
		int id = page.getResources().getIdentifier(idName, "id", "com.belsario");
		return page.findViewById(id);
	}

	private static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ListView found = findList(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private void print(String title) {
		System.out.println("== " + title);
		for (String text : Device.screen(page)) {
			System.out.println(text);
		}
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null) {
			System.out.println("[toast] " + toast);
			ShadowToast.reset();
		}
	}
}
