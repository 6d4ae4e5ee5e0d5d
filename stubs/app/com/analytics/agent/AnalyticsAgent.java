package com.analytics.agent;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the third-party page analytics SDK: it records page starts and ends and the
 * session's pauses and resumes in the log, and sends nothing anywhere.
 */
public class AnalyticsAgent {
	private static final String TAG = "AnalyticsAgent";

	public static void onPageStart(String page) {
		Log.i(TAG, "page start " + page);
	}

	public static void onPageEnd(String page) {
		Log.i(TAG, "page end " + page);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause " + context.getClass().getSimpleName());
	}
}
