import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Graphics;

/**
 * A font whose glyphs are frames of an animation. Characters it has no glyph for are drawn with
 * Screen.font in the font's colour. Layout in /res/cfg: UTF string of the characters it has, u8
 * animation index, one u8 frame id per character, then s32 colour (0xRRGGBB).
 */
public class BitmapFont
{
    /** [0] the index of the glyph animation, [1 + i] the frame of character i. */
    byte[] frameIds;
    Animation sheet;
    private String glyphs;
    private int color;
    private final int[] bounds = new int[6];

    /** animations is not filled yet when the fonts load; setAnimation gives the sheet later. */
    static BitmapFont load(DataInputStream dis, Animation[] animations)
        throws IOException
    {
        BitmapFont font = new BitmapFont();
        font.glyphs = dis.readUTF();
        // One byte longer than the glyph string: [0] is the animation index and [i + 1] is the
        // frame of character i.
        font.frameIds = new byte[font.glyphs.length() + 1];
        dis.readFully(font.frameIds);
        font.color = dis.readInt();
        return font;
    }

    void setAnimation(Animation animation)
    {
        sheet = animation;
    }

    private int frameOf(char c)
    {
        int i = glyphs.indexOf(c);
        // The bytes are signed, so a frame id above 127 reads as negative and the character falls
        // back to Screen.font.
        return i < 0 ? -1 : frameIds[i + 1];
    }

    private int charWidth(char c)
    {
        int frame = frameOf(c);
        if(frame < 0)
            return Screen.font.charWidth(c);
        // setAnimation must have run before any glyph is measured or drawn.
        sheet.getFrameBounds(bounds, frame);
        return bounds[2];
    }

    public int stringWidth(String s)
    {
        int w = 0;
        for(int i = 0; i < s.length(); i++)
            w += charWidth(s.charAt(i));

        return w;
    }

    public int getHeight()
    {
        if(glyphs.length() == 0)
            return Screen.font.getHeight();
        // The first glyph's height stands for the whole font.
        sheet.getFrameBounds(bounds, frameIds[1]);
        return bounds[3];
    }

    /** Step of one character, for names written top to bottom. */
    public int getCharSize()
    {
        return getHeight();
    }

    /**
     * y is the bottom edge of the text whatever the anchor; HCENTER or RIGHT in anchor place the
     * text about x, otherwise x is its left edge.
     */
    public void drawString(String s, Graphics g, int x, int y, int anchor)
    {
        if((anchor & Graphics.HCENTER) != 0)
            x -= stringWidth(s) >> 1;
        else if((anchor & Graphics.RIGHT) != 0)
            x -= stringWidth(s);
        int color = g.getColor();
        g.setColor(this.color);
        g.setFont(Screen.font);
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            int frame = frameOf(c);
            if(frame < 0)
                g.drawChar(c, x, y, Graphics.BOTTOM | Graphics.LEFT);
            else
                sheet.drawFrame(g, frame, x, y, false);
            // Each character advances by the same width stringWidth counts, so centred text lines
            // up.
            x += charWidth(c);
        }

        // Only the colour is restored; the graphics font stays Screen.font.
        g.setColor(color);
    }

    public void drawText(String s, Graphics g, int x, int y, int anchor)
    {
        drawString(s, g, x, y, anchor);
    }
}
