import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;
import javax.microedition.rms.RecordStore;

/**
 * An actor: party member, enemy or map object. The statics hold the party and the enemy side,
 * the inventory, money, quests, the saved game and the battle turn logic that
 * GameScreen.drawBattle drives. Stats live in data[] with the ids of LookupTables.unitStats:
 * 0 level, 1 exp, 2/3/4 weapon/armour/accessory, 5 portrait frame, 6 name text, 7 icon frame,
 * 8/9 HP cur/max, 13/14 qi cur/max, 18 attack, 23 defence, 28 boss flag, 29 skill count,
 * 30+k skill ids.
 */
public class Hero extends ObjectPool
{
    /** Battle sprite actions (the sprite's object type is its unitStats record). */
    static final int STAND = 0, WALK = 4, DEFEND = 5, DEAD = 6, HIT_ACTION = 8;
    /** Level cap until the SMS purchase sets levelCapUnlocked. */
    static final int LOCKED_CAP = 50;
    /** Ordinary enemies (unitStats records whose boss flag, slot 28, is 0). */
    static final int[] ENEMIES = {19, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
    /** Frame of an attack at which the blow lands, and frames the popup then stays. */
    static final int HIT_FRAME = 8, HOLD_FRAMES = 18;

    // side 0 the party, side 1 the enemies
    static Hero[][] actors = new Hero[2][5];
    /**
     * These names refer to the same array, so a write through one is seen through all. The same
     * holds for counts, inventory, ownedCounts, personStates and levels.
     */
    static Hero[][] heroes = actors;
    static Hero[][] partyGrid = actors;
    static int[] teamSizes = new int[2];
    static int[] counts = teamSizes;

    // item counts by item id
    static int[] itemCounts = new int[142];
    /**
     * The item id is also the transitionTable record (id * 12), so that table must have at least
     * 142 records.
     */
    static int[] inventory = itemCounts;
    static int[] ownedCounts = itemCounts;
    static int money;
    /** Row of LookupTables.classSkills the shop page sells (set by the shop's event). */
    static int heroClass;
    /** Skills page 12 sells for money in battle: the ones the manuals teach. */
    static int[] keyItems;

    /** Quest ids (Integer) in the order they were given. */
    static Vector quests = new Vector();
    /** Battle rewards: [0] exp, [1] gold, then item/count pairs up to dropCount. */
    static int[] rewards = new int[16];
    static int dropCount;
    static int[] expDivisors = {1};
    static int maxLevel = LOCKED_CAP;
    static boolean levelCapUnlocked;

    /** Saved position: [0] 1 once written, [1] chapter, [2] map. */
    static int[] saveData = new int[3];
    /** Per-person map state, saved by GameScreen.savePersonState. */
    static short[][] personState = new short[32][2];
    static short[][] personStates = personState;

    static boolean criticalHit;
    /** Side whose turn it is; -1 outside battle. */
    static int turnState = -1;
    static Random rng = new Random();

    /**
     * The first pass counts items whose slot 6 is 4, so keyItems gets exactly that size; the
     * second pass stores each one's slot 9.
     */
    static
    {
        int n = 0;
        for (int i = 0; i < itemCounts.length; i++)
        {
            if (LookupTables.transitionTable[i * 12 + 6] == 4)
            {
                n++;
            }
        }
        keyItems = new int[n];
        for (int i = 0, k = 0; i < itemCounts.length; i++)
        {
            if (LookupTables.transitionTable[i * 12 + 6] == 4)
            {
                keyItems[k++] = LookupTables.transitionTable[i * 12 + 9];
            }
        }
    }

    int eventId;
    int[] data = new int[64];
    int[] levels = data;
    /** unitStats record this actor was built from. */
    int record;
    int side;

    // battle actor
    Hero target;
    int hpDelta, mpDelta, popupOffset;
    int homeX, homeY;
    boolean flipped, defending;
    int status = -1;
    int act, timer, skill, destX, destY;
    boolean run, moving;

    public Hero()
    {
    }

    // ---- party and stats ----

    static Hero getMember(int side, int i)
    {
        // Returns null for any index out of range, including the -1 from stepIndex.
        return i < 0 || i >= teamSizes[side] ? null : actors[side][i];
    }

    static Hero get(int side, int i) { return getMember(side, i); }
    static Hero getHero(int side, int i) { return getMember(side, i); }
    static Hero eHero(int side, int i) { return getMember(side, i); }
    static Hero getUnit(int side, int i) { return getMember(side, i); }

    /** Adds a party member built from character template cls (0-4) at level 1. */
    static Hero join(int cls)
    {
        Hero h = new Hero();
        h.init(cls, 0, 1);
        // There is no capacity check; a side holds at most 5.
        actors[0][teamSizes[0]++] = h;
        return h;
    }

    /** Builds this actor from unitStats[rec] at the given level, at full HP and qi. */
    void init(int rec, int side, int level)
    {
        short[] t = LookupTables.unitStats[rec];
        // Only slots 0-28 are copied; the skill count and skills start empty.
        for (int k = 0; k < 29; k++)
        {
            data[k] = t[k];
        }
        data[0] = level;
        // Party templates (below 5) use slot 28 as the level of their first skill pair, so their
        // boss flag is forced to 0.
        data[28] = rec < 5 ? 0 : t[28];
        data[29] = 0;
        record = classId = rec;
        this.side = side;
        updateStats(true, true);
        // HP and qi are filled only after updateStats has set their maxima.
        data[8] = data[9];
        data[13] = data[14];
    }

    int getStat(int id)
    {
        return data[id];
    }

    int getAttr(int id) { return getStat(id); }

    void setStat(int id, int value)
    {
        data[id] = value;
    }

    void setAttr(int id, int value) { setStat(id, value); }

    /** Adds to a stat; current HP and qi stay within 0 and their maximum. */
    void addStat(int id, int delta)
    {
        data[id] += delta;
        if (id == 8 || id == 13)
        {
            // The maximum sits in the next slot. With 30 of 50 HP, +40 gives 50 and -40 gives 0.
            data[id] = Math.max(0, Math.min(data[id], data[id + 1]));
        }
    }

    void addAttr(int id, int delta) { addStat(id, delta); }

    /**
     * Recomputes max HP, max qi, attack and defence from the template's base and growth (tenths
     * per level) plus the equipped items' record slots 0-3; clamp keeps HP and qi within them.
     */
    void updateStats(boolean recompute, boolean clamp)
    {
        short[] t = LookupTables.unitStats[record];
        for (int k = 0; recompute && k < 4; k++)
        {
            // Stat k uses slots 8 + 5k: base at b + 2 and growth at b + 3. HP and qi (k < 2) write
            // their maximum at b + 1; attack and defence write b itself. Base 40 with growth 25 at
            // level 4 gives 50.
            int b = 8 + 5 * k;
            int v = t[b + 2] + t[b + 3] * data[0] / 10;
            for (int s = 2; s < 5; s++)
            {
                v += LookupTables.transitionTable[data[s] * 12 + k];
            }
            data[k < 2 ? b + 1 : b] = v;
        }
        if (clamp)
        {
            data[8] = Math.min(data[8], data[9]);
            data[13] = Math.min(data[13], data[14]);
        }
    }

    void refresh(boolean recompute, boolean clamp) { updateStats(recompute, clamp); }

    /** Item id in slot 2, 3 or 4. */
    int equippedItem(int slot)
    {
        return data[slot];
    }

    /** Table offset (id * 12) of the item in slot 2, 3 or 4. */
    int getEquipment(int slot)
    {
        return data[slot] * 12;
    }

    /** Adds experience; returns the new level after a level-up (full HP and qi), else 0. */
    int gainExp(int exp)
    {
        int level = data[0];
        // Exp is capped at the maxLevel threshold. experienceThresholds[L] is the exp needed to
        // leave level L.
        data[1] = Math.min(data[1] + exp, LookupTables.experienceThresholds[maxLevel]);
        // One gain can raise several levels.
        while (data[0] < maxLevel && data[1] >= LookupTables.experienceThresholds[data[0]])
        {
            data[0]++;
        }
        if (data[0] == level)
        {
            return 0;
        }
        updateStats(true, true);
        data[8] = data[9];
        data[13] = data[14];
        return data[0];
    }

    /** The first skill the template teaches up to this level and not yet known, or -1 (a gain of several levels skips none). */
    int findFreeSlot(int level)
    {
        short[] t = LookupTables.unitStats[record];
        // Template slots from 28 on are pairs of (level needed, skill id).
        for (int i = 28; i + 1 < t.length; i += 2)
        {
            if (t[i] <= level && !knows(t[i + 1]))
            {
                return t[i + 1];
            }
        }
        return -1;
    }

    boolean knows(int skillId)
    {
        for (int k = 0; k < data[29]; k++)
        {
            if (data[30 + k] == skillId)
            {
                return true;
            }
        }
        return false;
    }

    void learnSkill(int skillId)
    {
        // Duplicates are ignored, and slots 30-63 hold at most 34 skills.
        if (!knows(skillId) && 30 + data[29] < data.length)
        {
            data[30 + data[29]++] = skillId;
        }
    }

    // ---- inventory ----

    static void addItem(int id, int delta)
    {
        // A count never goes below 0.
        itemCounts[id] = Math.max(0, itemCounts[id] + delta);
    }

    static void updateItem(int id, int delta) { addItem(id, delta); }

    // ---- new game, save and load ----

    /** New game: one hero (character 0) with a sword, 200 money, a few potions, no quests. */
    static void resetAll()
    {
        // Both sides are emptied first, so join(0) becomes the only member.
        teamSizes[0] = teamSizes[1] = 0;
        Hero h = join(0);
        h.data[2] = 5;
        h.updateStats(true, true);
        for (int i = 0; i < itemCounts.length; i++)
        {
            itemCounts[i] = 0;
        }
        itemCounts[43] = 3;
        itemCounts[46] = 2;
        money = 200;
        quests.removeAllElements();
        for (int i = 0; i < personState.length; i++)
        {
            personState[i][0] = LookupTables.cooldownTable[i][0];
            personState[i][1] = LookupTables.cooldownTable[i][1];
        }
        saveData[0] = saveData[1] = saveData[2] = 0;
        heroClass = 0;
        turnState = -1;
    }

    /** Writes saveData (chapter, current map) as record id of the store. */
    static void writeRecord(String store, int id)
    {
        // The 1 marks the slot as written; loadSave requires it.
        saveData[0] = 1;
        saveData[1] = GameScreen.chapter;
        saveData[2] = GameScreen.currentMap;
        try
        {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(b);
            for (int k = 0; k < saveData.length; k++)
            {
                out.writeInt(saveData[k]);
            }
            put(store, id, b.toByteArray());
        }
        catch (Exception e)
        {
            System.out.println("writeRecord error");
        }
    }

    /** Reads record id into saveData; false when the slot holds no save. */
    static boolean loadSave(String store, int id, int unused, byte[] buffer)
    {
        DataInputStream in = open(store, id);
        try
        {
            for (int k = 0; in != null && k < saveData.length; k++)
            {
                saveData[k] = in.readInt();
            }
        }
        catch (Exception e)
        {
            return false;
        }
        // Padding records from put are one byte long, so readInt fails and the slot reads as
        // empty.
        return in != null && saveData[0] == 1;
    }

    /** Record 3: money, party (template + stats + skills), item counts, quests, the map events done. */
    static void saveGame(String store)
    {
        try
        {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(b);
            out.writeInt(money);
            // Written as a byte and read back with readByte; party size and template ids stay well
            // within that range.
            out.writeByte(teamSizes[0]);
            for (int i = 0; i < teamSizes[0]; i++)
            {
                Hero h = actors[0][i];
                out.writeByte(h.record);
                // The number of slots is written so that load reads back exactly the 30 fixed
                // slots plus the known skills.
                out.writeByte(30 + h.data[29]);
                for (int k = 0; k < 30 + h.data[29]; k++)
                {
                    out.writeInt(h.data[k]);
                }
            }
            for (int i = 0; i < itemCounts.length; i++)
            {
                out.writeShort(itemCounts[i]);
            }
            Vector[] lists = {quests, events};
            for (int v = 0; v < 2; v++)
            {
                // Each list must stay under 256 entries, because load reads its size with
                // readUnsignedByte.
                out.writeByte(lists[v].size());
                for (int i = 0; i < lists[v].size(); i++)
                {
                    // Ids are written as shorts, so they must fit -32768 to 32767.
                    out.writeShort(((Integer) lists[v].elementAt(i)).intValue());
                }
            }
            put(store, 3, b.toByteArray());
        }
        catch (Exception e)
        {
            System.out.println("saveGame error");
        }
    }

    /** Reads what saveGame wrote; an empty slot changes nothing. */
    static void loadGame(String store)
    {
        DataInputStream in = open(store, 3);
        if (in == null)
        {
            return;
        }
        try
        {
            money = in.readInt();
            int n = in.readByte();
            // The loaded party replaces the current one. join builds each member at level 1, then
            // the saved slots overwrite that, level and skills included, without a stat recompute.
            teamSizes[0] = 0;
            for (int i = 0; i < n; i++)
            {
                Hero h = join(in.readByte());
                int m = in.readByte();
                for (int k = 0; k < m; k++)
                {
                    h.data[k] = in.readInt();
                }
            }
            for (int i = 0; i < itemCounts.length; i++)
            {
                itemCounts[i] = in.readShort();
            }
            Vector[] lists = {quests, events};
            for (int v = 0; v < 2; v++)
            {
                // Each list is cleared before it is read. An exception partway leaves what was
                // read so far.
                lists[v].removeAllElements();
                for (int i = in.readUnsignedByte(); i > 0; i--)
                {
                    lists[v].addElement(new Integer(in.readShort()));
                }
            }
        }
        catch (Exception e)
        {
            System.out.println("loadGame error");
        }
    }

    static void loadFrom(String store) { loadGame(store); }

    /** Sets record id of the store, adding 1-byte records (maxChapter 0) before it as needed. */
    private static void put(String store, int id, byte[] b) throws Exception
    {
        RecordStore rs = RecordStore.openRecordStore(store, true);
        // Record ids start at 1, and setRecord needs an id that was added. With an empty store and
        // id 3, records 1-3 are added, then 3 is set.
        while (rs.getNextRecordID() <= id)
        {
            rs.addRecord(new byte[1], 0, 1);
        }
        rs.setRecord(id, b, 0, b.length);
        rs.closeRecordStore();
    }

    /** Record id of an existing store, or null. */
    static DataInputStream open(String store, int id)
    {
        try
        {
            // With false, a missing store throws and the method returns null; no empty store is
            // created.
            RecordStore rs = RecordStore.openRecordStore(store, false);
            // An id not yet added gives null.
            byte[] b = rs.getNextRecordID() > id ? rs.getRecord(id) : null;
            rs.closeRecordStore();
            return b == null ? null : new DataInputStream(new ByteArrayInputStream(b));
        }
        catch (Exception e)
        {
            return null;
        }
    }

    // ---- battle: sides and turns ----

    /**
     * Sets up a battle: up to min(level, 3) ordinary enemies, stronger records for higher levels
     * (level < 0: the boss record -level), both sides placed relative to the field camera.
     */
    public static void spawnEnemies(int level)
    {
        int lv = Math.max(level, 1);
        // A boss fights alone. Otherwise level 1 gives 1 enemy, level 2 gives 1-2, and level 3 or
        // more gives 1-3.
        teamSizes[1] = level < 0 ? 1 : 1 + random(Math.min(3, lv));
        for (int i = 0; i < teamSizes[1]; i++)
        {
            actors[1][i] = new Hero();
            // The base index is min(lv - 1, 7) plus 0-3, so it stays within ENEMIES. Level 2 picks
            // records 21-24. All enemies are level 1.
            actors[1][i].init(level < 0 ? -level : ENEMIES[Math.min(lv - 1, ENEMIES.length - 4) + random(4)], 1, 1);
        }
        for (int side = 0; side < 2; side++)
        {
            for (int i = 0; i < teamSizes[side]; i++)
            {
                // Placing waits until the side is complete, because spacing uses its final size.
                actors[side][i].place(i, teamSizes[side]);
            }
        }
        criticalHit = false;
        turnState = 0;
    }

    /** Home position: party on the right (flipped, facing left), enemies on the left. */
    void place(int i, int n)
    {
        // For a screen 208 tall, bottom is 150. With 2 actors, the first stands at 64 + 86 / 3 =
        // 92.
        int bottom = Screen.height - (Screen.height > 220 ? 73 : 48) - 10;
        // Odd indices stand 14 px further in, so neighbours are staggered.
        homeX = Battle.cameraX + (side == 0 ? Screen.width - 36 - (i & 1) * 14 : 36 + (i & 1) * 14);
        homeY = Battle.cameraY + 64 + (bottom - 64) * (i + 1) / (n + 1);
        flipped = side == 0;
        setPosition(homeX, homeY, flipped);
        target = null;
        hpDelta = mpDelta = popupOffset = act = timer = 0;
        defending = run = moving = false;
        status = -1;
        play(STAND, true);
    }

    /** Ends the battle (won or not: victory, escape, wipe) and gives the field back. */
    static void exitBattle(boolean won)
    {
        for (int i = 0; i < teamSizes[1]; i++)
        {
            actors[1][i] = null;
        }
        teamSizes[1] = 0;
        for (int i = 0; i < teamSizes[0]; i++)
        {
            Hero h = actors[0][i];
            h.defending = false;
            h.target = null;
            // After any ending, a wipe included, every party member has at least 1 HP.
            h.data[8] = Math.max(h.data[8], 1);
        }
        criticalHit = false;
        turnState = -1;
        GameScreen.beginBattle(false, 0);
        GameScreen.playSoundForTrigger();
        Battle.redraw = true;
    }

    /** Fills rewards from monsterStats: exp, gold and the drops that pass their chance. */
    static void endBattle()
    {
        // The cap is refreshed here, before the rewards are handed out.
        maxLevel = levelCapUnlocked ? 98 : LOCKED_CAP;
        expDivisors[0] = teamSizes[0];
        rewards[0] = rewards[1] = 0;
        dropCount = 2;
        for (int i = 0; i < teamSizes[1]; i++)
        {
            // monsterStats rows start at record 5, after the party templates, so enemy records
            // must be 5 or more.
            short[] m = LookupTables.monsterStats[actors[1][i].record - 5];
            rewards[0] += m[0];
            rewards[1] += m[1];
            // Drops are triples from slot 3: item id, chance in percent, then a slot not read
            // here.
            for (int k = 3; k + 1 < m.length; k += 3)
            {
                if (m[k] > 0 && random(100) < m[k + 1])
                {
                    int j = 2;
                    // The same item from several enemies adds to one pair. rewards holds at most 7
                    // distinct drops.
                    while (j < dropCount && rewards[j] != m[k])
                    {
                        j += 2;
                    }
                    if (j == dropCount)
                    {
                        rewards[j] = m[k];
                        rewards[j + 1] = 0;
                        dropCount += 2;
                    }
                    rewards[j + 1]++;
                }
            }
        }
        // dropCount 0 means no drops.
        if (dropCount == 2)
        {
            dropCount = 0;
        }
    }

    /** Next actor index after i going by delta, wrapping; living only unless all. -1 if none. */
    static int stepIndex(int side, int i, int delta, boolean all)
    {
        int n = teamSizes[side];
        for (int k = 1; k <= n; k++)
        {
            // The double modulo keeps the index non-negative: with n 3, i 0 and delta -1, it gives
            // 2. i itself is tried last.
            int j = ((i + delta * k) % n + n) % n;
            if (all || actors[side][j].data[8] > 0)
            {
                return j;
            }
        }
        return -1;
    }

    static int nextIndex(int side, int i, int delta, boolean all) { return stepIndex(side, i, delta, all); }

    static int firstIndex(int side, boolean all)
    {
        // Starting from -1 with delta 1, index 0 is tried first.
        return stepIndex(side, -1, 1, all);
    }

    static int pickTarget(int side, boolean all) { return firstIndex(side, all); }

    /** Index of the actor under the last tap, or -1. */
    static int pickIndex(int side, boolean all)
    {
        for (int i = 0; i < teamSizes[side]; i++)
        {
            Hero h = actors[side][i];
            int sx = h.x - Battle.cameraX;
            int sy = h.y - Battle.cameraY;
            // The tap box is 20 px either side of the feet, from 50 px above them to 6 px below,
            // in screen coordinates; the first match wins.
            if ((all || h.data[8] > 0) && Math.abs(Screen.pointerX - sx) <= 20 && Screen.pointerY <= sy + 6
                    && Screen.pointerY >= sy - 50)
            {
                return i;
            }
        }
        return -1;
    }

    static Hero randomTarget(int side, boolean all)
    {
        // The random start index is tried last. Returns null when the side has nobody left
        // standing.
        return getMember(side, stepIndex(side, random(teamSizes[side]), 1, all));
    }

    static boolean allDown(int side)
    {
        return firstIndex(side, false) < 0;
    }

    /** True when the other side has a boss. */
    static boolean cannotEscape(int side)
    {
        for (int i = 0; i < teamSizes[1 - side]; i++)
        {
            if (actors[1 - side][i].hasState(0, 1))
            {
                return true;
            }
        }
        return false;
    }

    static int random(int n)
    {
        // n must be positive, because Random.nextInt rejects 0.
        return rng.nextInt(n);
    }

    static void startTurn(int side)
    {
        // Defending ends only when the side's next turn starts, so a guard lasts through the other
        // side's turn.
        turnState = side;
        for (int i = 0; i < teamSizes[side]; i++)
        {
            actors[side][i].defending = false;
        }
    }

    static void clearEffects(int side)
    {
        for (int i = 0; i < teamSizes[side]; i++)
        {
            Hero h = actors[side][i];
            h.hpDelta = h.mpDelta = h.popupOffset = 0;
        }
    }

    /** Living actors of the side loop an action (7: victory). */
    static void setSideState(int side, int action)
    {
        for (int i = 0; i < teamSizes[side]; i++)
        {
            if (actors[side][i].data[8] > 0)
            {
                actors[side][i].play(action, true);
            }
        }
    }

    /** Called every frame of an escape: the side plays the action (8) and runs off its edge. */
    static void playSideAction(int side, int action, int arg)
    {
        for (int i = 0; i < teamSizes[side]; i++)
        {
            Hero h = actors[side][i];
            // The act check keeps the action from restarting every frame.
            if (h.act != action && h.data[8] > 0)
            {
                h.act = action;
                h.play(action, true);
            }
            // Every actor moves, fallen ones too: the party right, the enemies left.
            h.x += side == 0 ? 6 : -6;
        }
    }

    // ---- battle: one actor ----

    /** Test on the record's extra slots: hasState(0, 1) = boss. */
    boolean hasState(int slot, int value)
    {
        return data[28 + slot] == value;
    }

    void play(int action, boolean loop)
    {
        startAction(record, action, loop);
    }

    /** 1 item/heal, 2 damage skill, 3 attack, 8 hit; after a run-in it plays on arrival. */
    void setAction(int action)
    {
        act = action;
        timer = 0;
        if (!moving)
        {
            play(action, false);
        }
    }

    void setSkill(int id)
    {
        skill = id;
    }

    /** The next moveTo runs there instead of jumping. */
    void startMove()
    {
        run = true;
    }

    void moveTo(int tx, int ty, boolean flip)
    {
        destX = tx;
        destY = ty;
        // Runs only after startMove; run stays set until isActionDone ends the action.
        moving = run;
        if (run)
        {
            play(WALK, true);
        }
        else
        {
            setPosition(tx, ty, flipped);
        }
    }

    /** Enemy AI: keeps the chosen target while it lives, otherwise picks a random one. */
    void prepareAction()
    {
        if (target == null || target.data[8] <= 0)
        {
            target = randomTarget(1 - side, false);
        }
        hpDelta = mpDelta = 0;
    }

    /**
     * Advances the current action one frame (drawBattle calls it once a frame): the run-in, then
     * the blow at frame HIT_FRAME for attacks and damage skills, while the damage numbers rise.
     */
    boolean isActionDone()
    {
        if (moving)
        {
            // At most 12 px per axis per frame, landing exactly on the target so the arrival test
            // ends.
            x += Math.max(-12, Math.min(12, destX - x));
            y += Math.max(-12, Math.min(12, destY - y));
            if (x != destX || y != destY)
            {
                return false;
            }
            moving = false;
            // The action setAction deferred starts on arrival.
            play(act, false);
        }
        // An item or heal lasts 16 frames; anything else lasts 26.
        int end = act == 1 ? 16 : HIT_FRAME + HOLD_FRAMES;
        // timer restarts at 0 in setAction, so the blow lands exactly once, at frame 8.
        if (++timer == HIT_FRAME && (act == 2 || act == 3) && target != null)
        {
            strike();
        }
        for (int i = 0; target != null && i < teamSizes[target.side]; i++)
        {
            // Damage numbers rise from 20 down to 5 and stay there.
            if (actors[target.side][i].popupOffset > 5)
            {
                actors[target.side][i].popupOffset--;
            }
        }
        if (timer == end)
        {
            run = false;
            for (int s = 0; s < 2; s++)
            {
                for (int i = 0; i < teamSizes[s]; i++)
                {
                    Hero h = actors[s][i];
                    if (h.data[8] > 0)
                    {
                        // Living actors return to their loop, defenders to DEFEND.
                        h.play(h.defending ? DEFEND : STAND, true);
                    }
                }
            }
        }
        return timer >= end;
    }

    /**
     * Damage = attack + up to a quarter more - half the defence (skills add their power, record
     * slot 0 negated); a critical adds the weapon's and accessory's slot 11 with the chance of
     * their slot 10; defending halves it; at least 1.
     */
    private void strike()
    {
        short[] t = LookupTables.transitionTable;
        // A skill whose slot 6 is -2 hits every living actor on the target's side.
        boolean all = act == 2 && t[skill * 12 + 6] == -2;
        int s = target.side;
        for (int i = 0; i < teamSizes[s]; i++)
        {
            Hero h = actors[s][i];
            if (h.data[8] > 0 && (all || h == target))
            {
                // With attack 20, a roll of 3 and defence 10, damage is 20 + 3 - 5 = 18. A skill's
                // slot 0 is subtracted, so stronger skills store lower values.
                int dmg = data[18] + random(data[18] / 4 + 1) - h.data[23] / 2 - (act == 2 ? t[skill * 12] : 0);
                // The weapon's and accessory's slot 10 add up to one chance in percent.
                if (random(100) < t[data[2] * 12 + 10] + t[data[4] * 12 + 10])
                {
                    dmg += t[data[2] * 12 + 11] + t[data[4] * 12 + 11];
                    criticalHit = true;
                }
                if (h.defending)
                {
                    dmg /= 2;
                }
                // hpDelta is negative; at least 1 damage lands even against high defence.
                h.hpDelta = -Math.max(1, dmg);
                h.addStat(8, h.hpDelta);
                h.popupOffset = 20;
                h.play(h.data[8] > 0 ? HIT_ACTION : DEAD, false);
            }
        }
    }

    // ---- Field members: the map objects and their events; Battle is the field engine ----

    /** The player's avatar on the field, and the map object next to it (null when none). */
    static Hero leader, nearbyObject;
    /** True while a map object's event runs or the map is changing; blocks field input. */
    static boolean busy;
    /** Event ids (Integer) of the one-time map events already done: chests, quests, bosses. */
    static Vector events = new Vector();
    /** Runs a map object's event (handle) and the map change at the wipe's midpoint (proceed). */
    static Battle eventHandler = new Battle(), stage = eventHandler;

    /** Whether other stands on this object's tile: exits react to that without a key. */
    boolean isTouching(Hero other)
    {
        // This needs an exact pixel match, which happens only when the leader's step has finished
        // on the tile.
        return other != null && other.x == x && other.y == y;
    }

    /** The object's event id: its row in ParserTables.parseTable. */
    int getId()
    {
        return eventId;
    }

    /** Objects with classId 0x79 are exits: the wipe starts and the map changes. */
    static void handleSpecial(Hero obj)
    {
        Battle.exit(obj);
    }

    /** Frees the map's pool slots before a map loads. */
    static void clearAll()
    {
        Battle.clear();
    }
}
