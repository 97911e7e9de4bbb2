package com.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.VELLALOR.DSL;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The player's score and name, and their upload to the scores server at DSL's scoresURl:
 * a POST to /games/scores of the form fields identify (the game), name and points.
 */
public class ScoresOnlineManager {

	private static final String USER = "user";

	private static ScoresOnlineManager scoresOnlineManager = null;

	private Context context;
	public int pointsScores;

	private ScoresOnlineManager() {

	}

	public static ScoresOnlineManager getInstance(Context context) {
		if (scoresOnlineManager == null) {
			scoresOnlineManager = new ScoresOnlineManager();
		}
		scoresOnlineManager.context = context.getApplicationContext();
		return scoresOnlineManager;
	}

	private SharedPreferences preferences() {
		return context.getSharedPreferences(DSL.PREFERENCES, Context.MODE_PRIVATE);
	}

	/**
	 * True once a user name has been registered on this device.
	 */
	public boolean checkUser() {
		return preferences().getString(USER, null) != null;
	}

	/**
	 * A blank name is refused.
	 */
	public boolean registerUser(String name) {
		if (name.trim().length() == 0) {
			return false;
		}
		preferences().edit().putString(USER, name.trim()).commit();
		return true;
	}

	/**
	 * Sends the user's points on a thread of its own, as Android allows no network on the UI
	 * thread.
	 */
	public void uploadScore() {
		final String url = DSL.getDsl().scoresURl + "/games/scores";
		final String name = preferences().getString(USER, "");
		final int points = pointsScores;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String form = "identify=" + URLEncoder.encode(DSL.getDsl().gameID, "UTF-8")
							+ "&name=" + URLEncoder.encode(name, "UTF-8") + "&points=" + points;
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream output = connection.getOutputStream();
					output.write(form.getBytes("UTF-8"));
					output.close();
					Log.v("Upload score", "Answer: " + connection.getResponseCode());
					connection.disconnect();
				} catch (Exception e) {
					Log.e("Upload score", "The score could not be sent", e);
				}
			}
		}).start();
	}

	public int getPointsScores() {
		return pointsScores;
	}

	public void setPointsScores(int pointsScores) {
		this.pointsScores = pointsScores;
	}
}
