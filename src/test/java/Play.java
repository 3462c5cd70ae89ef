/**
 * Drives the running game as a player does: key presses through CMidlet's canvas key handling,
 * and waits on what the game shows. Runs inside the emulator's MIDlet class loader.
 */
public class Play
{
    /**
     * These are phone key codes. The digit keys are passed as their characters, for example '5'
     * and '8'.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /** Presses and releases a phone key, letting the game see it for a few frames. */
    public static void press(int keyCode)
    {
        int action = CMidlet.canvas.getGameAction(keyCode);
        Screen.keyEvent(keyCode, action, true);
        // The 130 ms between down and up lets the frame loop see the press and the release in
        // separate frames.
        sleep(130);
        Screen.keyEvent(keyCode, action, false);
        sleep(130);
    }

    public static void press(int keyCode, int times)
    {
        for(int i = 0; i < times; i++)
            press(keyCode);
    }

    public static void sleep(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch(InterruptedException e)
        {
            // An interrupt becomes an unchecked failure, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /** Waits until the game shows page id, failing after ten seconds. */
    public static void page(int id)
    {
        long end = System.currentTimeMillis() + 10000;
        while(GameScreen.currentPage != id)
        {
            if(System.currentTimeMillis() > end)
                throw new AssertionError("page " + id + " expected, the game shows " + GameScreen.currentPage);
            sleep(30);
        }
    }

    /** Boots to the title page, answering the sound prompt with the given soft key. */
    public static void title(int soundKey)
    {
        page(15);
        press(soundKey);
        page(4);
    }

    /** Reads a GameScreen field, private ones included. */
    public static Object field(String name)
    {
        try
        {
            java.lang.reflect.Field f = GameScreen.class.getDeclaredField(name);
            // setAccessible reaches private fields. get(null) reads static fields only.
            f.setAccessible(true);
            return f.get(null);
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /** Waits until a static field (private ones too) of the class equals value, failing after ten seconds. */
    public static void until(Class c, String name, Object value)
    {
        try
        {
            java.lang.reflect.Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            long end = System.currentTimeMillis() + 10000;
            // equals needs the same boxed type as the field, an Integer for an int field. A null
            // value throws.
            while(!value.equals(f.get(null)))
            {
                if(System.currentTimeMillis() > end)
                    throw new AssertionError(name + " stays " + f.get(null) + ", " + value + " expected");
                sleep(30);
            }
        }
        catch(ReflectiveOperationException e)
        {
            throw new RuntimeException(e);
        }
    }

    /** Walks the field's leader n tiles: each key is held until the step starts, then the step ends. */
    public static void walk(int keyCode, int n)
    {
        int action = CMidlet.canvas.getGameAction(keyCode);
        for(int i = 0; i < n; i++)
        {
            Hero l = Hero.leader;
            int x = l.x, y = l.y;
            long end = System.currentTimeMillis() + 3000;
            Screen.keyEvent(keyCode, action, true);
            // The key stays down until the leader leaves the old pixel position, at most three
            // seconds.
            while(l.x == x && l.y == y && System.currentTimeMillis() < end)
                sleep(10);
            Screen.keyEvent(keyCode, action, false);
            if(l.x == x && l.y == y)
                throw new AssertionError("the leader does not step from " + x / 16 + "," + (y / 16 - 1));
            // The step has ended once the leader is back on the tile grid. This wait has no
            // timeout.
            while(l.x % 16 != 8 || l.y % 16 != 0)
                sleep(10);
            // what the arrival starts (an exit, a fight) happens in that frame
            sleep(70);
        }
    }

    /** Holds a phone key down for ms milliseconds. */
    public static void hold(int keyCode, long ms)
    {
        int action = CMidlet.canvas.getGameAction(keyCode);
        Screen.keyEvent(keyCode, action, true);
        sleep(ms);
        Screen.keyEvent(keyCode, action, false);
        // As in press, the pause lets a frame see the release.
        sleep(130);
    }

    /** Fails unless the frame loop stops and the MIDlet ends (notifyDestroyed) within five seconds. */
    public static void gameEnds()
    {
        try
        {
            // The emulator's MIDlet records notifyDestroyed in this private field.
            java.lang.reflect.Field f = javax.microedition.midlet.MIDlet.class.getDeclaredField("destroyed");
            f.setAccessible(true);
            for(long end = System.currentTimeMillis() + 5000; !f.getBoolean(CMidlet.instance); sleep(30))
                if(System.currentTimeMillis() > end)
                    throw new AssertionError("the MIDlet is not destroyed");
        }
        catch(ReflectiveOperationException e)
        {
            throw new RuntimeException(e);
        }
        // scrollOffset is used as a sign of a running frame loop. If it changes within 300 ms, the
        // loop still runs.
        Object frame = field("scrollOffset");
        sleep(300);
        if(!frame.equals(field("scrollOffset")))
            throw new AssertionError("the frame loop still runs");
    }

    /** From the title: a new game, then the walk east through the exit of map 22 onto map 23. */
    public static void newGameToMap23()
    {
        Play.press(Play.FIRE);
        Play.page(7);
        // The wipe must end before walking. Eight steps from 10,10 reach the exit at 18,10.
        Play.until(GameScreen.class, "currentAction", new Integer(-1));
        Play.walk(Play.RIGHT, 8);
        Play.until(GameScreen.class, "currentMap", new Integer(23));
        Play.page(7);
        Play.until(GameScreen.class, "currentAction", new Integer(-1));
    }
}
