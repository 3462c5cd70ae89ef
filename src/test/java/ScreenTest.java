/*
 * Checks Screen's key and touch handling directly, with no emulator. The key pairs and touch rows
 * are read from GameScreen's private statics by reflection and installed into Screen. Input events
 * go in through keyEvent, pointerEvent and postKey, and each nextFrame call turns what arrived
 * into that frame's answers from isKeyPressed, isHeld and anyKeyPressed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Screen's input rules, with GameScreen's own key pairs and touch rows; no emulator needed. */
public class ScreenTest
{
    static Object gameField(String name) throws Exception
    {
        // Reads a static GameScreen field, private ones included, through reflection.
        java.lang.reflect.Field f = GameScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    static void key(int keyCode, int gameAction, boolean down)
    {
        Screen.keyEvent(keyCode, gameAction, down);
    }

    @Test
    public void keysAnswerTheActionAndGameCodes() throws Exception
    {
        Screen.reset();
        int[][] pairs = (int[][]) gameField("m_keyMappings");
        for(int i = 0; i < pairs.length; i++)
            Screen.setKeyMapping(i, pairs[i]);
        for(int i = 0; i < pairs.length; i++)
        {
            // a press and release between two frames is seen once, in the next frame
            key(pairs[i][0], 0, true);
            key(pairs[i][0], 0, false);
            Screen.nextFrame(null);
            assertTrue("key " + pairs[i][0], Screen.isKeyPressed(pairs[i][1]));
            // The mapped code plus 16384 also answers in the same frame.
            assertTrue(Screen.isKeyPressed(pairs[i][1] + 16384));
            Screen.nextFrame(null);
            // The next frame has nothing pressed, because a press is reported in one frame only.
            assertFalse(Screen.anyKeyPressed());
        }
        key(-2, Canvas.DOWN, true);
        Screen.nextFrame(null);
        // A press with game action Canvas.DOWN (6) answers 16385, which is 16384 + 6 - 5. In the
        // following frame it counts as held under 32769 but is not pressed again.
        assertTrue(Screen.isKeyPressed(16385));
        Screen.nextFrame(null);
        assertTrue("held, not pressed again", Screen.isHeld(32769) && !Screen.isKeyPressed(32769));
        key(-2, Canvas.DOWN, false);
        // Releasing clears the held state at once, with no frame in between.
        assertFalse(Screen.isHeld(32769));
        key(53, 0, true);
        Screen.nextFrame(null);
        // Key 53 answers as itself and as 32772; key 42 then answers only as itself, so 32772 does
        // not carry over.
        assertTrue(Screen.isKeyPressed(53) && Screen.isKeyPressed(32772));
        key(42, 0, true);
        Screen.nextFrame(null);
        assertTrue(Screen.isKeyPressed(42) && !Screen.isKeyPressed(32772));
        key(-6, 0, true);
        Screen.nextFrame(null);
        // The left soft key (-6) answers 16389 and the right (-7) answers 16390, and each excludes
        // the other.
        assertTrue(Screen.isKeyPressed(16389) && !Screen.isKeyPressed(16390) && !Screen.isKeyPressed(32772));
        key(-7, 0, true);
        Screen.nextFrame(null);
        assertTrue(Screen.isKeyPressed(16390) && !Screen.isKeyPressed(16389));
        key(35, 0, true);
        Screen.nextFrame(null);
        assertTrue("any key", Screen.anyKeyPressed());
        Screen.nextFrame(null);
        Screen.postKey(2, 16388);
        assertTrue("a posted action answers its game code in the same frame", Screen.isKeyPressed(32772));
    }

    /**
     * Taps once on a reset Screen and runs one frame. It returns the first code in the list that
     * answers, or -1 if none does.
     */
    static int tap(int x, int y)
    {
        Screen.reset();
        Screen.pointerEvent(x, y);
        Screen.nextFrame(null);
        int[] codes = {16384, 16385, 16386, 16387, 16388, 16389, 16390, 63};
        for(int i = 0; i < codes.length; i++)
            if(Screen.isKeyPressed(codes[i]))
                return codes[i];
        return -1;
    }

    @Test
    public void touchZonesAnchorToTheScreen() throws Exception
    {
        short[][] rows = (short[][]) gameField("softKeySets");
        int[][] sizes = {{176, 220}, {240, 320}};
        for(int s = 0; s < sizes.length; s++)
        {
            int w = sizes[s][0], h = sizes[s][1], cx = w / 2;
            Screen.setSize(w, h);
            Screen.setTouchZones(rows);
            // Zones are placed from the screen edges and centre, so the same offsets give the same
            // codes on 176x220 and 240x320.
            assertEquals(16389, tap(5, h - 5));
            assertEquals(16390, tap(w - 5, h - 5));
            assertEquals(63, tap(cx, h / 2));
            assertTrue(Screen.isPointerIn(cx, h / 2, cx + 1, h / 2 + 1));
            Screen.softKeys = rows[1];
            // Row 1 puts three zones at the bottom, at centre - 60, centre and centre + 60. A tap
            // 60 pixels above the bottom centre answers 63.
            assertEquals(16386, tap(cx - 60, h - 10));
            assertEquals(16388, tap(cx, h - 10));
            assertEquals(16387, tap(cx + 60, h - 10));
            assertEquals(63, tap(cx, h - 60));
            Screen.softKeys = rows[2];
            assertEquals(16386, tap(10, 10));
            assertEquals(16387, tap(w - 10, 10));
            Screen.softKeys = rows[3];
            // Row 3 leaves no right soft zone at the bottom-right corner, so a tap there falls
            // through to 63.
            assertEquals(63, tap(w - 5, h - 5));
        }
    }
}
