import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Graphics;

/**
 * An animated object in a fixed pool. Map objects take slots from 0 upward, create() takes free
 * slots from the end downward. The type of an object picks its animation through the type table
 * in /res/cfg: u8 count, then one u8 animation index per type id.
 */
public class ObjectPool extends Component
{
    private static ObjectPool[] pool;
    private static byte[] types;

    Animation animation;
    int type;
    int classId;
    int action;
    int frame;
    boolean used;
    boolean finished;
    boolean flip;
    private boolean loop;
    /** Ticks left before finished is set (setFrames); 0 = finished when the action ends. */
    private int hold;

    /** A pool of n slots; m is not used here. */
    static void allocate(int n, int m)
    {
        pool = new ObjectPool[n];
    }

    static void set(int i, ObjectPool o)
    {
        pool[i] = o;
    }

    static ObjectPool get(int id)
    {
        // Out-of-range ids, empty slots and released objects all give null.
        return id >= 0 && id < pool.length && pool[id] != null && pool[id].used ? pool[id] : null;
    }

    static void load(DataInputStream dis)
        throws IOException
    {
        types = new byte[dis.readUnsignedByte()];
        dis.readFully(types);
    }

    static int animationIndex(int type)
    {
        return types[type];
    }

    static ObjectPool create(int type, int action, int x, int y)
    {
        // Scans from the end so new objects stay clear of the map objects at the low slots. Every
        // slot must have been filled by set, or this throws.
        for(int i = pool.length - 1; i >= 0; i--)
        {
            ObjectPool o = pool[i];
            if(!o.used)
            {
                o.used = true;
                o.type = type;
                // Clears the flip left over from the slot's previous user.
                o.flip = false;
                o.startAction(type, action, false);
                o.setPosition(x, y);
                return o;
            }
        }

        return null;
    }

    /** Shows the animation of type (its image is loaded) and plays action from its first tick. */
    void startAction(int type, int action, boolean loop)
    {
        // setFrames resets loop, so loop is assigned only after it.
        animation = GameScreen.animations[animationIndex(type)];
        // The image must be loaded before the first draw.
        GameScreen.loadImage(animation.dataId);
        setFrames(action, 0);
        this.loop = loop;
    }

    /** Plays action once; with ticks > 0, finished is set after that many ticks instead. */
    void setFrames(int action, int ticks)
    {
        this.action = action;
        frame = 0;
        loop = false;
        hold = ticks;
        finished = false;
    }

    void setPosition(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    void setPosition(int x, int y, boolean flip)
    {
        setPosition(x, y);
        this.flip = flip;
    }

    /** Draws the current frame at screen (x - dx, y - dy) and advances the action one tick. */
    void draw(Graphics g, int dx, int dy)
    {
        // An empty or missing action draws nothing and does not advance.
        int n = animation == null ? 0 : animation.actionLength(action);
        if(n == 0)
            return;
        animation.drawFrame(g, animation.frameOf(action, frame), x - dx, y - dy, flip);
        // A hold ends the action after its ticks, even while frames remain.
        if(hold > 0 && --hold == 0)
            finished = true;
        if(++frame >= n)
        {
            if(loop)
            {
                frame = 0;
            }
            else
            {
                // A one-shot action stays on its last frame.
                frame = n - 1;
                // hold 0 means no hold was set, or it has already expired.
                if(hold == 0)
                    finished = true;
            }
        }
    }

    /** Draws one frame of its animation at screen (sx, sy). */
    void draw(Graphics g, int frame, int sx, int sy)
    {
        animation.drawFrame(g, frame, sx, sy, false);
    }

    /** Frees the slot; clear also drops the animation. */
    void release(boolean clear)
    {
        used = false;
        finished = false;
        // Without clear the slot keeps its animation.
        if(clear)
            animation = null;
    }
}
