import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A box of wrapped text lines or list entries with a scroll position in pixels: the text box of
 * the messages and dialogues, and the base of ItemList.
 */
public class MenuBase
{
    int left, top, width, height;
    /** Inner margin, from setBounds. */
    int padding;
    /** Height of the soft-key strip under a full-screen box. */
    int footerHeight;
    /** Graphics anchor of the text lines: HCENTER centres them, otherwise they start at the left. */
    int align;
    int lineHeight;
    int rowHeight;
    /** A line break in the text. */
    char separator = '+';
    /** scrollBase is the scroll target (0..maxScroll); scrollStep is a caller's step. */
    int scrollBase, maxScroll, scrollStep;
    /** When true the view slides to scrollBase a few pixels a frame; otherwise it jumps there. */
    boolean scrolling;
    /** Frames since the selection changed; runs the long-name marquee of the selected row. */
    int scrollTimer;
    int selected = -1;
    protected Font font;
    protected String text;
    protected String[] lines;
    protected int lineCount;
    /** Pairs (record offset, count) of the list entries. */
    protected int[] entries;
    protected int count;
    /** Scroll position drawn now. */
    protected int view;

    /** capacity lines and as many entries; align as for the field. */
    public MenuBase(int capacity, int align, Font font)
    {
        lines = new String[capacity];
        entries = new int[capacity * 2];
        this.align = align;
        this.font = font;
        // Lines and rows are 2 pixels taller than the font.
        lineHeight = rowHeight = font.getHeight() + 2;
        footerHeight = font.getHeight() + 4;
    }

    void setBounds(int x, int y, int w, int h, int padding)
    {
        left = x;
        top = y;
        width = w;
        height = h;
        this.padding = padding;
        layout();
    }

    /** Empties the box: no text, no entries, no selection, at the top. */
    void reset()
    {
        text = null;
        lineCount = count = 0;
        selected = -1;
        scrollBase = maxScroll = view = scrollTimer = 0;
        scrolling = true;
    }

    void setText(String s)
    {
        text = s;
        layout();
    }

    /** Wraps the text to the width (and at each separator) and works out maxScroll. */
    void layout()
    {
        lineCount = 0;
        if(text != null)
        {
            int start = 0;
            int w = 0;
            // The extra pass at i == length acts as a separator and flushes the last line. Text
            // beyond the lines capacity is dropped.
            for(int i = 0; i <= text.length() && lineCount < lines.length; i++)
            {
                char c = i < text.length() ? text.charAt(i) : separator;
                if(c == separator)
                {
                    // The separator itself is not kept, and two separators in a row give an empty
                    // line.
                    lines[lineCount++] = text.substring(start, i);
                    start = i + 1;
                    w = 0;
                }
                else if((w += font.charWidth(c)) > width - 2 * padding && i > start)
                {
                    lines[lineCount++] = text.substring(start, i);
                    // The character that overflowed begins the next line, and the width restarts
                    // from it.
                    start = i;
                    w = font.charWidth(c);
                }
            }
        }
        // Content height beyond the inner height: 5 lines of 14 in a box 60 high with padding 4
        // give 70 - 52 = 18.
        maxScroll = Math.max(0, lineCount * lineHeight + count * rowHeight - (height - 2 * padding));
        // Re-clamps the target to the new maxScroll.
        scrollTo(scrollBase);
    }

    void scroll(int px)
    {
        scrollTo(scrollBase + px);
    }

    void scrollTo(int y)
    {
        scrollBase = Math.max(0, Math.min(y, maxScroll));
        // When scrolling, view is left behind and catches up in paint.
        if(!scrolling)
            view = scrollBase;
    }

    /** No text left below the box. */
    boolean isDone()
    {
        return scrollBase >= maxScroll;
    }

    /** Selects entry i (kept in range) and scrolls it into view, to the middle when center. */
    void select(int i, boolean center)
    {
        // With no entries the selection is -1.
        selected = count == 0 ? -1 : Math.max(0, Math.min(i, count - 1));
        if(selected < 0)
            return;
        int y = selected * rowHeight;
        int inner = height - 2 * padding;
        if(center)
            scrollTo(y - ((inner - rowHeight) >> 1));
        else if(y < scrollBase)
            scrollTo(y);
        else if(y + rowHeight > scrollBase + inner)
            scrollTo(y + rowHeight - inner);
    }

    /** Moves the selection by d entries, wrapping round. */
    void moveSelection(int d)
    {
        if(count > 0)
            select((selected + d + count) % count, false);
    }

    /** Column col of entry index: 0 the record offset, 1 the count given to addItem. */
    int entryOffset(int index, int col)
    {
        return entries[index * 2 + col];
    }

    /**
     * clip true clips to the box (the caller restores the clip) and draws partly visible lines;
     * false draws only the lines wholly inside the box.
     */
    void paint(Graphics g, boolean clip)
    {
        // When scrolling, view moves at most 4 pixels a paint toward scrollBase.
        view = scrolling ? (view < scrollBase ? Math.min(view + 4, scrollBase) : Math.max(view - 4, scrollBase))
                : scrollBase;
        if(clip)
            g.setClip(left, top, width, height);
        drawContent(g, clip);
    }

    void draw(Graphics g, boolean clip)
    {
        paint(g, clip);
    }

    protected void drawContent(Graphics g, boolean clip)
    {
        drawLines(g, align, clip);
    }

    /** True when a row from y of height h is to be drawn. */
    protected boolean visible(int y, int h, boolean clip)
    {
        // Clipped boxes draw rows that overlap the box; unclipped boxes draw only rows wholly
        // inside it.
        return clip ? y + h > top && y < top + height : y >= top && y + h <= top + height;
    }

    protected void drawLines(Graphics g, int anchor, boolean clip)
    {
        // Only the horizontal bits are kept; 0 (no horizontal flag) draws from the left padding.
        int h = anchor & (Graphics.HCENTER | Graphics.RIGHT);
        int x = h == Graphics.HCENTER ? left + (width >> 1) : h == Graphics.RIGHT ? left + width - padding : left + padding;
        int y = top + padding - view;
        g.setFont(font);
        for(int i = 0; i < lineCount; i++, y += lineHeight)
            if(visible(y, lineHeight, clip))
                g.drawString(lines[i], x, y, (h == 0 ? Graphics.LEFT : h) | Graphics.TOP);

    }
}
