/*
 * Drives one emulated game through its start, with tests run in name order so that each one
 * continues from where the previous one left the game. First the splash is hidden and shown again.
 * Then the sound prompt is answered to reach the title. Finally the title entry two steps right of
 * the first ends the game.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/**
 * The splash pages, the sound prompt and the title with its music. The title's "more
 * games" entry ends the game, so it runs last here (TitleTest's boot ends with "exit").
 */
@RunWith(Emulated.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest
{
    @Test
    public void a_splashPausesWhenHiddenAndResumesOnAnyKey()
    {
        Play.page(1);
        Display display = Display.getDisplay(CMidlet.instance);
        // Covering the canvas with another screen is expected to move the game to page 100, while
        // returnPage keeps splash page 1 to come back to.
        display.setCurrent(new Form("call"));
        Play.page(100);
        display.setCurrent(CMidlet.canvas);
        assertEquals(1, GameScreen.returnPage);
        // Any key resumes, so '#' is enough; the splash then goes on to page 2 and the sound
        // prompt on page 15.
        Play.press('#');
        Play.page(2);
        Play.page(15);
    }

    @Test
    public void b_soundPromptAndTitleWithMusic()
    {
        String[] strings = GameScreen.texts;
        // Checking the last entry shows that the whole table was loaded, not just up to the prompt
        // text at index 28.
        assertEquals("the string table is read to its end", "文本599", strings[strings.length - 1]);
        assertEquals("开启声音?", strings[28]);
        Play.page(15);
        // Left soft answers OK, which leads to title page 4 with the cursor on entry 0 and player
        // 0 started.
        Play.press(Play.LEFT_SOFT);
        Play.page(4);
        assertEquals("sound is on after OK at the prompt", Boolean.TRUE, Play.field("soundOn"));
        assertEquals(0, Play.field("cursorCol"));
        assertEquals(0, Play.field("当前播放音频索引"));
        assertEquals(Player.STARTED, ((Player[]) Play.field("播放器"))[0].getState());
    }

    @Test
    public void c_moreGamesStopsTheGame()
    {
        // This relies on the previous test leaving the cursor at column 0: two steps right reach
        // entry 2, whose FIRE ends the game while currentPage stays 4.
        Play.press(Play.RIGHT, 2);
        Play.press(Play.FIRE);
        Play.gameEnds();
        assertEquals(4, GameScreen.currentPage);
    }
}
