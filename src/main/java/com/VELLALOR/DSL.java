/*
 * Holds the game's configuration as one shared, mutable object. It covers screen size and
 * orientation, feature flags that switch HUD counters and game rules on or off, and the resource
 * IDs, sizes and positions of every image and button on each screen. Resource IDs come from the
 * generated R constants. Callers get the instance from getDsl and either read public fields
 * directly or use the accessors that exist for a subset of them. Because there is a single
 * instance, any change made through it is seen by every later reader.
 */
package com.VELLALOR;

import com.JalriNix.R;

public class DSL {

	/**
	 * Codes that screenOrientation may hold; it starts as landscape, 0, and no method here changes
	 * it.
	 */
	private static final int SCREEN_ORIENTATION_LANDSCAPE = 0;
	private static final int SCREEN_ORIENTATION_PORTRAIT = 1;

	/**
	 * Lazily created single instance; it stays null until the first getDsl call.
	 */
	private static DSL dsl = null;

	/**
	 * Static, so it can be read without calling getDsl, and reassigning it affects every reader.
	 */
	public static String PREFERENCES = "touch";
	public String scoresURl = "http://203.0.113.10:3000";
	public String gameID = "com.jalrinix";
	/**
	 * Text labels kept as public strings; reassigning them on the shared instance changes them for
	 * every later reader.
	 */
	public String string_username = "Username";
	public String string_cancel = "Cancel";
	public String string_continue = "Continue";

	/**
	 * No method here sets isReady, so it changes only through direct field assignment and starts
	 * false.
	 */
	public boolean isReady = false;
	public boolean hasAdvertising = false;
	/**
	 * The default of 10 matches the ten entries in miniaturas.
	 */
	public int numberOfLevels = 10;
	/**
	 * Feature flags read either directly or through their is/set pairs; has_lives,
	 * has_control_user, has_chasing_finger, has_target and has_reach_to_end have no accessors.
	 */
	public boolean has_meters = false;
	public boolean has_points = true;
	public boolean has_lives = true;
	public boolean has_number_enemies_destroy = false;
	public boolean has_time = false;
	public boolean has_main_character = true;
	public boolean has_control_user = false;
	public boolean has_chasing_finger = false;
	public boolean has_target = true;
	public boolean has_reach_to_end = false;

	/**
	 * The full-screen backgrounds below use exactly this 480 by 320 size, with position 240, 160,
	 * which is half of each dimension.
	 */
	public int screenWidth = 480;
	public int screenHeight = 320;
	public int screenOrientation = SCREEN_ORIENTATION_LANDSCAPE;

	/**
	 * Each element is a group of five fields: drawable ID, height, width, X and Y. Start and exit
	 * share Y 200 and the 204 by 55 size, and sit side by side at X 140 and 350.
	 */
	public int imageButtonStart = R.drawable.jugar_normal;
	public int heightImageButtonStart = 55;
	public int widthtImageButtonStart = 204;
	public int posXButtonStartMenu = 140;
	public int posYButtonStartMenu = 200;

	public int imageButtonExit = R.drawable.salir_normal;
	public int heightImageButtonExit = 55;
	public int widthtImageButtonExit = 204;
	public int posXButtonExitMenu = 350;
	public int posYButtonExitMenu = 200;

	/**
	 * Options and records repeat the same side-by-side layout one row lower, at Y 270.
	 */
	public int imageOptions = R.drawable.opciones_normal;
	public int heightOptions = 55;
	public int widthOptions = 204;
	public int posXOptions = 140;
	public int posYOptions = 270;

	public int imageRecords = R.drawable.records_normal;
	public int heightRecords = 55;
	public int widthRecords = 204;
	public int posXRecords = 350;
	public int posYRecords = 270;

	public int imageMenu = R.drawable.fondo_menu;
	public int imageMenuHeight = 320;
	public int imageMenuWidth = 480;
	public int imageMenuPosX = 240;
	public int imageMenuPosY = 160;

