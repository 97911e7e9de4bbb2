/*
 * Shows an online score table in a WebView behind a loading dialog, with a back button that closes
 * the screen. The page address joins the scores server from DSL, a fixed path, the game identifier
 * and a new session string from RandomString(100). Each opening therefore sends its own session
 * value.
 */
package com.simple;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.VELLALOR.DSL;
import com.JalriNix.R;
import com.utilities.RandomString;

public class ScoreWebActivity extends Activity {
	
	WebView scoresWebView;
	Button buttonBack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setRequestedOrientation(DSL.getDsl().screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Log.v("Iniciando actividad", "Iniciando actividad");

		setContentView(R.layout.score_view);
		
		
		buttonBack = findViewById(R.id.buttonBack);
		
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();				
			}
		});

		final ProgressDialog dialog = ProgressDialog.show(this, "", "Loading, please wait...", true);
		dialog.show();
		
		RandomString rs = new RandomString(100);
		String session = rs.nextString();
		scoresWebView = findViewById(R.id.webView1);
		scoresWebView.loadUrl(DSL.getDsl().scoresURl + "/games/scores/1?identify=" + DSL.getDsl().gameID + "&sesion=" + session);
				
		// Cancelling happens in onPageFinished, so the dialog covers the screen until the page has
		// loaded.
		scoresWebView.setWebViewClient(new WebViewClient() {
			
		    public void onPageFinished(WebView view, String url) {
		    	super.onPageFinished(view, url);
		        dialog.cancel();
		    }
		});
	}	
}
