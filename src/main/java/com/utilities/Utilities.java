/*
 * Static helpers shared by the game: an absolute value, an integer parser that can return a random
 * number, and the common setup that turns an activity into a full-screen game screen.
 * prepareScreen both reads settings from the DSL singleton and writes the display size back into
 * it.
 */
package com.utilities;

import android.app.Activity;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.VELLALOR.DSL;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class Utilities {
	
	public static int absolute(int value) {
		
		// For Integer.MIN_VALUE the negation overflows, so that value comes back negative.
		return value < 0 ? value*-1 : value; 

	}
	
	/**
	 * Accepts either a plain integer or a text such as "Random,2,7", which gives a random value
	 * from 2 up to 6; the upper bound is excluded.
	 */
	public static int processInteger(String value) {		
		
		int aux = 0;
		
		if(value.contains("Random") || value.contains("random") || value.contains("ramdom"))
		{
			// The value needs at least three comma parts with numbers in the second and third; if
			// it has fewer or they are not numbers, the exception comes from here, outside the
			// try.
			int posible1		  	= Integer.parseInt(value.split(",")[1]);
			int posible2		  	= Integer.parseInt(value.split(",")[2]);
			int randomSumatoria 	= posible2 - posible1;
			try{
				Random r = new Random();
				// When the second number is not greater than the first, nextInt throws; the catch
				// prints the message and the method returns 0.
				aux = r.nextInt(randomSumatoria) + posible1;
			}
			catch(Exception e){
				String n = e.getMessage();
				System.out.print("Error " + n);
			}			
		}
		else if(value.contains("random")){			
			aux = 0;		
		}
		else
		aux = Integer.parseInt(value);
		
		return aux;
	}
		
	
	/**
	 * Opens a screen as the game's activities do: orientation from DSL, no title, full screen,
	 * DSL's screen size from the display, the layout, then its ad when DSL has advertising
	 * (adViewId 0 when the layout has none).
	 */
	public static void prepareScreen(Activity activity, int layout, int adViewId) {
		activity.setRequestedOrientation(DSL.getDsl().screenOrientation);
		// The no-title request must come before setContentView, because Android rejects window
		// features once content has been set.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Display display = activity.getWindowManager().getDefaultDisplay();
		DSL.getDsl().setScreenHeight(display.getHeight());
		DSL.getDsl().setScreenWidth(display.getWidth());

		activity.setContentView(layout);

		if (DSL.getDsl().hasAdvertising && adViewId != 0) {
			AdView adView = activity.findViewById(adViewId);
			AdRequest request = new AdRequest();
			// Marks the emulator as a test device so ads shown there are test ads.
			request.addTestDevice(AdRequest.TEST_EMULATOR);
			adView.loadAd(request);
		}
	}
}
