import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * The SMS purchase page (20) and the flags of what was bought. A purchase asks BillingManager;
 * only a paid answer grants the product of smsIndex. What was bought is kept in the RecordStore
 * "smsbuy" (record 1, one byte of flags).
 */
public class SmsPurchase
{
    /** Product: shop entries 0-5 and 7, 6 gold when short, 8 revive the wiped party, 10 unlock the save slot, 13 map marker. */
    public static int smsIndex;
    /** Result of the last purchase until the SMS shop confirms it: -1 nothing granted, 0 or more the product granted, -2 none. */
    public static int status = -2;
    /** After a bought level: -1 no new skill, 0 or more the skill learnt, -2 nothing to show. */
    public static int levelUpSkill = -2;
    public static int lastLevel;
    private static final String STORE = "smsbuy";
    private static final int GOLD = 10000;
    private static final String[] NAMES = {"购买金钱", "购买等级", "三倍金钱", "双倍经验", "解除等级上限", "不遇敌",
            "购买金钱", "雇佣秦云", "全队复活", "", "开启存档位置", "", "", "购买地图指示标"};

    /** The answer shown on page 20 after OK until a key is pressed; null while asking. */
    static String answer;
    private static boolean answerPaid;

    public static void render(Graphics g)
    {
        g.drawString(NAMES[smsIndex], Screen.width / 2, Screen.height / 2, 17);
        if (answer != null)
            g.drawString(answer, Screen.width / 2, Screen.height / 2 + Screen.font.getHeight() + 4, 17);
    }

    public static void update()
    {
        if (answer != null)
        {
            // 32772 is fire (32768 + 4). Either soft key or fire dismisses the answer.
            if (Screen.wasPressed(16389) || Screen.wasPressed(16390) || Screen.wasPressed(32772))
                finish(answerPaid, answer);
        }
        else if (Screen.wasPressed(16389))
        {
            boolean paid = BillingManager.purchase(smsIndex);
            // text is null only for a paid product 1 that gained a level or a paid product 8. An
            // unpaid purchase always has a message.
            String text = paid ? grant() : BillingManager.disabled ? "短信计费不可用,购买未完成" : "未付费,购买未完成";
            // a bought level is shown by the SMS shop itself, everything else here first
            if (text == null)
                finish(paid, null);
            answer = text;
            answerPaid = paid;
        }
        else if (Screen.wasPressed(16390))
        {
            finish(false, null);
        }
    }

    /** Leaves page 20 for the page it was opened from; an unrevived wiped party ends in game over. */
    private static void finish(boolean paid, String text)
    {
        answer = null;
        // An unpaid revive leaves the battle for page 12 and does not touch status.
        if (smsIndex == 8 && !paid)
        {
            Hero.exitBattle(false);
            GameScreen.gotoState(12);
            return;
        }
        GameScreen.gotoState(GameScreen.returnPage);
        // the result the SMS shop shows until confirmed (its confirm sets -2 again)
        status = -2;
        // Product 8 is never reported through status, even when paid.
        if (paid && smsIndex != 8)
            status = smsIndex;
        else if (text != null)
            status = -1;
    }

    /** Gives the product of smsIndex and keeps the bought flags; returns the message to show, if any. */
    private static String grant()
    {
        // Products 1 and 8 show no message here.
        String text = smsIndex == 1 || smsIndex == 8 ? null : "购买成功";
        Hero h;
        switch (smsIndex)
        {
            case 0:
            case 6:
                Hero.money += GOLD;
                break;
            case 1:
                // exactly the experience the leader lacks for the next level
                h = Hero.getMember(0, 0);
                int lv = h.getStat(0);
                // If the leader's threshold for this level is 100 and it holds 60 experience, it
                // gains 40. Past the table need is negative, so the leader gains just 1.
                int need = (lv < LookupTables.experienceThresholds.length ? LookupTables.experienceThresholds[lv] : 0) - h.getStat(1);
                lastLevel = h.gainExp(need > 0 ? need : 1);
                // A skill slot is looked up only when a level was gained. Otherwise -2 is stored.
                levelUpSkill = lastLevel > 0 ? h.findFreeSlot(lastLevel) : -2;
                if (levelUpSkill >= 0)
                    h.learnSkill(levelUpSkill);
                if (lastLevel == 0)
                    text = "已经达到等级上限!";
                break;
            case 2:
                GameScreen.goldBoost = 3;
                break;
            case 3:
                GameScreen.expMultiplier = 2;
                break;
            case 4:
                Hero.levelCapUnlocked = true;
                Hero.maxLevel = 98;
                break;
            case 5:
                GameScreen.noEncounterBought = true;
                break;
            case 7:
                GameScreen.hireState = 1;
                hire();
                break;
            case 8:
                for (int i = 0; i < Hero.teamSizes[0]; i++)
                {
                    h = Hero.actors[0][i];
                    h.setStat(8, h.getStat(9));
                    h.setStat(13, h.getStat(14));
                }
                break;
            case 10:
                // A label equal to the text "null" marks an empty slot.
                if (GameScreen.labels[GameScreen.saveSlot].equals("null"))
                {
                    GameScreen.labels[GameScreen.saveSlot] = "a";
                    GameScreen.saveTimes();
                }
                break;
            case 13:
                GameScreen.mapMarkerBought = true;
                break;
        }
        // The bits are 1 triple gold, 2 double experience, 4 cap lifted, 8 no encounters, 16 hired
        // and 32 marker. They are rebuilt from the game state, so earlier purchases stay set. The
        // one-time products 0, 1, 6, 8 and 10 leave no bit, and the largest value is 63, which
        // fits the byte.
        int flags = (GameScreen.goldBoost == 3 ? 1 : 0) | (GameScreen.expMultiplier == 2 ? 2 : 0) | (Hero.levelCapUnlocked ? 4 : 0)
                | (GameScreen.noEncounterBought ? 8 : 0) | (GameScreen.hireState == 1 ? 16 : 0) | (GameScreen.mapMarkerBought ? 32 : 0);
        Screen.saveRecord(STORE, true, 1, new byte[] {(byte) flags}, 0, 1);
        return text;
    }

    /** The hired companion joins a party without one: the next character class, at full HP and qi. */
    private static void hire()
    {
        // Only a party of one gains the companion, so calling this again on load adds no second
        // member.
        if (Hero.teamSizes[0] == 1)
        {
            // The class after the leader's, wrapping: record 4 gives 0.
            Hero h = Hero.join((Hero.actors[0][0].record + 1) % 5);
            h.setStat(13, h.getStat(14));
        }
    }

    /** Restores the bought flags (new game and loaded game). */
    public static void loadGame()
    {
        int flags = 0;
        try
        {
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            if (rs.getNumRecords() > 0)
                flags = rs.getRecord(1)[0];
            rs.closeRecordStore();
        }
        catch (Exception e)
        {
            // On failure flags stay 0, and every bought bonus is switched off.
            System.out.println("smsbuy load error");
        }
        GameScreen.goldBoost = (flags & 1) != 0 ? 3 : 1;
        GameScreen.expMultiplier = (flags & 2) != 0 ? 2 : 1;
        Hero.levelCapUnlocked = (flags & 4) != 0;
        Hero.maxLevel = Hero.levelCapUnlocked ? 98 : Hero.LOCKED_CAP;
        GameScreen.noEncounterBought = (flags & 8) != 0;
        if ((flags & 16) != 0)
        {
            GameScreen.hireState = 1;
            hire();
        }
        GameScreen.mapMarkerBought = (flags & 32) != 0;
        // Results left from before the load are dropped as well.
        status = levelUpSkill = -2;
    }
}