	public int logoMenu = R.drawable.logo_esp;
	public int logoMenuHeight = 98;
	public int logoMenuWidth = 247;
	public int logoMenuPosX = 300;
	public int logoMenuPosY = 80;

	/**
	 * Raw sound resource, not a drawable, so it belongs to R.raw.
	 */
	public int menuMusic = R.raw.musica_menus;

	/**
	 * The music off and on buttons use the menu's two-column X positions, 140 and 350, at Y 230.
	 */
	public int imageMusic = R.drawable.musica_off;
	public int heightMusic = 55;
	public int widthMusic = 204;
	public int posXMusic = 140;
	public int posYMusic = 230;
	
	public int imageMusicOn = R.drawable.musica_on;
	public int heightMusicOn = 55;
	public int widthMusicOn = 204;
	public int posXMusicOn = 350;
	public int posYMusicOn = 230;

	public int imageMusicBack = R.drawable.fondo_opciones;
	public int imageMusicBackHeight = 320;
	public int imageMusicBackWidth = 480;
	public int imageMusicBackPosX = 240;
	public int imageMusicBackPosY = 160;

	/**
	 * The pause screen stacks resume above exit at the same X 240, with Y 160 and 260, so they sit
	 * 100 apart.
	 */
	public int imageButtonReanude = R.drawable.reanudar_normal;
	public int heightImageButtonReanude = 55;
	public int widthtImageButtonReanude = 204;
	public int posXButtonReanude = 240;
	public int posYButtonReanude = 160;

	public int imageButtonExitPause = R.drawable.salir_normal;
	public int heightImageButtonExitPause = 55;
	public int widthImageButtonExitPause = 204;
	public int posXButtonExitPause = 240;
	public int posYButtonExitPause = 260;

	public int imageCuadroPause = R.drawable.cuadro_pausa;
	public int imageCuadroPauseHeight = 320;
	public int imageCuadroPauseWidth = 480;
	public int imageCuadroPausePosX = 240;
	public int imageCuadroPausePosY = 160;

	/**
	 * The repeat and select buttons form a pair at Y 280, at X 160 and 360.
	 */
	public int imageButtonRepeat = R.drawable.repetir_normal;
	public int heightButtonRepeatLevel = 55;
	public int widthtButtonRepeatLevel = 204;
	public int posXButtonRepeat = 160;
	public int posYButtonRepeat = 280;

	public int imageButtonSelect = R.drawable.seleccionar_normal;
	public int heightSelectLevelButton = 55;
	public int widthSelectLevelButton = 204;
	public int posXSelectButton = 360;
	public int posYSelectButton = 280;

	public int imageGameOver = R.drawable.fondo_resultados_game_over;
	public int imageGameOverHeight = 320;
	public int imageGameOverWidth = 480;
	public int imageGameOverPosX = 240;
	public int imageGameOverPosY = 160;

	public int logoGameOver = R.drawable.has_perdido;
	public int logoGameOverHeight = 62;
	public int logoGameOverWidth = 308;
	public int logoGameOverPosX = 240;
	public int logoGameOverPosY = 40;

	/**
	 * Only a position is given for this panel, with no drawable or size.
	 */
	public int panelPointsLosePosX = 260;
	public int panelPointsLosePosY = 155;

	/**
	 * Uses the same drawable as imageButtonSelect but at 100, 300. The two groups are separate
	 * fields, so editing one does not move the other.
	 */
	public int imageSelectLevelButton = R.drawable.seleccionar_normal;
	public int heightImageSelectLevelButton = 55;
	public int widthtImageSelectLevelButton = 204;
	public int posXSelectLevelButton = 100;
	public int posYSelectLevelButton = 300;

	public int imageRepeatLevelButton = R.drawable.repetir_normal;
	public int heightImageRepeatLevelButton = 55;
	public int widthtImageRepeatLevelButton = 204;
	public int posXRepeatLevelButton = 160;
	public int posYRepeatLevelButton = 280;

