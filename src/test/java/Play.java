/**
 * Drives the running game as a player does: key presses through CMidlet's canvas key handling,
 * and waits on what the game shows. Runs inside the emulator's MIDlet class loader.
 */
public class Play
{
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /** Presses and releases a phone key, letting the game see it for a few frames. */
    public static void press(int keyCode)
    {
        int action = CMidlet.canvas.getGameAction(keyCode);
        Screen.keyEvent(keyCode, action, true);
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
            f.setAccessible(true);
            return f.get(null);
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
