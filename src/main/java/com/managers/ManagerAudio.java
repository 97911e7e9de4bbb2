package com.managers;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.brilador.ManagerLevel;

import java.util.HashMap;

/**
 * The app's sound: one ambient music, looping, and the effects of the level, each recorded under
 * a key.
 */
public class ManagerAudio {

	private static ManagerAudio managerAudio = null;

	private Context context;
	public MediaPlayer ambientMusic;
	public SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
	private HashMap<String, Integer> sounds = new HashMap<String, Integer>();

	private ManagerAudio() {

	}

	/**
	 * Makes musicResId the ambient music, in place of the one before, which is stopped and
	 * released. It does not start it: playAmbientMusic does.
	 */
	public static ManagerAudio getInstance(Context context, int musicResId) {
		ManagerAudio manager = getInstance();
		manager.context = context.getApplicationContext();
		if (manager.ambientMusic != null) {
			manager.ambientMusic.stop();
			manager.ambientMusic.release();
		}
		manager.ambientMusic = MediaPlayer.create(manager.context, musicResId);
		manager.ambientMusic.setLooping(true);
		return manager;
	}

	public static ManagerAudio getInstance() {
		if (managerAudio == null) {
			managerAudio = new ManagerAudio();
		}
		return managerAudio;
	}

	/**
	 * Music switched off in the options stays off.
	 */
	public void playAmbientMusic() {
		if (ambientMusic != null && !ManagerLevel.getManagerLevel().isMusicOff()) {
			ambientMusic.start();
		}
	}

	/**
	 * Pauses the music, so that playAmbientMusic can start it again.
	 */
	public void stopAmbientMusic() {
		if (ambientMusic != null && ambientMusic.isPlaying()) {
			ambientMusic.pause();
		}
	}

	/**
	 * In the menus the ambient music is the menus' music.
	 */
	public void stopMenusMusic() {
		stopAmbientMusic();
	}

	public void recordSound(String key, int soundResId) {
		sounds.put(key, soundPool.load(context, soundResId, 1));
	}

	/**
	 * A key that was never recorded plays nothing.
	 */
	public void playSound(String key) {
		Integer soundId = sounds.get(key);
		if (soundId != null) {
			soundPool.play(soundId, 1, 1, 1, 0, 1);
		}
	}
}
