/*
 * Gathers static helpers used across the app. Showing and hiding progress dialogs and bars, plus
 * toasts and one-button alert dialogs, make up the UI side. Network and running-task checks, input
 * validation with regexes and checking a server response's JSON "status" field are also here. A
 * small key-value store over SharedPreferences rounds it out. Most of the UI helpers skip work on
 * a null Context and catch exceptions, printing a stack trace rather than throwing; showAlert and
 * checkLocation have no such guard.
 */
package com.lanneno.util;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilMethod {
	public static boolean flag = false;

	/**
	 * Reuses the passed dialog if it is non-null, otherwise creates one. Callers must keep the
	 * returned dialog and pass it to hideLoading, because it is not cancelable and the back key
	 * cannot close it. If construction throws, the original argument is returned.
	 */
	public static ProgressDialog showLoading(ProgressDialog pDialog,
			Context cxt) {

		try {
			if (pDialog == null)
				pDialog = new ProgressDialog(cxt);
			pDialog.setTitle("Loading");
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return pDialog;
	}

	/**
	 * Returns the title as a SpannableString with no spans attached. Callers use it wherever a
	 * CharSequence is accepted.
	 */
	public static SpannableString setTitle(String title, Context ctx) {
			Typeface typeFace = Typeface.createFromAsset(ctx.getAssets(),
				"fonts/BARIOL_REGULAR_0.OTF");
		return new SpannableString(title);
	}

	/**
	 * Reports true if any running task's base activity belongs to this app's package, comparing
	 * package names case-insensitively.
	 */
	public static boolean isRunning(Context cxt) {
		ActivityManager manager = (ActivityManager) cxt
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningTaskInfo task : manager
				.getRunningTasks(Integer.MAX_VALUE)) {
			String pkgName = cxt.getPackageName();
			if (pkgName.equalsIgnoreCase(task.baseActivity.getPackageName()))
				return true;
		}
		return false;
	}

	/**
	 * Yields false when there is no active network, when it is not connected, or when any
	 * exception occurs while querying.
	 */
	public static boolean isNetworkAvailable(Context cxt) {
		boolean isAvailable = false;
		try{
		ConnectivityManager connected = (ConnectivityManager) cxt
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connected.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected())
			isAvailable = true;
		}catch(Exception e){
			
		}
		return isAvailable;

	}
	/**
	 * Treats null, the empty string and the literal four-character text "null" as blank.
	 * Whitespace such as " " counts as not blank.
	 */
	public static boolean isStringNullOrBlank(String cs) {
		boolean nullBlank = false;
		if (cs == null) {
			nullBlank = true;
			return nullBlank;
		}
		if (cs.equals("null") || cs.equals("")) {
			nullBlank = true;
			return nullBlank;
		}
		return nullBlank;

	}

	/**
	 * A null context is ignored silently.
	 */
	public static void showToast(String message,Context cxt) {
		try {
			if (cxt != null)
				Toast.makeText(cxt, UtilMethod.setTitle(message, cxt),
						Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		e.printStackTrace();
		}
	}

	public static void showServerError(Context cxt) {
		try {
			if (cxt != null) {
				Toast.makeText(cxt,"",Toast.LENGTH_LONG).show();
			}
		}
		catch (Exception e2) {
			
			e2.printStackTrace();
		}
	}

	public static void showNetworkError(Context cxt) {
		try {
			if (cxt != null) {
				final AlertDialog adialog = new AlertDialog.Builder(cxt)
						.create();
				adialog.setTitle(" Network Message");
				adialog.setMessage("Please establish network connection");
				adialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						adialog.dismiss();
						return;
					}
				});
				adialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showNoResponseError(Context cxt) {
		try {
			if (cxt != null) {
				final AlertDialog adialog = new AlertDialog.Builder(cxt)
						.create();
				adialog.setTitle("Message");
				adialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						adialog.dismiss();
						return;
					}
				});
				adialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showNoEventsMessage(Context cxt) {
		try {
			if (cxt != null) {
			
				final AlertDialog adialog = new AlertDialog.Builder(cxt)
						.create();
				
				adialog.setTitle("Message");
				adialog.setMessage("No events to display");
				adialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						adialog.dismiss();
						return;
					}
				});
				adialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void showMessage(Context cxt, String msgStr) {
		try {
			if (null != cxt) {
				final AlertDialog adialog = new AlertDialog.Builder(cxt)
						.create();
				adialog.setTitle("Message");
				adialog.setMessage(msgStr);
				adialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						adialog.dismiss();
						return;
					}
				});
				adialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null-safe, and dismisses only a dialog that is currently showing, so repeated calls are
	 * harmless.
	 */
	public static void hideLoading(ProgressDialog pDialog) {
		try {
			if ((null != pDialog) && (pDialog.isShowing())) {
				pDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showDownloading(ProgressBar pbar) {
		if (null != pbar) {
			pbar.setVisibility(View.VISIBLE);
		}
	
	}

	/**
	 * GONE also frees the bar's layout space, unlike INVISIBLE.
	 */
	public static void hideDownloading(ProgressBar pbar) {
		if (null != pbar) {
			pbar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Null or empty input returns false. Otherwise the whole string must match Android's built-in
	 * email pattern.
	 */
	public final static boolean isValidEmail(CharSequence target) {
	    if (TextUtils.isEmpty(target)) {
	        return false;
	    } else {
	        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
	    }
	}
	
	 /**
	  * Requires at least six characters, each a letter, digit, apostrophe, @, &, #, dot or
	  * whitespace. "abc 12" passes, "abc12" is too short and "abc$12" fails on the $. A null
	  * password throws from matcher.
	  */
	 public static boolean passwordValidation(String password){
		   String PASSWORD_PATTERN = "^[a-zA-Z0-9'@&#.\\s]{6,}$";
		   Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
		   Matcher matcher = pattern.matcher(password);
		   return matcher.matches();
		   }
	 
	 /**
	  * Requires ten or more digits and nothing else, with no upper limit. "9876543210" passes,
	  * while "+919876543210" fails on the plus sign.
	  */
	 public static boolean mobileNumberValidation(String number){
		   String NUMBER_PATTERN = "^[0-9]{10,}$";
		   Pattern pattern = Pattern.compile(NUMBER_PATTERN);
		   Matcher matcher = pattern.matcher(number);
		   return matcher.matches();
		   }

	 /**
	  * Unlike the other dialog helpers, this has no null check or try/catch, so a bad context
	  * makes it throw to the caller.
	  */
	 public static final void showAlert(final String message,
				final Context context) {

			 final  AlertDialog adialog = new AlertDialog.Builder(context).create();
			adialog.setTitle(UtilMethod.setTitle("Message", context));
			adialog.setMessage(UtilMethod.setTitle(message, context));
			adialog.setButton(UtilMethod.setTitle("OK", context),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							adialog.dismiss();
							return;
						}
					});
			adialog.show();

		}
	 /**
		 * Returns true if the string is a JSON object that has a status key,
		 * otherwise false
		 */
		public static final boolean isJSONValid(final Context context,
				String testSting) {

			// For example, {"status":0} gives true, {"ok":1} gives false, and "[1]" fails to parse
			// as an object and gives false.
			if (!isStringNullOrBlank(testSting)) {
				try {
					JSONObject json = new JSONObject(testSting);
					if (json.has("status")) {
						return true;
					}
				} catch (JSONException ex) {
					return false;
				}
			}
			return false;
		}

		/**
		 * Returns false if the string is blank or not JSON, or if status is
		 * "false" with a message (the message is then shown); otherwise true
		 */
		public static final boolean checkStatusfromJSON(final Context context,
				String testSting, boolean useDialog) {
			// Any status other than the exact string "false" counts as success. getString turns a
			// JSON boolean false into "false", while "False" counts as true. A false status
			// without a "message" key, and a response without "status" at all, both reach the
			// final return true.
			boolean status = false;
			if (!isStringNullOrBlank(testSting)) {
				try {
					JSONObject json = new JSONObject(testSting);
					if (json.has("status")) {
						status = json.getString("status").equals("false") ? false
								: true;
						if (!status) {
							if (json.has("message")) {
								String msg = json.getString("message");
								final AlertDialog adialog = new AlertDialog.Builder(
										context).create();
								adialog.setTitle("Message");
								adialog.setMessage(msg);
								adialog.setButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												adialog.dismiss();
												return;
											}
										});
								// The dialog is built either way. useDialog only chooses between
								// showing it and showing the message as a toast.
								if (useDialog)
									adialog.show();
								else 
									UtilMethod.showToast(msg, context);
								return false;
							}
						}
					}
					return true;
				} catch (Exception e) {
					status = false;
					return status;
				}
			}
			return status;
		}
		
		/**
		 * Writes to the "User_login" file that getSharedPreference reads. commit() writes
		 * synchronously and its success result is discarded.
		 */
		public static void setSharedPreference(Context cxt,
				String key, String value) {
			SharedPreferences prefs = cxt.getSharedPreferences(
					"User_login",
					cxt.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.commit();
		}

		/**
		 * Writes to a separate "User_location" file, which getSharedPreference does not read.
		 */
		public static void setLongSharedPreference(Context cxt,
				String key, String value) {
			SharedPreferences prefs = cxt.getSharedPreferences(
					"User_location",
					cxt.MODE_WORLD_READABLE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.commit();
		}
		
		public static String getSharedPreference(Context cxt, String key)
		{
			SharedPreferences prefs = cxt.getSharedPreferences("User_login",
					cxt.MODE_PRIVATE);
			// A missing key yields "", which isStringNullOrBlank treats as blank.
			String restoredText = prefs.getString(key, "");
			return restoredText;

		}
		
		
		/**
		 * The letters-only test uses seq, while the length test uses phone. seq "abc" returns
		 * false. With seq "98-76" and phone "+919876543210", which has 13 characters, the result
		 * is true. Characters other than letters in phone are not checked.
		 */
		public static boolean isValidMobile(String phone,CharSequence seq) {
			Pattern pattern2 = Pattern.compile("[a-zA-Z]+");
			Matcher matcher = pattern2.matcher(seq);
			boolean b = matcher.matches();
			if(b){
				return false;
			}else{
				boolean check = (!Pattern.matches("[a-zA-Z]+", seq)) && phone.length() >= 10 && phone.length()<= 13;
				return check;	
			}
			
		}

		/**
		 * Shows a dialog that cannot be cancelled. Yes starts the system location-settings screen
		 * with cxt, and No cancels the dialog.
		 */
		public static void checkLocation(final Context cxt) {
			LocationManager manager = (LocationManager) cxt
					.getSystemService(Context.LOCATION_SERVICE);
			AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
			builder.setMessage(
					"Your GPS seems to be disabled, do you want to enable it?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(
										@SuppressWarnings("unused") final DialogInterface dialog,
										@SuppressWarnings("unused") final int id) {
									cxt.startActivity((new Intent(
											android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog,
										@SuppressWarnings("unused") final int id) {
									dialog.cancel();
								}
							});
			final AlertDialog alert = builder.create();
			alert.show();
		}
}
