package com.sylavan.imageloader;

import android.content.Context;
import android.graphics.Paint;
import android.provider.Settings;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared across the app.
 */
public final class AppUtils {

	/** Widest caption line that a map marker draws, in pixels. */
	private static final float LINE_WIDTH = 150f;

	/**
	 * Encodes a credential for the init request (Base64 of its UTF-8 bytes).
	 */
	public static String encode(String text) {
		// Null input gives an empty string instead of throwing.
		if (text == null) {
			return "";
		}
		// NO_WRAP keeps the result on one line, with no trailing newline.
		return Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8),
				Base64.NO_WRAP);
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Degrees with six decimals, e.g. "39.915" gives "39.915000".
	 */
	public static String formatCoordinate(String degrees) {
		// Locale.US keeps '.' as the decimal point. A null or non-numeric input throws.
		return String.format(Locale.US, "%.6f", Double.parseDouble(degrees));
	}

	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 rounds to the nearest pixel. For example, 3 dip at density 1.5 gives 4.5 +
		// 0.5, so 5 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isEmpty(String text) {
		// Text made only of whitespace counts as empty.
		return text == null || text.trim().length() == 0;
	}

	public static String getCurrentTime() {
		// Locale.US keeps the digits ASCII whatever the device language is.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	/**
	 * Splits a caption at each '\n' and wherever a line would grow wider than 150 px in the paint.
	 */
	public static ArrayList<String> splitLines(Paint paint, String text) {
		ArrayList<String> lines = new ArrayList<String>();
		// The limit of -1 keeps trailing empty parts, so "a\n" gives "a" and "".
		for (String part : text.split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (int i = 0; i < part.length(); i++) {
				char c = part.charAt(i);
				// A line always takes at least one character, even a character wider than 150 px.
				if (line.length() > 0 && paint.measureText(line.toString() + c) > LINE_WIDTH) {
					lines.add(line.toString());
					line.setLength(0);
				}
				line.append(c);
			}
			// The last piece is added even when empty, so empty text yields one empty line.
			lines.add(line.toString());
		}
		return lines;
	}
}
