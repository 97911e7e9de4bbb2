/*
 * Builds random strings over the 62 letters and digits of SYMBOLS, refilling one buffer whose
 * length the constructor fixes.
 */
package com.utilities;

import java.util.Random;

/**
 * Random strings of letters and digits, of a fixed length.
 */
public class RandomString {

	private static final String SYMBOLS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private final Random random = new Random();
	private final char[] buffer;

	public RandomString(int length) {
		buffer = new char[length];
	}

	public String nextString() {
		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = SYMBOLS.charAt(random.nextInt(SYMBOLS.length()));
		}
		// new String copies the buffer, so later calls leave strings already returned unchanged.
		return new String(buffer);
	}
}
