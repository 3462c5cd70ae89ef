import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The list of the menu pages: item or skill rows (icon, name, count) or, in textMode, wrapped
 * text. An entry is the offset of its 12-short record in LookupTables.transitionTable.
 */
public class ItemList extends MenuBase
{
    boolean textMode;
    /** Draw the count of entries added with a count above 0. */
    boolean showCount;
    /** Anchor of the lines in textMode. */
    int textAnchor;
    private Animation skin;
    private BitmapFont numberFont;

    public ItemList(int capacity, Animation skin, BitmapFont numberFont, Font font)
    {
        super(capacity, 0, font);
        this.skin = skin;
        this.numberFont = numberFont;
    }

    void reset()
    {
        super.reset();
        showCount = true;
        textAnchor = Graphics.TOP | Graphics.LEFT;
    }

    /** quantity: above 0 a count, 0 equipped, -1 for sale or a key item, -2 a hero's skill. */
    void addItem(int recordOffset, int quantity)
    {
        // Entries share the lines capacity; once it is full, further items are dropped without
        // notice.
        if(count < lines.length)
        {
            entries[count * 2] = recordOffset;
            entries[count * 2 + 1] = quantity;
            count++;
        }
    }

    /** Column col of the selected entry; 0 (the empty record) when nothing is selected, as the callers' "> 0" and "<= 0" tests expect. */
    int getSelected(int col)
    {
        return selected < 0 ? 0 : entryOffset(selected, col);
    }

    /** The entry under screen point (x, y), or -1. */
    int indexAt(int x, int y)
    {
        if(textMode || x < left || x >= left + width || y < top || y >= top + height)
            return -1;
        // Rows start at top + padding - view; with top 10, padding 4, view 0 and rowHeight 14, y =
        // 30 gives row (30 - 14) / 14 = 1.
        int i = (y - top - padding + view) / rowHeight;
        return i < count ? i : -1;
    }

    protected void drawContent(Graphics g, boolean clip)
    {
        if(textMode)
        {
            drawLines(g, textAnchor, clip);
            return;
        }
        int color = g.getColor();
        Animation icons = GameScreen.animations[ObjectPool.animationIndex(119)];
        int y = top + padding - view;
        // Vertical offset that centres the text in its row.
        int fy = (rowHeight - font.getHeight()) >> 1;
        // Advances once per paint, so the marquee moves one pixel a frame.
        scrollTimer++;
        g.setFont(font);
        for(int i = 0; i < count; i++, y += rowHeight)
        {
            if(!visible(y, rowHeight, clip))
                continue;
            int offset = entries[i * 2];
            if(i == selected)
            {
                g.setColor(0xe6b93c);
                // The highlight stops 16 pixels short of the right edge, leaving the scrollbar
                // column free.
                g.fillRect(left, y, width - 16, rowHeight);
                g.setColor(color);
            }
            // Record short 8 is the icon frame, centred for a 16-pixel icon.
            icons.drawFrame(g, LookupTables.transitionTable[offset + 8], left + 2, y + ((rowHeight - 16) >> 1), false);
            int name = LookupTables.transitionTable[offset + 4];
            String s = name < 0 ? "" : GameScreen.texts[name];
            // The name starts at left + 22 and leaves 38 pixels on the right for the count.
            int avail = width - 60;
            int w = font.stringWidth(s);
            if(i == selected && w > avail)
            {
                // the selected name runs through its column when it is too long for it
                int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
                g.clipRect(left + 22, y, avail, rowHeight);
                // The offset cycles through w + 20 pixels, leaving a 20-pixel gap before the name
                // comes round again; for w = 100 the cycle is 120 frames.
                g.drawString(s, left + 22 - scrollTimer % (w + 20), y + fy, Graphics.TOP | Graphics.LEFT);
                g.setClip(cx, cy, cw, ch);
            }
            else
                g.drawString(s, left + 22, y + fy, Graphics.TOP | Graphics.LEFT);
            // Equipped, for-sale, key-item and skill entries (count 0 or below) show no number.
            if(showCount && entries[i * 2 + 1] > 0)
                numberFont.drawString("x" + entries[i * 2 + 1], g, left + width - 12, y + fy + numberFont.getHeight(), Graphics.RIGHT);
        }

        if(maxScroll > 0)
        {
            // scrollbar thumb of skin frame 33, one pixel row a tick
            int ty = top + padding + view * (height - 2 * padding - 7) / maxScroll;
            for(int k = 1; k <= 7; k++)
                skin.drawFrame(g, 33, left + width - 14, ty + k, false);
        }
    }
}
