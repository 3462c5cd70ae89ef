import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/**
 * Saving and loading. The RecordStores of headless MicroEmulator live as long as the JVM, so quitting and
 * starting again is played inside one boot: save, change the game, go to the title, continue.
 */
@RunWith(Emulated.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveLoadTest
{
    /** From the system tab's first row: save (row 1), then OK on the slot list's first slot. */
    static void saveToSlot0()
    {
        Play.press(Play.DOWN);
        Play.press(Play.FIRE);
        // The slot list shows as cursorCol 6.
        assertEquals("the slot list", 6, Play.field("cursorCol"));
        Play.press(Play.FIRE);
    }

    /** OK on the SMS page 20, then the key that closes its answer. */
    static void answerSms()
    {
        Play.page(20);
        // The slot unlock purchase shows as smsIndex 10.
        assertEquals(10, SmsPurchase.smsIndex);
        Play.press(Play.LEFT_SOFT);
        // If the answer still shows after left soft, fire closes it. Either way the field, page 7,
        // follows.
        if(GameScreen.currentPage == 20)
            Play.press(Play.FIRE);
        Play.page(7);
    }

    @Test
    public void a_saveToAnUnlockedSlotAndLoadItAfterARestart()
    {
        Play.title(Play.RIGHT_SOFT);
        Play.press(Play.FIRE);
        Play.page(7);
        Play.press(Play.LEFT_SOFT);
        // From the first tab, LEFT wraps to the system tab: 4 + 5 = 9 once opened.
        Play.press(Play.LEFT);
        Play.press(Play.FIRE);
        assertEquals(9, GameScreen.menuIndex);

        // a "null" slot is locked: saving there asks for the SMS purchase, which stays unpaid
        saveToSlot0();
        answerSms();
        assertEquals("null", GameScreen.labels[0]);

        // The second attempt is paid. The finally block turns billing off again for later tests.
        BillingManager.testPaid = true;
        BillingManager.disabled = false;
        try
        {
            saveToSlot0();
            answerSms();
        }
        finally
        {
            BillingManager.testPaid = false;
            BillingManager.disabled = true;
        }
        // A label of "a" marks a slot that is unlocked and empty.
        assertEquals("unlocked and empty", "a", GameScreen.labels[0]);
        Play.press(Play.DOWN, 3);
        Play.press(Play.FIRE);
        Play.page(21);
        Play.press(Play.FIRE);
        // Fire on an empty slot stays on the slot page, 21.
        assertEquals("an empty slot does not load", 21, GameScreen.currentPage);
        Play.press(Play.RIGHT_SOFT);
        Play.page(7);

        Hero h = Hero.getMember(0, 0);
        // The save holds 5, the game then changes it to 9, and loading must bring back 5.
        Hero.personState[4][1] = 5;
        saveToSlot0();
        String date = GameScreen.labels[0];
        // A saved slot's label is the date and time of the save.
        assertTrue(date, date.matches("\\d{4}年\\d+月\\d+日\\d+:\\d+:\\d+"));
        int hp = h.getStat(9), attack = h.getStat(18);

        // play on: resume, through the exit at 18,10 to map 23, spend and gain
        Play.press(Play.RIGHT_SOFT);
        // After saving, the cursor is on row 1. UP reaches row 0, which resumes the game.
        Play.press(Play.UP);
        Play.press(Play.FIRE);
        Play.walk(Play.RIGHT, 8);
        Play.until(GameScreen.class, "currentMap", new Integer(23));
        Play.page(7);
        Play.until(GameScreen.class, "currentAction", new Integer(-1));
        Hero.money = 7;
        Hero.addItem(1, 2);
        h.gainExp(1000);
        Hero.personState[4][1] = 9;
        // a new start has every label "null" until the slot list reads "timesave"
        java.util.Arrays.fill(GameScreen.labels, "null");
        // the chapter record (record 1) as page 11 writes it at the chapter end of map 24
        Screen.saveRecord(GameScreen.saveNames[0], true, 1, new byte[] {24}, 0, 1);

        // to the title (confirm 18) and continue
        Play.press(Play.LEFT_SOFT);
        Play.press(Play.LEFT);
        Play.press(Play.FIRE);
        Play.press(Play.UP);
        Play.press(Play.FIRE);
        Play.page(18);
        Play.press(Play.LEFT_SOFT);
        Play.page(4);
        Play.press(Play.RIGHT);
        Play.press(Play.FIRE);
        Play.page(21);
        // The slot list reads the labels back from the store, overwriting the "null" labels filled
        // in above.
        assertEquals(date, GameScreen.labels[0]);
        Play.press(Play.DOWN);
        Play.press(Play.FIRE);
        Play.press(Play.DOWN, 2);
        Play.press(Play.FIRE);
        assertEquals("locked slots 1 and 3 do not load", 21, GameScreen.currentPage);
        Play.press(Play.DOWN);
        Play.press(Play.FIRE);
        Play.page(7);
        assertEquals(22, GameScreen.currentMap);
        // Money, items, party and stats all return to their state at the save, before map 23.
        assertEquals(200, Hero.money);
        assertEquals(0, Hero.itemCounts[1]);
        assertEquals(3, Hero.itemCounts[43]);
        assertEquals(1, Hero.teamSizes[0]);
        h = Hero.getMember(0, 0);
        assertEquals(1, h.getStat(0));
        assertEquals(hp, h.getStat(9));
        assertEquals(attack, h.getStat(18));
        assertEquals(5, Hero.personState[4][1]);
        // hireState 0 comes from the chapter record written to slot 0 above.
        assertEquals("the saved chapter end opens the hire row", 0, GameScreen.hireState);
    }

    /** Record 3 carries a party of two with their skills, the items, quests and map events; a missing save loads nothing. */
    @Test
    public void saveGameRoundTripAndEmptyStore()
    {
        Hero.resetAll();
        Hero.join(3).learnSkill(118);
        Hero.getMember(0, 0).gainExp(500);
        Hero.money = 1234;
        Hero.addItem(60, 2);
        Hero.quests.addElement(new Integer(2));
        Hero.events.addElement(new Integer(7));
        Hero.saveGame("roundtrip");
        // The data is cloned because resetAll and loadGame may change the member's data in place.
        int[] first = (int[]) Hero.getMember(0, 0).data.clone();

        Hero.resetAll();
        // Events are cleared here so that the [7] after loading can only come from the save.
        Hero.events.removeAllElements();
        Hero.loadGame("roundtrip");
        assertEquals(2, Hero.teamSizes[0]);
        assertEquals(java.util.Arrays.toString(first), java.util.Arrays.toString(Hero.getMember(0, 0).data));
        assertEquals(3, Hero.getMember(0, 1).classId);
        assertTrue(Hero.getMember(0, 1).knows(118));
        assertEquals(1234, Hero.money);
        assertEquals(2, Hero.itemCounts[60]);
        assertEquals("[2]", Hero.quests.toString());
        assertEquals("[7]", Hero.events.toString());

        assertFalse("no saved position: a new game", Hero.loadSave("nosuchstore", 2, 1, null));
        // A missing store loads nothing and leaves the money at 1234.
        Hero.loadGame("nosuchstore");
        assertEquals(1234, Hero.money);
    }
}
