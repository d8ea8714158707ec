import static org.junit.Assert.*;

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

    Cupid cupid;
    GameScreen game;

    @Before
    public void launch() throws Exception {
        Headless.main(new String[]{"--usesystemclassloader", "Cupid"});
        cupid = (Cupid) MIDletBridge.getCurrentMIDlet();
        game = cupid.controller;
    }

    void pause() throws InterruptedException {
        cupid.pauseApp();
        game.thread.join(2000);
        assertFalse(game.thread.isAlive());
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.updateState();
        }
    }

    /** Presses a key for one frame, then releases it and runs the frames that follow. */
    void tap(int key, int after) {
        game.keyPressed(key);
        frames(1);
        game.keyReleased(key);
        frames(after);
    }

    int pixel(int x, int y) {
        int[] rgb = new int[1];
        game.backBuffer.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void startShowsTheTitleMenuOverB0() throws Exception {
        assertTrue(game.thread.isAlive());
        Thread.sleep(200);
        assertSame(game, Display.getDisplay(cupid).getCurrent());
        pause();
        assertEquals(0, game.state);
        assertEquals(1, game.menuSelection);
        assertEquals(0x14143C, pixel(0, 0));
        int blink = game.blinkCounter;
        frames(1);
        assertEquals((blink + 1) % 10, game.blinkCounter);
    }

    @Test
    public void startAfterPauseRunsTheLoopAgain() throws Exception {
        pause();
        cupid.startApp();
        assertTrue(game.thread.isAlive());
        game.keyPressed(Canvas.KEY_NUM5);
        for (int i = 0; i < 100 && game.state == 0; i++) {
            Thread.sleep(20);
        }
        pause();
        assertNotEquals(0, game.state);
    }
}
