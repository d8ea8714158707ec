/*
 * Runs the whole game on one canvas. A background thread calls updateState each pass, which draws
 * the current screen into an off-screen image; it then repaints so that paint copies that image
 * out, and sleeps frameDelay milliseconds. An integer state picks the screen: main menu, speed
 * menu, key help, level intro, side-scrolling play, game over or victory. During play, updateGame
 * reads the key fields that the key callbacks set. It moves the player and the sprites held in
 * per-slot parallel arrays along precomputed sine-step paths, tests collisions and draws the
 * frame. Each level's spawn script is keyed to sceneCounter, which moves on only while the player
 * pushes the scene to the right, and nothing moves until start() creates and starts the thread.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/////////////////////////////////////////////////////////////////////////////

    public final class GameScreen extends FullCanvas implements Runnable {
    //store current display pointer
    Display display;

    //store width of canvas
    int width;
    //store height of canvas
    int height;

    //game font
    Font smallFont,largeFont;

    //back buffer to store next frame
    Image backBuffer;
    //back buffer paint object
    Graphics backGraphics;

    //set true to stop thread
    boolean stopped ;

    //game thread
    Thread thread;

    //pointers to center of screen
    int centerX,centerY;

    //store title screen background
    Image menuBackground;
    //store Scene background images
    Image bgImage1;
    /**
     * Drawn by drawBackgroundLayer2 on even levels, while bgImage1 is drawn on odd levels;
     * bgImage1's size also fixes the play clip rectangle and, through it, the vertical size of
     * every arc path.
     */
    Image bgImage2;

    //store current Scene
    int level=1;

    //store delay between frames
    int frameDelay ;

    //used for blinking the selected menu item
    int blinkCounter;

    //store game state
    int state ;
    /**
     * Frame counter for the game-over and victory screens, which go back to the menu once it
     * passes 300; play never changes it, so it is still 0 from startLevel when those screens
     * begin.
     */
    int stateTimer ;

    //used to time the level intro screen
    int levelTimer ;

    //select between play,option,info and exit in title screen
    int menuSelection ;
    //select game play speed
    int speedSelection;

    //scroll speed for background and monsters
    int scrollSpeed=4 ;

    //counts frames of the current jump
    int jumpFrame=0;

    //player state ;
    int walkState=0;int jumpRiseState=1;int fallState=2;int standState=3;int fireState=4;int airFireState=5;
    /**
     * walkState through airFireState are the plain values 0-5 that playerState takes, and
     * updateGame branches on them each frame; the initial fallState matters only until startLevel
     * sets standState.
     */
    int playerState = fallState;

    //game midlet class object
    static Cupid midlet ;

    //Scene background index
    int backgroundIndex;


    //game strings
    String speedLabel="Speed";
    String lowLabel="Low";
    String mediumLabel="Medium";
    String highLabel="High";

    String levelPrefix="Level ";

    String gameOverText="Game Over";

    String congratsText="Congratulations";

    String completedText="You have completed the game";

    String playLabel="Play";

    String optionsLabel="Options";

    String infoLabel="Info";

    String exitLabel="Exit";

    String keysTitle="Keys";

    String jumpKeyHelp="'2' - Jump";

    String leftKeyHelp="'4' - Left";

    String rightKeyHelp="'6' - Right";

    String fireKeyHelp="'5' - Fire";

    /**
     * Drawn in front of scoreText during play, giving for example "Score: 00300".
     */
    String scorePrefix="Score: " ;


    //background scroll offset
    int scrollOffset = 0;

    //scene background widths and vertical positions
    int bgWidth1;
    /**
     * Vertical positions that centre each background on the canvas; they are set once in the
     * constructor and never changed.
     */
    int bgY1;

    int bgWidth2;
    int bgY2;

    /**
     * Canvas rectangle covered by bgImage1, clamped to the canvas. Play uses it as the clip, draws
     * the score at its top, stops the player walking left past clipX1, and kills the player whose
     * bottom drops below clipY2.
     */
    int  clipX1,clipX2,clipY1,clipY2;

    //store game score

    int score=0;

    /**
     * Kept in step with score by addScore and resetGame; the draw code reads only this string.
     */
    String scoreText="00000";

    //no of platforms
    int platformCount = 7;

    //no of sprites
    int spriteCount = 12;


    //hold current user action
    int keyAction = 0;

    //hold true if any key is pressed
    boolean keyHeld = false;

    //translation table for sprite animation frame : translates sprite frame number to the image index in image array
    int [] frameTable= {
        1,2,1,3,4,3,-1,-1,-1,-1,
        13,14,15,-1,-1,16,-1,-1,-1,-1,
        17,-1,-1,-1,-1,6,6,6,6,7,
        7,7,7,8,8,8,8,9,9,9,
        9,9,9,9,9,9,-1,-1,-1,-1,
        2,-1,-1,-1,-1,0,-1,-1,-1,-1,
        27,27,28,28,-1,-1,-1,-1,-1,-1,
        10,10,11,11,-1,-1,-1,-1,-1,-1,
        29,-1,-1,-1,-1,13,13,13,14,14,
        14,15,15,15,-1,30,30,31,31,-1,
        -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
        25,-1,-1,-1,-1,26,-1,-1,-1,-1,
        20,20,20,21,21,21,-1,-1,-1,-1,
        23,23,24,24,-1,18,18,19,19,-1,
        1,1,1,2,2,2,1,1,1,3,
        3,3,4,4,4,3,3,3,-1,-1
    };
    //table for sprite start frames
    int [] spriteFrameStart= {
        110,110,110,110,110,110,110,60,60,60,    85,85,140,95
    };
    //scene counter
    int sceneCounter=0;

    //display sprite images
    Image[] sprites;
    /**
     * Parallel arrays indexed by sprite slot, sized 14 by loadSprites. Slots 0-6 are ground for
     * checkLanding, 6-7 are pickups, 8-11 are enemies, 12 is the player and 13 is the shot.
     * spriteActive is 0 when idle, 1 when live and collidable, and 2 while a hit enemy or the
     * dying player animates. frameOffset counts frames into the run that starts at
     * spriteFrameStart, and the path fields hold the window and step into arcX/arcY that
     * spawnSprite sets. arcX and arcY are not per slot; they are the shared step tables built by
     * initArcTables.
     */
    int[]spriteX,spriteY,spriteW,spriteH,spriteActive,frameOffset,pathStart,yStart,pathEnd,yEnd,pathStep,yStep,pathPos,yPos,arcX,arcY;

    //table of sprite trajectories
    int[]spriteParams={
        256,256,0,255,2,3,
        256,256,256,256,0,0,
        257,257,257,257,0,0,
        258,258,258,258,0,0,
        256,256,0,255,2,2,
        257,257,0,255,2,3,
        0,255,0,255,2,3
    };

    //Sine table values
    int[] sineTable={
        0, 6, 13, 19, 25, 31, 37, 44, 50, 56, 62, 68, 74, 80, 86, 92, 98, 103, 109, 115, 120, 126, 131, 136
        , 142, 147, 152, 157, 162, 167, 171, 176, 180, 185, 189, 193, 197, 201, 205, 208, 212, 215, 219, 222, 225
        , 228, 231, 233, 236, 238, 240, 242, 244, 246, 247, 249, 250, 251, 252, 253, 254, 254, 255, 255, 255, 255
        , 255, 254, 254, 253, 252, 251, 250, 249, 247, 246, 244, 242, 240, 238, 236, 233, 231, 228, 225, 222, 219
        , 215, 212, 208, 205, 201, 197, 193, 189, 185, 180, 176, 171, 167, 162, 157, 152, 147, 142, 136, 131, 126
        , 120, 115, 109, 103, 98, 92, 86, 80, 74, 68, 62, 56, 50, 44, 37, 31, 25, 19, 13, 6, 0, -6, -13, -19, -25
        , -31, -37, -44, -50, -56, -62, -68, -74, -80, -86, -92, -98, -103, -109, -115, -120, -126, -131, -136, -142
        , -147, -152, -157, -162, -167, -171, -176, -180, -185, -189, -193, -197, -201, -205, -208, -212, -215, -219
        , -222, -225, -228, -231, -233, -236, -238, -240, -242, -244, -246, -247, -249, -250, -251, -252, -253, -254
        , -254, -255, -255, -255, -255, -255, -254, -254, -253, -252, -251, -250, -249, -247, -246, -244, -242, -240
        , -238, -236, -233, -231, -228, -225, -222, -219, -215, -212, -208, -205, -201, -197, -193, -189, -185, -180
        , -176, -171, -167, -162, -157, -152, -147, -142, -136, -131, -126, -120, -115, -109, -103, -98, -92, -86
        , -80, -74, -68, -62, -56, -50, -44, -37, -31, -25, -19, -13, -6, 0, 6, 13, 19, 25, 31, 37, 44, 50, 56, 62
        , 68, 74, 80, 86, 92, 98, 103, 109, 115, 120, 126, 131, 136, 142, 147, 152, 157, 162, 167, 171, 176, 180, 185
        , 189, 193, 197, 201, 205, 208, 212, 215, 219, 222, 225, 228, 231, 233, 236, 238, 240, 242, 244, 246, 247
        , 249, 250, 251, 252, 253, 254, 254, 255, 255
    } ;



    ///////////////////////////////////////////////////////////////////////
    //constructor
    public GameScreen(Display display,  Cupid midlet ) {

        // midlet is static, so it is shared by every instance; this class calls only exitApp on
        // it, from the Exit menu item.
        this.midlet= midlet;
        this.display = display;

        // The canvas size is read once here and never re-read, so every position computed below
        // stays fixed for the life of this screen.
        width=getWidth();
        height=getHeight();

        // Every screen draws into this mutable image and paint only copies it out; run's
        // serviceRepaints waits for that copy before the next update starts.
        backBuffer=Image.createImage(width,height);

        backGraphics=backBuffer.getGraphics();
        //locate center of screen
        centerX=width>>1;
        centerY=height>>1;

        //load background images
        try {
            // Image.createImage(String) loads these from the application's resources; each load
            // has its own try, so one failed load leaves its field null without stopping the
            // others.
            bgImage1= Image.createImage("/b1");
        } catch (Exception e){}
        try {
            bgImage2= Image.createImage("/b2");
        } catch (Exception e){}
        //load title screen background
        try {
            // Drawn unscaled at the top-left corner by drawMainMenu.
            menuBackground= Image.createImage("/b0");
        } catch (Exception e){}
        stopped =false;

        //store fonts
        smallFont=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // largeFont is used for the full-screen messages and smallFont for the menus and the
        // in-game score, which showLevelIntro selects when play begins.
        largeFont=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);


            //locate clipping area
            clipX1 =centerX-(bgImage1.getWidth()>>1);
            // Centres bgImage1 on the canvas and clamps each edge to the canvas. Example: a
            // 176×208 canvas with a 176×144 image gives clipX1=0, clipX2=176, clipY1=104-72=32 and
            // clipY2=176.
            if (clipX1 <0){
                clipX1 =0;
            }
            clipX2= clipX1 +bgImage1.getWidth();
            if (clipX2 >width){
                clipX2 =width;
            }
            clipY1 =centerY-(bgImage1.getHeight()>>1);
            if (clipY1 <0){
                clipY1 =0;
            }
            clipY2= clipY1 +bgImage1.getHeight();
            if (clipY2 >height){
                clipY2 =height;
            }

          // Clears the buffer to black. The calls after this must stay after the clip setup,
          // because initArcTables scales its vertical steps by clipY2-clipY1. loadSprites
          // allocates the images and slot arrays that startLevel and every draw depend on.
          backGraphics.setColor(0);
          backGraphics.fillRect(  0,  0,  width,  height) ;

            //initialize table used to describe sprite trajectories
            initArcTables();
            //load game sprites
            loadSprites(14,32);

            //locate scene background
            bgWidth1=bgImage1.getWidth();
            // bgY centres each background vertically, and bgWidth is the length at which the draw
            // methods wrap scrollOffset.
            bgY1=centerY-(bgImage1.getHeight()>>1);
            bgWidth2=bgImage2.getWidth();
            bgY2=centerY-(bgImage2.getHeight()>>1);

            stopped =false;

            // 20 ms is the value the speed menu stores for Medium, which speedSelection=2
            // highlights; the other choices are 30 ms and 10 ms.
            frameDelay=20;


            blinkCounter=0;

            stateTimer=0;
            // State 0 is the main menu, so the thread's first frame is the title screen with Play
            // (menuSelection 1) selected.
            state =0;
            levelTimer=0;
            menuSelection=1;
            speedSelection=2;
    }


    //intitialize level data
    final void resetGame() {
         // Called by the menu's Play item. It zeroes level and score, then calls startLevel, which
         // leaves state at 1 so the level intro runs first.
         backGraphics.setColor(0);
          backGraphics.fillRect(  0,  0,  width,  height) ;

        level=1;
        sceneCounter=0;
        stateTimer=0;
        score=0;
        scoreText="00000";
        startLevel();
    }
    //start current level
    final void startLevel() {
        // Clearing keyAction stops the key that chose Play, or one left over from the last level,
        // from acting again; a new press or repeat is needed.
        keyAction=0;
          backGraphics.setColor(0);
          backGraphics.fillRect(  0,  0,  width,  height) ;

        // With sceneCounter back at 0, updateGame runs the script's case 0 on the next play frame,
        // and that case spawns the opening sprites.
        sceneCounter=0;
        stateTimer=0;
        playerState = standState;

            // Places the player (slot 12) at x=10, centred vertically and sized from the first
            // image of the run at 140; spriteActive 1 makes the player live again after a death.
            spriteFrameStart[12]=140;
            spriteX[12]=10;
            spriteY[12]=centerY-(sprites[frameTable[spriteFrameStart[12]]].getHeight()>>1);
            spriteW[12]=sprites[frameTable[spriteFrameStart[12]]].getWidth();
            spriteH[12]=sprites[frameTable[spriteFrameStart[12]]].getHeight();

            spriteActive[12]=1;
            frameOffset[12]=0;
            // Only slots 0-11 are idled here; slot 12 was just made live and slot 13, the shot,
            // keeps whatever state it had.
            for (int i=0;i<spriteCount;i++){
                spriteActive[i]=0;
                frameOffset[i]=0;
            }
            spriteActive[8]=0;

            // Even levels draw bgImage2 through drawBackgroundLayer2, and odd levels draw
            // bgImage1.
            if (level%2==0){
                backgroundIndex=0;
            }else{
                backgroundIndex=1;
            }
            // State 1 is the level intro. When showLevelIntro itself calls this method, it
            // overwrites the state with 2 right after.
            state =1;
    }
    //paint canvas
    protected final void paint(Graphics g) {
        // Only copies the buffer; all drawing happens in updateState on the game thread.
        if (backBuffer != null) {
            //draw back buffer image
            g.drawImage(backBuffer, 0, 0,Graphics.TOP|Graphics.LEFT);
        }
    }
    final void stop() {
        // Only raises the flag. run ends its current pass, including the sleep, before the loop
        // test sees it.
        stopped=true;
    }
    final void start() {
        // A Java thread cannot be restarted, so a new one is made when there is none or the old
        // one has ended. If the old thread is still running, clearing stopped above lets its loop
        // carry on, and no second thread is started. Exceptions from either step are dropped.
        try {
            display.setCurrent(this);
            stopped=false;
            if (thread == null || thread.isAlive() == false) {
                thread = new Thread(this);
            }
            if (thread.isAlive() == false) {
                thread.start();
            }
        } catch (Exception e) { }
    }
    final void updateState() {
            // -7 is the raw key code that keyPressed stores as it is. From any state it returns to
            // the main menu, even in mid-play, and leaves level, score and sprites as they are
            // until Play resets them.
            if(keyAction==-7){
                //in case of soft key press
                keyAction=0;
                state=0;
            }

            // State codes: 0 menu, 1 level intro, 2 play, 4 game over, 5 speed menu, 6 key help, 7
            // victory.
            if (state ==0){
                drawMainMenu();
            }else if(state ==5){
                drawSpeedMenu();
            }else if(state ==6){
                drawInfoMenu();
            }else if(state ==1){
                showLevelIntro();
            }else if(state ==2){
                // spriteActive[12]==2 means the player is dying. The scene is redrawn without
                // moving anything, the death run that starts at frame 25 plays, and when
                // playAnimation reports its last frame the state becomes game over.
                if(spriteActive[12]==2){
                    //player died
                    //draw background
                    if(backgroundIndex==0){
                        drawBackgroundLayer2();
                    }else{
                        drawBackgroundLayer1();
                    }
                    //draw sprites
                    for (int i=0;i<spriteCount;i++){
                        // Only state-1 sprites are drawn here, so enemies that were hit, which are
                        // in state 2, disappear while the player dies.
                        if(spriteActive[i]==1){
                            int frame=spriteFrameStart[i]+frameOffset[i];
                            backGraphics.drawImage(sprites[frameTable[frame]],spriteX[i],spriteY[i],Graphics.TOP|Graphics.LEFT);
                        }
                    }
                    //show player die animation , if animation has ended change player state to game over
                    if(playAnimation(12,spriteX[12],spriteY[12])){
                        state =4;
                    }
                    //draw score
                    backGraphics.setColor(0);
                    // The score is drawn twice, first in black offset by 1 px and then in red, to
                    // give it a drop shadow.
                    backGraphics.drawString(scorePrefix+scoreText,  centerX+1, clipY1+2,  Graphics.TOP|Graphics.HCENTER);
                    backGraphics.setColor(0xff0000);
                    backGraphics.drawString(scorePrefix+scoreText,  centerX, clipY1+1,  Graphics.TOP|Graphics.HCENTER);
                }else{
                    updateGame();
                }
            } else if(state ==4){
                showGameOver();
            } else if(state ==7){
                showVictory();
            }
    }
    //game intro
    final void showLevelIntro(){
        // Redraws "Level n" centred on a cleared buffer every frame.
        backGraphics.setColor(0);
          backGraphics.fillRect(  0,  0,  width,  height) ;

        backGraphics.setFont(largeFont);
          backGraphics.setColor(0xFFAFFF);
        backGraphics.drawString(levelPrefix+level,centerX,centerY-(largeFont.getHeight()>>1),Graphics.TOP|Graphics.HCENTER);
        // levelTimer is post-incremented, so the test is true on the 61st intro frame. Only then
        // is the level built, the clip narrowed to the background rectangle, the small score font
        // selected and play (state 2) begun.
        if(levelTimer++ ==60){
            startLevel();
            levelTimer=0;
               backGraphics.setClip(clipX1, clipY1, clipX2-clipX1, clipY2-clipY1);
            backGraphics.setFont(smallFont);
            state =2;
        }
    }
    //show game over text
    final void showGameOver(){
        backGraphics.setColor(0);
          backGraphics.fillRect(  0,  0,  width,  height) ;

        backGraphics.setFont(largeFont);
          backGraphics.setColor(0xFFFFFF);
        backGraphics.drawString(gameOverText,centerX,centerY-(largeFont.getHeight()>>1),Graphics.TOP|Graphics.HCENTER);
        // && binds tighter than ||, so this reads (FIRE held) or (timer reached 300). Because of
        // short-circuiting, the timer does not count on a frame where FIRE ends the screen. A FIRE
        // key still held from play ends the screen at once.
        if(keyHeld && keyAction== FIRE  ||stateTimer++ ==300){
            keyAction=0;
            state =0;
        }
    }
    //display victory screen
    final void showVictory(){
        backGraphics.setColor(0);
          backGraphics.fillRect(  0,  0,  width,  height) ;

        backGraphics.setFont(largeFont);
          backGraphics.setColor(0xFF0000);
        backGraphics.drawString(congratsText,centerX,centerY-(largeFont.getHeight()>>1),Graphics.TOP|Graphics.HCENTER);
        backGraphics.setFont(smallFont);
        backGraphics.setColor(0xFFFFFF);
        backGraphics.drawString(completedText,centerX,centerY+(largeFont.getHeight()>>1),Graphics.TOP|Graphics.HCENTER);
        // Keys other than the -7 that updateState handles are ignored; the screen goes back to the
        // menu on its 301st frame. The second line sits half a large-font height below centre,
        // under the heading.
        if(  stateTimer++ ==300){
            keyAction=0;
            state =0;
        }
    }
    final void drawMainMenu(){
         // Resets the play clip so the title image and menu can use the whole canvas.
         backGraphics.setClip(0,  0,  width,  height) ;
        // The box is the Options label plus two "x" widths of padding wide and four rows of font
        // height+2 tall. It is centred horizontally and moved 40 px below the vertical centre.
        int  w=smallFont.stringWidth("xx"+optionsLabel);
        int h=(smallFont.getHeight()+2)*4;
        int  x=centerX-(w>>1);
        int  y=centerY-(h>>1) +40   ;

          backGraphics.drawImage(menuBackground,  0,  0,Graphics.TOP|Graphics.LEFT) ;
        backGraphics.setFont(smallFont);
          backGraphics.setColor(0);
          backGraphics.drawRect(  x,  y,  w,  h) ;
          backGraphics.setColor(0x7F7F);
          // drawRect covers w+1 by h+1 pixels, so filling from x+1,y+1 with size w-1,h-1 colours
          // just the inside and keeps the black outline.
          backGraphics.fillRect(  x+1,  y+1,  w-1,  h-1) ;

        backGraphics.setColor(0xFFFFFF);
        // Only the selected item's branch increments blinkCounter, once per frame, and it draws
        // only when the old value is 6-9. With the %10 below, the counter cycles 0-9, so the
        // selected label shows for 4 frames out of every 10.
        if(menuSelection==1){
            if(blinkCounter++>5){
                backGraphics.drawString(playLabel,centerX,y+2,Graphics.TOP|Graphics.HCENTER);
            }
        }else{
            backGraphics.drawString(playLabel,centerX,y+2,Graphics.TOP|Graphics.HCENTER);
        }

        if(menuSelection==2){
            if(blinkCounter++>5){
                backGraphics.drawString(optionsLabel,centerX,y+smallFont.getHeight()+2,Graphics.TOP|Graphics.HCENTER);
            }
        }else{
            backGraphics.drawString(optionsLabel,centerX,y+smallFont.getHeight()+2,Graphics.TOP|Graphics.HCENTER);
        }

        if(menuSelection==3){
            if(blinkCounter++>5){
                backGraphics.drawString(infoLabel,centerX,y+(smallFont.getHeight()+2)*2,Graphics.TOP|Graphics.HCENTER);
            }
        }else{
            backGraphics.drawString(infoLabel,centerX,y+(smallFont.getHeight()+2)*2,Graphics.TOP|Graphics.HCENTER);
        }
        if(menuSelection==4){
            if(blinkCounter++>5){
                backGraphics.drawString(exitLabel,centerX,y+(smallFont.getHeight()+2)*3,Graphics.TOP|Graphics.HCENTER);
            }
        }else{
            backGraphics.drawString(exitLabel,centerX,y+(smallFont.getHeight()+2)*3,Graphics.TOP|Graphics.HCENTER);
        }
        blinkCounter=blinkCounter%10;
        //move up and down on title screen menu
        if(keyHeld) {
            if(keyAction==UP  && menuSelection >1){
                keyAction=0;
                menuSelection--;
            }else if(keyAction==DOWN  && menuSelection <4){
                keyAction=0;
                menuSelection++;
            }else if(keyAction== FIRE && menuSelection ==1){
                resetGame();
            }else if(keyAction== FIRE && menuSelection ==2){
                keyAction=0;
                state =5;
            }else if(keyAction== FIRE && menuSelection ==3){
                keyAction=0;
                state =6;
            }else if(keyAction== FIRE && menuSelection == 4){
                midlet.exitApp();
            }
      }
    }
    //draw game speed select menu
    final void drawSpeedMenu(){
        backGraphics.setClip(0,  0,  width,  height) ;
        // Same box scheme as the main menu, with three rows, sized on the Medium label plus
        // padding and centred; the title sits one font height plus 8 px above the box.
        int  w=smallFont.stringWidth("xx"+mediumLabel);
        int h=(smallFont.getHeight()+2)*3;
        int  x=centerX-(w>>1);
        int  y=centerY-(h>>1) ;

          backGraphics.setColor(0x7F7F);
          backGraphics.fillRect(  0,  0,  width,  height) ;


        backGraphics.setFont(smallFont);
        backGraphics.setColor(0xFFCF00);
        backGraphics.drawString(speedLabel,centerX,y-smallFont.getHeight()-8,Graphics.TOP|Graphics.HCENTER);

          backGraphics.setColor(0);
          backGraphics.drawRect(  x,  y,  w,  h) ;
          backGraphics.setColor(0x60);
          backGraphics.fillRect(  x+1,  y+1,  w-1,  h-1) ;


        backGraphics.setColor(0xFFFFFF);
        // The blink works as in drawMainMenu and shares blinkCounter with it.
        if(speedSelection==1){
            if(blinkCounter++>5){
                backGraphics.drawString(lowLabel,centerX,y+2,Graphics.TOP|Graphics.HCENTER);
            }
        }else{
            backGraphics.drawString(lowLabel,centerX,y+2,Graphics.TOP|Graphics.HCENTER);
        }

        if(speedSelection==2){
            if(blinkCounter++>5){
                backGraphics.drawString(mediumLabel,centerX,y+smallFont.getHeight()+2,Graphics.TOP|Graphics.HCENTER);
            }
        }else{
            backGraphics.drawString(mediumLabel,centerX,y+smallFont.getHeight()+2,Graphics.TOP|Graphics.HCENTER);
        }
        if(speedSelection==3){
            if(blinkCounter++>5){
                backGraphics.drawString(highLabel,centerX,y+(smallFont.getHeight()+2)*2,Graphics.TOP|Graphics.HCENTER);
            }
        }else{
            backGraphics.drawString(highLabel,centerX,y+(smallFont.getHeight()+2)*2,Graphics.TOP|Graphics.HCENTER);
        }
        blinkCounter=blinkCounter%10;
        // FIRE stores the sleep that run uses per frame (Low 30 ms, Medium 20 ms, High 10 ms) and
        // goes back to the menu. speedSelection is kept, so reopening Options highlights the last
        // choice.
        if(keyHeld) {
            if(keyAction==UP  && speedSelection >1){
                keyAction=0;
                speedSelection--;
            }else if(keyAction==DOWN  && speedSelection <3){
                keyAction=0;
                speedSelection++;
            }else if(keyAction== FIRE && speedSelection ==1){
                frameDelay=30;
                keyAction=0;
                state =0;
            }else if(keyAction== FIRE && speedSelection ==2){
                frameDelay=20;
                keyAction=0;
                state =0;
            }
            else if(keyAction== FIRE && speedSelection ==3){
                frameDelay=10;
                keyAction=0;
                state =0;
            }
        }
    }
    //draw info screen
    final void drawInfoMenu(){
        backGraphics.setClip(0,  0,  width,  height) ;
        // Box sized on the right-key help line plus padding, with four rows of key help; the
        // yellow fifth line starts at the box's lower edge.
        int  w=smallFont.stringWidth("xx"+rightKeyHelp);
        int h=(smallFont.getHeight()+2)*4;
        int  x=centerX-(w>>1);
        int  y=centerY-(h>>1) ;

          backGraphics.setColor(0x7F7F);
          backGraphics.fillRect(  0,  0,  width,  height) ;//our Background

        backGraphics.setFont(smallFont);
        backGraphics.setColor(0xFFCF00);
        backGraphics.drawString(keysTitle,centerX,y-smallFont.getHeight()-8,Graphics.TOP|Graphics.HCENTER);

          backGraphics.setColor(0);
          backGraphics.drawRect(  x,  y,  w,  h) ;
          backGraphics.setColor(0x60);
          backGraphics.fillRect(  x+1,  y+1,  w-1,  h-1) ;


        backGraphics.setColor(0xFFFFFF);


            backGraphics.drawString(jumpKeyHelp,centerX,y+2,Graphics.TOP|Graphics.HCENTER);
            backGraphics.drawString(leftKeyHelp,centerX,y+smallFont.getHeight()+2,Graphics.TOP|Graphics.HCENTER);
            backGraphics.drawString(rightKeyHelp,centerX,y+(smallFont.getHeight()+2)*2,Graphics.TOP|Graphics.HCENTER);
            backGraphics.drawString(fireKeyHelp,centerX,y+(smallFont.getHeight()+2)*3,Graphics.TOP|Graphics.HCENTER);
            backGraphics.setColor(0xFFFF00);
            backGraphics.drawString("\u00a9 www.gamestudio.example",centerX,y+(smallFont.getHeight()+2)*4,Graphics.TOP|Graphics.HCENTER);


        //if fire is pressed hide screen and change state to title screen
        if(keyHeld && keyAction== FIRE ) {
                keyAction=0;
                state =0;
        }

    }
    //execute current scene/level
    final void updateGame(){
        //game play for each scene
        // The scene runs only on a frame after a scroll step, when sceneCounter has moved on, so a
        // spawn case is not made again while the player stands still. Case 0 advances on its own.
        if (scrollSpeed==4 || sceneCounter==0) {
      // Each playSceneN ends its level by incrementing level and setting state 1, except
      // playScene10, which sets state 7; the rest of this frame still runs before the next state
      // takes over.
      switch (level) {
                case 1:
                    playScene1();
                    break;
                case 2:
                    playScene2();
                    break;
                case 3:
                    playScene3();
                    break;
                case 4:
                    playScene4();
                    break;
                case 5:
                    playScene5();
                    break;
                case 6:
                    playScene6();
                    break;
                case 7:
                    playScene7();
                    break;
                case 8:
                    playScene8();
                    break;
                case 9:
                    playScene9();
                    break;
                case 10:
                    playScene10();
                    break;
            }
        }

            //handle player states
            scrollSpeed=0;

            // scrollSpeed was cleared just above and becomes 4 again only if RIGHT scrolls during
            // this frame; the scene test at the top reads it on the next frame.
            if (playerState == jumpRiseState) {
                spriteFrameStart[12]=50;
                // jumpFrame is post-incremented, so frames with values 0-10 rise 4 px each, 44 px
                // in all. On the twelfth frame the jump ends, and the fall branch below already
                // drops the player 4 px in that same frame.
                if (jumpFrame++ < 11) {
                    spriteY[12] -= 4;
                } else {
                    jumpFrame=0;
                    frameOffset[12]=0;
                    playerState = fallState;
                }
            } else {
                // Ground is checked only while not rising, so a jump passes up through any
                // platform above.
                checkLanding();
            }
            // Falling and firing in the air both descend at 4 px per frame. A platform top band
            // deeper than 4 px is what stops the player from falling through it in one step.
            if (playerState == fallState) {
                spriteY[12] += 4;
                spriteFrameStart[12]=50;
            } else if (playerState == airFireState) {
                spriteY[12] += 4;
                // An air shot takes three frames of the run at 95 (offsets 0-2). On the frame the
                // offset reaches 3, a shot is created only if none is in flight, at the player's
                // right edge and 2 px below mid-height.
                if(frameOffset[12] <3){
                    spriteFrameStart[12]=95;
                }else{
                    if(spriteActive[13]==0){
                        spriteActive[13]=1;
                        spriteX[13]=spriteX[12]+spriteW[12];
                        spriteY[13]=spriteY[12]+(spriteH[12]>>1)+2;
                    }
                    frameOffset[12]=0;
                    playerState = fallState;
                    spriteFrameStart[12]=50;
                }
            } else if (playerState == fireState) {
                // The ground shot uses the same three frames. It starts 6 px inside the right edge
                // and 3 px above mid-height, and the player returns to standing.
                if(frameOffset[12] <3){
                    spriteFrameStart[12]=95;
                }else{
                    if(spriteActive[13]==0){
                        spriteActive[13]=1;
                        spriteX[13]=spriteX[12]+spriteW[12]-6;
                        spriteY[13]=spriteY[12]+(spriteH[12]>>1)-3;
                    }
                    frameOffset[12]=0;
                    playerState = standState;
                }
            } else if (playerState == walkState) {
                spriteFrameStart[12]= 140;
            } else if (playerState == standState) {
                //player on ground
                frameOffset[12]=0;
                // Standing holds offset 0 of the run at 55.
                spriteFrameStart[12]=55;
            }
            //update sprite positons based on user actions
            //handle movement of player
            if(keyHeld) {
                if(keyAction==LEFT){
                        if(playerState == standState){
                            frameOffset[12]=0;
                            playerState = walkState;
                        }
                        // The player stops at the left edge of the play area.
                        if(spriteX[12] >clipX1 ){
                            //move player to left
                            spriteX[12]-=3;
                        }
                }else if(keyAction==RIGHT){

                        if(playerState == standState){
                            frameOffset[12]=0;
                            playerState = walkState;
                        }
                        // The player walks right only up to a quarter of the canvas width; for
                        // example, a 176 px canvas gives 88-44=44. Pushing further holds the
                        // player there and scrolls instead: the background moves 3 px, sprites 0-7
                        // take their arc step times 4, and sceneCounter moves the level script on
                        // by one.
                        if(spriteX[12] <centerX-(centerX>>1)){
                            //move player to right
                            spriteX[12]+=3;
                        }else{
                        //scroll the background
                            scrollSpeed=4;
                            scrollOffset+=scrollSpeed-1;
                            sceneCounter++;
                        }
                }else if(keyAction==UP  ){
                        // From walkState a jump first needs a frame with no key held, because only
                        // that turns walking back into standing.
                        if(playerState == standState){
                            //start a jump from the ground
                            frameOffset[12]=0;
                            jumpFrame=0;
                            playerState = jumpRiseState;
                        }
                }else if(keyAction== FIRE  ){
                        // While FIRE stays held, frameOffset is reset every frame, so the fire
                        // pose restarts each time. The shot leaves only after the key is released
                        // and the offset then reaches 3.
                        frameOffset[12]=0;
                        if(playerState == jumpRiseState || playerState == fallState || playerState == airFireState ){
                            //player in air
                            playerState = airFireState;
                        }else{
                            //player on ground
                            playerState = fireState;
                        }

                }
            }else if(playerState == walkState){
                //stop moving when the key is released
                playerState = standState;
            }
            //****************************************************************
            //check collisions
            checkEnemyCollisions();

            //****************************************************************
            //draw background
            if(backgroundIndex==0){
                // Drawn after all movement and before any sprite, so every sprite is layered on
                // top of it.
                drawBackgroundLayer2();
            }else{
                drawBackgroundLayer1();
            }

            //****************************************************************
            //update sprite positions
            //sprites 0-7 move horizontally only with the scroll speed
            for(int i=0;i<8;i++){
                 // stepArcX multiplies its horizontal step by scrollSpeed, so these sprites move
                 // sideways only on frames that scrolled, while the vertical path runs every
                 // frame. A sprite is idled once it is wholly past the left edge.
                 if(spriteX[i]<-spriteW[i]){//track if we moved off screen
                    spriteActive[i]=0;
                }else if(spriteActive[i]==1){
                    stepArcX(i);
                    stepArcY(i);
                }
            }

            //enemies 8-11 also move on their own while the screen is not scrolling
            for(int i=8;i<12;i++){
                if(spriteX[i]<-spriteW[i]){//track if we moved off screen
                    spriteActive[i]=0;
                }else if(spriteActive[i]==1 ){
                    // Enemies take their own step on frames that do not scroll and four times that
                    // step on scrolled frames. Example: row 0 reads arcX[256]=-1, giving -1 px per
                    // still frame and -4 px per scrolled frame.
                    if(scrollSpeed==4){
                        stepArcX(i);
                    }else{
                        stepArcXNoScale(i);//move independent of scroll speed
                    }
                    stepArcY(i);
                }
            }

            //****************************************************************
            //play animation for active sprites with trajectory
              for(int i=0;i<spriteCount;i++){
                  // State-1 sprites animate in place. A state-2 sprite, an enemy that was hit,
                  // slides right 8 px per frame while animating and is idled once it is past the
                  // right edge.
                  if(spriteActive[i]==1){
                      playAnimation(i,spriteX[i],spriteY[i]);
                  }else if(spriteActive[i]==2){
                      spriteX[i]+=8;
                      playAnimation(i,spriteX[i],spriteY[i]);
                      if (spriteX[i]>width){//track if we moved off screen
                            spriteActive[i]=0;
                       }
                  }
            }
            //****************************************************************
            //move and draw the player's shot
            if(spriteActive[13]==1){
                // The shot moves 8 px per frame and is idled after it passes the right edge.
                if(spriteX[13]>width){//track if we moved off screen
                    spriteActive[13]=0;
                }else{
                    spriteX[13]+=8;
                }
            }
              if(spriteActive[13]==1){
                    // The shot image is taken straight from sprites[22], without going through
                    // frameTable.
                    backGraphics.drawImage(sprites[22],spriteX[13],spriteY[13],Graphics.TOP|Graphics.LEFT);
             }
            //****************************************************************
            //play player animation
            if(spriteActive[12]==1){
                // Drawn after the other sprites, so the player appears in front of them.
                playAnimation(12,spriteX[12],spriteY[12]);
            }
            //check if player has died
            if(spriteY[12]>clipY2-spriteH[12]){
                spriteActive[12]=2;
                frameOffset[12]=0;
                spriteFrameStart[12]=25;
            }

            //****************************************************************
            //draw score
            String sc=scorePrefix+scoreText ;
            // A black copy offset one pixel right and down is drawn first, then the red one, as in
            // the dying branch.
            backGraphics.setColor(0);
              backGraphics.drawString(  sc,  centerX+1,clipY1+2,Graphics.TOP|Graphics.HCENTER) ;
            backGraphics.setColor(0xff0000);
              backGraphics.drawString(  sc,  centerX, clipY1+1,  Graphics.TOP|Graphics.HCENTER) ;

    }

    //draw scene background layer1
    final void drawBackgroundLayer1(){
      // scrollOffset wraps to 0 once it exceeds the image width, and the image is drawn twice side
      // by side so the second copy fills the space the first leaves. Example: width 300 and offset
      // 120 put copies at x=-120 and x=180. Both layers share scrollOffset.
      if(scrollOffset>bgWidth1){
            scrollOffset=0;
        }
          backGraphics.drawImage(  bgImage1,   - scrollOffset, bgY1,Graphics.TOP|Graphics.LEFT) ;

          backGraphics.drawImage(  bgImage1,   - scrollOffset+bgWidth1, bgY1,Graphics.TOP|Graphics.LEFT) ;
    }
    //draw scene background layer2
    final void drawBackgroundLayer2(){
      if(scrollOffset>bgWidth2){
            scrollOffset=0;
        }
          backGraphics.drawImage(  bgImage2,   - scrollOffset, bgY2,Graphics.TOP|Graphics.LEFT) ;

          backGraphics.drawImage(  bgImage2,   - scrollOffset+bgWidth2, bgY2,Graphics.TOP|Graphics.LEFT) ;

    }
    //show single animation from start to end
    final boolean playAnimation(int i,int x,int y){
        // Draws the image that frameTable gives for the current frame, then advances. frameTable
        // holds runs of image indices, each ended by a -1; when the next entry is -1 the offset
        // wraps to 0 and true is returned, so a run loops unless the caller stops it. Example: the
        // run at 95 has four entries before the -1 at 99, so the fourth call returns true. x and y
        // are only the draw position.
        int frame=spriteFrameStart[i]+frameOffset[i];
        backGraphics.drawImage(sprites[frameTable[frame]],x,y,Graphics.TOP|Graphics.LEFT);
        frameOffset[i]++;
        //test for end frame
        if(frameTable[frame+1]==-1){
            frameOffset[i]=0;
            return true;
        }
        return false;
    }
    //add new sprite to scene
    final void spawnSprite(int i, int action, int x, int y, int path){
        // Fills slot i in place, overwriting whatever it held, a live sprite included. action is
        // the frameTable start, and its first image sets the slot's size. path is an offset into
        // spriteParams, whose rows of six give x start, x end, y start, y end, x step and y step
        // into arcX/arcY. Row 0 (256,256,0,255,2,3) keeps x on arcX[256]=-1 and walks y through
        // the sine steps.
        spriteFrameStart[i]=action;
        spriteW[i]=sprites[frameTable[spriteFrameStart[i]]].getWidth();
        spriteH[i]=sprites[frameTable[spriteFrameStart[i]]].getHeight();
        spriteX[i]=x;
        spriteY[i]=y;
        frameOffset[i]=0;
        pathPos[i]=0;
        yPos[i]=0;
        pathStart[i]=spriteParams[path];
        pathEnd[i]=spriteParams[path+1];
        yStart[i]=spriteParams[path+2];
        yEnd[i]=spriteParams[path+3];
        pathStep[i]=spriteParams[path+4];
        yStep[i]=spriteParams[path+5];
        spriteActive[i]=1;
    }
    //load all game sprites into images array
    final void loadSprites(int s,int l){
        // Loads l images named "/s0" up to "/s" plus l-1, and any that fail stay null; s is the
        // slot count, 14 from the constructor for slots 0-13.
        sprites=new Image[l];
        for (int i=0;i<l;i++){
            try {
                sprites[i]= Image.createImage("/s"+i);
            } catch (Exception e) {
            }
        }
        spriteX=new int[s];
        spriteY=new int[s];
        spriteW=new int[s];
        spriteH=new int[s];
        spriteActive=new int[s];
        frameOffset=new int[s];
        pathStart=new int[s];
        yStart=new int[s];
        pathEnd=new int[s];
        yEnd=new int[s];
        pathStep=new int[s];
        yStep=new int[s];
        pathPos=new int[s];
        yPos=new int[s];
        for (int i=0;i<s;i++){
            spriteActive[i]=0;
        }
    }
    //check collisions between player and monsters
    final void checkEnemyCollisions(){
        // For each enemy 8-11, overlapping the player with a 4 px inset starts the player's death
        // run, and overlapping the shot with no inset marks the enemy as hit (state 2) and adds
        // 100. Both tests need both slots in state 1, so a hit enemy scores once and a dying
        // player is not hit again.
        for(int i=8;i<12;i++){
            if(overlapsInset(12,i,4)){
                //player died so start die animation
                spriteActive[12]=2;
                frameOffset[12]=0;
                spriteFrameStart[12]=25;
            }
            //test if the shot hits one of the enemies
            if(overlapsInset(13,i,0)){
                spriteActive[i]=2;
                addScore(100);
            }
        }
        //player collects sprites 6-7
        for(int i=6;i<8;i++){
            // Touching pickup slot 6 or 7 idles it and adds 200 points.
            if(overlapsInset(12,i,4)){
                spriteActive[i]=0;
                addScore(200);
            }
        }
    }
    //test if rectangles over lap
    final boolean overlapsInset(int t1,int t2,int inset){
        // Shrinks the left, right and top edges by inset but not the bottoms, so the two boxes
        // must overlap by at least 2×inset across and about inset down; exact equality counts as a
        // hit. Example with inset 4: player x 10-30 and enemy x 22-40 give 30-4=26, which is not
        // less than 22+4=26, so the horizontal test passes with 8 px of overlap.
        if(spriteActive[t1]==1 && spriteActive[t2]==1){
            int x1=spriteX[t1]+spriteW[t1]-inset;
            int x2=spriteX[t2]+spriteW[t2]-inset;

            int y1=spriteY[t1]+spriteH[t1];
            int y2=spriteY[t2]+spriteH[t2];

            if(x2<spriteX[t1]+inset){
                return false;
            }
            if(spriteX[t2]+inset>x1){
                return false;
            }
            if(y2<spriteY[t1]+inset){
                return false;
            }
            if(spriteY[t2]+inset>y1){
                return false;
            }
            return true;
        }
        return false;
    }
    //test if character landed on platform
    final void checkLanding(){
        // Tests the player against slots 0-6 and, for each hit, sets the player's bottom 13 px
        // below that sprite's top; with several hits, the last slot wins. Landing ends a fall, and
        // any other state keeps riding the sprite as it moves. A walking or standing player with
        // nothing underneath starts to fall, while a firing player is left in place.
        boolean landed=false;
        for(int i=0;i<platformCount;i++){
            if(overlapsFeet(12,0+i)){
                // The snap repeats every frame the overlap holds, so the player follows a platform
                // that bobs vertically.
                spriteY[12]=spriteY[0+i]+12-spriteH[12]+1;
                if(playerState == fallState){
                    playerState = standState;
                    frameOffset[12]=0;
                }
                landed=true;
            }
        }
        //in case body is over falling pit and not colliding with a surface
        if(!landed && (playerState == walkState || playerState == standState) ){
            frameOffset[12]=0;
            playerState = fallState;
        }
    }
    //test if rectangles over lap
    final boolean overlapsFeet(int t1,int t2){
        // Horizontally the boxes must overlap by at least 4 px past each side. Vertically the test
        // passes when the player's bottom is at least 10 px below the platform's top and the
        // player's top is no more than 2 px below it. After a snap the bottom is at top+13, so the
        // overlap keeps holding on the next frame.
        if(spriteActive[t1]==1&& spriteActive[t2]==1){
            int x1=spriteX[t1]+spriteW[t1];
            int x2=spriteX[t2]+spriteW[t2];
            //offset bottom of collision area to feet of character
            int y1=spriteY[t1]+spriteH[t1]+2;
            int y2=spriteY[t2]+2;
            if(x2<spriteX[t1]+4){
                return false;
            }
            if(spriteX[t2]+4>x1){
                return false;
            }
            if(y2<spriteY[t1]  ){
                return false;
            }
            //offset collision area to feet of character
            if(spriteY[t2]+12>y1){
                return false;
            }
            return true;
        }
        return false;
    }

    //add player score
    final void addScore(int s){
        // Zero-pads to five digits by range: 300 gives "00300" and 1200 gives "01200". From 10000
        // up the number is shown without padding, so 123456 takes six digits.
        score+=s;
        //pad score to five digits
        if(score<10){
            scoreText="0000"+score;
        }else if(score>=10&&score<100){
            scoreText="000"+score;
        }else if(score>=100&&score<1000){
            scoreText="00"+score;
        }else if(score>=1000&&score<10000){
            scoreText="0"+score;
        }else{
            scoreText=""+score;
        }
    }
    //destroy thread
    final void destroy() {
        // Same as stop: the loop in run ends after its current pass.
        stopped=true;
    }
    public final void run() {
        // One frame per pass: update the back buffer, request a repaint, wait in serviceRepaints
        // until paint has copied the buffer, then sleep frameDelay ms. A frame therefore lasts
        // that delay plus the update and paint time. When free heap falls below 5000 bytes, a
        // collection is requested first.
        while (!stopped) {
            if(Runtime.getRuntime().freeMemory()<5000){
                Runtime.getRuntime().gc();
            }
            updateState();
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(frameDelay);
            } catch (InterruptedException e) { }
        }
    }

    public final void keyReleased(int keyCode) {
        // Releasing any direction, FIRE or numeric 2/4/5/6/8 key clears keyHeld but leaves
        // keyAction, and movement and menu input both test keyHeld first. Releasing one key while
        // another is still down also clears keyHeld until the next press or repeat.
        switch (getGameAction(keyCode)) {
            case UP:
                keyHeld=false;
                break;
            case LEFT:
                keyHeld=false;
                break;
            case RIGHT:
                keyHeld=false;
                break;
            case DOWN:
                keyHeld=false;
                break;
            case FIRE:
                keyHeld=false;
                break;
        }
        // also handle the numeric keys directly
        if (keyCode == Canvas.KEY_NUM4) {
            keyHeld=false;
        }else if (keyCode == Canvas.KEY_NUM6) {
            keyHeld=false;
        }else if (keyCode == Canvas.KEY_NUM2) {
            keyHeld=false;
        }else if (keyCode == Canvas.KEY_NUM8) {
            keyHeld=false;
        }
        else if (keyCode == Canvas.KEY_NUM5) {
            keyHeld=false;
        }
    }

    public final void keyRepeated(int keyCode) {
        // Auto-repeat re-asserts directions only; FIRE and key 5 have no case here, so a held fire
        // key relies on its press alone.
        switch (getGameAction(keyCode)) {
            case UP:
                keyAction=UP;
                keyHeld=true;
                break;
            case LEFT:
                keyAction=LEFT;
                keyHeld=true;
                break;
            case RIGHT:
                keyAction=RIGHT;
                keyHeld=true;
                break;
            case DOWN:
                keyAction=DOWN;
                keyHeld=true;
                break;
        }
        // also handle the numeric keys directly
        if (keyCode == Canvas.KEY_NUM4) {
            keyAction=LEFT;
            keyHeld=true;
        }else if (keyCode == Canvas.KEY_NUM6) {
            keyAction=RIGHT;
            keyHeld=true;
        }else if (keyCode == Canvas.KEY_NUM2) {
            keyAction=UP;
            keyHeld=true;
        }else if (keyCode == Canvas.KEY_NUM8) {
            keyAction=DOWN;
            keyHeld=true;
        }
    }

    public final void keyPressed(int keyCode){
        // The game-action mapping runs first and the raw numeric codes after it, so 2/4/5/6/8
        // become Up/Left/Fire/Right/Down even where getGameAction maps them to nothing. -7 is
        // stored as a raw code, and updateState turns it into a return to the menu.
        switch (getGameAction(keyCode)) {
            case UP:
                keyAction=UP;
                keyHeld=true;
                break;
            case LEFT:
                keyAction=LEFT;
                keyHeld=true;
                break;
            case RIGHT:
                keyAction=RIGHT;
                keyHeld=true;
                break;
            case DOWN:
                keyAction=DOWN;
                keyHeld=true;
                break;
            case FIRE:
                keyAction=FIRE;
                keyHeld=true;
                break;
        }
        // also handle the numeric keys directly
        if (keyCode == Canvas.KEY_NUM4) {
            keyAction= LEFT;
            keyHeld=true;
        }else if (keyCode == Canvas.KEY_NUM6) {
            keyAction=RIGHT;
            keyHeld=true;
        }else if (keyCode == Canvas.KEY_NUM2) {
            keyAction=UP;
            keyHeld=true;
        }else if (keyCode == Canvas.KEY_NUM8) {
            keyAction=DOWN;
            keyHeld=true;
        }
        else if (keyCode == Canvas.KEY_NUM5) {
            keyAction=FIRE;
            keyHeld=true;
        }else if (keyCode == -7) {
            keyAction=-7;
            keyHeld=true;
        }
    }
    //=========================
    //initialize arc lengths
    final void initArcTables(){
        // Builds step tables. Entry i (1-255) is the difference between consecutive sine samples
        // scaled by wx or wy and shifted right 8, so adding entries 1 to k gives the scaled sample
        // at k. sineTable runs between -255 and 255 with 256 entries per period, and arcX reads
        // samples 64 entries later, a quarter period on. Example: wy=120 gives
        // arcY[1]=(120*6)>>8=2.
        arcX=new int[300];
        arcY=new int[300];
        // The horizontal size is half the canvas width plus 16, and the vertical size is the
        // play-area height less 24.
        int wx=centerX+16;
        int wy=clipY2-clipY1-24;
        arcX[0]=(wx*sineTable[0])>>8;
        arcY[0]=(wy*sineTable[0])>>8;
        for(int i=1;i<256;i++){
            arcX[i]=(wx*sineTable[i+64])>>8;//x
            arcX[i]-=(wx*sineTable[i-1+64])>>8;
            arcY[i]=(wy*sineTable[i])>>8;//y
            arcY[i]-=(wy*sineTable[i-1])>>8;
        }
        // Fixed single steps for straight paths: 256 is (-1,0), 257 is (-2,0) and 258 is (-1,+1).
        // The entries from 259 to 299 stay 0.
        arcX[256]=-1;
        arcY[256]=0;
        arcX[256+1]=-2;
        arcY[256+1]=0;
        arcX[256+2]=-1;
        arcY[256+2]=1;
    }
    //=========================
    //move sprite scaled by scroll speed, return true when the end of the path is reached
    final boolean stepArcX(int i){
        // Adds the step at pathStart+pathPos, times scrollSpeed, then advances pathPos by
        // pathStep. Once the index read is at pathEnd-1 or beyond, pathPos wraps to 0 and true is
        // returned. Example: start and end 256 read index 256, which is at least 255, so every
        // call takes arcX[256] and wraps.
        int ppos=pathStart[i]+pathPos[i];
        spriteX[i]+=arcX[ppos]*scrollSpeed;
        pathPos[i]+=pathStep[i];
        if(ppos+1>=pathEnd[i]){
           pathPos[i]=0;//reset path position
            return true;
        }
        return false;
    }
    final boolean stepArcXNoScale(int i){
        // Same walk as stepArcX without the scrollSpeed factor; updateGame uses it for enemies on
        // frames without scrolling.
        int ppos=pathStart[i]+pathPos[i];
        spriteX[i]+=arcX[ppos];
        pathPos[i]+=pathStep[i];
        if(ppos+1>=pathEnd[i]){
            pathPos[i]=0;
            return true;
        }
        return false;
    }
    final boolean stepArcY(int i){
        // Same walk over arcY with yStart, yEnd and yStep, run every frame whether or not the
        // screen scrolls. Example: start 0, end 255 and step 3 read indices 0, 3 up to 255, adding
        // every third sine step, and wrap after 255.
        int ppos=yStart[i]+yPos[i];
        spriteY[i]+=arcY[ppos];
        yPos[i]+=yStep[i];
        if(ppos+1>=yEnd[i]){
            yPos[i]=0;
            return true;
        }
        return false;
    }
    //=========================
    //play scene animation
    //scene enemy animations
    //********************
    final void playScene1(){
        // Level 1 script; updateGame runs it only when sceneCounter has just changed. Each case is
        // a counter value, one per scroll step, and its calls pass (slot, frameTable start, x, y,
        // spriteParams offset). x is in canvas pixels, so sprites placed past the right edge
        // arrive through scrolling. The level ends once a scroll step brings the counter to 350.
        if(sceneCounter <350){
            switch (sceneCounter) {
                case 0:
                    {
                        sceneCounter++;
                        spawnSprite(0,110,0,centerY, 6);
                        spawnSprite(0+6,85,0+108,centerY -10,  0);
                         spawnSprite( 1 , 115 ,100,centerY,0) ;
                          spawnSprite(0+ 2 , 110 ,200,centerY+ 20 ,6) ;
                            spawnSprite( 0+ 3,110,270,centerY+ 20,6) ;

                    }
                    break ;
                  case 50:
                    {    spawnSprite( 0+ 4,110,200,centerY+ 30 ,6) ;
                          spawnSprite(0+ 5 , 110,270,centerY+ 30 ,6) ;
                            spawnSprite(0, 115,360,centerY-20,0 ) ;
                             spawnSprite(0+8 , 130 ,170, centerY+ 2,0) ;
                              spawnSprite(0+ 7 ,85,368, centerY-30,0) ;
                        }
                       break ;
                  case 100:
                    {spawnSprite( 0+1 , 110,250,centerY,6) ;
                          spawnSprite(0+ 2 , 110,320,centerY ,6) ;
                            spawnSprite(0+ 3 , 110,390,centerY ,6) ;
                             spawnSprite(0+ 9 , 70,470,centerY-28,0+12) ;
                        }
                       break ;
                  case 150:
                    {spawnSprite(0, 115,300,centerY-20,0 ) ;
                             spawnSprite(0+ 7 ,85,308, centerY-30,0) ;
                              spawnSprite( 0+10 ,130,250,centerY-24,0+12) ;}
                          break ;
                case 200:
                    {spawnSprite( 0+1 , 115,200,centerY+ 10,0) ;
                             spawnSprite( 0+11 , 70,250,centerY,0+12) ;
                              spawnSprite(0+ 2 ,110,270,centerY,6) ;}
                           break ;
                  case 250:
                    {spawnSprite( 0+3 ,  110,180,centerY,6) ;
                             spawnSprite( 0+ 8, 60,250,centerY,0  ) ;
                               spawnSprite(0 ,  110,280,centerY-10,0) ;}
                          break ;
                  case 300:
                    {spawnSprite( 0+9 ,130,250 ,centerY,0) ;
                              spawnSprite( 0+1 ,110,200 ,centerY+ 10,6) ;}
                          break ;
               }
        }else{
            //end of scene
            level++;
            // State 1 hands over to showLevelIntro, which calls startLevel after 60 frames and so
            // idles every sprite spawned here.
            state =1;
        }
    }
    //=========================
    //play scene 2 enemy animations
    final void playScene2(){
        // Level 2 script, laid out as in playScene1, with its own animation starts and mostly
        // paths 6 and 24.
        if(sceneCounter <350){
            switch (sceneCounter) {
                case 0:
                    {
                        sceneCounter++;
                        spawnSprite(0,15,0,centerY,6);
                        spawnSprite(0+6,85,0+108,centerY-10 ,    6);
                        spawnSprite(0+1,20,100,centerY,6);
                        spawnSprite(0+2,15,200,centerY,0 ) ;
                         spawnSprite(0+3,15,280,centerY-20,24) ;
                    }
                    break ;
                case 50:
                    {
                        spawnSprite(0+4,15,200,centerY,6) ;
                        spawnSprite(0+5,15,270 ,centerY ,6) ;
                            spawnSprite( 0,20 ,360 ,centerY -20,6) ;
                              spawnSprite(0+8,120,170,centerY+16,24) ;
                                spawnSprite(0+7,85,368,centerY-30,6);
                    }
                    break ;
                case 100:
                    {
                        spawnSprite(0+1 , 15,250,centerY+30,6) ;
                             spawnSprite(0+2 , 15,320 ,centerY +30,6) ;
                                spawnSprite(0+3 , 15,390,centerY +30,6) ;
                                     spawnSprite( 0+9 ,135,470,centerY-28,24) ;
                    }
                    break ;
                case 150:
                    {
                        spawnSprite(0,20 ,300,centerY -20,0 ) ;
                           spawnSprite(0+10,120, 250  , centerY-24,0+12);
                    }
                    break ;

                  case 200:
                    {
                        spawnSprite(0+1 , 20,200,centerY-10,24) ;
                             spawnSprite(0+6 ,85,208, centerY-20,24) ;
                                    spawnSprite( 0+11 , 70,250,centerY,0) ;
                                      spawnSprite(0+2 , 15,270,centerY+20,6) ;
                    }
                  break;

                    case 250:

                    {
                        spawnSprite(0+3 , 15,180,centerY ,6);
                    spawnSprite(0+8 ,  135,250,centerY ,  0);
                    spawnSprite(0 ,  15,280,centerY ,  24);
                }

                  break;
                case 300:
                    {
                        spawnSprite(0+9 , 130,250 ,centerY,0) ;
                             spawnSprite(0+1 , 15,200,centerY+ 10,6) ;
                    }
                     break;
                }
            }else{
            //end of scene
            level++;
                state =1;
          }
    }
    //=========================
    //play scene 3 enemy animations
    final void playScene3(){
        // Level 3 script, laid out as in playScene1; enemies here mix paths 0 and 12.
        if(sceneCounter <350){
            switch (sceneCounter) {
                case 0:
                    {
                        sceneCounter++;
                        spawnSprite(0,110,0,centerY, 6 ) ;
                        spawnSprite(0+8,130,200,centerY-10 ,    0 ) ;
                        spawnSprite(0+1,110,100,centerY,6);
                        spawnSprite(0+2,115,200,centerY+ 10,0 ) ;
                        spawnSprite(0+3,110,270,centerY-10,6) ;
                    }
                    break ;
                case 50:
                    {
                        spawnSprite(0+4,110,200,centerY,6) ;
                        spawnSprite(0+5 , 110,270,centerY,6) ;
                        spawnSprite(0 , 115,360,centerY -10 ,24) ;
                        spawnSprite(0+8,135,170,centerY-10,0 ) ;
                         spawnSprite(0+7 ,85,368, centerY-20,24) ;
                    }
                    break ;
                case 100:
                    {
                        spawnSprite(0+1 , 110,250,centerY+30,6) ;
                    spawnSprite(0+2 ,110,320 ,centerY +30,6 ) ;
                    spawnSprite(0+3 ,110,390,centerY +30,6) ;
                    spawnSprite( 0+9 ,60,470,centerY-10,0) ;
                }
                break ;
                case 150:
                    {    spawnSprite(0,115,300 ,centerY,0) ;
                         spawnSprite(0+10,80,250,centerY+26,0+12) ;
                    }
                    break ;
                  case 200:
                    {
                        spawnSprite(0+1 , 115,200,centerY+ 10,24) ;
                             spawnSprite(0+7 ,85,208 ,centerY ,24) ;
                                    spawnSprite( 0+11 , 130,250,centerY,0+12) ;
                                      spawnSprite(0+2 , 110,270,centerY,6) ;
                    }
                    break ;
                case 250:
                    {
                        spawnSprite(0+3 ,  110,180,centerY,6) ;
                             spawnSprite( 0+8 , 70,250 ,centerY,0  ) ;
                               spawnSprite(0 ,  110,280,centerY-10 ,0) ;
                }
                    break ;
                case 300:
                    {
                        spawnSprite(0+9 , 120,250,centerY,24) ;
                    spawnSprite(0+1 ,  110,200,centerY-10 ,6) ;
                }
                    break;
                }
            }else{
            //end of scene
            level++;
                state =1;

          }
    }
    //=========================
    //play scene 4 enemy animations
    final void playScene4(){
        // Level 4 script, laid out as in playScene1.
        if(sceneCounter <350){
            switch (sceneCounter) {
                case 0:
                    {
                        sceneCounter++;
                        spawnSprite(0 , 15,0,centerY ,6);
                        spawnSprite(0+6 , 85,108,centerY-20,24 ) ;
                        spawnSprite(0+1 , 20,100,centerY-10,24) ;
                        spawnSprite(0+2 , 15,220,centerY,0 ) ;
                         spawnSprite(0+3 , 15,300,centerY -20,24 ) ;
                    }
                    break ;

                case 50:
                    {
                        spawnSprite(0+4 , 15,200,centerY,6 ) ;
                             spawnSprite(0+5 , 15,270,centerY,6) ;
                                spawnSprite(0 , 20,360,centerY -20,6) ;
                                    spawnSprite(0+8 , 130,170,centerY+ 2,24) ;
                                       spawnSprite(0+7 , 85,368 ,centerY -30,6 ) ;
                    }
                    break ;

                case 100:
                    {

                        spawnSprite(0+1 , 15,250,centerY,6) ;
                             spawnSprite(0+2 , 15,320,centerY ,6) ;
                                spawnSprite(0+3 , 15,390,centerY,6) ;
                                     spawnSprite(0+9 , 120,470,centerY ,24) ;
                    }
                    break ;
                case 150:
                    {
                        spawnSprite(0 , 20,300 ,centerY-20,0 ) ;
                           spawnSprite(0+7 ,85,308 ,centerY -30,0 ) ;
                              spawnSprite(0+10 , 135,250,centerY-12,0+12) ;
                    }
                    break ;
                  case 200:
                    {
                        spawnSprite(0+1 ,  20,200 ,centerY,24) ;
                                    spawnSprite( 0+11 ,  60,250,centerY,0) ;
                                      spawnSprite(0+2 , 15,270,centerY+20,6) ;
                    }
                  break;
                case 250:
                    {
                        spawnSprite(0+3 , 15,180,centerY,6 ) ;
                             spawnSprite(0+8 ,  70,250 ,centerY,24 ) ;
                                spawnSprite(0 , 15,280,centerY-10  ,24) ;
                    }
                     break;
                case 300:
                    {
                        spawnSprite(0+9 , 120,250 ,   centerY,24) ;
                              spawnSprite(0+1 , 15,200,  centerY+10  ,6) ;
                    }
                          break;
                }
          }else{
            //end of scene
            level++;
                state =1;
           }
    }
    //=========================
    //play scene 5 enemy animations
    final void playScene5(){
        // Level 5 script, laid out as in playScene1, with pickups and enemies spawned among the
        // ground sprites at each step.
        if(sceneCounter <350){
            switch (sceneCounter) {
                case 0:
                    {
                        sceneCounter++;
                        spawnSprite(0 , 115,0, centerY ,6) ;
                        spawnSprite(0+6 ,  85,168,   centerY-30,24) ;
                        spawnSprite(0+1 ,  115,80,  centerY-10,0) ;
                        spawnSprite(0+2 , 115,160,  centerY-20,24) ;
                         spawnSprite(0+3 , 115,250,  centerY ,  0) ;
                    }
                    break ;

                case 50:
                    {

                        spawnSprite(0+4 ,  115,180, centerY+20,6) ;
                             spawnSprite(0+5 , 115,260, centerY,  0) ;
                                spawnSprite(0 , 115,340, centerY -20 ,24) ;
                                    spawnSprite(0+8 , 130,240,  centerY-20,0  ) ;
                    }
                    break ;

                case 100:
                    {

                        spawnSprite(0+1 ,  110,250, centerY ,6) ;
                             spawnSprite(0+2 , 110,320,   centerY ,6) ;
                                spawnSprite( 0+3 , 110,390,   centerY ,6) ;
                                     spawnSprite( 0+9 , 135,450,   centerY-20,0+12) ;
                    }
                    break ;
                case 150:
                    {
                        spawnSprite(0 , 115,300,   centerY-10 ,24) ;
                           spawnSprite(0+10 , 70,250  , centerY-24,24) ;
                    }
                    break ;
                  case 200:
                    {
                        spawnSprite(0+1 ,  115,200,  centerY+10,0) ;
                             spawnSprite(0+7 , 85,208, centerY  ,0 ) ;
                                    spawnSprite( 0+11 , 70,250, centerY ,0+12) ;
                                      spawnSprite(0+2 , 110,270, centerY ,6 ) ;
                    }
                  break;
                case 250:
                    {
                        spawnSprite(0+3 ,   110,180, centerY ,6) ;
                             spawnSprite(0+8 ,  135,250, centerY ,24) ;
                               spawnSprite(0 , 110,280,   centerY-10  ,0) ;
                    }
                     break;
                case 300:
                    {
                        spawnSprite(0+9 ,  120,250 ,   centerY,24) ;
                              spawnSprite(0+1 ,  110,200,  centerY+10 ,0) ;
                    }
                          break;
                }
          }else{
            //end of scene
            level++;
                state =1;
           }
    }
    //=========================
    //play scene 6 enemy animations
    final void playScene6(){
        // Level 6 script, laid out as in playScene1.
        if(sceneCounter <350){
            switch (sceneCounter) {
                case 0:
                    {
                        sceneCounter++;
                        spawnSprite(0,15,0, centerY,  6) ;
                         spawnSprite(0+6,85,108,  centerY-20  ,24) ;
                          spawnSprite(0+1 , 20,100,  centerY-10  ,24) ;
                           spawnSprite(0+2,15,220,  centerY+10,  6);
                            spawnSprite(0+3 , 15,300,  centerY-20 ,24) ;
                    }
                    break ;

                case 50:
                    {
                        spawnSprite(0+4 ,15,200,  centerY , 6) ;
                            spawnSprite(0+5 , 15,270,  centerY,  6) ;
                               spawnSprite( 0 , 20,360,  centerY-20,  6) ;
                                  spawnSprite(0+8 , 60,170,  centerY+2,24) ;
                                     spawnSprite( 0+7 ,85,368,  centerY-30,  6) ;
                    }
                    break ;

                case 100:
                    {
                        spawnSprite(0+1,15,250, centerY,  0 ) ;
                            spawnSprite(0+2 , 15,320,  centerY,  0 ) ;
                               spawnSprite(0+3 , 15,390, centerY, 0);
                                  spawnSprite(0+9 , 120,470,  centerY,  12) ;
                    }
                    break ;
                case 150:
                    {
                        spawnSprite(0 , 20,300, centerY-10,  6);
                           spawnSprite(0+10 , 70,250, centerY-10 , 24) ;
                    }
                    break ;
                  case 200:
                    {
                        spawnSprite(0+1 ,  20,200, centerY,   24) ;
                              spawnSprite( 0+11 , 130,250, centerY,  0) ;
                                 spawnSprite( 0+2 ,  15,270,  centerY+10,  6) ;
                    }
                  break;
                case 250:
                    {
                        spawnSprite(0+3 ,  15,180,  centerY,  6 ) ;
                             spawnSprite(0+8 ,120,250, centerY,  24) ;
                                spawnSprite(0+8 ,  120,270, centerY,  24) ;
                                   spawnSprite(0 ,  15,280,  centerY,  6) ;
                    }
                     break;
                case 300:
                    {
                        spawnSprite( 0+9 , 130,250 ,  centerY,  24) ;
                              spawnSprite(0+1 , 15,200,centerY+ 10, 6) ;
                    }
                          break;
                }
          }else{
            //end of scene
            level++;
                state =1;
           }
    }
    //=========================
    //play scene 7 enemy animations
    final void playScene7(){
        // Level 7 script. Its case 0 also spawns two enemies on path 12, so enemies move from the
        // very first frame.
        if(sceneCounter <350){
            switch (sceneCounter) {
                case 0:
                    {
                        sceneCounter++;
                        spawnSprite(0 , 110,0,   centerY,  6) ;
                        spawnSprite(0+6 , 85,108,   centerY-20,  24) ;
                    spawnSprite(0+1 , 115,100,  centerY-10,  24) ;
                    spawnSprite(0+2 , 110,220,  centerY+10,  6 ) ;
                    spawnSprite(0+3 , 115,300,  centerY-20,  24) ;
                     spawnSprite(0+9, 135,200,   centerY-4,  0+12) ;
                      spawnSprite(0+10 , 135,280,  centerY-4,  0+12) ;
                    }
                    break ;

                case 50:
                    {
                        spawnSprite(0+4 ,115,200,   centerY,   6) ;
                        spawnSprite(0+5 ,110,270,   centerY,   0) ;
                        spawnSprite( 0 , 115,360,   centerY-20,  6) ;
                        spawnSprite(0+8 ,130,170,   centerY+2,  24) ;
                         spawnSprite(0+7 , 85,368,   centerY -30,  6) ;
                    }
                    break ;

                case 100:
                    {
                        spawnSprite(0+1 ,110,250,   centerY-10,  24 ) ;
                        spawnSprite( 0+2, 110,320,   centerY-10  ,24) ;
                        spawnSprite( 0+3 , 110,390,   centerY -10  ,24) ;
                        spawnSprite( 0+9 ,135,470,   centerY ,  12) ;
                    }
                    break ;
                case 150:
                    {
                        spawnSprite(0 , 115,300,   centerY-10  ,6 ) ;
                           spawnSprite(0+10 , 120,250,  centerY-10  ,24) ;
                    }
                    break ;
                  case 200:
                    {
                        spawnSprite(0+1 ,  110,200,  centerY,  0 ) ;
                             spawnSprite( 0+11 , 130,250,  centerY,  24) ;
                                spawnSprite( 0+2 ,  115,270, centerY+ 10,    6) ;
                    }
                  break;
                case 250:
                    {
                        spawnSprite( 0+3 ,  110,180, centerY,   6) ;
                             spawnSprite(0+8 ,  135,250, centerY,    24) ;
                                spawnSprite( 0+8 ,  120,270, centerY,    0) ;
                                   spawnSprite( 0 , 110,280,   centerY  ,  6) ;
                    }
                     break;
                case 300:
                    {
                        spawnSprite(0+9 , 70,250, centerY+10 ,24) ;
                              spawnSprite(0+1 ,  115,210 ,  centerY+10  ,  6) ;
                                 spawnSprite(0+6 ,  85,218,   centerY ,  6) ;
                    }
                          break;
                }
          }else{
            //end of scene
            level++;
                state =1;
           }
    }
    //=========================
    //play scene 8 enemy animations
    final void playScene8(){
        // Level 8 script, laid out as in playScene1.
        if(sceneCounter <350){
            switch (sceneCounter) {
                case 0:
                    {
                        sceneCounter++;
                        spawnSprite(0 , 20,0,   centerY,  6) ;
                        spawnSprite(0+6 , 85,258,  centerY-20  ,  0) ;
                    spawnSprite(0+1 , 20,80,  centerY-10  ,   0) ;
                    spawnSprite(0+2 , 20,160,  centerY-20  ,  24) ;
                    spawnSprite(0+3  , 20,250, centerY, 0) ;
                         // Spawned at the top of the play area on path 18, so this enemy drifts
                         // down 1 px and left 1 px per still frame.
                         spawnSprite(0+11 , 130,140,  clipY1,  18) ;
                    }
                    break ;

                case 50:
                    {
                        spawnSprite(0+4 ,20,180,  centerY,  24) ;
                        spawnSprite(0+5 ,20,260,   centerY,  0 ) ;
                           spawnSprite( 0 , 20,340,  centerY-20,  24) ;
                               spawnSprite(0+9 , 60,240,  centerY-10  ,24) ;
                                  spawnSprite( 0+7 ,  85,268, centerY-10,    0) ;
                    }
                    break ;

                case 100:
                    {
                        spawnSprite(0+1 , 15,250, centerY,     6 ) ;
                        spawnSprite(0+2 ,15,320,   centerY,     24) ;
                        spawnSprite(0+3 ,15,390,   centerY,     6) ;
                        spawnSprite(0+10 , 80,450,  centerY-20,   12) ;
                    }
                    break ;
                case 150:
                    {
                        spawnSprite(0 , 20,300, centerY-10 ,    0) ;
                    spawnSprite(0+11,70,250,   centerY-24  ,   24) ;
                    spawnSprite( 0+8 , 70,280,   centerY-24  ,   24) ;
                }
                    break ;
                  case 200:
                    {
                        spawnSprite(0+1 , 20,200,  centerY+ 10,    6) ;
                             spawnSprite(0+7 , 85,208,  centerY,    6) ;
                                    spawnSprite( 0+9 , 120,250,   centerY,   12) ;
                                      spawnSprite( 0+2 , 15,270,   centerY,   6)  ;
                    }
                  break ;
                case 250:
                    {
                        spawnSprite(0+3 , 15,180,   centerY  , 6 ) ;
                             spawnSprite(0+8 , 135,250,   centerY,   24 ) ;
                                spawnSprite(0+10, 135,280,  centerY,   24) ;
                                   spawnSprite( 0 , 15,280,   centerY-10,   0) ;
                    }
                    break ;
                case 300:
                    {
                        spawnSprite(0+11 , 130,250,   centerY-10,   24) ;
                              spawnSprite( 0+1 , 15,200,   centerY+10,  24)  ;
                    }
                break ;
                }
          }else{
            //end of scene
            level++;
                state =1;
           }
    }
    //=========================
    //play scene 9 enemy animations
    final void playScene9(){
    // Level 9 script, whose case 0 spawns only three ground sprites.
    if(sceneCounter <350){
        switch (sceneCounter) {
            case 0:
                {
                   sceneCounter++;
                        spawnSprite(0  , 115,0,  centerY, 6) ;
                         spawnSprite(0+2 , 110,100,  centerY-20  ,  24) ;
                             spawnSprite(0+3 , 115,250, centerY  ,    0) ;
                }
                break ;

            case 50:
                {
                   spawnSprite(0+4  ,115,180,  centerY+ 20,  6) ;
                           spawnSprite( 0+5 ,115,260,   centerY,   0) ;
                                spawnSprite(0  ,110,340,  centerY-20  ,  24) ;
                                   spawnSprite( 0+8 ,  60,240,  centerY-20  ,  24) ;
                }
                break ;

            case 100:
                {
                   spawnSprite(0+1 ,110,280,  centerY, 0 ) ;
                           spawnSprite(0+3 ,  110,360,  centerY,6 ) ;
                                spawnSprite( 0+9  , 135,450,  centerY-20,     12) ;
                                   spawnSprite(0+10 , 135,480,  centerY-20,     12) ;
                }
                break ;
            case 150:
                {
                    spawnSprite(0  , 115,300,  centerY , 24) ;
                            spawnSprite(0+11,70,250,  centerY-24,   24) ;
                }
                break ;
              case 200:
                {
                        spawnSprite(0+1 ,  115,200,  centerY-10, 0) ;
                          spawnSprite(0+7 , 85,208,  centerY-20,    0) ;
                            spawnSprite( 0+8 , 120,250,  centerY,   12) ;
                                spawnSprite(0+2 , 110,270,  centerY,     6) ;
                }
              break ;
            case 250:
                {
                    spawnSprite(0+3 ,  110,180,centerY,    6 ) ;
                               spawnSprite(0+9 ,  135,250,centerY,   24 ) ;
                                   spawnSprite(0 , 110,280,centerY-10,    0) ;
                }
                 break ;
            case 300:
                {
                    spawnSprite(0+10 , 130,250,centerY,0 ) ;
                              spawnSprite(0+11 , 130,280,centerY,  24) ;
                              spawnSprite( 0+1 ,  110,200,centerY+10, 6) ;
                }
                  break ;
            }
    }else{
        //end of scene
        level++;
            state =1;
       }
    }
    //=========================
    //play scene 10 enemy animations
    final void playScene10(){
    // Last script. Reaching 350 here sets state 7, the victory screen, instead of advancing to
    // another level.
    if(sceneCounter <350){
        switch (sceneCounter) {
            case 0:
                {
                   sceneCounter++;
                    spawnSprite(0 ,20,0,centerY,24) ;
                     spawnSprite( 0+6 ,85,258,centerY-20,  0) ;
                       spawnSprite( 0+1 ,20,80,centerY-10,  0) ;
                       spawnSprite(0+2 ,  20,160,centerY-20,24);
                        spawnSprite( 0+3 , 20,250,centerY,  0) ;
                          // Like level 8, starts an enemy at clipY1 on the downward-drifting path
                          // 18.
                          spawnSprite( 0+11 ,  130,140,clipY1,18) ;
                }
                break ;

            case 50:
                {
                   spawnSprite(0+4 , 20,180,centerY, 24) ;
                        spawnSprite( 0+5 , 20,260,centerY, 0) ;
                            spawnSprite( 0 , 20,340,centerY-20,24) ;
                                spawnSprite(0+9 , 130,240,centerY-10, 24) ;
                                   spawnSprite(0+10 ,  70,270,  centerY , 0) ;
                }
                break ;

            case 100:
                {
                   spawnSprite(0+1 , 20,250,centerY,0 ) ;
                         spawnSprite( 0+2  ,  15,320,centerY , 24) ;
                              spawnSprite( 0+3 , 20,390,centerY, 0) ;
                                    spawnSprite(0+8 , 130,450,centerY-20, 24) ;
                }
                break ;
            case 150:
                {
                     spawnSprite(0 , 20,300,centerY-10, 0) ;
                           spawnSprite( 0+11 ,  70,250,centerY-24, 24) ;
                             spawnSprite(0+9 , 70,280,centerY-24, 24) ;
                }
                break ;
              case 200:
                {
                    spawnSprite(0+1 ,20,200,centerY+10,  0) ;
                            spawnSprite( 0+7 ,  85,208,centerY,0 ) ;
                               spawnSprite(0+11 , 120,250,centerY, 12) ;
                                   spawnSprite(0+2 ,  15,270,centerY,24) ;
                }
              break ;
            case 250:
                {
                      spawnSprite(0+3 , 15,180,centerY, 0) ;
                           spawnSprite( 0+8 , 135,250,centerY, 24) ;
                               spawnSprite(0+10 ,  135,280,centerY, 0) ;
                                    spawnSprite(0 , 15,280,centerY-10 , 0) ;
                }
                 break ;
            case 300:
                {
                 spawnSprite(0+9 ,  130,250,centerY,  0) ;
                     spawnSprite( 0+11 , 130,290,centerY,24) ;
                             spawnSprite( 0+1 , 20,200,centerY+10,24 ) ;
                }
               break ;
            }
    }else{
        //end of last scene, show victory screen
        state =7;

       }
    }
}
