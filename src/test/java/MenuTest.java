/*
 * Plays the shop and every tab of the in-game menu in one game, in name order. The first test
 * opens the shop from the new game's start, and the second opens the menu over the same field.
 * menu() walks the tab cursor; tests change Hero state directly where play would take too long.
 * The last two tests need no play: one checks the item table's texts and one checks Hero's
 * levelling against experienceThresholds, restoring the shared static cap afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/**
 * The shop and the in-game menu in one game: the shop keeper at 15,12 of map 22 (stock row 1: potion 43 at 80,
 * potion 45 at 290), then every tab of the in-game menu. A new game has hero 0 with weapon 5,
 * 200 money, 3 x potion 43 and 2 x potion 46.
 */
@RunWith(Emulated.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest
{
    static void menu(int tab)
    {
        // This loop has no timeout; it presses RIGHT until menuIndex equals tab. Opening a tab
        // then adds 5, so tab 0 reads 5 afterwards.
        while(GameScreen.menuIndex != tab)
            Play.press(Play.RIGHT);
        Play.press(Play.FIRE);
        assertEquals(tab + 5, GameScreen.menuIndex);
    }

    @Test
    public void a_shopBuysSellsAndRefusesShortMoney()
    {
        Play.title(Play.RIGHT_SOFT);
        Play.press(Play.FIRE);
        Play.page(7);
        Play.walk(Play.RIGHT, 5);
        // From 10,10, right 5 and down 1 reach 15,11, facing the shop keeper at 15,12.
        Play.walk(Play.DOWN, 1);
        Play.press(Play.FIRE, 2);
        Play.page(16);
        assertEquals("buy tab", 4, GameScreen.menuIndex);
        Play.press(Play.FIRE, 2);
        Play.press(Play.FIRE, 2);
        // 200 - 80 - 80 = 40 after two purchases of potion 43, and 3 + 2 = 5 potions.
        assertEquals(40, Hero.money);
        assertEquals(5, Hero.itemCounts[43]);
        // 40 is less than the price of 80, so the short-money message opens and nothing changes.
        Play.press(Play.FIRE);
        assertTrue(GameScreen.active);
        assertEquals("金钱不足", ((String[]) Play.field("messages"))[0]);
        Play.press(Play.FIRE);
        assertEquals(40, Hero.money);
        assertEquals(5, Hero.itemCounts[43]);

        Play.press(Play.RIGHT);
        assertEquals("sell tab", 5, GameScreen.menuIndex);
        // Selling one potion 43 adds half its price: 40 + 40 = 80, leaving 4.
        Play.press(Play.FIRE, 2);
        assertEquals("half of 80", 80, Hero.money);
        assertEquals(4, Hero.itemCounts[43]);
        Play.press(Play.LEFT);
        assertEquals(4, GameScreen.menuIndex);
        // 80 pays exactly 80, so money reaches 0 and the count reaches 5.
        Play.press(Play.FIRE, 2);
        assertEquals("the exact price buys", 0, Hero.money);
        assertEquals(5, Hero.itemCounts[43]);
        Play.press(Play.RIGHT_SOFT);
        Play.page(7);
    }

    @Test
    public void b_menuTabsShowTheirChanges()
    {
        Hero h = Hero.getMember(0, 0);
        // Items 9, 6 and 63 and quest 0 are given directly, so each tab has something to show.
        Hero.addItem(9, 1);
        Hero.addItem(6, 1);
        Hero.addItem(63, 1);
        Hero.quests.addElement(new Integer(0));
        Play.press(Play.LEFT_SOFT);
        assertTrue(GameScreen.menuOpen);

        menu(0);
        Play.press(Play.FIRE);
        assertEquals("no healing skill: no skill list", Boolean.FALSE, Play.field("menuActive"));
        Play.press(Play.RIGHT_SOFT);

        // equipment: member 0, weapon slot; the list holds only weapons of its class (6, not 9)
        menu(1);
        // In the weapon slot, choosing weapon 6 sets stat 2 to 6 and attack (stat 18) to 4 + 8 =
        // 12. The old weapon 5 goes to the bag, and weapon 9 stays there.
        Play.press(Play.FIRE);
        Play.press(Play.DOWN);
        Play.press(Play.FIRE);
        assertEquals(6, h.getStat(2));
        assertEquals("4 + weapon 6's 8", 12, h.getStat(18));
        assertEquals(1, Hero.itemCounts[5]);
        assertEquals(1, Hero.itemCounts[9]);
        Play.press(Play.RIGHT_SOFT);

        // items: equipment of another class is refused, of its own class worn; a potion; a manual
        menu(2);
        Play.press(Play.DOWN);
        // Two fires on the second entry are refused: the weapon stays 6 and item 9 stays.
        Play.press(Play.FIRE, 2);
        assertEquals(6, h.getStat(2));
        assertEquals(1, Hero.itemCounts[9]);
        Play.press(Play.RIGHT_SOFT);
        Play.press(Play.FIRE);
        // Wearing weapon 5 again gives attack 8, which is 4 base + 4.
        Play.press(Play.FIRE, 2);
        assertEquals(5, h.getStat(2));
        assertEquals(8, h.getStat(18));
        assertEquals(1, Hero.itemCounts[6]);
        // HP (stat 8) is set to 20. Potion 43's 150 would give 170, but HP is capped at 90.
        h.setStat(8, 20);
        Play.press(Play.RIGHT);
        Play.press(Play.FIRE, 2);
        assertEquals("150 capped at the maximum", 90, h.getStat(8));
        assertEquals(4, Hero.itemCounts[43]);
        Play.press(Play.RIGHT);
        Play.press(Play.FIRE, 2);
        assertEquals(0, Hero.itemCounts[63]);
        assertTrue("manual 63 teaches skill 129", h.knows(129));
        Play.press(Play.RIGHT_SOFT);

        // role: skill 129 heals 210 for 80 qi
        h.gainExp(LookupTables.experienceThresholds[9]);
        h.setStat(8, 20);
        menu(0);
        Play.press(Play.FIRE);
        assertEquals(Boolean.TRUE, Play.field("menuActive"));
        Play.press(Play.FIRE, 2);
        assertEquals(230, h.getStat(8));
        assertEquals(h.getStat(14) - 80, h.getStat(13));
        Play.press(Play.RIGHT_SOFT);
        // four skills in three visible rows: down steps one entry at a time, then scrolls
        h.learnSkill(111);
        h.learnSkill(112);
        h.learnSkill(113);
        menu(0);
        Play.press(Play.FIRE);
        Play.press(Play.DOWN, 2);
        // cursorRow2 + cursorX2 is the entry index. After the third down the index is 3 with
        // cursorX2 at 1, which means the list has scrolled by one.
        assertEquals(2, (Integer) Play.field("cursorRow2") + (Integer) Play.field("cursorX2"));
        Play.press(Play.DOWN);
        assertEquals(1, Play.field("cursorX2"));
        assertEquals(3, (Integer) Play.field("cursorRow2") + (Integer) Play.field("cursorX2"));
        Play.press(Play.RIGHT_SOFT);

        menu(3);
        Play.press(Play.DOWN);
        Play.press(Play.RIGHT_SOFT);

        // system: sound on and off, then resume
        menu(4);
        // Two rows down is the sound row; each fire turns sound on, then off.
        Play.press(Play.DOWN, 2);
        Play.press(Play.FIRE);
        assertEquals(Boolean.TRUE, Play.field("soundOn"));
        Play.press(Play.FIRE);
        assertEquals(Boolean.FALSE, Play.field("soundOn"));
        // Two rows up is resume, which closes the menu back onto field page 7.
        Play.press(Play.UP, 2);
        Play.press(Play.FIRE);
        assertFalse(GameScreen.menuOpen);
        assertEquals(7, GameScreen.currentPage);
    }

    /** Each item and skill record's name and description (slots 4 and 5) are texts no other record shows. */
    @Test
    public void itemTextsAreTheirOwn()
    {
        java.util.Hashtable seen = new java.util.Hashtable();
        // Records are 12 shorts long, so k / 12 is the record and k % 12 the slot. For example, k
        // = 16 is record 1, slot 4. Negative entries are skipped.
        short[] t = LookupTables.itemData;
        for(int k = 0; k < t.length; k++)
            if((k % 12 == 4 || k % 12 == 5) && t[k] >= 0)
                assertNull("record " + k / 12 + " slot " + k % 12, seen.put(new Integer(t[k]), ""));
    }

    /** Experience against experienceThresholds, the new skill, and the level cap before and after its purchase. */
    @Test
    public void levelUpThresholdsAndCap()
    {
        short[] t = LookupTables.experienceThresholds;
        // Hero.maxLevel is static and shared with other tests, so the finally block restores it.
        int cap = Hero.maxLevel;
        Hero h = new Hero();
        h.init(0, 0, 1);
        try
        {
            h.setStat(8, 1);
            // One point levels nothing; adding t[1] - 1 more makes t[1] in total, which returns
            // level 2. Level L therefore needs t[L - 1] points.
            assertEquals(0, h.gainExp(1));
            assertEquals(2, h.gainExp(t[1] - 1));
            // At level 2 the maximum HP is 50 + 400 * 2 / 10 = 130.
            assertEquals("50 + 400 * 2 / 10", 130, h.getStat(9));
            assertEquals("a new level refills HP", h.getStat(9), h.getStat(8));
            assertEquals(69, h.findFreeSlot(2));
            h.learnSkill(69);
            assertEquals("a skill known is not taught again", -1, h.findFreeSlot(2));
            Hero.maxLevel = Hero.LOCKED_CAP;
            // Under the locked cap, experience stops at t[LOCKED_CAP] and further gains return 0.
            assertEquals(Hero.LOCKED_CAP, h.gainExp(100000));
            assertEquals(t[Hero.LOCKED_CAP], h.getStat(1));
            assertEquals(0, h.gainExp(1000));
            Hero.maxLevel = 98;
            // Experience already sits at t[LOCKED_CAP], the amount for level LOCKED_CAP + 1, so
            // one point levels up once the cap is raised.
            assertEquals(Hero.LOCKED_CAP + 1, h.gainExp(1));
            assertEquals(98, h.gainExp(100000));
            assertEquals(t[98], h.getStat(1));
        }
        finally
        {
            Hero.maxLevel = cap;
        }
    }
}
