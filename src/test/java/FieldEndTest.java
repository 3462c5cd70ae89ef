/*
 * Plays the end of the shipped maps in one running game. The tests run in name order, and each one
 * starts where the previous one left the leader. The first test starts a new game, walks onto map
 * 23 with encounters off and crosses to map 24. The other tests walk from there to the chapter
 * end, the credits and the game-over exit, using Play's key presses and its waits on GameScreen's
 * static fields.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/**
 * The end of the shipped maps: across map 23's grass with encounters off, map 24's chapter
 * end (8,8), credits (12,8) and game-over exit (18,10).
 */
@RunWith(Emulated.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FieldEndTest
{
    @Test
    public void a_noEncountersWhileSwitchedOff()
    {
        Play.title(Play.RIGHT_SOFT);
        Play.newGameToMap23();
        // Sets the static flag directly. Each of the next 15 steps checks inBattle after
        // Play.walk's 70 ms wait on arrival, which is the frame in which an arrival starts a
        // fight.
        GameScreen.encountersOn = false;
        for(int i = 0; i < 15; i++)
        {
            Play.walk(Play.RIGHT, 1);
            assertFalse("a fight on step " + i, GameScreen.inBattle);
        }
        Play.walk(Play.RIGHT, 1);
        Play.until(GameScreen.class, "currentMap", new Integer(24));
        Play.page(7);
        Play.until(GameScreen.class, "currentAction", new Integer(-1));
    }

    @Test
    public void b_chapterEndRecordsTheMap() throws Exception
    {
        Play.walk(Play.UP, 2);
        Play.walk(Play.RIGHT, 5);
        FieldTest.fire(Play.FIRE, "dialogueOpen", Boolean.TRUE);
        FieldTest.fire(Play.FIRE, "maxChapter", new Integer(24));
        Play.page(7);
        // The store is opened with create false, so it must already exist. The first byte of
        // record 1 holds the chapter, which is 24 here.
        RecordStore rs = RecordStore.openRecordStore(GameScreen.saveNames[GameScreen.saveSlot], false);
        assertEquals(24, rs.getRecord(1)[0]);
        rs.closeRecordStore();
        assertEquals("the chapter end opens the companion hire row", 0, GameScreen.hireState);
    }

    @Test
    public void c_creditsRollAndClose()
    {
        Play.walk(Play.DOWN, 1);
        Play.walk(Play.RIGHT, 4);
        Play.walk(Play.UP, 1);
        FieldTest.fire(Play.FIRE, "dialogueOpen", Boolean.TRUE);
        FieldTest.fire(Play.FIRE, "creditsActive", Boolean.TRUE);
        assertEquals("制作名单第1行", GameScreen.creditsLines[0]);
        // the lines scroll 2 pixels a frame to their floor, where OK and fire close them
        int floor = Screen.height - GameScreen.creditsLines.length * 25;
        // This wait gives up after 30 seconds without failing; the closing press below fails after
        // ten seconds if the credits stay open.
        long end = System.currentTimeMillis() + 30000;
        while(GameScreen.creditsScroll != floor && System.currentTimeMillis() < end)
            Play.sleep(30);
        FieldTest.fire(Play.FIRE, "creditsActive", Boolean.FALSE);
    }

    @Test
    public void d_gameOverExitAndItsSoftKeys()
    {
        Play.walk(Play.DOWN, 2);
        Play.walk(Play.RIGHT, 7);
        // On page 12 the left soft key opens page 21, and the right soft key there comes back to
        // 12. The right soft key on 12 then leads to page 4, the page Play.title waits for.
        Play.page(12);
        Play.press(Play.LEFT_SOFT);
        Play.page(21);
        Play.press(Play.RIGHT_SOFT);
        Play.page(12);
        Play.press(Play.RIGHT_SOFT);
        Play.page(4);
    }
}
