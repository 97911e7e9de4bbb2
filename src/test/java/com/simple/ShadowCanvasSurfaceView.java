package com.simple;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.VELLALOR.DSL;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * A device's surface: each lockCanvas gives a canvas on a bitmap the size of the screen, which
 * keeps what was drawn last. Robolectric's own holder gives no canvas, so nothing would be drawn.
 */
@Implements(SurfaceView.class)
public class ShadowCanvasSurfaceView extends ShadowSurfaceView {

	private final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	public Holder getFakeSurfaceHolder() {
		return holder;
	}

	public static class Holder extends FakeSurfaceHolder {

		public Bitmap bitmap;

		@Override
		public synchronized Canvas lockCanvas() {
			if (bitmap == null) {
				bitmap = Bitmap.createBitmap(DSL.getDsl().screenWidth, DSL.getDsl().screenHeight, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(bitmap);
		}
	}
}
