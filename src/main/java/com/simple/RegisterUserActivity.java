/*
 * Shows a full-screen form that asks for a user name, with labels taken from DSL strings. Continue
 * passes the typed name to ScoresOnlineManager.registerUser. Only when that returns true is the
 * score uploaded and the screen closed; otherwise the form stays open for another try. Cancel
 * closes the screen without registering.
 */
package com.simple;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.VELLALOR.DSL;
import com.JalriNix.R;
import com.managers.ScoresOnlineManager;

public class RegisterUserActivity extends Activity {

	TextView textViewUsername;
	EditText editTextUsername;
	Button buttonRight;
	Button buttonLeft;
	
	ScoresOnlineManager scoresManager = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);	
		setRequestedOrientation(DSL.getDsl().screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.register_user);

		scoresManager = ScoresOnlineManager.getInstance(getApplicationContext());

		textViewUsername = findViewById(R.id.textViewUserName);
		editTextUsername = findViewById(R.id.editTextUserName);

		buttonRight = findViewById(R.id.buttonRight);
		buttonLeft = findViewById(R.id.buttonLeft);

		

		textViewUsername.setText(DSL.getDsl().string_username);

		buttonRight.setText(DSL.getDsl().string_continue);
		buttonLeft.setText(DSL.getDsl().string_cancel);
		
		buttonRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.v("editTextUsername", "Es:" + editTextUsername.getText().toString());
				// A false result leaves the activity open with the typed name still in the field.
				boolean correct = scoresManager.registerUser(editTextUsername.getText().toString());
				Log.v("Correct", "Es:" + correct);
				if(correct){
					scoresManager.uploadScore();
					finish();
				}
				
			}
		});

		buttonLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}

	/**
	 * Shows a message in a plain dialog; its Continue button does nothing itself, and pressing it
	 * dismisses the dialog as AlertDialog buttons do.
	 */
	public void showDialog(String meesage) {

		Dialog dialog = new AlertDialog.Builder(this)
				.setMessage(meesage).setNegativeButton(
						"Continue", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface arg0, int arg1) {
								return;
							}
						}).create();
		dialog.show();

	}

}