	public int imagePlayNextLevelButton = R.drawable.siguiente_normal;
	public int heightImagePlayNextLevelButton = 55;
	public int widthtImagePlayNextLevelButton = 204;
	public int posXPlayNextLevelButton = 360;
	public int posYPlayNextLevelButton = 280;

	/**
	 * Reuses the game-over background drawable, paired with the winning logo below.
	 */
	public int imageRepeatLevel = R.drawable.fondo_resultados_game_over;
	public int imageRepeatLevelHeight = 320;
	public int imageRepeatLevelWidth = 480;
	public int imageRepeatLevelPosX = 240;
	public int imageRepeatLevelPosY = 160;

	public int logoRepeatLevel = R.drawable.has_ganado;
	public int logoRepeatLevelHeight = 69;
	public int logoRepeatLevelWidth = 294;
	public int logoRepeatLevelPosX = 240;
	public int logoRepeatLevelPosY = 40;

	public int panelPointsRepeatPosX = 260;
	public int panelPointsRepeatPosY = 155;

	public int imageArrowLeft = R.drawable.izquierda;
	public int heightImageArrowLeft = 91;
	public int widthImageArrowLeft = 57;
	public int posXImageArrowLeft = 70;
	public int posYImageArrowLeft = 160;

	public int imageArrowRight = R.drawable.derecha;
	public int heightImageArrowRight = 91;
	public int widthImageArrowRight = 57;
	public int posXImageArrowRight = 410;
	public int posYImageArrowRight = 160;

	public int imageGameButton = R.drawable.jugar_normal;
	public int heightImageGameButton = 55;
	public int widthImageGameButton = 204;
	public int posXGameButton = 240;
	public int posYGameButton = 290;

	public int imageSelectLevel = R.drawable.fondo_select;
	public int imageSelectLevelHeight = 320;
	public int imageSelectLevelWidth = 480;
	public int imageSelectLevelPosX = 240;
	public int imageSelectLevelPosY = 160;

	public int miniaturaHeight = 157;
	public int miniaturaWidth = 254;
	public int miniaturaPosX = 240;
	public int miniaturaPosY = 160;

	/**
	 * Level thumbnails in level order, ten entries. The array length is fixed, so raising
	 * numberOfLevels above 10 through setNumberOfLevels leaves the extra levels with no entry
	 * here.
	 */
	public int[] miniaturas = {R.drawable.nivel_uno, R.drawable.nivel_dos, R.drawable.nivel_tres, R.drawable.nivel_cuatro, 
			R.drawable.nivel_cinco,  R.drawable.nivel_seis, R.drawable.nivel_siete, R.drawable.nivel_ocho, R.drawable.nivel_nueve, 
			R.drawable.nivel_diez};

	/**
	 * Reuses the start button drawable, but at 233 by 79 instead of 204 by 55.
	 */
	public int imageBackButton = R.drawable.jugar_normal;
	public int heightBackButton = 79;
	public int widthBackButton = 233;
	public int posXBackButton = 240;
	public int posYBackButton = 300;

	public int imageEndGame = R.drawable.background_end_game;
	public int imageEndGameHeight = 320;
	public int imageEndGameWidth = 480;
	public int imageEndGamePosX = 240;
	public int imageEndGamePosY = 160;

	/**
	 * HUD text positions with no images. Scoreboard, meters and enemies-destroyed share X 245 and
	 * differ only in Y.
	 */
	public int posXScoreboard = 245;
	public int posYScoreboard = 38;
	public int posXTime = 180;
	public int posYTime = 23;
	public int posXLives = 65;
	public int posYLives = 38;
	public int posXMeters = 245;
	public int posYMeters = 28;
	public int posXEnemiesDestroyed = 245;
	public int posYEnemiesDestroyed = 23;

	/**
	 * The status bar spans the full 480 width and is placed at Y 0.
	 */
	public int imageStatusBar = R.drawable.barra;
	public int imageStatusBarHeight = 320;
	public int imageStatusBarWidth = 480;
	public int imageStatusBarPosX = 240;
	public int imageStatusBarPosY = 0;

