/*
 * Drives the game MIDlet through MicroEmulator's headless host and checks its screens, menus,
 * movement, combat, scoring and level flow. It reads canvas fields and back-buffer pixels to do
 * so. Each test starts a fresh host in launch, which fetches the running MIDlet and its canvas.
 * Most tests then call pause, so the MIDlet's own loop thread ends and the helpers below advance
 * the game one updateState call at a time, making every frame count exact. Tests also write
 * package-visible fields such as sceneCounter and level, or call spawnSprite, to set up cases that
 * play would take long to reach.
 */
import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The jobs of ../shared/JOBS.md, each through Cupid as MicroEmulator's headless host starts it.
 * After the start, the game's own thread is paused so that a test drives the frames itself.
 */
public class GameTest {

    /**
     * Assigned again by launch before every test, so each test works on the MIDlet its own host
     * start created.
     */
    Cupid cupid;
    GameScreen game;

    @Before
    public void launch() throws Exception {
        // The system class loader lets the MIDlet's classes share types with the test, which the
        // cast below and the direct field access need.
        Headless.main(new String[]{"--usesystemclassloader", "Cupid"});
        cupid = (Cupid) MIDletBridge.getCurrentMIDlet();
        // controller is the canvas whose thread runs the game loop until pauseApp ends it.
        game = cupid.controller;
    }

    void pause() throws InterruptedException {
        // pauseApp is expected to end the loop thread; the join waits up to two seconds and the
        // assertion fails the test if it still runs, so frames are never advanced by two threads
        // at once.
        cupid.pauseApp();
        game.thread.join(2000);
        assertFalse(game.thread.isAlive());
    }

    void frames(int n) {
        // With the loop thread stopped, these calls are the only thing advancing the game, so n is
        // an exact frame count.
        for (int i = 0; i < n; i++) {
            game.updateState();
        }
    }

    /** Presses a key for one frame, then releases it and runs the frames that follow. */
    void tap(int key, int after) {
        game.keyPressed(key);
        frames(1);
        // The release comes after the one frame so updateState sees the key down exactly once;
        // tap(key, 5) runs six frames in all.
        game.keyReleased(key);
        frames(after);
    }

    /** Taps each key in turn, a frame each. */
    void keys(int... keys) {
        for (int key : keys) {
            // With after at 0 each key costs exactly one frame, so keys with four codes runs four
            // frames.
            tap(key, 0);
        }
    }

    /** Holds a key down for the given frames; it stays down until released. */
    void hold(int key, int n) {
        // No release follows, so the key is still down for any later frames until a keyReleased
        // call.
        game.keyPressed(key);
        frames(n);
    }

