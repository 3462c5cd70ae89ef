import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * The field: the tile map of /res/l&lt;N&gt;, its objects, the leader walking under the direction
 * keys, the camera, exits and random encounters. Everything is static; the two instances
 * Hero.eventHandler and Hero.stage run a map object's event and the map change.
 *
 * Map file (big-endian): u8 cols, u8 rows, cols*rows u8 tiles (0 ground, 1 wall, 2 grass), u8
 * encounter level, u8 start column, u8 start row, u8 object count, then per object: s16 animation
 * type (-1 none), u8 column, u8 row, s16 event id (parseTable row), u8 kind, s16 argument.
 * Object i takes pool slot i, the leader the slot after the last object; an actor stands at the
 * middle of its tile's bottom edge.
 */
public final class Battle
{
    /** Kinds: talk, item once (arg item id), quest once (arg quest), fight once (arg Hero.spawnEnemies level). */
    static final int TALK = 0, ITEM = 1, QUEST = 2, FIGHT = 3;
    /** Shop (arg stock row), chapter end, credits, exit (arg next map, -2 game over, -1 title). */
    static final int SHOP = 4, CHAPTER = 5, CREDITS = 6, EXIT = 7;
    /** Tile size in pixels, animation type of the leader, first credits line in the string table. */
    static final int T = 16, LEADER_TYPE = 120, CREDITS_TEXT = 410;
    /**
     * Indexed by the tile value, so map tiles must be 0, 1 or 2.
     */
    private static final int[] TILE_COLORS = {0xC8B48C, 0x505050, 0x3C9A3C};
    /**
     * Indexed by kind, so object kinds must be 0-7.
     */
    private static final int[] KIND_COLORS = {0xFFFFFF, 0xE0A000, 0x00C0FF, 0xFF0000, 0xFF80FF, 0xFFFF00, 0x8000FF, 0x000000};

    public static boolean finished, resume, resumed, inputLocked;
    /** False while a wipe or an opened event is pending; GameScreen sets it back when that ends. */
    public static boolean redraw = true;
    public static int result, cameraX, cameraY, scrollX, scrollY;

    static int count;
    private static int viewW, viewH, cols, rows, level, exitTo, stepX, stepY;
    private static byte[] tiles;
    private static int[] kinds, args, tileX, tileY;
    private static int leaderX, leaderY;
    private static boolean moving;
    private static Hero pending;
    private static final Random random = new Random();

    /** At startup: the size of the view. */
    public static void init(int w, int h)
    {
        viewW = w;
        viewH = h;
    }

    /** After a map has loaded: the field starts. */
    public static void init()
    {
        finished = false;
        Hero.busy = false;
        Hero.nearbyObject = null;
        pending = null;
        moving = false;
        inputLocked = false;
        follow();
        GameScreen.playSoundForTrigger();
    }

    /** After the map has ended (result stays for the caller) or before going to the title. */
    public static void reset()
    {
        finished = false;
        Hero.busy = false;
        pending = null;
    }

    public static void loadMap(DataInputStream dis) throws IOException
    {
        cols = dis.readUnsignedByte();
        rows = dis.readUnsignedByte();
        tiles = new byte[cols * rows];
        dis.readFully(tiles);
        level = dis.readUnsignedByte();
        leaderX = dis.readUnsignedByte();
        leaderY = dis.readUnsignedByte();
        count = dis.readUnsignedByte();
        kinds = new int[count];
        args = new int[count];
        tileX = new int[count];
        tileY = new int[count];
        for (int i = 0; i < count; i++)
        {
            int type = dis.readShort();
            tileX[i] = dis.readUnsignedByte();
            tileY[i] = dis.readUnsignedByte();
            Hero h = new Hero();
            h.eventId = dis.readShort();
            kinds[i] = dis.readUnsignedByte();
            args[i] = dis.readShort();
            // a chest already emptied or a boss already fought stays away
            if ((kinds[i] == ITEM || kinds[i] == FIGHT) && Hero.events.contains(new Integer(h.eventId)))
                continue;
            // A skipped object has its kinds, args and tile entries already read, so index i still
            // matches across these arrays and the pool.
            if (kinds[i] == EXIT)
                h.classId = 0x79;
            place(i, h, type, tileX[i], tileY[i]);
        }
        Hero.leader = new Hero();
        // The leader takes slot count, just after the objects. Loops that run to i <= count
        // include it.
        place(count, Hero.leader, LEADER_TYPE, leaderX, leaderY);
    }

    private static void place(int slot, Hero h, int type, int tx, int ty)
    {
        ObjectPool.set(slot, h);
        h.used = true;
        if (type >= 0)
            h.startAction(type, 0, true);
        // This is the middle of the tile's bottom edge: tile (3, 2) is at (56, 48).
        h.setPosition(tx * T + T / 2, ty * T + T);
    }

