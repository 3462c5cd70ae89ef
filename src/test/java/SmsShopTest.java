/*
 * Plays the SMS shop on the field in one game, with the tests in name order. The first test runs
 * with billing unavailable and checks that nothing is granted. The second switches BillingManager
 * to paid and buys single products one at a time. bought() snapshots every value that a purchase
 * other than the one under test could change, so comparing snapshots shows that only the intended
 * product was granted. buy() walks one purchase through page 20, and marker() watches the back
 * buffer for the map marker.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/** The SMS shop on the field, the SMS page 20 and the purchase rules behind them. */
@RunWith(Emulated.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SmsShopTest
{
    /** What the other purchases change (money, level, multipliers, level cap, companion, map marker). */
    private static String bought()
    {
        // Seven values joined by spaces: money, the leader's level, gold boost, experience
        // multiplier, level cap, hire state and map marker.
        return Hero.money + " " + Hero.getMember(0, 0).getStat(0) + " " + GameScreen.goldBoost + " " + GameScreen.expMultiplier + " "
                + Hero.levelCapUnlocked + " " + GameScreen.hireState + " " + GameScreen.mapMarkerBought;
    }

    /** Chooses the shop entry under the cursor, answers OK and leaves the answer page. */
    private static String buy()
    {
        // Left soft chooses the entry, left soft again is OK on page 20, and the third press
        // leaves the answer page. The answer is read before that third press.
        Play.press(Play.LEFT_SOFT);
        Play.page(20);
        Play.press(Play.LEFT_SOFT);
        String answer = SmsPurchase.answer;
        Play.press(Play.LEFT_SOFT);
        Play.page(7);
        return answer;
    }

    /** Whether the game's back buffer shows the map marker's colour at (x, y) within a second. */
    private static boolean marker(int x, int y) throws Exception
    {
        java.lang.reflect.Field f = CMidlet.class.getDeclaredField("buffer");
        f.setAccessible(true);
        // Each pass reads one pixel and waits 30 ms, for up to one second. The mask drops the
        // alpha byte before the colour is compared.
        int[] rgb = new int[1];
        for(long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Play.sleep(30))
        {
            ((Image) f.get(null)).getRGB(rgb, 0, 1, x, y, 1, 1);
            if((rgb[0] & 0xffffff) == 0xffd800)
                return true;
        }
        return false;
    }

    @Test
    public void aShopRefusesUnpaidAndStarStaysOff()
    {
        Play.title(Play.RIGHT_SOFT);
        Play.press(Play.FIRE);
        // After a new game the game shows page 5 before the field page 7.
        Play.page(5);
        Play.page(7);
        Play.sleep(500);
        Play.press(Play.RIGHT_SOFT);
        assertEquals("the right soft key opens the SMS shop", Boolean.TRUE, Play.field("smsShopOpen"));
        Play.press(Play.DOWN);
        // One row down is the level entry, which page 20 reports as smsIndex 1.
        assertEquals(1, Play.field("cursorRow2"));
        String before = bought();
        Play.press(Play.LEFT_SOFT);
        Play.page(20);
        assertEquals("buy a level", 1, SmsPurchase.smsIndex);
        Play.press(Play.LEFT_SOFT);
        // The billing flags are not set here, so the purchase is refused on page 20 and
        // SmsPurchase.status is -1.
        assertEquals("the refusal is shown on page 20", "短信计费不可用,购买未完成", SmsPurchase.answer);
        Play.press(Play.LEFT_SOFT);
        Play.page(7);
        assertEquals("back in the shop", Boolean.TRUE, Play.field("smsShopOpen"));
        assertEquals("nothing granted", before, bought());
        assertFalse(GameScreen.noEncounterBought);
        assertEquals(-1, SmsPurchase.status);
        Play.press(Play.LEFT_SOFT);
        Play.page(20);
        // Right soft on page 20 cancels and returns to the shop.
        Play.press(Play.RIGHT_SOFT);
        Play.page(7);
        assertEquals("cancel returns to the shop", Boolean.TRUE, Play.field("smsShopOpen"));
        Play.press(Play.RIGHT_SOFT);
        assertEquals(Boolean.FALSE, Play.field("smsShopOpen"));
        // Key 42 ('*') changes nothing until no-encounter mode has been bought.
        Play.press(42);
        assertTrue("'*' keeps encounters on", GameScreen.encountersOn);
        assertFalse("'*' shows nothing", GameScreen.active);
        assertEquals(before, bought());
    }

    @Test
    public void bPaidGrantsExactlyItsProductAndLoadGameKeepsIt() throws Exception
    {
        try
        {
            Play.press(Play.RIGHT_SOFT);
            Play.press(Play.DOWN, 5);
            // Five rows down is the no-encounter entry, at index 5.
            assertEquals("no encounters", 5, (Integer) Play.field("cursorRow2") + (Integer) Play.field("cursorX2"));
            BillingManager.disabled = false;
            String before = bought();
            BillingManager.testPaid = true;
            assertEquals("购买成功", buy());
            assertTrue(GameScreen.noEncounterBought);
            assertEquals("only the no-encounter mode is granted", before, bought());
            Play.press(Play.RIGHT_SOFT);
            Play.press(42);
            assertFalse("'*' turns encounters off once bought", GameScreen.encountersOn);
            // The flag is cleared by hand, so only loadGame can set it again.
            GameScreen.noEncounterBought = false;
            SmsPurchase.loadGame();
            assertTrue("the bought flag survives loadGame", GameScreen.noEncounterBought);
            assertEquals(before, bought());
            Play.press(Play.FIRE);
            Play.press(Play.RIGHT_SOFT);
            // The shop opens again and one row down is the level entry. Buying it raises the level
            // to 2 and opens a dialog over the shop.
            Play.press(Play.DOWN);
            Play.press(Play.LEFT_SOFT);
            Play.page(20);
            Play.press(Play.LEFT_SOFT);
            Play.page(7);
            assertEquals("a bought level", 2, Hero.getMember(0, 0).getStat(0));
            assertTrue("its dialog shows over the shop", GameScreen.active);
            // Fire confirms the dialog. The next down is then taken by the shop, moving the cursor
            // from 1 to 2.
            Play.press(Play.FIRE);
            Play.press(Play.DOWN);
            assertFalse("confirmed, the dialog stays closed", GameScreen.active);
            assertEquals("and the shop moves again", 2, Play.field("cursorRow2"));

            // the hire row, once the chapter end has opened it, and the map marker over map 22's exit
            GameScreen.hireState = 0;
            Play.press(Play.DOWN, 5);
            buy();
            assertEquals("the companion joins", 2, Hero.teamSizes[0]);
            SmsPurchase.loadGame();
            // Calling loadGame a second time leaves the party at two.
            assertEquals("and is not hired twice", 2, Hero.teamSizes[0]);
            Play.press(Play.RIGHT_SOFT);
            // From the start tile 10,10, four steps east reach 14,10.
            Play.walk(Play.RIGHT, 4);
            // The marker's screen position is above tile 18,10: x = 18 * 16 + 8 and y = 10 * 16 -
            // 4, each less the camera offset.
            int x = 18 * 16 + 8 - Battle.cameraX, y = 10 * 16 - 4 - Battle.cameraY;
            assertFalse(marker(x, y));
            Play.press(Play.RIGHT_SOFT);
            // Eight rows down is the map marker entry. After the shop closes, the marker colour
            // appears at the computed point.
            Play.press(Play.DOWN, 8);
            buy();
            Play.press(Play.RIGHT_SOFT);
            assertTrue("the field marks the exit", marker(x, y));
        }
        finally
        {
            BillingManager.testPaid = false;
            BillingManager.disabled = true;
        }
    }
}
