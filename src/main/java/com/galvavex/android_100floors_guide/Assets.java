/*
 * Plain mutable statics with no defaults beyond Java's zero and null, so a reader sees whatever
 * the last writer stored, for as long as the process lives.
 */
package com.galvavex.android_100floors_guide;

import android.graphics.Typeface;

/**
 * Values shared by the screens: MainActivity sets the market, the font and the floor counts of
 * the list it shows, GuideActivity the screen scale; the adapters and the guide read them.
 */
public class Assets {
	public static int MARKET_ID;
	public static Typeface mTypeface;
	public static int _MAX_FLOORS;
	public static int MAX_HALLOWEEN_FLOORS;
	public static int MAX_XMAS_FLOORS;
	public static int MAX_VALENTINE_FLOORS;
	public static float Width_Scale;
	public static float Height_Scale;
	public static float Scale;
}
