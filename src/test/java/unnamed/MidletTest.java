/*
 * Boots the MIDlet headlessly before every test, waits past the splash to the main menu, and then
 * feeds key codes through the emulator's DisplayAccess while reading fields of Main, its canvas
 * and the game screen. All helpers share the app field set in start. The press helper waits for
 * the display's serial queue, so asserts see each key's effect. Tests send a raw keyPressed
 * without release where a key must stay held or where the MIDlet is being destroyed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import main.Main;

/**
 * Runs the real MIDlet in MicroEmulator without a window and drives it with key codes, as the
 * emulator's keypad does.
 */
public class MidletTest {
	interface Condition {
		boolean holds();
	}

	Main app;

	/**
	 * Polls up to 500 times at 20 ms, about ten seconds, then checks once more, so a condition
	 * that never holds fails the test instead of hanging it.
	 */
	static void waitFor(Condition condition) throws Exception {
		for(int i = 0; i < 500 && !condition.holds(); i++)
			Thread.sleep(20);
		assertTrue(condition.holds());
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/**
	 * Maps a game action such as Canvas.UP to the key code the canvas reports, so tests do not
	 * depend on the emulated keypad layout.
	 */
	int key(int action) {
		return app.canvas.getKeyCode(action);
	}

	/**
	 * Key events are queued on the display's event thread, so this waits for a runnable queued
	 * after them.
	 */
	void press(int key) throws Exception {
		display().keyPressed(key);
		display().keyReleased(key);
		CountDownLatch done = new CountDownLatch(1);
		app.display.callSerially(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	Menu menu() {
		return (Menu) app.canvas.screen;
	}

	@Before
	public void start() throws Exception {
		System.setProperty("java.awt.headless", "true");
		// Cleared so a stale instance left by an earlier test cannot be read as this run's app.
		Main.instance = null;
		// The system class loader makes the MIDlet use the same classes as the test, so the casts
		// to Menu and the reads of GameScreen fields work.
		Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320", "main.Main"});
		app = Main.instance;
		// The splash is already showing when Headless.main returns, and the main menu only
		// replaces it later, hence the waits.
		assertTrue(app.canvas.screen instanceof SplashScreen);
		waitFor(() -> app.display.getCurrent() == app.canvas);
		waitFor(() -> app.canvas.screen instanceof MainMenu);
	}

	@Test
	public void startShowsSplashThenMainMenu() {
		assertSame(app.mainMenu, app.canvas.screen);
		assertNull(app.splash);
	}

	@Test
	public void mainMenuCursorWrapsAndResetsAfterPick() throws Exception {
		// Starting at 0, NUM8 moves to 1. Two UPs go to 0 and then wrap to 3, and DOWN from 3
		// wraps back to 0.
		press(Canvas.KEY_NUM8);
		assertEquals(1, menu().selected);
		press(key(Canvas.UP));
		press(key(Canvas.UP));
		assertEquals(3, menu().selected);
		press(key(Canvas.DOWN));
		assertEquals(0, menu().selected);
		press(Canvas.KEY_NUM2);
		press(Canvas.KEY_NUM2);
		assertEquals(2, menu().selected);
		// Picking entry 2 must return to the main menu with the cursor reset to 0.
		press(Canvas.KEY_NUM5);
		assertSame(app.mainMenu, app.canvas.screen);
		assertEquals(0, menu().selected);
	}

	@Test
	public void settingsClampSlideAndSetDivisorOnBack() throws Exception {
		press(key(Canvas.DOWN));
		press(key(Canvas.FIRE));
		assertSame(app.settingsMenu, app.canvas.screen);
		// Twelve presses overshoot the range, so the speed clamps at 1 going left and at 10 going
		// right. NUM4 then slides it to 9, and the back entry copies it to Platform.speedDivisor.
		for(int i = 0; i < 12; i++)
			press(key(Canvas.LEFT));
		assertEquals(1, SpeedMenu.speedValues[0]);
		for(int i = 0; i < 12; i++)
			press(Canvas.KEY_NUM6);
		assertEquals(10, SpeedMenu.speedValues[0]);
		press(Canvas.KEY_NUM4);
		press(key(Canvas.DOWN));
		press(key(Canvas.FIRE));
		assertEquals(9, Platform.speedDivisor);
		assertSame(app.mainMenu, app.canvas.screen);
	}

	GameScreen startGame() throws Exception {
		press(key(Canvas.FIRE));
		final GameScreen game = app.game;
		waitFor(() -> app.display.getCurrent() == game);
		assertNull(app.mainMenu);
		return game;
	}

	@Test
	public void gameMovesBallLeftAndPlatformWithHeldKey() throws Exception {
		final GameScreen game = startGame();
		// ballX falling below 230 shows that the game loop is moving the ball.
		waitFor(() -> game.ballX < 230);
		final int top = game.platform.getY();
		// Sent without release so the key stays held and the platform keeps moving.
		display().keyPressed(key(Canvas.DOWN));
		waitFor(() -> game.platform.getY() > top);
		display().keyReleased(key(Canvas.DOWN));
	}

	@Test
	public void ballIsCaughtLevelWithPlatform() throws Exception {
		final GameScreen game = startGame();
		// Puts the ball level with the platform at x 41, which the game must count as a catch:
		// phase 1 and score 1.
		game.ballY = game.platform.getY();
		game.ballX = 41;
		waitFor(() -> GameScreen.phase == 1);
		waitFor(() -> game.score == 1);
	}

	@Test
	public void missedBallEndsGameOnAWorkingMenu() throws Exception {
		final GameScreen game = startGame();
		// 150 below the platform is a miss, which must end on the end menu with the score still 0.
		game.ballY = game.platform.getY() + 150;
		game.ballX = 41;
		waitFor(() -> app.canvas.screen == game.endMenu);
		assertEquals(0, game.score);
		// The sleeps let each menu settle. The route goes DOWN and FIRE into a SpeedMenu, back to
		// the end menu, and FIRE then starts a new game that must stay current.
		Thread.sleep(100);
		press(key(Canvas.DOWN));
		press(key(Canvas.FIRE));
		Thread.sleep(100);
		assertTrue(app.canvas.screen instanceof SpeedMenu);
		press(key(Canvas.DOWN));
		press(key(Canvas.FIRE));
		assertSame(game.endMenu, app.canvas.screen);
		press(key(Canvas.FIRE));
		final GameScreen next = app.game;
		waitFor(() -> app.display.getCurrent() == next);
		Thread.sleep(100);
		assertSame(next, app.display.getCurrent());
	}

	void pause(final GameScreen game) throws Exception {
		// GAME_C pauses the game. An unchanged ballX after 100 ms shows the loop stopped.
		press(key(Canvas.GAME_C));
		waitFor(() -> app.canvas.screen instanceof PauseMenu);
		waitFor(() -> app.display.getCurrent() == app.canvas);
		final int x = game.ballX;
		Thread.sleep(100);
		assertEquals(x, game.ballX);
	}

	@Test
	public void pauseResumesAndGoesBackToMenu() throws Exception {
		final GameScreen game = startGame();
		pause(game);
		press(key(Canvas.FIRE));
		waitFor(() -> app.display.getCurrent() == game);
		final int x = game.ballX;
		waitFor(() -> game.ballX < x);
		pause(game);
		press(key(Canvas.DOWN));
		press(key(Canvas.FIRE));
		assertNull(app.game);
		assertSame(app.mainMenu, app.canvas.screen);
	}

	@Test
	public void exitDestroysMidlet() throws Exception {
		// UP from the first entry wraps to the last one, which the test uses as exit.
		press(key(Canvas.UP));
		// Sent without press, so no runnable is queued on a display whose MIDlet is being
		// destroyed.
		display().keyPressed(key(Canvas.FIRE));
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != app);
	}

	@Test
	public void pauseExitDestroysMidlet() throws Exception {
		pause(startGame());
		press(key(Canvas.UP));
		display().keyPressed(key(Canvas.FIRE));
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != app);
	}
}
