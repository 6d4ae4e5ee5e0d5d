/*
 * Read-only view of the logged-in session kept in SharedPreferences, plus the MD5 strKey used as a
 * request check value. One instance is shared per application context. Each getter reads its key
 * at call time, and an unset key reads as the empty string.
 */
package com.belsario.core.endpoints;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 当前登录用户的会话。登录时写入 SharedPreferences（文件 PREFS），这里只读取。
 */
public class SessionManager {
	public static final String PREFS = "session";
	public static final String KEY_USER_ID = "userId";
	public static final String KEY_USER_NAME = "userName";
	public static final String KEY_ROLE = "role";
	public static final String KEY_TEACHER_ID = "teacherId";
	public static final String KEY_SCHOOL_CODE = "schoolCode";
	public static final String KEY_YEAR = "year";
	public static final String KEY_TERM = "term";
	public static final String KEY_APPTOKEN = "apptoken";

	public static final String ROLE_STUDENT = "student";
	public static final String ROLE_TEACHER = "teacher";

	private static SessionManager instance = null;

	private final Context context;
	private final SharedPreferences prefs;

	private SessionManager(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static synchronized SessionManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		// The instance is always keyed on the application context, so it holds no page reference;
		// it is rebuilt only when that context differs.
		if (instance == null || instance.context != app) {
			instance = new SessionManager(app);
		}
		return instance;
	}

	private String get(String key) {
		// The default "" means a missing key never yields null; e.g. getUserRole returns "" when
		// no role is stored, which matches neither role constant.
		return prefs.getString(key, "");
	}

	public String getUserId() {
		return get(KEY_USER_ID);
	}

	/**
	 * 登录用户的用户名；method 为要调用的操作名，各操作发送同一用户名
	 */
	public String getUserName(String method) {
		return get(KEY_USER_NAME);
	}

	public String getUserRole() {
		return get(KEY_ROLE);
	}

	public boolean isStudent() {
		return ROLE_STUDENT.equals(getUserRole());
	}

	public String getTeacherId() {
		return get(KEY_TEACHER_ID);
	}

	public String getSchoolCode() {
		return get(KEY_SCHOOL_CODE);
	}

	/** 学年 */
	public String getYear() {
		return get(KEY_YEAR);
	}

	/** 学期 */
	public String getTerm() {
		return get(KEY_TERM);
	}

	public String getApptoken() {
		return get(KEY_APPTOKEN);
	}

	/**
	 * 请求的校验串 strKey：按各请求自己的顺序以 "&" 连接的参数的 MD5 摘要（十六进制小写）
	 */
	public String encryptKey(String query) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(query.getBytes("UTF-8"));
			// The digest is read as a positive BigInteger and padded to 32 hex digits, so a hash
			// with leading zero bytes keeps its full width.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
