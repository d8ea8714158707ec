/*
 * Stand-in for the Nokia UI API's full-screen canvas, which no package registry serves.
 * It only makes the canvas cover the whole screen, the one thing the game relies on.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    /**
     * Unlike Nokia's class, this stub defines no soft-key code constants.
     */
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