    /** Holds a key down until the condition holds, for 400 frames at the most. */
    void holdUntil(int key, BooleanSupplier done) {
        game.keyPressed(key);
        // The condition is checked before each frame, so no frame runs if it already holds; the
        // key stays pressed afterwards.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            game.updateState();
        }
        // Fails the test if 400 frames pass without the condition.
        assertTrue(done.getAsBoolean());
    }

    /** Pauses the game's own thread and starts a new game from the title menu, past the intro. */
    void play() throws InterruptedException {
        pause();
        // Fire on the starting selection and 61 more frames make 62 frames, one more than the 61
        // after which the next-level screen, state 1, is still showing.
        tap(Canvas.KEY_NUM5, 61);
        assertEquals(2, game.state);
    }

    int pixel(int x, int y) {
        int[] rgb = new int[1];
        game.backBuffer.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Reads the back buffer rather than the screen and masks off the alpha byte, so
        // comparisons use plain 0xRRGGBB values.
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void startShowsTheTitleMenuOverB0() throws Exception {
        assertTrue(game.thread.isAlive());
        Display display = Display.getDisplay(cupid);
        // Only this test watches the live loop: it polls every 20 ms, up to 100 times, until the
        // canvas is current and has painted the expected corner colour.
        for (int i = 0; i < 100 && (display.getCurrent() != game || pixel(0, 0) != 0x14143C); i++) {
            Thread.sleep(20);
        }
        pause();
        assertSame(game, display.getCurrent());
        assertEquals(0x14143C, pixel(0, 0));
        assertEquals(0, game.state);
        assertEquals(1, game.menuSelection);
        int blink = game.blinkCounter;
        frames(1);
        // The blink counter advances once per frame and wraps at 10, so 9 becomes 0.
        assertEquals((blink + 1) % 10, game.blinkCounter);
    }

    @Test
    public void startAfterPauseRunsTheLoopAgain() throws Exception {
        pause();
        // startApp after a pause must start a new loop thread; that thread, with no updateState
        // calls from the test, has to take the fire key and leave state 0.
        cupid.startApp();
        assertTrue(game.thread.isAlive());
        game.keyPressed(Canvas.KEY_NUM5);
        for (int i = 0; i < 100 && game.state == 0; i++) {
            Thread.sleep(20);
        }
        pause();
        assertNotEquals(0, game.state);
    }

    @Test
    public void titleMenuMovesBetweenPlayAndExitAndOpensTheSelection() throws Exception {
        pause();
        // Up from selection 1 leaves it at 1, so the menu does not wrap at the top.
        keys(Canvas.KEY_NUM2);
        assertEquals(1, game.menuSelection);
        // Four downs from 1 stop at 4 rather than reaching 5, so the selection is capped there.
        keys(Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM8);
        assertEquals(4, game.menuSelection);
        keys(Canvas.KEY_NUM2, Canvas.KEY_NUM2);
        assertEquals(2, game.menuSelection);
        // Fire on selection 2 opens state 5.
        keys(Canvas.KEY_NUM5);
        assertEquals(5, game.state);
    }

    @Test
    public void speedMenuSetsTheFrameDelayAndReturns() throws Exception {
        pause();
        // Down and fire open state 5; two downs and fire there return to state 0 with frameDelay
        // 10. Reopening it, selection still 2, and three ups with fire give frameDelay 30.
        keys(Canvas.KEY_NUM8, Canvas.KEY_NUM5, Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM5);
        assertEquals(0, game.state);
        assertEquals(10, game.frameDelay);
        keys(Canvas.KEY_NUM5);
        assertEquals(5, game.state);
        keys(Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM5);
        assertEquals(0, game.state);
        assertEquals(30, game.frameDelay);
    }

    @Test
    public void infoShowsTheKeysUntilFire() throws Exception {
        pause();
        // Selection 3 opens state 6; a down key with five more frames leaves it open, and only
        // fire returns to state 0.
        keys(Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM5);
        assertEquals(6, game.state);
        tap(Canvas.KEY_NUM8, 5);
        assertEquals(6, game.state);
        keys(Canvas.KEY_NUM5);
        assertEquals(0, game.state);
    }

    @Test
    public void exitEndsTheMidletAndTheHostIsBackAtItsLauncher() throws Exception {
        pause();
        // Fire on selection 4 sets stopped and hands the host back to its Launcher MIDlet.
        keys(Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM5);
        assertTrue(game.stopped);
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof org.microemu.app.launcher.Launcher);
    }

    @Test
    public void playStartsLevelOneWithThePlayerStandingOnAPlatform() throws Exception {
        pause();
        tap(Canvas.KEY_NUM5, 60);
        // After 61 frames state 1 shows level 1 and a zero score; the 62nd frame enters state 2.
        assertEquals(1, game.state);
        assertEquals(1, game.level);
        assertEquals("00000", game.scoreText);
        frames(1);
        assertEquals(2, game.state);
        frames(1);
        assertEquals(game.standState, game.playerState);
        // Slot 12 is the player: its bottom sits 13 px below the top of the platform in slot 0.
        assertEquals(game.spriteY[0] + 13, game.spriteY[12] + game.spriteH[12]);
        boolean red = false;
        // Scans the first 16 rows below clipY1, across the full width, for any pure red pixel.
        for (int y = game.clipY1; y < game.clipY1 + 16; y++) {
            for (int x = 0; x < game.width; x++) {
                red |= pixel(x, y) == 0xFF0000;
            }
        }
        assertTrue("the score is drawn at the top of the play area", red);
    }

    @Test
    public void walkingPastAQuarterScrollsTheWorldAndTheTimelineSpawns() throws Exception {
        play();
        hold(Canvas.KEY_NUM6, 12);
        int x = game.spriteX[12], platform = game.spriteX[0], steps = game.sceneCounter;
        // Twelve frames of right move the player past x 10. Three more leave its x fixed while the
        // platform moves 12 px left, 4 px a frame, and sceneCounter grows by one a frame.
        assertTrue(x > 10);
        frames(3);
        assertEquals(x, game.spriteX[12]);
        assertEquals(platform - 12, game.spriteX[0]);
        assertEquals(steps + 3, game.sceneCounter);
        // Enemy slot 8 is still empty this early in the scene.
        assertEquals(0, game.spriteActive[8]);
        holdUntil(Canvas.KEY_NUM6, () -> game.sceneCounter == 20);
        // a jump from the bobbing platform carries the player on to the next one
        game.keyReleased(Canvas.KEY_NUM6);
        // One released frame, then keys taps jump, and holdUntil presses right again.
        frames(1);
        keys(Canvas.KEY_NUM2);
        holdUntil(Canvas.KEY_NUM6, () -> game.sceneCounter == 50);
        game.keyReleased(Canvas.KEY_NUM6);
        frames(1);
        // By step 50 the player is still alive and slots 4, 7 and 8 hold active sprites, marked 1.
        assertEquals(1, game.spriteActive[12]);
        assertEquals(1, game.spriteActive[4]);
        assertEquals(1, game.spriteActive[7]);
        assertEquals(1, game.spriteActive[8]);
        // standing still on step 50, its spawns are not made again: the enemy walks on
        int enemy = game.spriteX[8];
        frames(2);
        // Two more frames at the same step move the enemy, so that step's spawns did not run again
        // and reset it.
        assertNotEquals(enemy, game.spriteX[8]);
        // Walking left stops at clipX1. Five more frames leave x and sceneCounter unchanged, so
        // left never scrolls back.
        holdUntil(Canvas.KEY_NUM4, () -> game.spriteX[12] <= game.clipX1);
        x = game.spriteX[12];
        frames(5);
        assertEquals(x, game.spriteX[12]);
        assertEquals(50, game.sceneCounter);
        assertEquals(1, game.spriteActive[12]);
    }

    @Test
    public void jumpRisesAndLandsAndFallingBelowThePlayAreaKills() throws Exception {
        play();
        frames(1);
        int ground = game.spriteY[12];
        tap(Canvas.KEY_NUM2, 5);
        assertEquals(game.jumpRiseState, game.playerState);
        // Six frames after the jump press the player is 20 px higher and still rising.
        assertEquals(ground - 20, game.spriteY[12]);
        // a second jump in the air is ignored
        keys(Canvas.KEY_NUM2);
        int top = game.spriteY[12];
        for (int i = 0; i < 40; i++) {
            frames(1);
            top = Math.min(top, game.spriteY[12]);
        }
        // The peak is 44 px above the ground, the same as one jump, so the second press added
        // nothing.
        assertEquals(ground - 44, top);
        assertEquals(game.standState, game.playerState);
        assertEquals(ground, game.spriteY[12]);
        // Walking right until the player's slot turns 2 leaves it below clipY2 less its height,
        // with all four enemy slots, 8 to 11, empty.
        holdUntil(Canvas.KEY_NUM6, () -> game.spriteActive[12] == 2);
        assertTrue(game.spriteY[12] > game.clipY2 - game.spriteH[12]);
        assertEquals(0, game.spriteActive[8] + game.spriteActive[9] + game.spriteActive[10] + game.spriteActive[11]);
    }

    @Test
    public void fireShootsOnTheGroundAndInTheAirAndAHitScores() throws Exception {
        play();
        frames(1);
        tap(Canvas.KEY_NUM5, 4);
        assertEquals(1, game.spriteActive[13]);
        int shot = game.spriteX[13], groundShot = game.spriteY[13];
        frames(1);
        // The shot in slot 13 moves 8 px right per frame.
        assertEquals(shot + 8, game.spriteX[13]);
        // an enemy placed in the shot's way
        game.spawnSprite(8, 70, 120, game.spriteY[13] - 8, 6);
        // Up to 20 frames, until the hit marks the enemy 2.
        for (int i = 0; i < 20 && game.spriteActive[8] == 1; i++) {
            frames(1);
        }
        assertEquals(2, game.spriteActive[8]);
        // A hit scores 100.
        assertEquals("00100", game.scoreText);
        int knocked = game.spriteX[8];
        frames(1);
        assertTrue(game.spriteX[8] > knocked);
        // After 30 more frames both the knocked enemy's slot and the shot's slot are empty.
        frames(30);
        assertEquals(0, game.spriteActive[8]);
        assertEquals(0, game.spriteActive[13]);
        tap(Canvas.KEY_NUM2, 8);
        tap(Canvas.KEY_NUM5, 4);
        assertEquals(1, game.spriteActive[13]);
        // Fired eight frames into a jump, the shot starts higher than the one fired on the ground.
        assertTrue(game.spriteY[13] < groundShot);
    }

    @Test
    public void touchingAPickUpCollectsItAndScores() throws Exception {
        play();
        frames(1);
        // pick-ups placed in the player's way, one in each of the two slots
        game.spawnSprite(6, 85, game.spriteX[12] + 8, game.spriteY[12] + 4, 6);
        frames(1);
        assertEquals(0, game.spriteActive[6]);
        // The pick-up is collected, scoring 200, in the first frame it touches the player.
        assertEquals("00200", game.scoreText);
        game.spawnSprite(7, 85, game.spriteX[12] + 8, game.spriteY[12] + 4, 6);
        game.spawnSprite(6, 85, game.spriteX[12] + 60, game.spriteY[12] + 4, 6);
        frames(1);
        assertEquals(0, game.spriteActive[7]);
        assertEquals(1, game.spriteActive[6]);
        // Of two pick-ups only the touching one is collected; the one 60 px away stays in slot 6.
        assertEquals("00400", game.scoreText);
    }

    @Test
    public void touchingAnEnemyDiesIntoGameOverUntilFireOrTimeOut() throws Exception {
        play();
        // an enemy placed on the player
        game.spawnSprite(8, 70, game.spriteX[12], game.spriteY[12], 6);
        frames(1);
        // Touching an enemy sets the player's slot to 2 in one frame, yet state stays 2 for six
        // frames and is 4 after 36.
        assertEquals(2, game.spriteActive[12]);
        frames(5);
        assertEquals(2, game.state);
        frames(30);
        assertEquals(4, game.state);
        keys(Canvas.KEY_NUM5);
        assertEquals(0, game.state);
        // From the title, fire and 61 frames start a new game.
        tap(Canvas.KEY_NUM5, 61);
        game.spawnSprite(9, 70, game.spriteX[12], game.spriteY[12], 6);
        frames(22);
        // Without fire this time, state 4 is reached within 22 frames, still holds after 321 and
        // returns to 0 within two more.
        assertEquals(4, game.state);
        frames(299);
        assertEquals(4, game.state);
        frames(2);
        assertEquals(0, game.state);
    }

    @Test
    public void theSceneEndsAfter350StepsIntoTheNextLevelAndLevelTenIntoVictory() throws Exception {
        play();
        frames(1);
        for (int level = 2; level <= 3; level++) {
            // the scene counter set near its end, which playing would take a whole level to reach
            game.sceneCounter = 349;
            holdUntil(Canvas.KEY_NUM6, () -> game.state == 1);
            game.keyReleased(Canvas.KEY_NUM6);
            assertEquals(level, game.level);
            frames(62);
            assertEquals(2, game.state);
            // The bottom-right pixel of the play area differs between even and odd levels.
            assertEquals(level % 2 == 0 ? 0x3C1E1E : 0x1E1E50, pixel(game.width - 1, game.clipY2 - 1));
        }
        // level 10 set by hand, which playing would take seven more levels to reach
        game.level = 10;
        game.sceneCounter = 349;
        // At level 10 the scene's end leads to state 7, which holds for 299 frames and returns to
        // 0 within two more.
        holdUntil(Canvas.KEY_NUM6, () -> game.state == 7);
        game.keyReleased(Canvas.KEY_NUM6);
        frames(299);
        assertEquals(7, game.state);
        frames(2);
        assertEquals(0, game.state);
    }

    @Test
    public void rightSoftKeyReturnsToTheTitleMenuFromAnyScreen() throws Exception {
        pause();
        keys(Canvas.KEY_NUM8, Canvas.KEY_NUM5);
        assertEquals(5, game.state);
        // Key code -7 returns to state 0 from states 5, 6 and 2.
        keys(-7);
        assertEquals(0, game.state);
        keys(Canvas.KEY_NUM8, Canvas.KEY_NUM5);
        assertEquals(6, game.state);
        keys(-7);
        assertEquals(0, game.state);
        // Two ups bring the selection back to 1, so fire starts a game.
        keys(Canvas.KEY_NUM2, Canvas.KEY_NUM2);
        tap(Canvas.KEY_NUM5, 70);
        assertEquals(2, game.state);
        keys(-7);
        assertEquals(0, game.state);
    }

    // The rules that the jobs rest on.

    @Test
    public void aRisingPlayerPassesUpThroughAPlatformAndAFallingOneLandsOnItUnlessOnlyItsEdgeIsUnder() throws Exception {
        play();
        frames(1);
        int ground = game.spriteY[12];
        // a platform placed above the player, only 3 px of it under the player's side
        game.spawnSprite(4, 110, game.spriteX[12] + game.spriteW[12] - 3, game.spriteY[0] - 30, 6);
        tap(Canvas.KEY_NUM2, 40);
        assertEquals(game.standState, game.playerState);
        assertEquals(ground, game.spriteY[12]);
        // the same platform wholly above the player
        game.spawnSprite(4, 110, game.spriteX[12] - 20, game.spriteY[0] - 30, 6);
        tap(Canvas.KEY_NUM2, 11);
        assertEquals(ground - 44, game.spriteY[12]);
        frames(30);
        assertEquals(game.standState, game.playerState);
        assertEquals(game.spriteY[4] + 13, game.spriteY[12] + game.spriteH[12]);
    }

    @Test
    public void theScoreTextHasFiveDigits() throws Exception {
        pause();
        // scoreText is the running total padded to five digits: 5, 55, 555, 5555, then 55555.
        game.addScore(5);
        assertEquals("00005", game.scoreText);
        game.addScore(50);
        assertEquals("00055", game.scoreText);
        game.addScore(500);
        assertEquals("00555", game.scoreText);
        game.addScore(5000);
        assertEquals("05555", game.scoreText);
        game.addScore(50000);
        assertEquals("55555", game.scoreText);
    }

    @Test
    public void enemiesKillOnlyPastTheInsetAndShotsHitOnlyOnTheirLine() throws Exception {
        play();
        frames(1);
        tap(Canvas.KEY_NUM5, 4);
        // an enemy placed just above the shot's line, and a knocked-away one behind the player
        game.spawnSprite(8, 70, game.spriteX[13] + 40, game.spriteY[13] - 17, 6);
        game.spawnSprite(9, 70, game.spriteX[12] - 20, game.spriteY[12], 6);
        game.spriteActive[9] = 2;
        frames(20);
        assertEquals(1, game.spriteActive[8]);
        assertEquals(1, game.spriteActive[12]);
        assertEquals("00000", game.scoreText);
        // an enemy placed beside the player, overlapping it by less than the 4 px inset on each side
        game.spawnSprite(10, 70, game.spriteX[12] + game.spriteW[12] - 7, game.spriteY[12], 6);
        frames(1);
        assertEquals(1, game.spriteActive[12]);
        frames(1);
        assertEquals(2, game.spriteActive[12]);
    }

    @Test
    public void onlyScrollStepsEndTheSceneAndLevelTenEndsInAVictoryThatIgnoresFire() throws Exception {
        play();
        frames(1);
        // the scene counter set near its end, which playing would take a whole level to reach
        game.sceneCounter = 349;
        // Five frames standing and five walking left do not take sceneCounter past 349, so level
        // and state stay unchanged.
        frames(5);
        hold(Canvas.KEY_NUM4, 5);
        game.keyReleased(Canvas.KEY_NUM4);
        assertEquals(2, game.state);
        assertEquals(1, game.level);
        // level 10 set by hand, which playing would take nine levels to reach
        game.level = 10;
        holdUntil(Canvas.KEY_NUM6, () -> game.sceneCounter == 350);
        game.keyReleased(Canvas.KEY_NUM6);
        // At step 350 state is still 2; only the following frame ends the scene into state 7.
        assertEquals(2, game.state);
        frames(1);
        assertEquals(7, game.state);
        assertEquals(10, game.level);
        keys(Canvas.KEY_NUM5);
        // State 7 ignores fire.
        assertEquals(7, game.state);
    }
}
