import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * The screen size, the input of the current frame and a few drawing helpers, all static.
 * CMidlet's canvas feeds key and pointer events in; the game reads them once per frame.
 *
 * Codes: 16384 + n is an action (up, down, left, right, fire, left soft key, right soft key),
 * 32768 + n (n = 0..4) the same direction or fire, 42 and 53 the raw '*' and '5' keys and 63 a
 * pointer tap. Each code owns one bit of the masks below; 16384 + n and 32768 + n share bit n.
 */
public final class Screen
{
    public static int width, height, Width, Height, centerX, centerY, columnX;
    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static boolean running = true;
    /**
     * The active touch row (6 shorts a zone, see zoneCode): pages set softKeys, a dialogue sets
     * background and its end sets mode; nextFrame takes the first of the three that changed, in
     * that order, for all three. A dialogue saves the row it replaces in prevBackground, which
     * nextFrame copies to lastMode.
     */
    public static short[] softKeys, background, mode;
    public static short[] prevBackground, lastMode;
    public static int pointerX, pointerY;
    /** The graphics of the frame being drawn (clear/fillScreen draw on it). */
    static Graphics graphics;

    private static short[] row;
    private static int[][] keyMap = new int[8][];
    // pressed: this frame; held: now; incoming: pressed since the last frame
    private static int pressed, held, incoming;
    private static boolean tapped, tapIncoming;
    private static int tapX, tapY;

    static void setSize(int w, int h)
    {
        width = Width = w;
        height = Height = h;
        centerX = columnX = w >> 1;
        centerY = h >> 1;
    }

    /**
     * Codes 16384 + n and 32768 + n both map to bit n. '*' is bit 7, '5' bit 8 and a tap bit 9.
     * Every other code shares bit 10, so two unlisted codes cannot be told apart.
     */
    private static int bit(int code)
    {
        if(code >= 32768)
            return 1 << (code - 32768);
        if(code >= 16384)
            return 1 << (code - 16384);
        return code == Canvas.KEY_STAR ? 1 << 7 : code == Canvas.KEY_NUM5 ? 1 << 8 : code == 63 ? 1 << 9 : 1 << 10;
    }

    /** Called by the canvas for a key going down or up. */
    static synchronized void keyEvent(int keyCode, int gameAction, boolean down)
    {
        int bits = bit(keyCode);
        // The soft keys -6 and -7 are tested before the game action, so they always add the left
        // and right soft-key bits, whatever action the device reports for them.
        if(keyCode == -6)
            bits |= bit(16389);
        else if(keyCode == -7)
            bits |= bit(16390);
        else if(gameAction == Canvas.UP)
            bits |= bit(16384);
        else if(gameAction == Canvas.DOWN)
            bits |= bit(16385);
        else if(gameAction == Canvas.LEFT)
            bits |= bit(16386);
        else if(gameAction == Canvas.RIGHT)
            bits |= bit(16387);
        else if(gameAction == Canvas.FIRE)
            bits |= bit(16388);
        // Every mapped slot whose key matches adds its action's bit, so one key may raise several
        // actions. Empty slots are skipped.
        for(int i = 0; i < keyMap.length; i++)
            if(keyMap[i] != null && keyMap[i][0] == keyCode)
                bits |= bit(keyMap[i][1]);
        // A release only clears held. A key pressed and released between two frames still reaches
        // pressed through incoming.
        if(down)
        {
            incoming |= bits;
            held |= bits;
        }
        else
        {
            held &= ~bits;
        }
    }

    /** Called by the canvas for a tap; nextFrame turns it into a code (see zoneCode). */
    static synchronized void pointerEvent(int x, int y)
    {
        tapX = x;
        tapY = y;
        tapIncoming = true;
    }

    /**
     * A zone is {refs, x1, y1, x2, y2, code}. Each nibble of refs picks the value a coordinate
     * is added to (0, width, height, centerX): the high byte's nibbles anchor x1 and y1, the low
     * byte's x2 and y2. 514 (0x0202) with 0, -30, 30, 0 is the 30x30 bottom-left corner.
     */
    private static int zoneCode(short[] zones, int x, int y)
    {
        // Each nibble of refs must be 0 to 3, the indexes of this array.
        int[] refs = {0, width, height, centerX};
        // The first matching zone wins. A trailing zone of fewer than 6 shorts is ignored, and a
        // null row yields 63.
        for(int i = 0; zones != null && i + 5 < zones.length; i += 6)
        {
            int a = zones[i] >> 8 & 0xff, b = zones[i] & 0xff;
            if(x >= refs[a >> 4] + zones[i + 1] && y >= refs[a & 15] + zones[i + 2]
                    && x < refs[b >> 4] + zones[i + 3] && y < refs[b & 15] + zones[i + 4])
                return zones[i + 5];
        }
        return 63;
    }

