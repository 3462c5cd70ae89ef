/*
 * Shows a full-screen canvas once, then runs the game loop on its own thread. Each pass gives the
 * back buffer's graphics to Screen.nextFrame and then to GameScreen.updateAndRender, and repaints
 * the canvas from that buffer. The canvas passes keys and taps to Screen, and
 * GameScreen.checkScene runs when the app pauses or the canvas is hidden.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows a full-screen canvas and runs the game loop, one frame about every 60 ms,
 * drawn into a back buffer that the canvas paints.
 */
public class CMidlet extends MIDlet implements Runnable
{
    static CMidlet instance;
    static Canvas canvas;
    private static GameScreen game;
    private static Image buffer;
    private static boolean destroyed;

    protected void startApp()
    {
        // startApp can run again after pauseApp; this guard keeps a second canvas and loop thread
        // from starting.
        if(instance != null)
            return;
        instance = this;
        canvas = new View();
        canvas.setFullScreenMode(true);
        Display.getDisplay(this).setCurrent(canvas);
        Screen.setSize(canvas.getWidth(), canvas.getHeight());
        // Screen.setSize must come first, since the buffer is sized from Screen.width and
        // Screen.height.
        buffer = Image.createImage(Screen.width, Screen.height);
        game = new GameScreen();
        new Thread(this).start();
    }

    protected void pauseApp()
    {
        GameScreen.checkScene();
    }

    protected void destroyApp(boolean unconditional)
    {
        destroyed = true;
        Screen.running = false;
    }

    public void run()
    {
        game.initialize();
        while(Screen.running)
        {
            long start = System.currentTimeMillis();
            Graphics g = buffer.getGraphics();
            Screen.nextFrame(g);
            game.updateAndRender(g);
            canvas.repaint();
            // Waits for paint to copy the buffer before the next frame draws into it.
            canvas.serviceRepaints();
            // Example: a 45 ms frame sleeps 15 ms; a 70 ms frame gives a negative wait, so the
            // next frame starts at once.
            long wait = 60 - (System.currentTimeMillis() - start);
            if(wait > 0)
            {
                try
                {
                    Thread.sleep(wait);
                }
                catch(InterruptedException e)
                {
                }
            }
        }
        // When destroyApp ended the loop, the system is already destroying the MIDlet, so
        // notifyDestroyed is skipped.
        if(!destroyed)
            notifyDestroyed();
    }

    /** Paints the back buffer and passes the phone's keys and taps to Screen. */
    private static final class View extends Canvas
    {
        protected void paint(Graphics g)
        {
            g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        protected void keyPressed(int keyCode)
        {
            Screen.keyEvent(keyCode, getGameAction(keyCode), true);
        }

        protected void keyReleased(int keyCode)
        {
            Screen.keyEvent(keyCode, getGameAction(keyCode), false);
        }

        protected void pointerPressed(int x, int y)
        {
            Screen.pointerEvent(x, y);
        }

        protected void hideNotify()
        {
            GameScreen.checkScene();
        }
    }
}
