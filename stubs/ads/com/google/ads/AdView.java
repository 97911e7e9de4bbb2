/*
 * Stand-in for the banner view of the old AdMob SDK, which no registry serves here. No ad service
 * is reached: the view shows nothing and keeps the last request it was given.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdRequest adRequest;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * No ad is ever shown, so the view takes no height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
	}

	public void loadAd(AdRequest adRequest) {
		this.adRequest = adRequest;
	}
}
