import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The frame table of one image. A frame is a rectangle of the image plus the offset it is drawn at
 * from the given point; an action is a list of frame ids, one per tick.
 * Layout of one entry in /res/a: u8 image id, u8 frame count, per frame six s16 (sx, sy, w, h, ox,
 * oy), u8 action count, per action u8 length and that many u8 frame ids.
 */
public class Animation
{
    /** Index into GameScreen.m_loadedImages; imageId is the same value under the fonts' name. */
    int dataId;
    int imageId;
    private short[] frames;
    private byte[][] actions;

    public void load(DataInputStream dis)
        throws IOException
    {
        dataId = imageId = dis.readUnsignedByte();
        // Six shorts per frame, so frame i starts at index i * 6 in the order sx, sy, w, h, ox,
        // oy.
        frames = new short[dis.readUnsignedByte() * 6];
        for(int i = 0; i < frames.length; i++)
            frames[i] = dis.readShort();

        actions = new byte[dis.readUnsignedByte()][];
        for(int i = 0; i < actions.length; i++)
        {
            // Actions can have different lengths, so each one is sized by its own length byte.
            actions[i] = new byte[dis.readUnsignedByte()];
            dis.readFully(actions[i]);
        }
    }

    /**
     * Draws a frame at (x + ox, y + oy); the UI frames have oy = -h, so there y is the bottom edge
     * and x the left edge. flip mirrors the frame about x. While the image is not loaded the
     * frame's outline is drawn instead.
     */
    public void drawFrame(Graphics g, int frame, int x, int y, boolean flip)
    {
        int f = frame * 6;
        // The negative check is needed on its own, because -1 * 6 is below frames.length; any
        // frame id out of range draws nothing.
        if(frame < 0 || f >= frames.length)
            return;
        int w = frames[f + 2];
        int h = frames[f + 3];
        // A mirrored frame is placed as the reflection about x. With x 100, ox 2 and w 10, it
        // covers 102-111 unflipped and 88-97 flipped.
        x = flip ? x - frames[f + 4] - w : x + frames[f + 4];
        y += frames[f + 5];
        Image image = GameScreen.m_loadedImages[dataId];
        if(image == null)
        {
            int color = g.getColor();
            g.setColor(0xff00ff);
            // The width and height are reduced by one because drawRect covers w + 1 by h + 1
            // pixels.
            g.drawRect(x, y, w - 1, h - 1);
            // The caller's colour is put back.
            g.setColor(color);
        }
        else
            g.drawRegion(image, frames[f], frames[f + 1], w, h, flip ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x, y,
                    Graphics.TOP | Graphics.LEFT);
    }

    public void paintFrame(Graphics g, int frame, int x, int y, boolean flip)
    {
        drawFrame(g, frame, x, y, flip);
    }

    public void draw(Graphics g, int frame, int x, int y, boolean flip)
    {
        drawFrame(g, frame, x, y, flip);
    }

    public void drawTile(Graphics g, int frame, int x, int y, boolean flip)
    {
        drawFrame(g, frame, x, y, flip);
    }

    /**
     * Places a frame inside rect {x, y, w, h} by a Graphics anchor (HCENTER/RIGHT, VCENTER/BOTTOM;
     * else left/top). bounds is scratch space for the frame bounds (new when null).
     */
    public void drawInRect(Graphics g, int frame, int[] rect, int anchor, int[] bounds)
    {
        if(bounds == null)
            bounds = new int[6];
        getFrameBounds(bounds, frame);
        int x = rect[0];
        int y = rect[1];
        if((anchor & Graphics.HCENTER) != 0)
            x += (rect[2] - bounds[2]) >> 1;
        else if((anchor & Graphics.RIGHT) != 0)
            x += rect[2] - bounds[2];
        if((anchor & Graphics.VCENTER) != 0)
            y += (rect[3] - bounds[3]) >> 1;
        else if((anchor & Graphics.BOTTOM) != 0)
            y += rect[3] - bounds[3];
        // Subtracting the offset cancels the one drawFrame adds, so the frame's top-left lands on
        // the anchored point. A frame 10 wide centred in a rect 40 wide moves right by 15.
        drawFrame(g, frame, x - bounds[0], y - bounds[1], false);
    }

    /**
     * out[0], out[1] = the draw offset, out[2], out[3] = width and height of the frame.
     */
    public void getFrameBounds(int[] out, int frame)
    {
        // There is no range check here, so frame must be a valid id.
        int f = frame * 6;
        out[0] = frames[f + 4];
        out[1] = frames[f + 5];
        out[2] = frames[f + 2];
        out[3] = frames[f + 3];
    }

    public void getBounds(int[] out, int frame)
    {
        getFrameBounds(out, frame);
    }

    public void getFrameRect(int[] out, int frame)
    {
        getFrameBounds(out, frame);
    }

    public void prepare(int[] out, int frame)
    {
        getFrameBounds(out, frame);
    }

    /** Ticks in an action; 0 for an action that does not exist. */
    public int actionLength(int action)
    {
        // This is the only range check for actions; frameOf expects action and tick to be in
        // range.
        return action < 0 || action >= actions.length ? 0 : actions[action].length;
    }

    /** Frame id shown at a tick of an action. */
    public int frameOf(int action, int tick)
    {
        // The mask reads the stored byte as 0-255, so frame ids above 127 stay positive.
        return actions[action][tick] & 0xff;
    }
}
