/*
 * Plays one battle through the running game in the fixed name order, then checks the battle rules
 * by calling Hero directly. The a and b tests share one game: each starts from the battle step, HP
 * and money the one before left, so a2 onward rely on a1 having started the fight. Helpers drive
 * it: command presses through the ring, until polls the battle step, and message reads the first
 * message line. pin swaps Hero.rng for a Random that answers scripted values first, so the rolls
 * behind escapes, damage and drops are known. The c tests build enemies straight into
 * Hero.actors[1] with enemy(i, record) and read hit's damage from the target's hpDelta.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/**
 * The battle, in one game played in order: a fight on map 23's grass, each command of the
 * ring (ring positions: 0 attack, 1 skill, 2 item, 3 buy skill, 4 escape, 5 defend), victory and
 * its rewards, the field again, an escape, the boss and defeat; then the rules they rest on.
 * GameScreen.lastKey is the battle step: 0 the ring may open, 2 target pick, 4 the party acts,
 * 100/5/6 an enemy acts, 7 reward pages, 8 escaping, 17 "逃跑失败" shown.
 */
@RunWith(Emulated.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BattleTest
{
    /**
     * Side 0 of Hero.actors is the party and side 1 the enemies; slot 0 of each is the one these
     * tests use.
     */
    static Hero hero()
    {
        return Hero.actors[0][0];
    }

    static Hero enemy()
    {
        return Hero.actors[1][0];
    }

    static int step()
    {
        // The battle step from the class comment, read from the game's lastKey field.
        return ((Integer) Play.field("lastKey")).intValue();
    }

    static String message()
    {
        return ((String[]) Play.field("messages"))[0];
    }

    /** Waits until the battle step is one of steps. */
    static void until(int... steps)
    {
        // Polls every 10 ms for up to 10 seconds. The steps are checked before the clock, so a
        // step reached at the last moment still returns; otherwise the error names the step it is
        // stuck on.
        for(long end = System.currentTimeMillis() + 10000;; Play.sleep(10))
        {
            for(int i = 0; i < steps.length; i++)
                if(step() == steps[i])
                    return;
            if(System.currentTimeMillis() > end)
                throw new AssertionError("battle step stays " + step());
        }
    }

    /** The enemies act, then the party's ring may open again. */
    static void enemiesAct()
    {
        // Waiting for an enemy step first matters: a 0 left over from before the party acts would
        // otherwise end the wait at once.
        until(100, 5, 6);
        until(0);
    }

    /** Opens the command ring and picks the command at ring position pos. */
    static void command(int pos)
    {
        Play.press(Play.FIRE);
        // The first FIRE must have opened the ring; after that the arrows move round it.
        assertEquals(Boolean.TRUE, Play.field("active"));
        // Positions 0 to 3 are pos RIGHT presses away; 4 and 5 are reached going left with 6 - pos
        // presses, so 5 takes one LEFT and 4 takes two.
        if(pos < 4)
            Play.press(Play.RIGHT, pos);
        else
            Play.press(Play.LEFT, 6 - pos);
        Play.press(Play.FIRE);
    }

    /** Hero.random answers the given values first (bounds records each n asked), then at random. */
    static int[] bounds = new int[8];

    static void pin(final int... v)
    {
        // Only nextInt(int) is scripted. i moves only past scripted answers, so bounds[k] holds
        // the bound of scripted call k, and bounds[v.length] the bound of the latest unscripted
        // call. Each pin starts a fresh counter.
        Hero.rng = new Random()
        {
            int i;

            public int nextInt(int n)
            {
                if(i < bounds.length)
                    bounds[i] = n;
                return i < v.length ? v[i++] : super.nextInt(n);
            }
        };
    }

    @Test
    public void a1_grassOnMap23StartsABattle()
    {
        Play.title(Play.RIGHT_SOFT);
        Play.newGameToMap23();
        // Walks five steps right, then five left, and so on, staying on the grass until a fight
        // starts or 100 steps pass.
        for(int i = 0; i < 100 && !GameScreen.inBattle; i++)
            Play.walk(i % 10 < 5 ? Play.RIGHT : Play.LEFT, 1);
        assertTrue("no fight in 100 steps on the grass", GameScreen.inBattle);
        assertEquals(0, step());
        assertEquals("encounter level 1: one enemy", 1, Hero.teamSizes[1]);
        int r = enemy().record;
        assertTrue("ordinary enemy " + r, r == 19 || r >= 21 && r <= 23);
        assertFalse(Hero.cannotEscape(0));
        assertEquals(enemy().getStat(9), enemy().getStat(8));
        // Screen positions are taken relative to Battle.cameraX.
        int x = hero().x - Battle.cameraX, ex = enemy().x - Battle.cameraX;
        assertTrue("party right, enemies left, on screen", 0 < ex && ex < x && x < Screen.width);
        // a sturdy fight for the commands below; no SMS bonuses kept in this machine's RecordStores
        hero().setStat(9, 999);
        hero().setStat(8, 999);
        enemy().setStat(9, 9999);
        enemy().setStat(8, 9999);
        GameScreen.expMultiplier = GameScreen.goldBoost = 1;
    }

    @Test
    public void a2_attackRunsInHitsAndTheEnemyAnswers()
    {
        Hero h = hero(), e = enemy();
        // Stat 18 is attack and stat 23 defence, the same pair c1 sets to get its damage numbers.
        int hp = e.getStat(8), mine = h.getStat(8), atk = h.getStat(18), def = e.getStat(23);
        command(0);
        assertEquals(2, step());
        assertSame(e, Play.field("focusActor"));
        Play.press(Play.FIRE);
        // The attacker must stop exactly 40 px right of its target within 3 seconds.
        for(long end = System.currentTimeMillis() + 3000; h.x != e.x + 40; Play.sleep(5))
            assertTrue("the attacker runs in to its target", System.currentTimeMillis() < end);
        until(100, 5, 6);
        assertEquals("and back home", h.homeX, h.x);
        int dmg = hp - e.getStat(8);
        // Damage is atk plus a roll up to atk / 4, minus def / 2, with 8 more on a critical hit.
        // For atk 20 and def 10 that is 15 to 28.
        assertTrue("damage " + dmg, dmg >= atk - def / 2 && dmg <= atk + atk / 4 - def / 2 + 8);
        // The enemy's blow stops it 50 px left of the hero.
        for(long end = System.currentTimeMillis() + 3000; e.x != h.x - 50; Play.sleep(5))
            assertTrue("the enemy runs at the hero", System.currentTimeMillis() < end);
        until(0);
        assertEquals(e.homeX, e.x);
        assertTrue("the enemy hit back", h.getStat(8) < mine);
    }

    @Test
    public void a3_skillFromPage17PaysItsQi()
    {
        Hero h = hero(), e = enemy();
        command(1);
        Play.page(17);
        // RIGHT_SOFT on the target pick cancels, taking the step from 2 back to 0.
        Play.press(Play.FIRE); // no skill known yet: an empty pick goes on to the target
        Play.page(7);
        assertEquals(2, step());
        Play.press(Play.RIGHT_SOFT);
        assertEquals(0, step());
        h.learnSkill(87); // one enemy, power 30, qi 30
        int hp = e.getStat(8), qi = h.getStat(13), atk = h.getStat(18), def = e.getStat(23);
        command(1);
        Play.page(17);
        // Page 17 is the list page, and menuIndex says which list it shows: 6 skills, 7 items and
        // 12 skills to buy.
        assertEquals(6, GameScreen.menuIndex);
        Play.press(Play.FIRE);
        Play.page(7);
        assertEquals(2, step());
        Play.press(Play.FIRE);
        until(100, 5, 6);
        assertEquals(qi - 30, h.getStat(13));
        int dmg = hp - e.getStat(8);
        // The same range as a plain hit, moved up by the skill's power of 30.
        assertTrue("damage " + dmg, dmg >= atk - def / 2 + 30 && dmg <= atk + atk / 4 - def / 2 + 38);
        enemiesAct();
    }

    @Test
    public void a4_itemFromPage17Heals()
    {
        Hero h = hero();
        h.setStat(8, 100);
        int n = Hero.itemCounts[43]; // potions from the new game, 150 HP each
        command(2);
        Play.page(17);
        assertEquals(7, GameScreen.menuIndex);
        Play.press(Play.FIRE);
        Play.page(7);
        assertSame("a potion is for the party", h, Play.field("focusActor"));
        Play.press(Play.FIRE);
        until(100, 5, 6);
        // 100 + 150 stays under the maximum of 999, so the full potion shows.
        assertEquals(250, h.getStat(8));
        assertEquals(n - 1, Hero.itemCounts[43]);
        enemiesAct();
    }

    @Test
    public void a5_defendHalvesTheEnemysBlow()
    {
        Hero h = hero();
        int mine = h.getStat(8), atk = enemy().getStat(18), def = h.getStat(23);
        command(5);
        until(100, 5, 6);
        assertTrue(h.defending);
        until(0);
        int lost = mine - h.getStat(8);
        // A defended blow is half the normal range, and at least 1. For an enemy atk of 40 against
        // def 20 the normal 30 to 40 becomes 15 to 20.
        assertTrue("lost " + lost, lost >= Math.max(1, (atk - def / 2) / 2) && lost <= Math.max(1, (atk + atk / 4 - def / 2) / 2));
        assertFalse("the party's turn ends defending", h.defending);
    }

    @Test
    public void a6_buySkillWithMoneyOrTheSmsPage()
    {
        Hero e = enemy();
        int hp = e.getStat(8), money = Hero.money;
        command(3);
        Play.page(17);
        assertEquals(12, GameScreen.menuIndex);
        Play.press(Play.FIRE); // skill 135 costs 300
        // Too little money opens page 20 with product 6. RIGHT_SOFT there is SmsPurchase's
        // decline, which returns to the page it came from.
        Play.page(20);
        assertEquals(6, SmsPurchase.smsIndex);
        Play.press(Play.RIGHT_SOFT);
        Play.page(17);
        assertEquals("back on the same list", 12, GameScreen.menuIndex);
        Play.press(Play.DOWN, 2); // skill 123: 110 money, power 90
        Play.press(Play.FIRE);
        Play.page(7);
        Play.press(Play.FIRE);
        until(100, 5, 6);
        assertEquals(money - 110, Hero.money);
        assertTrue(hp - e.getStat(8) >= hero().getStat(18) - e.getStat(23) / 2 + 90);
        // A bought skill is used for this one action and is not added to what the hero knows.
        assertFalse("bought for one use", hero().knows(123));
        enemiesAct();
    }

    @Test
    public void a7_escapeFailsOnARollOf0()
    {
        // The first roll asked for is 0, the failing escape roll.
        pin(0);
        command(4);
        assertEquals("逃跑失败", message());
        enemiesAct();
        assertTrue(GameScreen.inBattle);
    }

    @Test
    public void a8_victoryGrantsExpLevelSkillMoneyAndDrops()
    {
        Hero h = hero();
        assertEquals(1, h.getStat(0));
        assertFalse(h.knows(69));
        int money = Hero.money;
        int[] items = (int[]) Hero.itemCounts.clone();
        // With 1 HP left, a single attack wins the fight and leads to the reward pages at step 7.
        enemy().setStat(8, 1);
        command(0);
        Play.press(Play.FIRE);
        until(7);
        String[] m = (String[]) Play.field("messages");
        assertEquals("获得经验" + Hero.rewards[0] + "点", m[0]);
        assertEquals(Hero.rewards[0], h.getStat(1));
        assertTrue("every ordinary enemy gives a level", h.getStat(0) >= 2);
        assertEquals("升级到" + h.getStat(0) + "级", m[1]);
        // Skill names and item names are both looked up at id * 12.
        assertEquals("the level 2 skill, even past level 2", "学会技能:" + GameScreen.getSkillName(69 * 12), m[2]);
        assertTrue(h.knows(69));
        assertEquals("full HP at the new level", h.getStat(9), h.getStat(8));
        String pages = "";
        // Each FIRE turns a reward page, and its first line is collected. The loop stops once the
        // battle is over, with at most 8 pages.
        for(int i = 0; i < 8 && GameScreen.inBattle; i++)
        {
            Play.press(Play.FIRE);
            pages += m[0] + "|";
        }
        assertFalse(GameScreen.inBattle);
        assertEquals(money + Hero.rewards[1], Hero.money);
        assertEquals(Hero.rewards[1] > 0, pages.indexOf("获得金钱" + Hero.rewards[1] + "两") >= 0);
        // rewards holds the experience at 0 and the money at 1, then pairs of item id and count up
        // to dropCount.
        for(int k = 2; k < Hero.dropCount; k += 2)
        {
            int id = Hero.rewards[k];
            assertEquals(items[id] + Hero.rewards[k + 1], Hero.itemCounts[id]);
            assertTrue(pages, pages.indexOf("获得:" + GameScreen.getSkillName(id * 12) + "x" + Hero.rewards[k + 1]) >= 0);
        }
        assertEquals(0, Hero.teamSizes[1]);
        assertEquals(-1, Hero.turnState);
    }

    @Test
    public void a9_theFieldResumes()
    {
        // Encounters are off so the step cannot start a fight. One step moves the leader 16 px.
        GameScreen.encountersOn = false;
        int x = Hero.leader.x;
        Play.walk(Play.RIGHT, 1);
        assertEquals(x + 16, Hero.leader.x);
        assertEquals(7, GameScreen.currentPage);
    }

    @Test
    public void b1_escapeSucceedsOnARollOf19()
    {
        // as Battle's encounter starts a fight
        Hero.spawnEnemies(1);
        GameScreen.beginBattle(true, 1);
        Hero h = hero();
        int home = h.homeX, exp = h.getStat(1), far = home;
        // A roll of 19 makes the escape succeed.
        pin(19);
        command(4);
        // Keeps the farthest x reached while the battle runs, because the party's position after
        // the battle is not checked.
        for(long end = System.currentTimeMillis() + 5000; GameScreen.inBattle; Play.sleep(5))
        {
            far = Math.max(far, h.x);
            assertTrue(System.currentTimeMillis() < end);
        }
        assertTrue("the party runs off to the right", far > home + 30);
        assertEquals("no rewards", exp, h.getStat(1));
        assertEquals(7, GameScreen.currentPage);
    }

    @Test
    public void b2_noEscapeFromABossAndDefeatEndsTheGame()
    {
        // A negative encounter is the boss fight. cannotEscape(0) is true here because the enemy
        // side has the boss.
        Hero.spawnEnemies(-5);
        GameScreen.beginBattle(true, -5);
        assertTrue(Hero.cannotEscape(0));
        assertFalse("the party has no boss", Hero.cannotEscape(1));
        // At 1 HP, the enemy's answer to the failed escape brings down the party, and the revive
        // offer follows.
        hero().setStat(8, 1);
        command(4);
        assertEquals("逃跑失败", message());
        Play.page(20);
        assertEquals("the revive offer", 8, SmsPurchase.smsIndex);
        assertEquals("the party is down", 0, hero().getStat(8));
        Play.press(Play.LEFT_SOFT); // the billing stand-in answers unpaid
        // FIRE confirms the unpaid answer. With product 8 unpaid, SmsPurchase leaves the battle
        // for page 12.
        Play.press(Play.FIRE);
        Play.page(12);
        assertFalse(GameScreen.inBattle);
    }

    // ---- the rules (no battle runs now: the game shows page 12) ----

    /** Lets a act (3 attack, 2 skill) on its target and returns the damage dealt. */
    static int hit(Hero a, int act, int skill, int... rolls)
    {
        // The rolls are the hit's: a bound of atk / 4 + 1 for the extra, then a bound of 100 for
        // the critical hit. Each target of a skill takes its own pair.
        pin(rolls);
        Hero.criticalHit = false;
        a.setSkill(skill);
        a.setAction(act);
        // isActionDone is polled with no pause until the action finishes.
        while(!a.isActionDone())
            ;
        // hpDelta is negative for damage, so it is negated.
        return -a.target.hpDelta;
    }

    static Hero enemy(int i, int record)
    {
        Hero e = new Hero();
        e.init(record, 1, 1);
        Hero.actors[1][i] = e;
        // The side's size becomes i + 1, so enemies must be added in index order. A later call
        // with a lower index shrinks the side.
        Hero.teamSizes[1] = i + 1;
        return e;
    }

    @Test
    public void c1_damageAndCriticalHit()
    {
        Hero a = new Hero();
        a.init(0, 0, 1);
        a.setStat(2, 5); // weapon 5: crit chance 10 %, crit bonus 8
        a.setStat(18, 20);
        Hero t = enemy(0, 19), u = enemy(1, 19);
        t.setStat(23, 10);
        t.setStat(9, 500);
        t.setStat(8, 500);
        u.setStat(9, 500);
        u.setStat(8, 500);
        a.target = t;
        // Roll 3 of 6, and 10 is not under the 10 % chance, so 20 + 3 - 5 = 18, taking t from 500
        // to 482.
        assertEquals("20 + 3 - 10/2", 18, hit(a, 3, 0, 3, 10));
        assertEquals("up to a quarter more", 6, bounds[0]);
        assertEquals(100, bounds[1]);
        assertFalse(Hero.criticalHit);
        assertEquals(482, t.getStat(8));
        // 20 + 0 - 5 + 8 = 23.
        assertEquals("a roll under 10 adds 8", 23, hit(a, 3, 0, 0, 9));
        assertTrue(Hero.criticalHit);
        t.defending = true;
        // Without the crit, 15 is halved to 7 by integer division.
        assertEquals("defending halves", 7, hit(a, 3, 0, 0, 99));
        t.defending = false;
        // 20 + 0 - 5 + 30 = 45.
        assertEquals("skill 87 adds its power 30", 45, hit(a, 2, 87, 0, 99));
        assertEquals("only the target", u.getStat(9), u.getStat(8));
        // Two pairs of rolls: one for t, then one for u.
        hit(a, 2, 72, 0, 99, 0, 99);
        assertEquals("skill 72 (power 20) hits the whole side", u.getStat(9) - (40 - u.getStat(23) / 2), u.getStat(8));
        t.setStat(23, 100);
        // 20 - 50 is below 1, so the damage is clamped to 1.
        assertEquals("at least 1", 1, hit(a, 3, 0, 0, 99));
    }

    @Test
    public void c2_turnOrderSkipsTheFallen()
    {
        enemy(0, 19);
        enemy(1, 19).setStat(8, 0);
        enemy(2, 19);
        // The last argument of stepIndex makes fallen enemies count, which is why the true call
        // lands on the fallen index 1.
        assertEquals(0, Hero.firstIndex(1, false));
        assertEquals(2, Hero.stepIndex(1, 0, 1, false));
        assertEquals("after the last the round ends (index not above)", 0, Hero.stepIndex(1, 2, 1, false));
        // Stepping by -1 from index 0 gives 2, skipping the fallen 1.
        assertEquals(2, Hero.stepIndex(1, 0, -1, false));
        assertEquals(1, Hero.stepIndex(1, 0, 1, true));
        Hero.actors[1][0].setStat(8, 0);
        assertEquals(2, Hero.firstIndex(1, false));
        // With one enemy standing, every random pick must be that enemy.
        for(int i = 0; i < 20; i++)
            assertSame(Hero.actors[1][2], Hero.randomTarget(1, false));
        assertFalse(Hero.allDown(1));
        Hero.actors[1][2].setStat(8, 0);
        assertTrue(Hero.allDown(1));
        assertNull(Hero.randomTarget(1, false));
    }

    @Test
    public void c3_rewardsAndDrops()
    {
        // records 26: 40 exp, 10 money, item 44 at 8 %, item 50 at 5 %; record 19: 10 exp
        enemy(0, 26);
        enemy(1, 26);
        enemy(2, 19);
        // Read as enemy 0's rolls for items 44 and 50, then enemy 1's. 7 < 8 drops a 44, 5 is not
        // under 5, 8 is not under 8, and 4 < 5 drops a 50: one pair each. The record 26 values
        // give 40 + 40 + 10 = 90 exp and 10 + 10 = 20 money.
        pin(7, 5, 8, 4);
        Hero.endBattle();
        assertEquals(90, Hero.rewards[0]);
        assertEquals(20, Hero.rewards[1]);
        // expDivisors[0] is set to the party's size.
        assertEquals(Hero.teamSizes[0], Hero.expDivisors[0]);
        assertEquals("rolls under the chance drop", 6, Hero.dropCount);
        assertEquals(44, Hero.rewards[2]);
        assertEquals(1, Hero.rewards[3]);
        assertEquals(50, Hero.rewards[4]);
        assertEquals(1, Hero.rewards[5]);
        // Every roll drops, so each item is found twice. The counts add up in one pair each,
        // making 2.
        pin(0, 0, 0, 0);
        Hero.endBattle();
        assertEquals("the same item adds up", 6, Hero.dropCount);
        assertEquals(2, Hero.rewards[3]);
        pin(99, 99, 99, 99);
        Hero.endBattle();
        // With no drop there are no pairs, and dropCount is 0 rather than 2. The a8 loop from 2
        // then runs zero times.
        assertEquals(0, Hero.dropCount);
    }
}
