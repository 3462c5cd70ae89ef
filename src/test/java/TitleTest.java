/*
 * Walks the title menu of one emulated game in name order, with each test starting on the cursor
 * and page the previous one left. The entries run from continue at column 1 to exit at column 6,
 * and the sound toggle sits at 3. Help and about are at 4 and 5. Entering with the left soft key
 * leaves sound on, which the toggle test relies on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/**
 * The title's entries in one game, in order; exit ends it. New game is FieldTest's first
 * step and "more games" ends StartTest's game.
 */
@RunWith(Emulated.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TitleTest
{
    /**
     * Reads the title cursor column, so a test can check which entry a back key returns to.
     */
    static int cursor()
    {
        return ((Integer) Play.field("cursorCol")).intValue();
    }

    /** Help and about: the text scrolls while a direction key is held; back selects the entry again. */
    @Test
    public void a_helpAndAboutScrollAndGoBack()
    {
        Play.title(Play.LEFT_SOFT);
        // From entry 0, four steps right reach help at column 4, which opens page 9.
        Play.press(Play.RIGHT, 4);
        Play.press(Play.FIRE);
        Play.page(9);
        MenuBase text = (MenuBase) Play.field("字符图画精灵");
        assertTrue("the help text is longer than its box", text.maxScroll > 0);
        // Holding down and then up checks that the text scrolls with a held key in both
        // directions; the shorter up hold only has to lower scrollBase.
        Play.hold(Play.DOWN, 600);
        int down = text.scrollBase;
        assertTrue(down > 0);
        Play.hold(Play.UP, 300);
        assertTrue(text.scrollBase < down);
        Play.press(Play.LEFT_SOFT);
        Play.page(4);
        assertEquals("help", 4, cursor());
        Play.press(Play.RIGHT);
        Play.press(Play.FIRE);
        Play.page(10);
        // About shows its text in the same object that help used, scrolled back to the top when
        // the page opens.
        assertEquals(0, text.scrollBase);
        Play.press(Play.RIGHT_SOFT);
        Play.page(4);
        assertEquals("about", 5, cursor());
    }

    @Test
    public void b_soundOffAndOnStopsAndStartsTheMusic()
    {
        // From about at 5, two steps left reach sound at 3. Turning sound off leaves player 0
        // prefetched, so turning it on starts that same player again.
        Play.press(Play.LEFT, 2);
        Play.press(Play.FIRE);
        Player music = ((Player[]) Play.field("播放器"))[0];
        assertEquals(Boolean.FALSE, Play.field("soundOn"));
        assertEquals(Player.PREFETCHED, music.getState());
        Play.press(Play.FIRE);
        assertEquals(Boolean.TRUE, Play.field("soundOn"));
        assertEquals(Player.STARTED, music.getState());
    }

    @Test
    public void c_continueShowsTheSlotsAndGoesBack()
    {
        // From sound at 3, two steps left reach continue at 1. Its slot page 21 opens on slot 0,
        // and right soft leads back.
        Play.press(Play.LEFT, 2);
        Play.press(Play.FIRE);
        Play.page(21);
        assertEquals(0, GameScreen.saveSlot);
        Play.press(Play.RIGHT_SOFT);
        Play.page(4);
    }

    @Test
    public void d_exitAsksThenEndsTheGame()
    {
        // Six steps from 1 would reach 7, so the cursor stops at exit, 6. Right soft refuses the
        // prompt and seven more steps still leave 6, then left soft confirms.
        Play.press(Play.RIGHT, 6);
        Play.press(Play.FIRE);
        Play.page(13);
        Play.press(Play.RIGHT_SOFT);
        Play.page(4);
        Play.press(Play.RIGHT, 7);
        assertEquals("the cursor stops at the last entry", 6, cursor());
        Play.press(Play.FIRE);
        Play.page(13);
        Play.press(Play.LEFT_SOFT);
        Play.gameEnds();
    }
}