    /**
     * Starts a frame: latches the input that came in since the last one. A tap is pressed as the
     * code of the zone under it in the row active now (a page may have changed it since), else 63.
     */
    static synchronized void nextFrame(Graphics g)
    {
        graphics = g;
        // A row is changed by assigning a new array to one of the three fields. The comparison is
        // by reference, so the first field that no longer holds the current row wins.
        if(softKeys != row)
            row = softKeys;
        else if(background != row)
            row = background;
        else if(mode != row)
            row = mode;
        // All three are set back to the row, so the next frame again sees only new assignments.
        softKeys = background = mode = row;
        lastMode = prevBackground;
        // The tap is resolved against the row picked just above, not the row active when the
        // finger came down.
        pressed = incoming | (tapIncoming ? bit(zoneCode(row, tapX, tapY)) : 0);
        // Clearing incoming makes each press show in one frame only.
        incoming = 0;
        tapped = tapIncoming;
        tapIncoming = false;
        // The position of the last tap is kept even in frames without a tap. isPointerIn also
        // checks tapped.
        pointerX = tapX;
        pointerY = tapY;
    }

    /** Whether the code was pressed this frame (or posted). */
    public static boolean isKeyPressed(int code)
    {
        return (pressed & bit(code)) != 0;
    }

    public static boolean wasPressed(int code)
    {
        return isKeyPressed(code);
    }

    public static boolean isPressed(int code)
    {
        return isKeyPressed(code);
    }

    public static boolean keyPressed(int code)
    {
        return isKeyPressed(code);
    }

    /** A tap pick (63): pressed this frame, so a held finger does not pick again. */
    public static boolean keyDown(int code)
    {
        return isKeyPressed(code);
    }

    public static boolean isHeld(int code)
    {
        return (held & bit(code)) != 0;
    }

    public static boolean anyKeyPressed()
    {
        return pressed != 0;
    }

    /** Posts a press (type is always 2) that the rest of this frame's queries see. */
    public static void postKey(int type, int code)
    {
        // Not synchronized. The posted bit lasts only until the next nextFrame overwrites pressed.
        // type is ignored.
        pressed |= bit(code);
    }

    public static void sendEvent(int type, int code)
    {
        postKey(type, code);
    }

    /** Whether this frame's tap lies in x1 <= x < x2, y1 <= y < y2. */
    public static boolean isPointerIn(int x1, int y1, int x2, int y2)
    {
        return tapped && pointerX >= x1 && pointerX < x2 && pointerY >= y1 && pointerY < y2;
    }

    public static boolean inRect(int x1, int y1, int x2, int y2)
    {
        return isPointerIn(x1, y1, x2, y2);
    }

    /** r = {x, y, w, h, ..}. */
    public static boolean hitTest(int[] r)
    {
        return isPointerIn(r[0], r[1], r[0] + r[2], r[1] + r[3]);
    }

    /** Maps a phone key code to an action: pair = {keyCode, action}. */
    public static void setKeyMapping(int slot, int[] pair)
    {
        // slot must be 0 to 7.
        keyMap[slot] = pair;
    }

    /** The rows are the pages' own; row 0 (the two soft keys) is active until a page picks one. */
    public static void setTouchZones(short[][] zones)
    {
        // Only zones[0] is read.
        softKeys = zones[0];
    }

    /** Drops the presses of this frame and those not yet read. */
    public static synchronized void reset()
    {
        // held is kept, so keys still down go on reporting isHeld.
        pressed = incoming = 0;
        tapped = tapIncoming = false;
    }

    public static void clear(int rgb)
    {
        graphics.setColor(rgb);
        graphics.fillRect(0, 0, width, height);
    }

    public static void fillScreen(int rgb)
    {
        clear(rgb);
    }

    public static void resetClip(Graphics g)
    {
        g.setClip(0, 0, width, height);
    }

    public static void beginDraw(Graphics g)
    {
        resetClip(g);
    }

    public static void drawFrame(Graphics g)
    {
        resetClip(g);
    }

    public static void drawBackground(Graphics g)
    {
        resetClip(g);
    }

    /** The wipe changes the whole screen every frame. */
    public static void updateFade()
    {
        requestRepaint();
    }

    public static void requestRepaint()
    {
        CMidlet.canvas.repaint();
    }

    /** Loads an image resource; null when it cannot be read. */
    public static Image createImage(String name)
    {
        try
        {
            // Any failure, such as a missing resource, gives null.
            return Image.createImage(name);
        }
        catch(Exception e)
        {
            return null;
        }
    }

    public static Image loadImage(String name)
    {
        return createImage(name);
    }

    /** Writes data[off..off+len) as record recId of the store, adding it when it is new. */
    public static void saveRecord(String name, boolean create, int recId, byte[] data, int off, int len)
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore(name, create);
            // Record ids are taken as 1 to getNumRecords(). An id up to that count is overwritten,
            // and a larger one is added under the id the store hands out.
            if(recId <= rs.getNumRecords())
                rs.setRecord(recId, data, off, len);
            else
                rs.addRecord(data, off, len);
            rs.closeRecordStore();
        }
        catch(Exception e)
        {
            // A failure is only printed, and the caller is not told.
            e.printStackTrace();
        }
    }
}
