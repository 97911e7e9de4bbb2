package com.levelloader;

import android.content.Context;
import android.util.Xml;

import com.levelloader.lists.Background;
import com.levelloader.lists.Enemy;
import com.levelloader.lists.Top;
import com.utilities.Utilities;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * Reads a level file from the app's assets. Every attribute is named as the field it sets: those
 * of a background, top or enemy element go to a new entry of that list, all others to the level.
 * Numbers go through Utilities.processInteger, so "Random,a,b" picks one.
 */
public class LoaderLevel {

	private String fileName;
	private Context context;

	public LoaderLevel(String fileName, Context context) {
		this.fileName = fileName;
		this.context = context;
	}

	public Data Load() {
		Data data = new Data();
		try {
			InputStream input = context.getAssets().open(fileName);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(input, null);
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event == XmlPullParser.START_TAG) {
						Object entry = entryOf(data, parser.getName());
						for (int i = 0; i < parser.getAttributeCount(); i++) {
							setField(entry, parser.getAttributeName(i), parser.getAttributeValue(i));
						}
					}
				}
			} finally {
				input.close();
			}
		} catch (Exception e) {
			throw new RuntimeException("The level " + fileName + " can't be read", e);
		}
		return data;
	}

	private Object entryOf(Data data, String element) {
		if (element.equals("background")) {
			Background background = new Background();
			data.backgrounds.add(background);
			return background;
		}
		if (element.equals("top")) {
			Top top = new Top();
			data.tops.add(top);
			return top;
		}
		if (element.equals("enemy")) {
			Enemy enemy = new Enemy();
			data.enemies.add(enemy);
			return enemy;
		}
		return data;
	}

	private void setField(Object entry, String name, String value) throws Exception {
		Field field = entry.getClass().getField(name);
		if (field.getType() == int.class) {
			field.setInt(entry, Utilities.processInteger(value));
		} else {
			field.set(entry, value);
		}
	}
}
