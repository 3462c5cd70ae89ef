import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 1: the splash pages lead to the sound prompt and then to the title. */
@RunWith(Emulated.class)
public class StartTest
{
    @Test
    public void splashSoundPromptAndTitle()
    {
        Play.page(15);
        Play.press(Play.LEFT_SOFT);
        Play.page(4);
        assertEquals("sound is on after OK at the prompt", Boolean.TRUE, Play.field("flagToggle"));
        assertEquals(0, Play.field("cursorCol"));
    }
}