	/**
	 * The points, meters and enemies icons all use the same drawable, each with its own size and
	 * position.
	 */
	public int imageIconPoints = R.drawable.icono_metros;
	public int posXIconPoints = 195;
	public int posYIconPoints = 30;
	public int heightIconPoints = 21;
	public int widthIconPoints = 80;

	public int imageIconHealth = R.drawable.icono_vidas;
	public int posXIconHealth = 28;
	public int posYIconHealth = 28;
	public int heightIconHealth = 31;
	public int widthIconHealth = 39;

	public int imageIconMeters = R.drawable.icono_metros;
	public int posXIconMeters = 205;
	public int posYIconMeters = 15;
	public int heightIconMeters = 21;
	public int widthIconMeters = 80;

	public int imageIconEnemies = R.drawable.icono_metros;
	public int posXIconEnemies = 305;
	public int posYIconEnemies = 25;
	public int heightIconEnemies = 90;
	public int widthIconEnemies = 21;

	public int imageIconPause = R.drawable.boton_pausa;
	public int posXIconPause = 460;
	public int posYIconPause = 25;
	public int heightIconPause = 38;
	public int widthIconPause = 39;

	/**
	 * The seconds icon reuses the pause drawable at a smaller 29 by 29 size.
	 */
	public int imageIconSeconds = R.drawable.boton_pausa;
	public int posXIconSeconds = 170;
	public int posYIconSeconds = 27;
	public int heightIconSeconds = 29;
	public int widthIconSeconds = 29;
	
	//LoadinView
	public int imageLoading = R.drawable.fondo_loading;
	/**
	 * The loading background follows the same full-screen pattern, 480 by 320 at 240, 160.
	 */
	public int imageLoadingHeight = 320;
	public int imageLoadingWidth = 480;
	public int imageLoadingPosX = 240;
	public int imageLoadingPosY = 160;
	
	/**
	 * Private, so instances are created only through getDsl.
	 */
	private DSL()
	{
		
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call, so
	 * all callers share its field values.
	 */
	public static DSL getDsl() {
		if(dsl==null)
			dsl = new DSL();

		return dsl;
	}

	public boolean isHasAdvertising() {
		return hasAdvertising;
	}

	/**
	 * Changes the shared instance, so every later reader sees the new value.
	 */
	public void setHasAdvertising(boolean hasAdvertising) {
		this.hasAdvertising = hasAdvertising;
	}

	public int getNumberOfLevels() {
		return numberOfLevels;
	}

	/**
	 * Stores the value as given, with no range check; zero or a negative count is kept unchanged.
	 */
	public void setNumberOfLevels(int numberOfLevels) {
		this.numberOfLevels = numberOfLevels;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * Changes only this field; none of the position or size fields are rescaled to match.
	 */
	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * Like setScreenWidth, this leaves every stored coordinate untouched.
	 */
	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public boolean isHas_meters() {
		return has_meters;
	}

	/**
	 * The has_ setters from here down each replace one flag on the shared instance; no other flag
	 * is adjusted to match.
	 */
	public void setHas_meters(boolean has_meters) {
		this.has_meters = has_meters;
	}

	public boolean isHas_points() {
		return has_points;
	}

	public void setHas_points(boolean has_points) {
		this.has_points = has_points;
	}

	public boolean isHas_number_enemies_destroy() {
		return has_number_enemies_destroy;
	}

	public void setHas_number_enemies_destroy(boolean has_number_enemies_destroy) {
		this.has_number_enemies_destroy = has_number_enemies_destroy;
	}

	public boolean isHas_time() {
		return has_time;
	}

	public void setHas_time(boolean has_time) {
		this.has_time = has_time;
	}

	public boolean isHas_main_character() {
		return has_main_character;
	}

	public void setHas_main_character(boolean has_main_character) {
		this.has_main_character = has_main_character;
	}
	
}
