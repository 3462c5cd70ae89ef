/*
 * Plays map 22 in order within one game, and each test continues from the tile and state the
 * previous one left. It covers a new game, walking, talking, a chest, a quest, the exit to map 23
 * and back, and the boss. at() turns the leader's pixel position into the "x,y" tile that the
 * asserts compare. fire() presses a key and then blocks until a GameScreen field shows the result,
 * so each step waits for the game before the next key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/**
 * The field, in one game played in order: new game, walking, talking, a chest, a quest, an
 * exit to map 23 and back, the boss. Map 22: start 10,10; people at 5,8 and 14,5,
 * chest 3,3, shop 15,12, quest giver 7,14, exit 18,10 (tools/mkmaps.py).
 */
@RunWith(Emulated.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FieldTest
{
    static String at()
    {
        // Pixel x / 16 and pixel y / 16 minus one. For example, a leader at pixel (168, 176),
        // where Play.walk stops (x % 16 == 8, y % 16 == 0), reads "10,10".
        return Hero.leader.x / 16 + "," + (Hero.leader.y / 16 - 1);
    }

    /** Presses fire (or '5') and waits until the GameScreen field shows what it does. */
    static void fire(int key, String field, Object value)
    {
        Play.press(key);
        // Play.until compares with equals, so value must be the same wrapper type as the field:
        // Integer for an int field, Boolean for a boolean one. It fails after ten seconds.
        Play.until(GameScreen.class, field, value);
    }

    @Test
    public void a_newGameReachesTheField()
    {
        Play.title(Play.RIGHT_SOFT);
        Play.press(Play.FIRE);
        Play.page(7);
        assertEquals(22, GameScreen.currentMap);
        assertEquals("10,10", at());
    }

    @Test
    public void b_walkWithTheCameraFollowing()
    {
        int cx = Battle.cameraX, cy = Battle.cameraY;
        Play.walk(Play.RIGHT, 2);
        // Key '8' moves the leader down here. From 10,10, two steps right and two '8' steps end at
        // 12,12, and the camera follows by 2 * 16 = 32 pixels on each axis.
        Play.walk('8', 2);
        assertEquals("12,12", at());
        assertEquals(cx + 32, Battle.cameraX);
        assertEquals(cy + 32, Battle.cameraY);
    }

    @Test
    public void c_talkPagesAndPortraitSides()
    {
        Play.walk(Play.UP, 4);
        Play.walk(Play.LEFT, 6);
        // Up 4 and left 6 from 12,12 reach 6,8. A further press left is blocked by the person at
        // 5,8, so the tile stays 6,8.
        Play.press(Play.LEFT);
        assertEquals("the person at 5,8 blocks the way", "6,8", at());
        fire('5', "dialogueOpen", Boolean.TRUE);
        // The portrait side starts on the left and has switched by detail page 5.
        assertEquals(Boolean.TRUE, Play.field("detailIsLeft"));
        fire(Play.FIRE, "detailPage", new Integer(5));
        assertEquals(Boolean.FALSE, Play.field("detailIsLeft"));
        fire(Play.FIRE, "dialogueOpen", Boolean.FALSE);
        // Play.walk fails if the leader has not moved within three seconds, so the walk waits
        // until Hero.busy clears after the dialogue.
        Play.until(Hero.class, "busy", Boolean.FALSE);
        Play.walk(Play.UP, 1);
        Play.press(Play.UP);
        // One step up gives 6,7, and the press toward 6,6 leaves the leader there.
        assertEquals("the wall at 6,6 blocks the way", "6,7", at());
    }

    @Test
    public void d_chestGivesItsItemOnce()
    {
        Play.walk(Play.LEFT, 3);
        // From 6,7 these steps reach 3,4, facing the chest at 3,3.
        Play.walk(Play.UP, 3);
        fire(Play.FIRE, "dialogueOpen", Boolean.TRUE);
        fire(Play.FIRE, "active", Boolean.TRUE);
        assertEquals("获得:药品43", ((String[]) Play.field("messages"))[0]);
        // The new game's 3 of potion 43 plus the one from the chest.
        assertEquals(4, Hero.itemCounts[43]);
        assertNull("the chest is gone", ObjectPool.get(2));
        fire(Play.FIRE, "active", Boolean.FALSE);
        // With the chest gone, its tile 3,3 can be walked onto.
        Play.walk(Play.UP, 1);
        assertEquals("3,3", at());
    }

    @Test
    public void e_questIsAddedOnce()
    {
        Play.walk(Play.DOWN, 11);
        // From 3,3, down 11 and right 3 reach 6,14, facing the quest giver at 7,14.
        Play.walk(Play.RIGHT, 3);
        fire(Play.FIRE, "dialogueOpen", Boolean.TRUE);
        fire(Play.FIRE, "detailPage", new Integer(5));
        fire(Play.FIRE, "active", Boolean.TRUE);
        assertEquals("任务更新", Play.field("dialogTitle"));
        assertEquals("0", Hero.quests.elementAt(0).toString());
        fire(Play.FIRE, "active", Boolean.FALSE);
        // The same talk again reaches page 5, but the dialogue closes without opening the "active"
        // dialog, so no quest is added.
        fire(Play.FIRE, "dialogueOpen", Boolean.TRUE);
        fire(Play.FIRE, "detailPage", new Integer(5));
        fire(Play.FIRE, "dialogueOpen", Boolean.FALSE);
        Play.until(Hero.class, "busy", Boolean.FALSE);
        assertEquals("talking again gives no second quest", 1, Hero.quests.size());
    }

    @Test
    public void h_exitLoadsTheNextMapThroughTheWipe()
    {
        Play.walk(Play.UP, 4);
        // From 6,14, up 4 and right 12 reach the exit at 18,10.
        Play.walk(Play.RIGHT, 12);
        long end = System.currentTimeMillis() + 2000;
        // Any non-negative currentAction means the wipe has started, so the test polls for two
        // seconds instead of waiting on one exact value.
        while(GameScreen.currentAction < 0 && System.currentTimeMillis() < end)
            Play.sleep(10);
        assertTrue("the wipe runs", GameScreen.currentAction >= 0);
        Play.until(GameScreen.class, "currentMap", new Integer(23));
        Play.page(7);
        Play.until(GameScreen.class, "currentAction", new Integer(-1));
        assertEquals("2,10", at());
    }

    @Test
    public void i_backOnMap22TheChestStaysEmpty()
    {
        Play.walk(Play.LEFT, 1);
        Play.until(GameScreen.class, "currentMap", new Integer(22));
        Play.page(7);
        Play.until(GameScreen.class, "currentAction", new Integer(-1));
        // The taken chest and the item count both outlast leaving map 22 and loading it again.
        assertNull(ObjectPool.get(2));
        assertEquals(4, Hero.itemCounts[43]);
        // The same eight steps east that Play.newGameToMap23 takes from the start tile lead back
        // through the exit.
        Play.walk(Play.RIGHT, 8);
        Play.until(GameScreen.class, "currentMap", new Integer(23));
        Play.page(7);
    }

    @Test
    public void j_bossFightStarts()
    {
        // Walking only starts after the wipe has ended.
        Play.until(GameScreen.class, "currentAction", new Integer(-1));
        Play.walk(Play.UP, 8);
        Play.walk(Play.RIGHT, 7);
        fire(Play.FIRE, "dialogueOpen", Boolean.TRUE);
        fire(Play.FIRE, "inBattle", Boolean.TRUE);
        // A fight against a single enemy; index 1 of teamSizes and actors holds the other side.
        assertEquals(1, Hero.teamSizes[1]);
        assertEquals("the boss record", 5, Hero.actors[1][0].record);
    }
}