    /** Hero.clearAll: frees the map's pool slots (objects and leader). */
    static void clear()
    {
        for (int i = 0; i <= count; i++)
            ObjectPool.set(i, new Hero());
        count = 0;
        Hero.leader = Hero.nearbyObject = null;
    }

    public static void render(Graphics g)
    {
        if (resume || resumed)
        {
            // the in-game menu has closed: keys held from it must not walk the leader
            resume = resumed = false;
            redraw = true;
            inputLocked = true;
        }
        boolean battle = GameScreen.inBattle;
        // The field only takes keys when nothing else is showing.
        boolean live = redraw && !battle && !Hero.busy && !GameScreen.active && !GameScreen.menuOpen;
        // The closing dialogue sets redraw back to true, and that is what lets the pending event
        // run.
        if (Hero.busy && redraw && pending != null)
        {
            // the object's dialogue has closed: now its event happens
            Hero obj = pending;
            pending = null;
            Hero.busy = false;
            // The leader does not walk in the frame the event runs.
            live = false;
            act(obj);
        }
        // This is cleared every frame, so it is null unless walk() finds an object this frame.
        Hero.nearbyObject = null;
        if (live && Hero.leader != null)
            walk();

        g.setColor(0);
        g.fillRect(0, 0, viewW, viewH);
        // Only visible tiles are drawn. With cameraY 40 and viewH 100, rows 2 to 8 are drawn.
        for (int r = Math.max(0, cameraY / T); r < rows && r * T < cameraY + viewH; r++)
        {
            for (int c = Math.max(0, cameraX / T); c < cols && c * T < cameraX + viewW; c++)
            {
                g.setColor(TILE_COLORS[tiles[r * cols + c]]);
                g.fillRect(c * T - cameraX, r * T - cameraY, T, T);
            }
        }
        // In battle the map is only the backdrop; map objects are not drawn.
        if (battle)
        {
            for (int s = 0; s < 2; s++)
                for (int i = 0; i < Hero.teamSizes[s]; i++)
                    Hero.actors[s][i].draw(g, cameraX, cameraY);
            return;
        }
        for (int i = 0; i <= count; i++)
        {
            ObjectPool o = ObjectPool.get(i);
            if (o == null)
                continue;
            if (i < count)
            {
                g.setColor(KIND_COLORS[kinds[i]]);
                g.fillRect(tileX[i] * T - cameraX + 4, tileY[i] * T - cameraY + 4, T - 8, T - 8);
                // the bought map marker: the skin's small marker frame over each exit
                if (kinds[i] == EXIT && GameScreen.mapMarkerBought)
                    GameScreen.borderSprite.drawFrame(g, 36, tileX[i] * T + T / 2 - cameraX, tileY[i] * T - cameraY, false);
            }
            if (o.animation != null)
                o.draw(g, cameraX, cameraY);
        }
    }

    /** One frame of the leader: a step in progress, or a new step under the direction keys. */
    private static void walk()
    {
        Hero l = Hero.leader;
        if (!moving)
        {
            int dir = -1;
            // Key codes 32768 + k map to k 0 up, 1 down, 2 left, 3 right. The highest held key
            // wins.
            for (int k = 0; k < 4; k++)
                if (Screen.isHeld(32768 + k))
                    dir = k;
            // inputLocked clears only once all direction keys are up, so a key held from a menu or
            // event starts no step.
            if (dir < 0)
                inputLocked = false;
            else if (!inputLocked)
            {
                int dx = dir == 2 ? -1 : dir == 3 ? 1 : 0;
                int dy = dir == 0 ? -1 : dir == 1 ? 1 : 0;
                // The leader turns to face a horizontal direction even when the step is blocked.
                if (dx != 0)
                    l.setPosition(l.x, l.y, dx < 0);
                if (free(leaderX + dx, leaderY + dy))
                {
                    // leaderX and leaderY move to the target tile when the step starts; the pixels
                    // catch up 4 per frame.
                    leaderX += dx;
                    leaderY += dy;
                    // A 16-pixel tile takes 4 frames. T must stay a multiple of 4, or the exact
                    // arrival test never matches.
                    stepX = dx * 4;
                    stepY = dy * 4;
                    moving = true;
                }
            }
        }
        if (moving)
        {
            l.setPosition(l.x + stepX, l.y + stepY, l.flip);
            follow();
            if (l.x != leaderX * T + T / 2 || l.y != leaderY * T + T)
                return;
            moving = false;
            // There is a 1 in 8 chance of an encounter per finished step on grass.
            if (tiles[leaderY * cols + leaderX] == 2 && GameScreen.encountersOn && random.nextInt(8) == 0)
            {
                encounter(level);
                return;
            }
        }
        // the object on the leader's tile (an exit) or next to it
        for (int i = 0; i < count; i++)
        {
            int d = Math.abs(tileX[i] - leaderX) + Math.abs(tileY[i] - leaderY);
            // Exits only count when the leader stands on them. An object on the leader's own tile
            // ends the search; otherwise the last adjacent one is kept.
            if (ObjectPool.get(i) != null && (d == 0 || d == 1 && kinds[i] != EXIT))
            {
                Hero.nearbyObject = (Hero) ObjectPool.get(i);
                if (d == 0)
                    break;
            }
        }
    }

