/*
 * Loads six typefaces, three weights each of two families, from files at the root of the app's
 * assets when an instance is constructed. The fields are package-private, so code in the same
 * package reads the loaded faces directly. Each new instance reads all six files again.
 */
package com.lanneno.util;

import android.content.Context;
import android.graphics.Typeface;

public class TypeFactory {

	/**
	 * These file names have no folder prefix, so the fonts must sit directly in the assets root.
	 * The font path in UtilMethod.setTitle, by contrast, uses "fonts/".
	 */
	private String O_SEMIBOLD = "OpenSans_semibold.ttf";
	private String O_Bold = "OpenSans_bold.ttf";
	private String O_REGULAR = "OpenSans-Regular.ttf";
	private String quicksand_Regular = "Quicksand-Regular.ttf";
	private String quicksand_Medium = "Quicksand-Medium.ttf";
	private String quicksand_Bold = "Quicksand-Bold.ttf";

	Typeface openSanssemibold;
	Typeface openSansbold;
	Typeface openSansRegular;
	Typeface quicksandRegular;
	Typeface quicksandMedium;
	Typeface quicksandBold;

	public TypeFactory(Context context) {
		// A missing asset file makes construction fail with a runtime exception, and the remaining
		// typefaces are then not loaded.
		openSanssemibold = Typeface.createFromAsset(context.getAssets(),O_SEMIBOLD);
		openSansbold = Typeface.createFromAsset(context.getAssets(),O_Bold);
		openSansRegular = Typeface.createFromAsset(context.getAssets(),O_REGULAR);
		quicksandRegular = Typeface.createFromAsset(context.getAssets(),quicksand_Regular);
		quicksandMedium = Typeface.createFromAsset(context.getAssets(),quicksand_Medium);
		quicksandBold= Typeface.createFromAsset(context.getAssets(),quicksand_Bold);
	}
}