    private static boolean free(int c, int r)
    {
        if (c < 0 || r < 0 || c >= cols || r >= rows || tiles[r * cols + c] == 1)
            return false;
        for (int i = 0; i < count; i++)
            if (tileX[i] == c && tileY[i] == r && kinds[i] != EXIT && ObjectPool.get(i) != null)
                return false;
        return true;
    }

    /** Camera centred on the leader, kept inside the map. */
    private static void follow()
    {
        if (Hero.leader == null)
            return;
        // The max keeps the camera at 0 when the map is narrower than the view. For example, 40 -
        // 88 gives -48, which becomes 0.
        cameraX = Math.max(0, Math.min(Hero.leader.x - viewW / 2, cols * T - viewW));
        // y is the leader's bottom edge, so T / 2 is subtracted to centre the tile's middle.
        cameraY = Math.max(0, Math.min(Hero.leader.y - T / 2 - viewH / 2, rows * T - viewH));
        scrollX = cameraX;
        scrollY = cameraY;
    }

    private static void encounter(int lv)
    {
        Hero.spawnEnemies(lv);
        GameScreen.playSound(1, -1);
        GameScreen.beginBattle(true, lv);
    }

    private static int slotOf(Hero obj)
    {
        for (int i = 0; i < count; i++)
            if (ObjectPool.get(i) == obj)
                return i;
        return -1;
    }

    /** Hero.eventHandler: GameScreen opens the object's dialogue next; its event follows it. */
    public void handle(Hero obj)
    {
        Hero.busy = true;
        // render waits for redraw to come back true before it runs the pending event.
        redraw = false;
        pending = obj;
    }

    /** Hero.handleSpecial (exits): the wipe starts; at its midpoint proceed() ends the map. */
    static void exit(Hero obj)
    {
        int i = slotOf(obj);
        if (i < 0)
            return;
        Hero.busy = true;
        // The target is taken now; result only receives it at the wipe's midpoint.
        exitTo = args[i];
        GameScreen.initScroll((byte) 0);
    }

    /** Hero.stage: the midpoint of the wipe. */
    public void proceed()
    {
        finished = true;
        result = exitTo;
    }

    /** The event of an object whose dialogue has just closed. */
    private static void act(Hero obj)
    {
        int i = slotOf(obj);
        if (i < 0)
            return;
        int arg = args[i];
        Integer id = new Integer(obj.eventId);
        // One-time kinds record their id before the effect, so a second call does nothing.
        if (kinds[i] == ITEM || kinds[i] == QUEST || kinds[i] == FIGHT)
        {
            if (Hero.events.contains(id))
                return;
            Hero.events.addElement(id);
        }
        // Input stays locked so the key that closed the dialogue does not walk the leader.
        inputLocked = true;
        switch (kinds[i])
        {
        case ITEM:
            ObjectPool.set(i, new Hero());
            Hero.addItem(arg, 1);
            // arg * 12 is the item's table offset, the same form getEquipment returns.
            GameScreen.showMessage("获得:" + GameScreen.getSkillName(arg * 12));
            break;
        case QUEST:
            Hero.quests.addElement(new Integer(arg));
            GameScreen.showTaskUpdate(arg);
            break;
        case FIGHT:
            ObjectPool.set(i, new Hero());
            encounter(arg);
            break;
        case SHOP:
            Hero.heroClass = arg;
            GameScreen.gotoState(16);
            break;
        case CHAPTER:
            // page 11 records the chapter reached in the save and draws nothing
            GameScreen.gotoState(11);
            GameScreen.gotoState(7);
            break;
        case CREDITS:
            String[] lines = new String[8];
            // This reads eight lines, texts[410] to texts[417].
            for (int k = 0; k < lines.length; k++)
                lines[k] = GameScreen.texts[CREDITS_TEXT + k];
            GameScreen.creditsLines = lines;
            GameScreen.creditsImage = null;
            // The credits start just below the bottom of the screen.
            GameScreen.creditsScroll = Screen.height;
            GameScreen.creditsActive = true;
            break;
        default:
            break;
        }
    }
}
