/*
 * Runs the game's screens as a page state machine: updateAndRender is called once per frame with a
 * Graphics and switches on currentPage to draw splash, title, loading, map, menu, text, SMS
 * purchase, save-slot and pause pages. changePage moves between pages, stores returnPage for pages
 * that go back to their caller, and sets the soft-key layout. On the first visit to page 4 it also
 * builds the shared UI animations and list widget. initialize must run before the first frame,
 * because it fills the static tables every draw method indexes: animations, images, texts, fonts
 * and sound clips. Nearly all state is static and shared by the paging code, the in-game menu
 * (drawPanel), the shops (drawShop), dialogs (showDialog and drawMenu) and the battle
 * (drawBattle), so cursor fields such as cursorRow, cursorX2 and cursorRow2 mean different things
 * on different pages. Progress is saved to record stores named from saveNames, and slot labels go
 * to the "timesave" store.
 */
import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.TimeZone;
import javax.microedition.rms.RecordStore;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.media.Manager;

/**
 * Main game screen. Loads the game resources and draws menus and item lists.
 */
public final class GameScreen
{
    // ---- Fields ----
    private AppProperties m_properties;
    private static boolean m_bInitialized = false;

    public static boolean m_bCheatMode = true;

    /**
     * Five rows of six-short groups; initialize hands them all to Screen.setTouchZones, and each
     * page picks a row: row 1 for the title (page 4), row 3 for the map (page 7), row 2 for menu
     * and info pages, row 0 for text prompts and row 4 as the background that openDetail installs.
     */
    private static short[][] softKeySets;
    /**
     * Record-store base names indexed by saveSlot. Saving and loading use the name as is, and the
     * per-character state goes to the same name with "personstate" appended. labels keeps one
     * display string per entry.
     */
    public static final String[] saveNames = {"qingjian2_0", "qingjian2_1", "qingjian2_2", "qingjian2_free"};

    /**
     * Number of image slots, read from /res/cfg; it sizes m_loadedImages and fixes how many
     * loading steps runAction spends on images.
     */
    static int m_imageCount;
    /**
     * Images loaded on demand by loadImage and dropped by unloadImage; a null slot means not
     * loaded, and slot 0 is never loaded.
     */
    static Image[] m_loadedImages;
    /**
     * Bit table of m_imageCount * m_levelCount bits saying which images each map needs; runAction
     * tests bit imageId * m_levelCount + map.
     */
    static int[] cacheIds;
    private static int m_animationCount;
    /**
     * Filled in file order by loadFrames from /res/a; fonts, icons and the pool objects all point
     * into this array by index.
     */
    static Animation[] animations;
    /**
     * Every string of the game from /res/t, indexed by number from the lookup tables, quest ids,
     * page titles and menu labels.
     */
    static String[] texts;
    /**
     * Scratch buffer for loadStrings; a string is copied in here char by char before it becomes a
     * String, so 512 is the longest string it can hold.
     */
    private static char[] m_charBuffer;
    /**
     * Number of maps; a battle result from 0 to m_levelCount - 1 is treated as the next map to
     * load.
     */
    static int m_levelCount;
    /**
     * Map currently loaded, -1 until the first load finishes; playSoundForTrigger also uses it to
     * index chapterMusic.
     */
    static int currentMap;
    /**
     * Highest map recorded for this save, kept as one byte in record 1 of the slot's store;
     * loadChapter derives hireState from it.
     */
    private static int maxChapter;
    /**
     * Splash animation during pages 0 to 2; after that changePage reuses the name for the UI pool
     * object whose animation becomes borderSprite, and drawBattle draws its frame 36 as the target
     * marker.
     */
    private static ObjectPool firstPage;
    private static ObjectPool secondPage;
    /**
     * Animation holding the frame pieces used by nearly every panel: border tiles 11 to 18, bar
     * caps 24 and 25, bar fills 26 to 29, list markers and soft-key frames 34 and 35.
     */
    static Animation borderSprite;
    private static Animation uiAnimationAlt;
    static Animation cursorSet;
    /**
     * Portrait animations chosen by a member's classId: defaultIcon for 0, armorSet for 1,
     * armorIcon for 2, accessoryIcon for 3 and 4; accessoryIconAlt is used by the detail panel for
     * type 4.
     */
    private static Animation defaultIcon;
    private static Animation armorSet;
    private static Animation armorIcon;
    private static Animation accessoryIcon;
    private static Animation accessoryIconAlt;
    /**
     * Title background image, loaded the first time page 4 opens and released when page 5 starts
     * loading a map, so it does not stay in memory during play.
     */
    private static Image 背景图;
    /**
     * One-byte buffer through which changePage writes maxChapter to the save record.
     */
    private static byte[] saveBuffer;
    /**
     * Six-int rectangle (x, y, width, height and two more fields) that drawPage, the loading page
     * and drawBattle reset and then narrow in place while they draw.
     */
    private static int[] dialogRect;
    /**
     * Working rectangle copied from dialogRect or menuBounds and narrowed further for bars, list
     * areas and centred text.
     */
    private static int[] barBounds;
    private static int[] portraitRect;
    /**
     * Bitmap fonts from /res/cfg; index 0 and 1 draw menu text, and drawActorStatus uses 2 to 5
     * for damage and heal numbers.
     */
    private static BitmapFont[] fonts;
    /**
     * Text box used by the detail panel and by drawTextPanel; it is created lazily by whichever of
     * the two needs it first.
     */
    private static MenuBase menuWidget;
    /**
     * Shared list widget for the menu and info pages. changePage builds it on the first visit to
     * page 4, and layoutMenu fills it for the page being drawn.
     */
    private static ItemList 字符图画精灵;
    /**
     * Set when a text prompt page opens; drawTextPanel clears it after loading the page text into
     * menuWidget, so the text is set once and not every frame.
     */
    static boolean messagePending;
    /**
     * Rectangle of the scrolling tip bar at the bottom of list pages; drawPage places it at the
     * lower edge of barBounds.
     */
    private static int[] tipRect;
    /**
     * Tip text shown in the bar; buildItemTooltip sets it and headerTextWidth, and drawPage
     * scrolls it when it is wider than the bar.
     */
    private static String headerText;
    private static int headerTextWidth;
    /**
     * True while a dialog opened by showDialog is on screen; resetInput clears it, and most page
     * input is ignored while it is set.
     */
    static boolean active;
    /**
     * Title line of the open dialog, or null for a dialog without one.
     */
    private static String dialogTitle;
    private static String[] m_effectNames;
    /**
     * Row texts of the open dialog; with eight slots a dialog can show at most eight rows.
     */
    private static String[] messages;
    /**
     * Set for preset menus 1 and 2; such dialogs draw rows left-aligned and show a member chooser
     * on rows of type 1 or 3.
     */
    private static boolean dialogPicksHero;
    /**
     * Per-row action codes; confirming a row passes rowTypes[dialogCursor] to applyAction.
     */
    private static byte[] rowTypes;
    /**
     * Argument for the open preset menu: a record offset into the item table for item dialogs, or
     * the acting party row for the battle command menu.
     */
    private static int dialogArg;
    private static int dialogRows;
    /**
     * Kind of the open dialog: the preset menu number, 5 for the battle command ring, -1 for plain
     * messages and -2 for reward messages.
     */
    private static int dialogType;
    /**
     * Box of the open dialog as x, y, width, height; openDetail reuses it for the detail panel and
     * keeps the text box height in index 5.
     */
    private static int[] menuBounds;
    /**
     * Selected dialog row; a negative value marks a message box with nothing to choose.
     */
    static int dialogCursor;
    /**
     * Party index shown on chooser rows of type 1 or 3; applyAction equips or uses the item on
     * that member.
     */
    private static int cursorSlot;
    /**
     * Row code applied by the last confirmed dialog row, -1 while a dialog is still open;
     * drawBattle step 1 reads it once the dialog closes.
     */
    private static int actionType;
    /**
     * True while the detail panel opened by openDetail is showing; updateAndRender then draws it
     * over the map.
     */
    private static boolean dialogueOpen;
    /**
     * Row of ParserTables.parseTable the detail panel shows; detailPage is the offset of the
     * current five-entry group in that row.
     */
    private static int detailIndex;
    private static int detailPage;
    /**
     * True when the portrait sits on the left, taken from bit 0x400 of the group's first entry
     * being clear.
     */
    private static boolean detailIsLeft;
    /**
     * True while the battle step machine in drawBattle runs on top of the map.
     */
    static boolean inBattle;
    /**
     * Reward cursor during victory: the party row whose experience is shown, then the index of the
     * current drop pair.
     */
    private static int saveSlot2;
    /**
     * Current battle step in drawBattle: 0 waits for a command, 1 reacts to it, 2 picks a target,
     * 3 applies, 4 waits for the animation, 5 and 6 run an enemy, 7 shows rewards, 8 escapes, 17
     * pauses and 100 moves an enemy.
     */
    private static int lastKey;
    /**
     * Shared counter: on page 17 and in battle step 3 it holds the chosen entry's record offset,
     * while steps 7 and 8 use it as a frame timer.
     */
    static int frameCounter;
    /**
     * Which side the target cursor walks: true for enemies (side 1), false for the party (side 0).
     */
    static boolean targetsEnemies;
    /**
     * Index of the chosen target during battle steps 2 and 3, and the reward stage during step 7.
     */
    private static int nextTarget;
    /**
     * Actor the target marker points at and the one the action lands on in step 3.
     */
    private static Hero focusActor;
    /**
     * Chapter number used for the starting map and for the chapter title texts at chapter + 43 and
     * chapter + 44.
     */
    static int chapter;
    /**
     * Load mode of loadChapter: -2 loads a save, -3 starts a new game, -1 starts the current
     * chapter.
     */
    static int loadType;
    /**
     * One row per chapter; loadChapter uses column 0 as the map to start the chapter on.
     */
    static final short[][] statTable;
    /**
     * Sound switch: playSound only plays while it is true, and the title, system menu and startup
     * prompt toggle it.
     */
    private static boolean soundOn;
    /**
     * One Player per clip, created on demand by playSound and closed when another clip replaces
     * it; the clip bytes stay in 音频字节组 and 当前播放音频索引 is the clip playing or -1.
     */
    private static Player[] 播放器;
    private static byte[][] 音频字节组;
    private static int 当前播放音频索引;
    /**
     * Page shown by updateAndRender; change it through changePage so the page setup and returnPage
     * bookkeeping run.
     */
    static int currentPage;
    /**
     * Per-frame counter increased at the top of updateAndRender; page 5 uses it as loading
     * progress 0 to 100, and drawPage uses it to scroll the tip bar.
     */
    private static int scrollOffset;
    /**
     * Page to return to from info, SMS, save-slot and pause pages; changePage records it before
     * switching.
     */
    static int returnPage;
    /**
     * Menu tab or list selector: 0 to 4 are the tabs over the map, 5 to 9 the full panels, and 4
     * to 12 the list pages drawn by drawPage.
     */
    static int menuIndex;
    /**
     * needsLayout makes the next drawPage refill the list widget; resetSelection decides whether
     * that refill puts the selection back on entry 0.
     */
    private static boolean needsLayout;
    private static boolean resetSelection;
    /**
     * Party row or tab the current page works on: the chosen member on panels 5 and 6, the item
     * tab on panel 7 and the acting member in battle.
     */
    private static int cursorRow;
    /**
     * Option cursor of the title and system menu; changePage sets it from its offset argument, and
     * values above 4 on panel 9 mean the save-slot screen is open.
     */
    private static int cursorCol;
    /**
     * Number of title options; cursorCol is clamped below it.
     */
    private static int optionCount;
    /**
     * Pairs passed to Screen.setKeyMapping at start-up, one call per pair.
     */
    private static int[][] m_keyMappings;
    public static boolean m_bGameStarted;
    /**
     * Set by checkScene when it opens the pause page and cleared when the pause page resumes, so a
     * second call does not stack pause pages.
     */
    public static boolean paused;
    /**
     * Credits scroll flag; while set, page 7 draws only the credits and ignores the map.
     */
    static boolean creditsActive;
    public static Image creditsImage;
    public static String[] creditsLines;
    public static int creditsScroll;
    /**
     * While set, the map page ignores menu, shop and interaction keys; it is cleared when a battle
     * finishes.
     */
    static boolean hasPlayer;
    /**
     * True while the SMS and item shop overlay is open on the map page.
     */
    private static boolean smsShopOpen;
    /**
     * True while the in-game menu is open on the map page; changePage(8) sets it and the back key
     * on the tab bar clears it.
     */
    static boolean menuOpen;
    /**
     * Labels of the five tabs drawn over the map while menuIndex is below 5.
     */
    private String[] mainMenuItems = {"\u89d2\u8272", "\u88c5\u5907", "\u7269\u54c1", "\u4efb\u52a1", "\u7cfb\u7edf"};
    /**
     * Labels of the four item tabs of panel 7; cursorRow picks one.
     */
    private String[] equipMenuItems = {"\u88c5\u5907", "\u836f\u7269", "\u5251\u8c31", "\u4fe1\u7269"};
    /**
     * Five rows of the system panel; row 2 gets an on or off suffix from soundOn.
     */
    private String[] optionNames = {"\u8fd4\u56de\u6e38\u620f", "\u4fdd\u5b58\u6e38\u620f", "\u58f0\u97f3",
            "\u8bfb\u53d6\u6e38\u620f", "\u56de\u4e3b\u83dc\u5355"};
    /**
     * Decreased by 2 on every menu frame and put back to 0 once it passes -Screen.width.
     */
    private static int bgScroll;
    /**
     * Panel 5 stage flag: false shows member stats, true shows the chosen member's skill list.
     */
    private static boolean menuActive;
    /**
     * Panel 6 stage flag: false shows the three equipment slots, true shows the items that can go
     * into the chosen slot.
     */
    private static boolean equipConfirm;
    /**
     * True while the member picker popup is open on panels 5 or 7; it takes the input and hides
     * the soft-key frames.
     */
    private boolean focused;
    /**
     * cursorX2 is the first list index in view and cursorRow2 the row inside the window, so the
     * selected entry is cursorX2 + cursorRow2.
     */
    private static int cursorX2;
    private static int cursorRow2;
    /**
     * Entries of the list panel shown: item ids on panels 6 and 7, record offsets of skills on
     * panel 5.
     */
    private int[] itemList;
    private boolean m_bItemListOpen;
    /**
     * Party member chosen in the picker popup, kept between 0 and the party size minus one.
     */
    private int itemCount;
    /**
     * Vertical offset of the scrolling description on panel 7; 110 starts the text below the box
     * and 20 parks short texts.
     */
    private int itemIndex;
    /**
     * Member highlighted on panels 5 and 6; updated every frame from cursorRow while the first
     * stage draws.
     */
    private Hero pendingPick;
    /**
     * Save-slot labels, one per saveNames entry; the string "null" marks an empty slot and
     * drawTimeSlots also shows "a" as empty.
     */
    public static String[] labels;
    /**
     * Selected save slot on the slot screen; drawTimeSlots wraps it inside the slots shown.
     */
    public static int saveSlot;
    /**
     * Names of the nine SMS shop entries; the entry index also selects its description at texts[55
     * + index].
     */
    private String[] itemNames;
    /**
     * Selected SMS shop entry; a value not below itemPrices.length switches drawShop into the item
     * shop.
     */
    private int buyIndex;
    /**
     * Experience multiplier, 1 or 2 once bought; showReward multiplies experience gains by it.
     */
    public static int expMultiplier;
    /**
     * Gold multiplier, 1 or 3 once bought; showReward multiplies gold rewards by it.
     */
    public static int goldBoost;
    public static boolean noEncounterBought;
    /**
     * Hire entry state: -1 until a chapter end opens it, 0 while it can be bought; the shop treats
     * 1 as enabled.
     */
    public static byte hireState;
    public static boolean mapMarkerBought;
    /**
     * Item ids listed by the item shop; entering it copies them into itemPrices.
     */
    private static int[] allItemIndices;
    /**
     * Entries the shop lists: indices 0 to 8 into itemNames in the SMS shop, item ids in the item
     * shop.
     */
    private static int[] itemPrices;
    /**
     * Byte length of each clip in /res/snd, in file order; loadSounds reads exactly this many
     * bytes per clip.
     */
    private static int[] soundSizes;
    /**
     * Clip index for each map; playSoundForTrigger plays chapterMusic[currentMap].
     */
    private static byte[] chapterMusic;
    /**
     * Titles indexed by page or tab id in drawPage; entries 4 and 5 are drawn side by side as one
     * tab pair.
     */
    private static String[] pageTitles;
    /**
     * Preset dialog layouts, one row per menu type, as pairs of text index and row action code;
     * openPresetMenu expands a row into messages and rowTypes.
     */
    private static short[][] itemTable;
    private static int levelBefore;
    /**
     * Six groups of five ints for the battle command ring: normal frame, selected frame, x and y
     * offset in 1/1024 units and the cursor value that selects the group.
     */
    private static int[] animFrames;
    private static int animScale;
    /**
     * Set from outside to force the battle command menu open and to block the back key on page 17;
     * drawMenu then follows pendingAction.
     */
    public static boolean cancelled;
    /**
     * Step of the forced command flow while cancelled is set: 1 moves the cursor, 0 waits, -1 lets
     * confirm apply the row.
     */
    private static int pendingAction;
    /**
     * Row of slotStates in use; battle step 2 increases it on every confirmed target.
     */
    private static int endLevel;
    /**
     * Per-level states; column 2 is copied into dialogCursor and column 1 is set to 1 when a level
     * is done.
     */
    private static int[][] slotStates;
    private static String[] hintTexts;
    private static int hintIndex;
    private static int closeTimer;
    /**
     * Row 0 holds the prefixes describeStats puts in front of record fields 0 to 3.
     */
    private static String[][] m_bracketLabels;
    /**
     * Progress of the stripe wipe in pixels, -1 while no wipe runs; initScroll starts it at 0.
     */
    static int currentAction;
    /**
     * Pixels the wipe advances per frame, set by initScroll to a sixteenth of the screen width.
     */
    private static int scrollStep;

    static
    {
        softKeySets = (new short[][] {
            new short[] {
                514, 0, -30, 30, 0, 16389, 4626, -30, -30, 0, 
                0, 16390
            }, new short[] {
                12850, -80, -50, -35, 0, 16386, 12850, 35, -50, 80, 
                0, 16387, 12850, -35, -50, 35, 0, 16388
            }, new short[] {
                0, 0, 0, 50, 30, 16386, 4112, -50, 0, 0, 
                30, 16387, 514, 0, -30, 50, 0, 16389, 4626, -50, 
                -30, 0, 0, 16390
            }, new short[] {
                514, 0, -30, 30, 0, 16389
            }, new short[] {
                4626, -50, -30, 0, 0, 16390, 530, 0, -60, 0, 
                0, 16388
            }
        });
        // Strings in /res/t may be at most 512 chars because loadStrings copies each one through
        // this buffer.
        m_charBuffer = new char[512];
        // -1 means no map is loaded; runAction sets the real index only after Battle.loadMap
        // returns.
        currentMap = -1;
        saveBuffer = new byte[4];
        dialogRect = new int[6];
        barBounds = new int[6];
        portraitRect = new int[6];
        tipRect = new int[6];
        m_effectNames = new String[5];
        messages = new String[8];
        rowTypes = new byte[8];
        menuBounds = new int[6];
        statTable = (new short[][] {
            new short[] {
                22, 0, 3, 81, 174
            }
        });
        m_keyMappings = new int[][] {{50, 16384}, {56, 16385}, {52, 16386}, {54, 16387}, {53, 16388}};
        m_bGameStarted = false;
        paused = false;
        creditsActive = false;
        hasPlayer = false;
        smsShopOpen = false;
        menuOpen = false;
        // Every slot starts empty; loadTimes overwrites these with the stored labels when the
        // "timesave" record exists.
        labels = new String[] {"null", "null", "null", "null"};
        expMultiplier = 1;
        goldBoost = 1;
        noEncounterBought = false;
        // Starts locked; loadChapter and changePage(11) open it once a chapter end is recorded.
        hireState = -1;
        mapMarkerBought = false;
        allItemIndices = new int[] {1, 2, 3, 4, 20, 136, 21, 32, 33};
        soundSizes = new int[] {7048, 3946, 4076, 1746, 3027, 753, 3369};
        // One clip index per map, indexed by currentMap; for example map 17 reads entry 6 and map
        // 22 reads entry 2.
        chapterMusic = new byte[] {
            2, 4, 4, 4, 0, 2, 2, 0, 2, 0,
            4, 4, 0, 2, 2, 0, 0, 6, 6, 6,
            6, 0, 2, 0, 0, 0, 0, 0, 2, 0,
            0, 0, 0, 2, 6, 6, 2, 2, 2, 2,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            2, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            2, 2, 4, 4, 0, 0, 0, 0, 0, 0,
            2
        };
        pageTitles = new String[] {"\u72b6\u6001", "\u7269\u54c1", "\u4efb\u52a1", "\u7cfb\u7edf", "\u4e70", "\u5356",
                "\u6280\u80fd", "\u4f7f\u7528", "\u5e2e\u52a9", "\u5173\u4e8e", "\u7f8e\u7709", "\u7f8e\u7709",
                "\u4e70\u5165\u6280\u80fd"};
        // Row 5 is the battle command menu with seven rows whose action codes 6, 7, 8, 9, 10, 0
        // and 12 are the cases drawBattle step 1 handles.
        itemTable = (new short[][] {
            new short[] {
                33, 2, 22, 0
            }, new short[] {
                34, 1, 22, 0
            }, new short[] {
                35, 3, 22, 0
            }, new short[] {
                36, 4, 22, 0
            }, new short[] {
                37, 5, 22, 0
            }, new short[] {
                38, 6, 39, 7, 40, 8, 41, 9, 42, 10, 
                22, 0, 36, 12
            }
        });
        // Worked example with animScale 30: the second group offsets the icon by 887 * 30 / 1024 =
        // 25 pixels right and -512 * 30 / 1024 = -15 pixels up from the ring centre.
        animFrames = new int[] {
            6, 0, 0, -1024, 0,
            8, 2, 887, -512, 1,
            9, 3, 887, 512, 2,
            11, 5, 0, 1024, 3,
            10, 4, -887, 512, 4,
            7, 1, -887, -512, 5
        };
        // built but not referenced
        int[][] iconRegions = {{149, 169, 174, 194}, {175, 195, 149, 169}, {148, 168, 122, 142}, {125, 145, 151, 171}};
        animScale = 30;
        // built but not referenced
        int[] frameColors = {0, 0, 14325802, 7875080, 14403208, 15529661};
        cancelled = false;
        pendingAction = 1;
        endLevel = 0;
        // Column 2 per row is the cursor position drawMenu jumps to when pendingAction is 1.
        slotStates = new int[][] {{0, 0, 0}, {0, 0, 0}, {0, 0, 1}, {0, 0, 2}, {0, 0, 4}};
        hintIndex = 0;
        closeTimer = 0;
        // Row 0 prefixes go with record fields 0 to 3 in describeStats; row 1 holds three more
        // labels.
        m_bracketLabels = new String[][] {{"[ ", "] ", "{ ", "} "}, {"\u6b66\u5668", "\u76d4\u7532", "\u5750\u9a91"}};
        currentAction = -1;
    }

    /**
     * Builds the billing setup from the application properties and puts the page machine on the
     * splash page; initialize must still be called before the first frame.
     */
    public GameScreen()
    {
        String[] titleMenuItems = {"\u65b0\u6e38\u620f", "\u7ee7\u7eed\u6e38\u620f", "QQ\u6e38\u620f\u4e2d\u5fc3", "\u58f0\u97f3",
                "\u5e2e\u52a9", "\u5173\u4e8e", "\u9000\u51fa\u6e38\u620f"};
        m_bItemListOpen = false;
        pendingPick = null;
        itemNames = new String[] {"\u8d2d\u4e70\u91d1\u94b1", "\u8d2d\u4e70\u7b49\u7ea7", "\u4e09\u500d\u91d1\u94b1",
                "\u53cc\u500d\u7ecf\u9a8c", "\u89e3\u9664\u7b49\u7ea7\u4e0a\u9650", "\u4e0d\u9047\u654c",
                "\u8fdb\u5165\u795e\u5668\u5546\u5e97", "\u96c7\u4f63\u79e6\u4e91",
                "\u8d2d\u4e70\u5730\u56fe\u6307\u793a\u6807"};
        // The properties object is made first so that the static getters below can read the
        // application descriptor values.
        m_properties = new AppProperties(CMidlet.instance);
        // Asks for one code more than the billing product count; a null result disables billing
        // below.
        String[] codes = AppProperties.getCodes(BillingManager.productCount + 1);
        String serviceId = AppProperties.getServiceId();
        String channelId = AppProperties.getChannelId();
        String productId = AppProperties.getProductId();
        String contentId = AppProperties.getContentId();
        String gameId = AppProperties.getGameId();
        // billing is only available when every property is present
        if(codes != null && serviceId != null && channelId != null && productId != null && contentId != null && gameId != null)
        {
            BillingManager.disabled = false;
            BillingManager.configure(codes, serviceId, channelId, productId, contentId, gameId);
        }
        else
        {
            // With any property missing the billing layer is marked disabled and configure is
            // never called.
            BillingManager.disabled = true;
        }
        // Page 0 is the splash, so the first updateAndRender creates the splash animation.
        resetState();
    }

    /**
     * Loads the game resources.
     */
    public final void initialize()
    {
        // Touch zones and key mappings are installed before any page draws so the first frame's
        // key tests see them.
        Screen.setTouchZones(softKeySets);
        Battle.init(Screen.Width, Screen.Height);
        // The pool is given 80 slots (with 10 as the second size), and all 80 are filled with Hero
        // objects up front so later code can fetch any index without a null check.
        ObjectPool.allocate(80, 10);
        for(int i = 0; i < 80; i++)
            ObjectPool.set(i, new Hero());

        for(int i = 0; i < m_keyMappings.length; i++)
            Screen.setKeyMapping(i, m_keyMappings[i]);

        try
        {
            // The fields must be read in file order: animation count, image count, level count,
            // the visibility bit table, the pool data, the math tables, then the fonts. loadBlocks
            // gets animations before loadFrames has filled it, so fonts get their animation
            // later in the loop below.
            DataInputStream dis = new DataInputStream(getClass().getResourceAsStream("/res/cfg"));
            m_animationCount = dis.readByte();
            animations = new Animation[m_animationCount];
            m_imageCount = dis.readByte();
            m_loadedImages = new Image[m_imageCount];
            m_levelCount = dis.readByte();
            // One bit per image and map pair, read as ints; runAction later tests these bits while
            // loading a map.
            cacheIds = MathUtil.readInts(dis, m_imageCount * m_levelCount);
            ObjectPool.load(dis);
            MathUtil.loadTables(dis);
            loadBlocks(dis);
            dis.close();
            // Strings load before the animation frames and sounds; all three read their own
            // resource files after /res/cfg is closed.
            loadStrings();
            loadFrames();

            loadSounds();

            // This loop assumes loadBlocks found at least one font. With a count of 0, fonts
            // stays null and the catch below swallows the failure.
            for(int i = 0; i < fonts.length; i++)
            {
                // A font keeps the index of its animation in frameIds[0]; only now that loadFrames
                // has filled animations can the link be made, and the font's sheet image is loaded
                // at the same time.
                fonts[i].setAnimation(animations[fonts[i].frameIds[0]]);
                loadImage(fonts[i].sheet.imageId);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Opens the pause page (100) from the map or splash pages and silences sound; the pause page
     * resumes returnPage on any key.
     */
    public static void checkScene()
    {
        // The transition page is entered only once, from states 7, 1 or 2. Sound stops and the
        // sound flag is cleared every time this runs, whatever the state.
        if(!paused && (currentPage == 7 || currentPage == 1 || currentPage == 2))
        {
            paused = true;
            // changePage stores the current page in returnPage before switching, which is what the
            // pause page later resumes.
            changePage(100, 0);
        }
        stopSound();
        soundOn = false;
    }

    private void loadStrings()
        throws IOException
    {
        // Format: an unsigned short string count, then for each string an unsigned short length
        // followed by that many chars.
        DataInputStream dis = new DataInputStream(getClass().getResourceAsStream("/res/t"));
        texts = new String[dis.readShort() & 0xffff];
        for(int i = 0; i < texts.length; i++)
        {
            int len = dis.readShort() & 0xffff;
            for(int j = 0; j < len; j++)
                m_charBuffer[j] = dis.readChar();

            texts[i] = new String(m_charBuffer, 0, len);
        }

        dis.close();
    }

    private void loadFrames()
        throws IOException
    {
        // Each animation reads its own data from the stream in turn, so the file must hold exactly
        // m_animationCount records in index order.
        DataInputStream dis = new DataInputStream(getClass().getResourceAsStream("/res/a"));
        for(int i = 0; i < m_animationCount; i++)
        {
            animations[i] = new Animation();
            animations[i].load(dis);
        }

        dis.close();
    }

    /**
     * Reads the font block at the end of /res/cfg; each BitmapFont reads its own record from the
     * same stream.
     */
    private static void loadBlocks(DataInputStream dis)
        throws IOException
    {
        int len;
        // The font count is read as an unsigned byte, and when it is 0 the fonts array is left
        // unset.
        if((len = dis.readByte() & 0xff) > 0)
        {
            fonts = new BitmapFont[len];
            for(int i = 0; i < len; i++)
                fonts[i] = BitmapFont.load(dis, animations);

        }
    }

    /**
     * Loads /res/i<id>.png into its slot once; later calls for a cached slot do nothing, and id 0
     * is skipped so slot 0 stays empty. For example id 12 loads /res/i12.png.
     */
    public static void loadImage(int id)
    {
        if(m_loadedImages[id] == null && id != 0)
            m_loadedImages[id] = 
                Screen.createImage(new StringBuffer("/res/i").append(id).append(".png").toString());
    }

    /**
     * Only drops the reference; the next loadImage of the same id reads the file again.
     */
    public static void unloadImage(int id)
    {
        m_loadedImages[id] = null;
    }

    /**
     * Runs one step of map loading and returns the step number the caller should hold next; the
     * caller adds one before the following call. Worked example with m_imageCount 3: step 0 clears
     * heroes and returns 9, so the next step is 10; steps 10, 11 and 12 load images; step 13 loads
     * the map and returns 100, which ends loading. Any exception returns 0, so loading starts over
     * from step 0.
     */
    private static int runAction(int instanceId, int action)
    {
        try
        {
            if(action == -1)
            {
                // each step returns the step before the next one to run
                for(int i = 0; i <= 100; i = runAction(instanceId, i), i++)
                {
                }

                return 100;
            }
            if(action == 0)
            {
                // Step 0 clears the heroes of the previous map before any image or map data is
                // loaded.
                Hero.clearAll();
                return 9;
            }
            // Steps 10 to 10 + m_imageCount - 1 handle one image each. An image is loaded only if
            // its bit is set in cacheIds for this instance, at bit imageId * m_levelCount +
            // instanceId. For example, with 5 levels, image 3 of instance 2 checks bit 17.
            if(action >= 10 && action < 10 + m_imageCount)
            {
                int imageId = action - 10;
                if(MathUtil.isSet(cacheIds, imageId * m_levelCount + instanceId))
                    loadImage(imageId);
                // Returning the same step lets the caller's increment move to the next image.
                return action;
            }
            // The first step past the image range loads map "/res/l" + instanceId. It returns 100
            // so the loop ends after this step, and currentMap is set only once the load has
            // finished.
            if(action >= 10 + m_imageCount)
            {
                DataInputStream dis = new DataInputStream("".getClass()
                        .getResourceAsStream(new StringBuffer("/res/l")
                                .append(instanceId).toString()));
                Battle.loadMap(dis);
                dis.close();
                currentMap = instanceId;
                return 100;
            }
        }
        catch(Exception exception)
        {
            // A failure restarts the whole sequence at step 0 on the next call.
            return 0;
        }
        // Steps 1 to 9 are reached only if the caller passes them; they return unchanged.
        return action;
    }

    private static void resetState()
    {
        // A new screen starts on the splash page with no overlay, wipe or battle running.
        currentPage = 0;
        currentAction = -1;
        // Dialog, battle, credits and shop overlays are all switched off together so the splash
        // draws alone.
        active = inBattle = creditsActive = smsShopOpen = false;
    }

    /**
     * Draws a box of tiled border frames around a fill of bgColor: left and right sides from
     * frames 16 and 17, top and bottom from 15 and 18, and corners from 11 to 14. Each edge is
     * tiled in whole tiles, and the last tile is moved back by the overhang so it ends flush with
     * the corner.
     */
    private static void drawFrame(Graphics canvas, int x, int y, int width, int height, int bgColor)
    {
        canvas.setColor(bgColor);
        canvas.fillRect(x + 2, y + 2, width + 1 - 4, height - 4);
        int sprites[] = new int[6];
        borderSprite.getFrameRect(sprites, 16);
        // Worked example: height 50 with 16-pixel tiles gives 38 / 16 = 2 full tiles and 6 pixels
        // left, so the third tile is drawn 16 - 6 = 10 pixels higher to end at the same place.
        int rightOffset = sprites[3] - (height - 12) % sprites[3];
        for(int i = 0; i < (height - 12) / sprites[3] + 1; i++)
            if(i < (height - 12) / sprites[3])
                borderSprite.drawFrame(canvas, 16, x, y + 6 + sprites[3] + sprites[3] * i, false);
            else
                borderSprite.drawFrame(canvas, 16, x, y + 6 + sprites[3] + sprites[3] * i - rightOffset, false);

        for(int i = 0; i < (height - 12) / sprites[3] + 1; i++)
            if(i < (height - 12) / sprites[3])
                borderSprite.drawFrame(canvas, 17, x + width - sprites[2], y + 6 + sprites[3] + sprites[3] * i, false);
            else
                borderSprite.drawFrame(canvas, 17, x + width - sprites[2], y + 6 + sprites[3] + sprites[3] * i - rightOffset, false);

        borderSprite.getFrameRect(sprites, 15);
        // The same overhang rule applied to the top and bottom edges using the width of frame 15.
        int bottomOffset = sprites[2] - (width - 12) % sprites[2];
        for(int j = 0; j < (width - 12) / sprites[2] + 1; j++)
            if(j < (width - 12) / sprites[2])
                borderSprite.drawFrame(canvas, 15, x + 6 + sprites[2] * j, y + sprites[3], false);
            else
                borderSprite.drawFrame(canvas, 15, x + 6 + sprites[2] * j - bottomOffset, y + sprites[3], false);

        for(int j = 0; j < (width - 12) / sprites[2] + 1; j++)
            if(j < (width - 12) / sprites[2])
                borderSprite.drawFrame(canvas, 18, x + 6 + sprites[2] * j, y + height, false);
            else
                borderSprite.drawFrame(canvas, 18, x + 6 + sprites[2] * j - bottomOffset, y + height, false);

        borderSprite.drawFrame(canvas, 11, x, y + 6, false);
        borderSprite.drawFrame(canvas, 13, x, y + height, false);
        borderSprite.drawFrame(canvas, 12, x + width - 6, y + 6, false);
        borderSprite.drawFrame(canvas, 14, x + width - 6, y + height, false);
    }

    private static void drawLabelBox(Graphics canvas, int x, int y, int width, int height, String text, boolean isFilled)
    {
        // The filled style uses the darker colour, so drawLabelBox shows the selected option
        // darker; the label is centred on Screen.centerX and not on x.
        drawFrame(canvas, x, y, width, height, isFilled ? 0x5e2e0a : 0xa1682b);
        fonts[1].drawString(text, canvas, Screen.centerX, y + 8 + fonts[1].getHeight(), 17);
    }

    /**
     * Fills itemList with every owned item whose slot field (offset 6 of its 12-short record)
     * equals slot and whose class field (offset 9) fits the hero's classId. It counts in a first
     * pass so the array has the exact size, then fills it in a second pass with the same tests, so
     * both passes must stay identical.
     */
    private void collectItems(Hero hero, int slot)
    {
        if (null == hero)
        {
            return;
        }
        
        int heroType = hero.classId;
        int count = 0;

        // Index 0 is skipped, so item 0 is never offered; it stands for an empty slot elsewhere.
        for (int i = 1; i < Hero.itemCounts.length; ++i)
        {
            if (Hero.itemCounts[i] > 0)
            {
                if (LookupTables.transitionTable[i * 12 + 6] == slot)
                {
                    if (matchesCategory(heroType, LookupTables.transitionTable[i * 12 + 9]))
                    {
                        count++;
                    }
                }
            }
        }

        itemList = new int[count];

        int idx = 0;
        String[] names = {"武器:", "装备:", "饰品:"};
        for (int i = 1; i < Hero.itemCounts.length; ++i)
        {
            if (Hero.itemCounts[i] > 0)
            {
                if (LookupTables.transitionTable[i * 12 + 6] == slot)
                {
                    if (matchesCategory(heroType, LookupTables.transitionTable[i * 12 + 9]))
                    {
                        itemList[idx++] = i;
                        // Prints each added item; names[slot] only has three entries, matching
                        // slots 0 to 2.
                        System.out.println(names[slot] + i + "," + texts[LookupTables.transitionTable[i * 12 + 4]]);
                    }
                }
            }
        }
    }
    
    /**
     * Maps an item's class field to the classIds that may use it: 0 only class 0, 1 classes 3 and
     * 4, 2 class 1, 3 class 2, 4 classes 1 to 4, 5 any class, and any other value none.
     */
    private static boolean matchesCategory(int heroType, int category)
    {
        switch (category)
        {
            case 0:
                return heroType == 0;
            case 1:
                return heroType == 4 || heroType == 3;
            case 5:
                return true;
            case 2:
                return heroType == 1;
            case 3:
                return heroType == 2;
            case 4:
                return heroType == 3 || heroType == 4 || heroType == 1 || heroType == 2;
            default:
                return false;
        }
    }



    // Fills itemList either from the hero's own entries or, without a hero, from the owned items
    // whose category matches the selected row.
    private void buildTargetList(Hero hero) {
        // Both branches also count first and fill second so itemList has no spare slots.
        int i;
        int j;
        int count;
        if (hero != null) {
            count = 0;
            // hero.data[29] is the number of skills and data[30] onwards their ids; a skill is
            // listed only if field 0 of its record is positive.
            for (i = 0; i < hero.data[29]; ++i) {
                if (LookupTables.transitionTable[hero.data[i + 30] * 12] > 0) {
                    ++count;
                }
            }
            itemList = new int[count];
            count = 0;
            for (i = 0; i < hero.data[29]; ++i) {
                j = hero.data[i + 30] * 12;
                System.out.println(j);
                if (LookupTables.transitionTable[j] > 0) {
                    // This branch stores record offsets (id * 12), not ids, so panel 5 reads
                    // itemData[itemList[i] + n] without multiplying again.
                    itemList[count++] = j;
                }
            }
        } else {
            count = 0;
            System.out.println(Hero.itemCounts.length);
            for (i = 0; i < Hero.itemCounts.length; ++i) {
                if (Hero.itemCounts[i] > 0 && i != 0) {
                    // Tab 0 lists equipment (slot field 0 to 2); tabs 1 to 3 list slot field
                    // cursorRow + 2, so tab 2 lists items of kind 4. A cursorRow above 3 gives an
                    // empty list.
                    switch (cursorRow) {
                        case 0:
                            if (LookupTables.transitionTable[i * 12 + 6] >= 0
                                    && LookupTables.transitionTable[i * 12 + 6] <= 2) {
                                ++count;
                            }
                            break;
                        case 1:
                        case 2:
                        case 3:
                            if (LookupTables.transitionTable[i * 12 + 6] == cursorRow + 2) {
                                ++count;
                            }
                            break;
                    }
                }
            }
            itemList = new int[count];
            count = 0;
            for (i = 0; i < Hero.itemCounts.length; ++i) {
                if (Hero.itemCounts[i] > 0 && i != 0) {
                    switch (cursorRow) {
                        case 0:
                            if (LookupTables.transitionTable[i * 12 + 6] >= 0
                                    && LookupTables.transitionTable[i * 12 + 6] <= 2) {
                                itemList[count++] = i;
                            }
                            break;
                        case 1:
                        case 2:
                        case 3:
                            if (LookupTables.transitionTable[i * 12 + 6] == cursorRow + 2) {
                                itemList[count++] = i;
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Draws a vertical track of frame 32 over height pixels with a 7-pixel thumb of frame 33 and
     * end caps 30 and 31. The thumb sits at selected * height / count, where selected = cursorX2 +
     * cursorRow2 capped at count; for example entry 4 of 10 in a 45-pixel track puts it 18 pixels
     * down.
     */
    private static void drawScrollbar(Animation animation, Graphics graphics, int x, int y, int height, int count) {
        animation.prepare(new int[6], 31);
        for (int i = 0; i < height; ++i) {
            animation.drawFrame(graphics, 32, 1 + x, y + i, false);
        }
        int displayY = cursorX2 + cursorRow2;
        if (displayY >= count) {
            displayY = count;
        }
        for (int i = 0; i < 7; ++i) {
            animation.drawFrame(graphics, 33, x + 2, y + i + (displayY * height / count), false);
        }
        animation.drawFrame(graphics, 30, x, y, false);
        animation.drawFrame(graphics, 31, x, y + height + 11, false);
    }

    // With a hero, index is the equipment slot; without one, index is the item id itself.
    private static void drawStatBonuses(Graphics graphics, int x, Hero hero, int index) {
        // With a hero the box goes below the chosen slot and shows the bonuses of the item
        // equipped in stat slot index + 2; x is used as the vertical position throughout. Fields
        // are attack at offset 2, defense 3, crit rate 10 and crit 11, and zero values are not
        // drawn.
        if (hero != null) {
            drawFrame(graphics, 10, x + 39 + (index * 23), Screen.width - 20, (Screen.font.getHeight() << 1) + 4, 10577963);
            graphics.setColor(15120444);

            // Slot 0 shows attack and crit values, slot 1 only defense, slot 2 all four.
            switch (index) {
                case 0:
                    short temp;
                    if ((temp = LookupTables.transitionTable[hero.equippedItem(index + 2) * 12 + 2]) != 0) {
                        graphics.drawString(new StringBuffer("攻击+").append(temp).toString(), 15, x + 39 + (index * 23) + 2, 0);
                    }
                    if ((temp = LookupTables.transitionTable[hero.equippedItem(index + 2) * 12 + 11]) != 0) {
                        graphics.drawString(new StringBuffer("暴击+").append(temp).toString(), 15, x + 39 + (index * 23) + 2 + Screen.font.getHeight(), 0);
                    }
                    if ((temp = LookupTables.transitionTable[hero.equippedItem(index + 2) * 12 + 10]) != 0) {
                        graphics.drawString(new StringBuffer("暴击率+").append(temp).toString(), Screen.columnX, x + 39 + (index * 23) + 2, 0);
                    }
                    break;
                case 1:
                    if ((temp = LookupTables.transitionTable[hero.equippedItem(index + 2) * 12 + 3]) != 0) {
                        graphics.drawString(new StringBuffer("防御+").append(temp).toString(), 15, x + 39 + (index * 23) + 2, 0);
                    }
                    break;
                case 2:
                    if ((temp = LookupTables.transitionTable[hero.equippedItem(index + 2) * 12 + 2]) != 0) {
                        graphics.drawString(new StringBuffer("攻击+").append(temp).toString(), 15, x + 39 + (index * 23) + 2, 0);
                    }
                    if ((temp = LookupTables.transitionTable[hero.equippedItem(index + 2) * 12 + 3]) != 0) {
                        graphics.drawString(new StringBuffer("防御+").append(temp).toString(), 15, x + 39 + (index * 23) + 2 + Screen.font.getHeight(), 0);
                    }
                    if ((temp = LookupTables.transitionTable[hero.equippedItem(index + 2) * 12 + 11]) != 0) {
                        graphics.drawString(new StringBuffer("暴击+").append(temp).toString(), Screen.columnX, x + 39 + (index * 23) + 2, 0);
                    }
                    if ((temp = LookupTables.transitionTable[hero.equippedItem(index + 2) * 12 + 10]) != 0) {
                        graphics.drawString(new StringBuffer("暴击率+").append(temp).toString(), Screen.columnX, x + 39 + (index * 23) + 2 + Screen.font.getHeight(), 0);
                    }
            }
        } else {
            // Without a hero, index is an item id and all four fields of that item are shown in a
            // box at vertical position x.
            drawFrame(graphics, 10, x, Screen.width - 20, (Screen.font.getHeight() << 1) + 4, 10577963);
            graphics.setColor(15120444);

            short temp;
            if ((temp = LookupTables.transitionTable[index * 12 + 2]) != 0) {
                graphics.drawString(new StringBuffer("攻击+").append(temp).toString(), 15, x + 2, 0);
            }
            if ((temp = LookupTables.transitionTable[index * 12 + 3]) != 0) {
                graphics.drawString(new StringBuffer("防御+").append(temp).toString(), 15, x + 2 + Screen.font.getHeight(), 0);
            }
            if ((temp = LookupTables.transitionTable[index * 12 + 11]) != 0) {
                graphics.drawString(new StringBuffer("暴击+").append(temp).toString(), Screen.columnX, x + 2, 0);
            }
            if ((temp = LookupTables.transitionTable[index * 12 + 10]) != 0) {
                graphics.drawString(new StringBuffer("暴击率+").append(temp).toString(), Screen.columnX, x + 2 + Screen.font.getHeight(), 0);
            }
        }
    }


    /**
     * Draws and runs the in-game menu for one frame. Panels 0 to 4 are the tab bar drawn over the
     * map, panels 5 to 9 are full-screen pages: 5 member stats and skill use, 6 equipment slots, 7
     * item tabs, 8 quest list and 9 system options. Key handling sits inside each panel's drawing,
     * so drawing and input happen in the same call.
     */
    private void drawPanel(Graphics graphics, int panel) {
        int[] bounds = new int[6];
        if (panel < 5) {
            // Tall screens (height above 220) use wider tab columns and a lower row; this test
            // picks between two fixed layouts all through the panel code.
            int colWidth = Screen.height > 220 ? 46 : 30;
            int rowOffset = Screen.height > 220 ? 10 : 2;
            borderSprite.getFrameBounds(bounds, 9);
            for (int i = 0; i < (Screen.width - 16) / 16; i++) {
                borderSprite.paintFrame(graphics, 9, 8 + i * 16, bounds[3], false);
            }
            borderSprite.getFrameBounds(bounds, 8);
            borderSprite.paintFrame(graphics, 8, 0, bounds[3] - 4, false);
            borderSprite.paintFrame(graphics, 10, Screen.width - 40, bounds[3] - 4, false);
            borderSprite.getFrameBounds(bounds, 21);
            // The highlight frame 21 sits under the column of the current tab, so panel 2 places
            // it at 8 + 2 * colWidth.
            borderSprite.paintFrame(graphics, 21, 8 + colWidth * panel, bounds[3] + rowOffset - 1, false);
            for (int i = 0; i < 5; i++) {
                fonts[0].drawString(mainMenuItems[i], graphics, 13 + colWidth * i, fonts[0].getHeight() + rowOffset, 20);
            }
        } else {
            if ((bgScroll -= 2) < -Screen.width) {
                bgScroll = 0;
            }
            graphics.setColor(7946012);
            graphics.fillRect(0, 0, Screen.width, Screen.height);
            switch (panel) {
                case 5: {
                    // First stage of panel 5: member tabs across the top, the highlighted member's
                    // portrait and stats, and three bars at the bottom.
                    if (!menuActive) {
                        int boxX = 0;
                        int boxH = 23;
                        if (Screen.height > 220) {
                            boxX = 9;
                            boxH = 31;
                        }
                        graphics.setColor(16777215);
                        graphics.drawString("确定进入技能", Screen.centerX, Screen.height - 5, 33);
                        drawFrame(graphics, 0, boxX, Screen.width, boxH, 10577963);
                        int panelY = boxH;
                        int panelH = Screen.height - 77 - boxH;
                        if (Screen.height > 220) {
                            panelY = 57;
                            panelH = 136;
                        }
                        drawFrame(graphics, 0, panelY, Screen.width, panelH, 10577963);
                        int[] statBounds = new int[6];
                        borderSprite.paintFrame(graphics, 0, Screen.height > 220 ? 9 : 4, panelY + panelH - 5, false);
                        for (int row = 0; row < Hero.teamSizes[0]; row++) {
                            if (row == cursorRow) {
                                pendingPick = Hero.getMember(0, row);
                                borderSprite.getFrameBounds(statBounds, 20);
                                borderSprite.paintFrame(graphics, 20, (Screen.height > 220 ? 11 : 4) + (Screen.height > 220 ? 75 : 54) * row,
                                        (Screen.height > 220 ? 8 : 0) + (boxH - statBounds[3]) / 2 + statBounds[3], false);
                                statBounds = new int[6];
                                int iconIndex = pendingPick.getStat(5);
                                Animation anim;
                                // The portrait animation is picked by classId with the same
                                // mapping as the icon fields; classes 3 and 4 share one.
                                switch (pendingPick.classId) {
                                    case 0:
                                        anim = defaultIcon;
                                        break;
                                    case 1:
                                        anim = armorSet;
                                        break;
                                    case 2:
                                        anim = armorIcon;
                                        break;
                                    case 3:
                                        anim = accessoryIcon;
                                        break;
                                    case 4:
                                        anim = accessoryIcon;
                                        break;
                                    default:
                                        anim = defaultIcon;
                                        break;
                                }
                                anim.getFrameBounds(statBounds, iconIndex);
                                anim.paintFrame(graphics, iconIndex, Screen.height > 220 ? 23 : 18, panelY + panelH - 5, false);
                                int labelX = Screen.height > 220 ? 115 : 90;
                                int labelY = panelY + fonts[0].getHeight();
                                int labelW = Screen.height > 220 ? 100 : 80;
                                fonts[0].drawString(new StringBuffer("等级: ").append(pendingPick.getStat(0)).toString(), graphics, labelX,
                                        labelY + 11, 0);
                                graphics.setColor(7946012);
                                graphics.drawLine(labelX, labelY + 13, labelX + labelW, labelY + 13);
                                labelY -= 13;
                                graphics.drawLine(labelX, labelY + 46, labelX + labelW, labelY + 46);
                                fonts[1].drawString(new StringBuffer("金钱: ").append(Hero.money).toString(), graphics, labelX,
                                        labelY + 46, 0);
                                graphics.drawLine(labelX, labelY + 65, labelX + labelW, labelY + 65);
                                // Crit shown is the sum of field 11 of the items in stat slots 2
                                // and 4.
                                int critValue = LookupTables.itemData[pendingPick.getStat(2) * 12 + 11] + LookupTables.itemData[pendingPick.getStat(4) * 12 + 11];
                                fonts[1].drawString(new StringBuffer("暴击: ").append(critValue).toString(), graphics, labelX,
                                        labelY + 65, 0);
                                graphics.drawLine(labelX, labelY + 84, labelX + labelW, labelY + 84);
                                fonts[1].drawString(new StringBuffer("攻击: ").append(pendingPick.getStat(18)).toString(), graphics,
                                        labelX, labelY + 84, 0);
                                graphics.drawLine(labelX, labelY + 103, labelX + labelW, labelY + 103);
                                fonts[1].drawString(new StringBuffer("防御: ").append(pendingPick.getStat(23)).toString(), graphics,
                                        labelX, labelY + 103, 0);
                                int offX = Screen.height > 220 ? 0 : -10;
                                int boxTop = Screen.height > 220 ? 200 : Screen.height - 77;
                                drawFrame(graphics, 0, boxTop, Screen.width, 77, 10577963);
                                fonts[1].drawString("体力:", graphics, offX + 26, boxTop + 27, 0);
                                String hpText = new StringBuffer(String.valueOf(pendingPick.getStat(8))).append("/").append(pendingPick.getStat(9))
                                        .toString();
                                fonts[1].drawString(hpText, graphics, Screen.width - fonts[1].stringWidth(hpText) - 15, boxTop + 16, 0);
                                graphics.drawLine(offX + 26, boxTop + 27, offX + 26 + 188, boxTop + 27);
                                borderSprite.paintFrame(graphics, 24, offX + 63, boxTop + 27, false);
                                borderSprite.paintFrame(graphics, 24, offX + 63, boxTop + 48, false);
                                borderSprite.paintFrame(graphics, 24, offX + 63, boxTop + 69, false);
                                borderSprite.paintFrame(graphics, 25, offX + 64 + 103, boxTop + 27, false);
                                borderSprite.paintFrame(graphics, 25, offX + 64 + 103, boxTop + 48, false);
                                borderSprite.paintFrame(graphics, 25, offX + 64 + 103, boxTop + 69, false);
                                // Each bar is 102 tiles wide and is filled while step < value *
                                // 103 / maximum; for example 50 of 200 health fills 25 tiles. The
                                // bars are health (stats 8 and 9), qi (13 and 14) and experience
                                // (stat 1 against expTable at the member's level).
                                for (int step = 0; step < 102; step++) {
                                    borderSprite.paintFrame(graphics, 29, offX + 65 + step, boxTop + 27, false);
                                    if (step < pendingPick.getStat(8) * 103 / pendingPick.getStat(9)) {
                                        borderSprite.paintFrame(graphics, 26, offX + 65 + step, boxTop + 27, false);
                                    }
                                    borderSprite.paintFrame(graphics, 29, offX + 65 + step, boxTop + 48, false);
                                    if (step < pendingPick.getStat(13) * 103 / pendingPick.getStat(14)) {
                                        borderSprite.paintFrame(graphics, 27, offX + 65 + step, boxTop + 48, false);
                                    }
                                    borderSprite.paintFrame(graphics, 29, offX + 65 + step, boxTop + 69, false);
                                    if (step < pendingPick.getStat(1) * 103 / (pendingPick.getStat(0) >= LookupTables.expTable.length ? 0 : LookupTables.expTable[pendingPick.getStat(0)])) {
                                        borderSprite.paintFrame(graphics, 28, offX + 65 + step, boxTop + 69, false);
                                    }
                                }
                                String qiText = new StringBuffer(String.valueOf(pendingPick.getStat(13))).append("/").append(pendingPick.getStat(14))
                                        .toString();
                                fonts[1].drawString(qiText, graphics, Screen.width - fonts[1].stringWidth(qiText) - 15, boxTop + 38, 0);
                                fonts[1].drawString("真气:", graphics, offX + 26, boxTop + 48, 0);
                                graphics.drawLine(offX + 26, boxTop + 48, offX + 26 + 188, boxTop + 48);
                                String expText = new StringBuffer(String.valueOf(pendingPick.getStat(1))).append("/")
                                        .append(pendingPick.getStat(0) >= LookupTables.expTable.length ? 0 : LookupTables.expTable[pendingPick.getStat(0)]).toString();
                                fonts[1].drawString(expText, graphics, Screen.width - fonts[1].stringWidth(expText) - 15, boxTop + 59, 0);
                                fonts[1].drawString("经验:", graphics, offX + 26, boxTop + 69, 0);
                                graphics.drawLine(offX + 26, boxTop + 69, offX + 26 + 188, boxTop + 69);
                            }
                            // The name strip is drawn for every member, not only the selected one.
                            // Stat 6 indexes texts for the member's name.
                            fonts[0].drawString(texts[Hero.getMember(0, row).getStat(6)], graphics, 5 + (Screen.height > 220 ? 75 : 54) * row + 6,
                                    (Screen.height > 220 ? 7 : 0) + (boxH - fonts[0].getHeight()) / 2 + fonts[0].getHeight(), 0);
                            if (Screen.height > 220) {
                                borderSprite.getFrameBounds(statBounds, 3);
                                borderSprite.paintFrame(graphics, 3, Screen.centerX - statBounds[2] / 2, panelY, false);
                                borderSprite.paintFrame(graphics, 4, Screen.centerX - statBounds[2] / 2, 277 + statBounds[3], false);
                            }
                        }
                        // Keys 16386 and 16387 cycle cursorRow through the party with wraparound
                        // and reset the list cursor, so a new member's list starts at the top.
                        if (Screen.isKeyPressed(16386)) {
                            if (--cursorRow < 0) {
                                cursorRow = Hero.teamSizes[0] - 1;
                            }
                            cursorX2 = 0;
                            cursorRow2 = 0;
                        }
                        if (Screen.isKeyPressed(16387)) {
                            if (++cursorRow >= Hero.teamSizes[0]) {
                                cursorRow = 0;
                            }
                            cursorX2 = 0;
                            cursorRow2 = 0;
                        }
                        // Confirm moves to the skill stage, and the skill list is rebuilt for the
                        // member who is highlighted at that moment; a member with no skill to list
                        // stays on this stage.
                        if (!Screen.isKeyPressed(16388) && !Screen.isKeyPressed(16389)) {
                            break;
                        }
                        buildTargetList(pendingPick);
                        menuActive = itemList.length > 0;
                        break;
                    }
                    // Second stage of panel 5: the member's skill list, three rows at a time, with
                    // the skill's cost and description below.
                    int topY = Screen.height > 220 ? 20 : 0;
                    int headerH = Screen.height > 220 ? 37 : 25;
                    drawFrame(graphics, 0, topY, Screen.width, headerH, 10577963);
                    String qiText = new StringBuffer(String.valueOf(pendingPick.getStat(13))).append("/").append(pendingPick.getStat(14)).toString();
                    // The qi text sits on the line drawn below it, inside the header.
                    fonts[1].drawString(new StringBuffer("真气:").append(qiText).toString(), graphics, Screen.height > 220 ? 22 : 5,
                            topY + (Screen.height > 220 ? 25 : 4 + fonts[1].getHeight()), 0);
                    graphics.drawLine(Screen.height > 220 ? 22 : 5, topY + 24, Screen.width, topY + 24);
                    int midY = Screen.height > 220 ? topY + 57 : topY + 27;
                    drawFrame(graphics, 0, midY, Screen.width, 85, 10577963);
                    int[] skillBounds = new int[6];
                    int listX = Screen.height > 220 ? 29 : 15;
                    borderSprite.getFrameBounds(skillBounds, 19);
                    borderSprite.paintFrame(graphics, 19, listX, midY + 10 + skillBounds[3], false);
                    borderSprite.paintFrame(graphics, 19, listX, midY + 10 + skillBounds[3] + 22, false);
                    borderSprite.paintFrame(graphics, 19, listX, midY + 10 + skillBounds[3] + 44, false);
                    cursorSet.paintFrame(graphics, 5, listX + 4, midY + 12, false);
                    cursorSet.paintFrame(graphics, 5, listX + 4, midY + 12 + 22, false);
                    cursorSet.paintFrame(graphics, 5, listX + 4, midY + 12 + 44, false);
                    drawScrollbar(borderSprite, graphics, Screen.width - 26, midY + 21, 45, itemList.length);
                    for (int row = 0; row < 3; row++) {
                        if (row == cursorRow2) {
                            graphics.setColor(15120444);
                            graphics.fillRect(listX + 37, midY + 28 + row * 24 - Screen.font.getHeight(), Screen.height > 220 ? 144 : 90,
                                    Screen.font.getHeight() + 2);
                        }
                        graphics.setColor(11760929);
                        graphics.drawLine(listX + 37, midY + 28 + row * 24, Screen.height > 220 ? 208 : 142, midY + 28 + row * 24);
                    }
                    graphics.setColor(16771209);
                    int textRow = 0;
                    // Only the three entries from cursorX2 on are drawn; rows past the list's end
                    // stay empty.
                    int listIdx = cursorX2;
                    while (listIdx < cursorX2 + 3) {
                        if (listIdx < itemList.length) {
                            graphics.drawString(texts[LookupTables.itemData[itemList[listIdx] + 4]], listX + 37, midY + 28 + textRow * 24, 36);
                        }
                        listIdx++;
                        textRow++;
                    }
                    int descY = topY + (Screen.height > 220 ? 162 : 120);
                    drawFrame(graphics, 0, descY, Screen.width, Screen.height > 220 ? 116 : Screen.height - 120, 10577963);
                    graphics.setColor(16771209);
                    // The stage opens only with a skill listed, so itemList[0] exists.
                    String descText = new StringBuffer(" 真气:").append(LookupTables.itemData[itemList[cursorRow2 + cursorX2] + 7]).append(",")
                            .append(texts[LookupTables.itemData[itemList[cursorRow2 + cursorX2] + 5]]).toString();
                    int charRow = 0;
                    int charX = 0;
                    // Wraps the text by pixel width: x is the running width modulo the line width
                    // (Screen.width - 46), and a new row starts when the addition that just
                    // happened crossed a multiple of it. For example with a 194-pixel line and
                    // 12-pixel chars the row advances after the char that brings the total to 204.
                    for (int ci = 0; ci < descText.length(); ci++) {
                        graphics.drawChar(descText.charAt(ci), 23 + charX % (Screen.width - 46), descY + 20 + charRow * Screen.font.getHeight(), 20);
                        if ((charX += Screen.font.charWidth(descText.charAt(ci))) % (Screen.width - 46) < Screen.font.charWidth(descText.charAt(ci))) {
                            charRow++;
                        }
                    }
                    // Picker popup: choose the member who receives the skill; keys 16384 and 16385
                    // move itemCount without wrapping.
                    if (focused) {
                        int pickX = Screen.centerX - 85;
                        int pickY = Screen.centerY - 66;
                        drawFrame(graphics, pickX, pickY, 170, 132, 10577963);
                        borderSprite.paintFrame(graphics, 34, pickX + 17, pickY + 132 - 8, false);
                        borderSprite.getFrameBounds(bounds, 35);
                        borderSprite.paintFrame(graphics, 35, pickX + 170 - 30, pickY + 132 - 8, false);
                        // a target value of -2 applies the skill to the whole party
                        int noTarget = LookupTables.itemData[itemList[cursorRow2 + cursorX2] + 6] == -2 ? 1 : 0;
                        for (int t = 0; t < Hero.teamSizes[0]; t++) {
                            Hero hero;
                            if ((hero = Hero.getMember(0, t)) != null) {
                                if (t == itemCount || noTarget != 0) {
                                    borderSprite.paintFrame(graphics, 20, pickX + (Screen.height > 220 ? 20 : 15),
                                            pickY + (Screen.height > 220 ? 55 : 51) + t * 26, false);
                                }
                                fonts[0].drawString(texts[hero.getStat(6)], graphics, pickX + 24, pickY + 52 + t * 26, 0);
                                // Each mini bar is 64 tiles, filled while bar < (value << 6) /
                                // maximum; 30 of 90 qi fills 21 tiles.
                                for (int bar = 0; bar < 64; bar++) {
                                    borderSprite.paintFrame(graphics, 29, pickX + 85 + bar, pickY + 43 + 9 + t * 26, false);
                                    if (bar < (hero.getStat(13) << 6) / hero.getStat(14)) {
                                        borderSprite.paintFrame(graphics, 27, pickX + 85 + bar, pickY + 43 + 9 + t * 26, false);
                                    }
                                    borderSprite.paintFrame(graphics, 29, pickX + 85 + bar, pickY + 43 + t * 26, false);
                                    if (bar < (hero.getStat(8) << 6) / hero.getStat(9)) {
                                        borderSprite.paintFrame(graphics, 26, pickX + 85 + bar, pickY + 43 + t * 26, false);
                                    }
                                }
                                borderSprite.paintFrame(graphics, 24, pickX + 83, pickY + 43 + 9 + t * 26, false);
                                borderSprite.paintFrame(graphics, 25, pickX + 85 + 64, pickY + 43 + 9 + t * 26, false);
                                borderSprite.paintFrame(graphics, 24, pickX + 83, pickY + 43 + t * 26, false);
                                borderSprite.paintFrame(graphics, 25, pickX + 85 + 64, pickY + 43 + t * 26, false);
                            }
                        }
                        for (int t = 0; t < 3; t++) {
                            graphics.setColor(7946012);
                            graphics.drawLine(pickX + 24, pickY + 53 + t * 26, pickX + 170 - 24, pickY + 53 + t * 26);
                        }
                        graphics.drawLine(pickX + 24, pickY + 22, pickX + 170 - 24, pickY + 22);
                        fonts[1].drawString("给谁使用:", graphics, pickX + 24, pickY + 22, 0);
                        if (Screen.isKeyPressed(16390)) {
                            focused = false;
                        }
                        if (Screen.isKeyPressed(16384)) {
                            itemCount--;
                            if (itemCount < 0) {
                                itemCount = 0;
                            }
                        }
                        if (Screen.isKeyPressed(16385)) {
                            itemCount++;
                            if (itemCount > Hero.teamSizes[0] - 1) {
                                itemCount = Hero.teamSizes[0] - 1;
                            }
                        }
                        if (!Screen.isKeyPressed(16389) && !Screen.isKeyPressed(16388) && !Screen.isKeyPressed(Canvas.KEY_NUM5)) {
                            break;
                        }
                        // Cost is field 7 of the skill; nothing happens unless the caster has that
                        // much qi and the cost is above zero. The amount added to health is field
                        // 0, given to the chosen member or to every member for party skills.
                        short cost = LookupTables.itemData[itemList[cursorRow2 + cursorX2] + 7];
                        if (pendingPick.getStat(13) >= cost && cost > 0) {
                            pendingPick.addStat(13, -cost);
                            short amount = LookupTables.itemData[itemList[cursorRow2 + cursorX2]];
                            if (noTarget != 0) {
                                for (int t = 0; t < Hero.teamSizes[0]; t++) {
                                    Hero.getMember(0, t).addStat(8, amount);
                                }
                            } else {
                                Hero.getMember(0, itemCount).addStat(8, amount);
                            }
                            // Closing the picker only after a successful cast leaves it open when
                            // qi is short, so another target or the back key can be chosen.
                            focused = false;
                        }
                        break;
                    }
                    // Confirm on the skill list opens the picker; back leaves the list for the
                    // member stage.
                    if (Screen.isKeyPressed(16388) || Screen.isKeyPressed(16389)) {
                        focused = true;
                    }
                    if (Screen.isKeyPressed(16390)) {
                        menuActive = false;
                    }
                    // Moving up on the top row scrolls the window; cursorX2 stops at 0 and the row
                    // stops at 0.
                    if (Screen.isKeyPressed(16384)) {
                        if (cursorRow2 == 0 && --cursorX2 < 0) {
                            cursorX2 = 0;
                        }
                        if (--cursorRow2 < 0) {
                            cursorRow2 = 0;
                        }
                    }
                    if (Screen.isKeyPressed(16385)) {
                        // Moving down on the bottom visible row scrolls, else the row advances up
                        // to 2. With fewer than three entries, itemList.length-3 is negative, so
                        // cursorX2 can become negative.
                        if (cursorRow2 == 2 && ++cursorX2 > itemList.length - 3) {
                            cursorX2 = itemList.length - 3;
                        }
                        if (++cursorRow2 > 2) {
                            cursorRow2 = 2;
                        }
                        if (cursorRow2 > itemList.length - 1) {
                            cursorRow2 = itemList.length - 1;
                        }
                    }
                    break;
                }
                case 6: {
                    // First stage of panel 6: member tabs, the three equipment slots of the
                    // highlighted member and the bonuses of the slot under the cursor.
                    if (!equipConfirm) {
                        graphics.setColor(16777215);
                        graphics.drawString("确定更换装备", Screen.centerX, Screen.height - 5, 33);
                        int topY = Screen.height > 220 ? 10 : 0;
                        int headerH = Screen.height > 220 ? 34 : 25;
                        drawFrame(graphics, 0, topY, Screen.width, headerH, 10577963);
                        int[] bounds1 = new int[6];
                        borderSprite.getFrameBounds(bounds1, 20);
                        for (int row = 0; row < Hero.teamSizes[0]; row++) {
                            if (row == cursorRow) {
                                pendingPick = Hero.getMember(0, row);
                                borderSprite.paintFrame(graphics, 20, (Screen.height > 220 ? 11 : 4) + (Screen.height > 220 ? 75 : 50) * row,
                                        topY - 1 + (headerH - bounds1[3]) / 2 + bounds1[3], false);
                            }
                            fonts[0].drawString(texts[Hero.getMember(0, row).getStat(6)], graphics,
                                    (Screen.height > 220 ? 11 : 5) + (Screen.height > 220 ? 75 : 50) * row + 6,
                                    (Screen.height > 220 ? 9 : 0) + (headerH - fonts[0].getHeight()) / 2 + fonts[0].getHeight(), 0);
                        }
                        int listY = Screen.height > 220 ? 68 : 25;
                        drawFrame(graphics, 0, listY, Screen.width, Screen.height > 220 ? 212 : Screen.height - headerH, 10577963);
                        for (int slot = 0; slot < 3; slot++) {
                            if (slot == cursorRow2) {
                                graphics.setColor(15120444);
                                graphics.fillRect(Screen.height > 220 ? 67 : 47, listY + 20 + slot * 23, Screen.height > 220 ? 144 : 120,
                                        Screen.font.getHeight() + 2);
                            }
                            borderSprite.paintFrame(graphics, 19, Screen.height > 220 ? 32 : 12, listY + 39 + slot * 24, false);
                            graphics.setColor(11760929);
                            graphics.drawLine(Screen.height > 220 ? 67 : 47, listY + 39 + slot * 23,
                                    (Screen.height > 220 ? 67 : 47) + (Screen.height > 220 ? 144 : 120), listY + 39 + slot * 23);
                        }
                        cursorSet.paintFrame(graphics, 6, Screen.height > 220 ? 37 : 17, listY + 22, false);
                        cursorSet.paintFrame(graphics, 21, Screen.height > 220 ? 37 : 17, listY + 23 + 22, false);
                        cursorSet.paintFrame(graphics, 33, Screen.height > 220 ? 37 : 17, listY + 23 + 46, false);
                        graphics.setColor(7946012);
                        for (int slot = 0; slot < 3; slot++) {
                            short slotName;
                            // A name index of -1 in the item record marks an empty slot and draws
                            // no text.
                            graphics.drawString((slotName = LookupTables.itemData[pendingPick.getStat(slot + 2) * 12 + 4]) == -1 ? "" : texts[slotName],
                                    Screen.height > 220 ? 67 : 47, listY + 39 + slot * 23, 36);
                        }
                        short selectedName;
                        if ((selectedName = LookupTables.itemData[pendingPick.getStat(2 + cursorRow2) * 12 + 4]) != -1) {
                            drawStatBonuses(graphics, listY, pendingPick, cursorRow2);
                        }
                        if (Screen.height > 220) {
                            Screen.resetClip(graphics);
                            borderSprite.getFrameBounds(bounds1, 3);
                            borderSprite.paintFrame(graphics, 3, Screen.centerX - bounds1[2] / 2, listY, false);
                            borderSprite.paintFrame(graphics, 4, Screen.centerX - bounds1[2] / 2, listY + 212 + bounds1[3], false);
                        }
                        if (Screen.isKeyPressed(16384)) {
                            if (--cursorRow2 < 0) {
                                cursorRow2 = 0;
                            }
                            // Moving the slot cursor resets itemIndex to 110 so panel 7's
                            // scrolling text restarts from the bottom next time.
                            itemIndex = 110;
                        }
                        if (Screen.isKeyPressed(16385)) {
                            if (++cursorRow2 > 2) {
                                cursorRow2 = 2;
                            }
                            itemIndex = 110;
                        }
                        if (Screen.isKeyPressed(16386) && --cursorRow < 0) {
                            cursorRow = Hero.teamSizes[0] - 1;
                        }
                        if (Screen.isKeyPressed(16387) && ++cursorRow >= Hero.teamSizes[0]) {
                            cursorRow = 0;
                        }
                        if (!Screen.isKeyPressed(16388) && !Screen.isKeyPressed(16389)) {
                            break;
                        }
                        // Confirm switches to the candidate list for the slot under the cursor,
                        // filled by collectItems for the member's class.
                        equipConfirm = true;
                        collectItems(pendingPick, cursorRow2);
                        cursorX2 = 0;
                        cursorRow2 = 0;
                        break;
                    }
                    // Rows that fit under the title; for example a 208-pixel screen with a
                    // 12-pixel font gives (208 - 20) / 16 = 11, and the list shows one row more
                    // than that.
                    int visibleRows = (Screen.height - (Screen.height > 220 ? 160 : 20)) / (Screen.font.getHeight() + 4);
                    drawFrame(graphics, 0, 0, Screen.width, Screen.height, 10577963);
                    graphics.setColor(4204047);
                    graphics.drawString("装备列表", Screen.centerX, 10, 17);
                    Screen.font.getHeight();
                    if (itemList != null && itemList.length > 0) {
                        for (int listIdx = cursorX2; listIdx < cursorX2 + visibleRows + 1; listIdx++) {
                            if (listIdx < itemList.length) {
                                if (cursorX2 + cursorRow2 == listIdx) {
                                    graphics.setColor(16769384);
                                    graphics.fillRect(10, 50 + (Screen.font.getHeight() + 4) * (listIdx - cursorX2), Screen.width - 18,
                                            Screen.font.getHeight() + 4);
                                }
                                graphics.setColor(4204047);
                                graphics.drawString(texts[LookupTables.itemData[itemList[listIdx] * 12 + 4]], 10,
                                        50 + (Screen.font.getHeight() + 4) * (listIdx - cursorX2), 0);
                                graphics.drawLine(10, 50 + (Screen.font.getHeight() + 4) * (listIdx - cursorX2 + 1) - 4, Screen.width - 10,
                                        50 + (Screen.font.getHeight() + 4) * (listIdx - cursorX2 + 1) - 4);
                            }
                        }
                        for (int listIdx = cursorX2; listIdx < cursorX2 + visibleRows + 1; listIdx++) {
                            if (listIdx < itemList.length && cursorX2 + cursorRow2 == listIdx) {
                                drawStatBonuses(graphics, 50 + (Screen.font.getHeight() + 4) * (listIdx - cursorX2 + 1), null, itemList[listIdx]);
                            }
                        }
                    }
                    // Equipping: the item in the target slot goes back to the inventory, the
                    // chosen item leaves it and is written into stat slot 2 + its slot field,
                    // stats are recomputed and the list is rebuilt for the same slot.
                    if ((Screen.isKeyPressed(16388) || Screen.isKeyPressed(16389)) && itemList != null && itemList.length > 0) {
                        equipConfirm = false;
                        int equipId;
                        Hero.addItem(equipId = pendingPick.getStat(2 + LookupTables.itemData[itemList[cursorRow2 + cursorX2] * 12 + 6]), 1);
                        int itemIdx;
                        Hero.addItem(itemIdx = itemList[cursorRow2 + cursorX2], -1);
                        pendingPick.setStat(2 + LookupTables.itemData[itemList[cursorRow2 + cursorX2] * 12 + 6], itemIdx);
                        pendingPick.updateStats(true, true);
                        collectItems(pendingPick, LookupTables.itemData[itemList[cursorRow2 + cursorX2] * 12 + 6]);
                        cursorRow2 = 0;
                    }
                    if (Screen.isKeyPressed(16384)) {
                        if (cursorRow2 == 0 && --cursorX2 < 0) {
                            cursorX2 = 0;
                        }
                        if (--cursorRow2 < 0) {
                            cursorRow2 = 0;
                        }
                    }
                    if (Screen.isKeyPressed(16385)) {
                        // On the bottom row a further down step scrolls, and the window start is
                        // limited so the last window ends at the last entry; with 15 entries and
                        // 11 visible rows the window start stops at 3, showing entries 3 to 14.
                        if (cursorRow2 != itemList.length - 1 && cursorRow2 == visibleRows && ++cursorX2 + visibleRows >= itemList.length - 1) {
                            cursorX2 = itemList.length - visibleRows - 1;
                        }
                        if (++cursorRow2 > visibleRows) {
                            cursorRow2 = visibleRows;
                        }
                        if (cursorRow2 > itemList.length - 1) {
                            cursorRow2 = itemList.length - 1;
                        }
                    }
                    break;
                }
                // Panel 7: four item tabs chosen by cursorRow, the tab's items three at a time
                // with their counts, a scrolling description and a picker for who receives the
                // item.
                case 7: {
                    drawFrame(graphics, 0, Screen.height > 220 ? 10 : 0, Screen.width, 25, 10577963);
                    int[] bounds1 = new int[6];
                    borderSprite.getFrameBounds(bounds1, 20);
                    for (int col = 0; col < 4; col++) {
                        if (col == cursorRow) {
                            borderSprite.paintFrame(graphics, 21, (Screen.height > 220 ? 21 : 5) + (Screen.height > 220 ? 52 : 40) * col,
                                    (Screen.height > 220 ? 10 : 0) + (25 - bounds1[3]) / 2 + bounds1[3] + 1, false);
                        }
                        fonts[0].drawString(equipMenuItems[col], graphics, (Screen.height > 220 ? 21 : 5) + (Screen.height > 220 ? 52 : 38) * col + 6,
                                (Screen.height > 220 ? 10 : 2) + (25 - fonts[0].getHeight()) / 2 + fonts[0].getHeight() - 2, 0);
                    }
                    int listY = Screen.height > 220 ? 68 : 25;
                    drawFrame(graphics, 0, listY, Screen.width, 85, 10577963);
                    // A count of at least 1 is passed so an empty tab still draws the scrollbar.
                    drawScrollbar(borderSprite, graphics, Screen.width - 23, listY + 21, 45, itemList.length > 0 ? itemList.length : 1);
                    for (int rowIdx = 0; rowIdx < 3; rowIdx++) {
                        if (rowIdx == cursorRow2) {
                            graphics.setColor(15120444);
                            graphics.fillRect(Screen.height > 220 ? 66 : 17, listY + 28 + rowIdx * 24 - Screen.font.getHeight(),
                                    Screen.height > 220 ? 144 : 105, Screen.font.getHeight() + 2);
                        }
                        graphics.setColor(11760929);
                        graphics.drawLine(Screen.height > 220 ? 66 : 17, listY + 28 + rowIdx * 24, 208 * Screen.width / 240,
                                listY + 28 + rowIdx * 24);
                    }
                    graphics.setColor(4204047);
                    int textRow = 0;
                    int listIdx = cursorX2;
                    while (listIdx < cursorX2 + 3) {
                        if (listIdx < itemList.length) {
                            int itemBase = itemList[listIdx] * 12;
                            graphics.drawString(texts[LookupTables.itemData[itemBase + 4]], Screen.height > 220 ? 66 : 17, listY + 28 + textRow * 24, 36);
                            // The count column is at 208 / 240 of the screen width, so a 176-pixel
                            // screen puts it at 152.
                            graphics.drawString(new StringBuffer("*").append(Hero.itemCounts[itemList[listIdx]]).toString(),
                                    208 * Screen.width / 240, listY + 28 + textRow * 24, 40);
                        }
                        listIdx++;
                        textRow++;
                    }
                    drawFrame(graphics, 0, Screen.height > 220 ? listY + 86 + 10 : listY + 86, Screen.width, Screen.height > 220 ? 116 : Screen.height - 86 - 25,
                            10577963);
                    graphics.setColor(16771209);
                    int textY = Screen.height > 220 ? 167 : Screen.height - 86 - 25 + 4;
                    if (itemList.length > 0) {
                        String desc = "";
                        int rowBase = itemList[cursorRow2 + cursorX2] * 12;
                        short typeId;
                        // The description suffix depends on the item kind at offset 6: weapon-like
                        // kinds 0 and 2 list crit and attack, kind 1 defense, kind 3 the health
                        // and qi it restores; every listed kind ends with the price at offset 7.
                        switch (typeId = LookupTables.itemData[rowBase + 6]) {
                            case 0:
                                desc = new StringBuffer("暴击率:").append(LookupTables.itemData[rowBase + 10])
                                        .append(",暴击:+").append(LookupTables.itemData[rowBase + 11]).append(",攻击:+")
                                        .append(LookupTables.itemData[rowBase + 2]).append(",价格:").append(LookupTables.itemData[rowBase + 7]).toString();
                                break;
                            case 1:
                                desc = new StringBuffer("防御:+").append(LookupTables.itemData[rowBase + 3]).append(",价格:")
                                        .append(LookupTables.itemData[rowBase + 7]).toString();
                                break;
                            case 2:
                                desc = new StringBuffer("防御力:+").append(LookupTables.itemData[rowBase + 3])
                                        .append(",暴击率:").append(LookupTables.itemData[rowBase + 10])
                                        .append(",暴击:+").append(LookupTables.itemData[rowBase + 11]).append(",攻击:+")
                                        .append(LookupTables.itemData[rowBase + 2]).append(",价格:").append(LookupTables.itemData[rowBase + 7]).toString();
                                break;
                            case 3:
                                if (LookupTables.itemData[rowBase] > 0) {
                                    desc = new StringBuffer(String.valueOf(desc)).append("血:+").append(LookupTables.itemData[rowBase])
                                            .toString();
                                }
                                if (LookupTables.itemData[rowBase + 1] > 0) {
                                    desc = new StringBuffer(String.valueOf(desc)).append("真气:+")
                                            .append(LookupTables.itemData[rowBase + 1]).toString();
                                }
                                desc = new StringBuffer(String.valueOf(desc)).append("价格:")
                                        .append(LookupTables.itemData[rowBase + 7]).toString();
                                break;
                            default:
                                break;
                        }
                        // The item's own text (index at record offset 5) comes first, followed by
                        // the stats suffix.
                        String fullText = new StringBuffer(String.valueOf(texts[LookupTables.itemData[itemList[cursorRow2 + cursorX2] * 12 + 4 + 1]])).append(desc)
                                .toString();
                        graphics.setClip(0, Screen.height > 220 ? listY + 103 : Screen.height - 86 - 25 + 4, Screen.width,
                                Screen.height > 220 ? 100 : Screen.height - 86 - 25 + 4);
                        int lineCount = 0;
                        // Lines are counted with the width of one wide CJK char, the widest a line
                        // may need.
                        int charsPerLine = (Screen.width - 46) / Screen.font.charWidth('情');
                        if (fullText != null) {
                            // long descriptions scroll upwards and wrap around
                            if (fullText.length() / charsPerLine * Screen.font.getHeight() > 100) {
                                itemIndex--;
                                if (itemIndex < -fullText.length() / charsPerLine * Screen.font.getHeight()) {
                                    itemIndex = 110;
                                }
                            } else {
                                itemIndex = 20;
                            }
                            int col2 = 0;
                            for (int charIdx = 0; charIdx < fullText.length(); charIdx++) {
                                graphics.drawChar(fullText.charAt(charIdx), 23 + col2 % (Screen.width - 46),
                                        itemIndex + textY + 6 + lineCount * Screen.font.getHeight(), 20);
                                if ((col2 += Screen.font.charWidth(fullText.charAt(charIdx))) % (Screen.width - 46) < Screen.font.charWidth(fullText.charAt(charIdx))) {
                                    lineCount++;
                                }
                            }
                        }
                    }
                    Screen.resetClip(graphics);
                    if (Screen.height > 220) {
                        Screen.resetClip(graphics);
                        borderSprite.getFrameBounds(bounds1, 3);
                        borderSprite.paintFrame(graphics, 3, Screen.centerX - bounds1[2] / 2, listY, false);
                        borderSprite.paintFrame(graphics, 4, Screen.centerX - bounds1[2] / 2, 280 + bounds1[3], false);
                    }
                    // Picker for who receives the item; on tab 0 it shows whether the item beats
                    // what each member wears, on tab 1 each member's health and qi.
                    if (focused) {
                        int pickX = Screen.centerX - 85;
                        int pickY = Screen.centerY - 66;
                        drawFrame(graphics, pickX, pickY, 170, 132, 15120444);
                        borderSprite.paintFrame(graphics, 34, pickX + 17, pickY + 132 - 8, false);
                        borderSprite.getFrameBounds(bounds, 35);
                        borderSprite.paintFrame(graphics, 35, pickX + 170 - 30, pickY + 132 - 8, false);
                        for (int t = 0; t < Hero.teamSizes[0]; t++) {
                            Hero hero;
                            if ((hero = Hero.getMember(0, t)) != null) {
                                if (t == itemCount) {
                                    borderSprite.paintFrame(graphics, 20, pickX + 20, pickY + 55 + t * 26, false);
                                }
                                fonts[0].drawString(texts[hero.getStat(6)], graphics, pickX + 24, pickY + 54 + t * 26, 0);
                                // 1 = the selected item is better than the equipped one, 2 = worse
                                int tierA = 0;
                                int tierB = 0;
                                short statType;
                                // All three equipment kinds compare the same two fields, attack
                                // (offset 2) and defense (offset 3), against the item in stat slot
                                // kind + 2.
                                switch (statType = LookupTables.itemData[itemList[cursorRow2 + cursorX2] * 12 + 6]) {
                                    case 0: {
                                        int equippedId = hero.getStat(2);
                                        short oldAttack = LookupTables.itemData[equippedId * 12 + 2];
                                        int newId = itemList[cursorRow2 + cursorX2];
                                        short newAttack;
                                        if ((newAttack = LookupTables.itemData[newId * 12 + 2]) > oldAttack) {
                                            tierA = 1;
                                        } else if (newAttack < oldAttack) {
                                            tierA = 2;
                                        }
                                        short oldDefense = LookupTables.itemData[equippedId * 12 + 3];
                                        short newDefense;
                                        if ((newDefense = LookupTables.itemData[itemList[cursorRow2 + cursorX2] * 12 + 3]) > oldDefense) {
                                            tierB = 1;
                                            break;
                                        }
                                        if (newDefense < oldDefense) {
                                            tierB = 2;
                                        }
                                        break;
                                    }
                                    case 1: {
                                        int equippedId = hero.getStat(3);
                                        short oldAttack = LookupTables.itemData[equippedId * 12 + 2];
                                        int newId = itemList[cursorRow2 + cursorX2];
                                        short newAttack;
                                        if ((newAttack = LookupTables.itemData[newId * 12 + 2]) > oldAttack) {
                                            tierA = 1;
                                        } else if (newAttack < oldAttack) {
                                            tierA = 2;
                                        }
                                        short oldDefense = LookupTables.itemData[equippedId * 12 + 3];
                                        short newDefense;
                                        if ((newDefense = LookupTables.itemData[itemList[cursorRow2 + cursorX2] * 12 + 3]) > oldDefense) {
                                            tierB = 1;
                                            break;
                                        }
                                        if (newDefense < oldDefense) {
                                            tierB = 2;
                                        }
                                        break;
                                    }
                                    case 2: {
                                        int equippedId = hero.getStat(4);
                                        short oldAttack = LookupTables.itemData[equippedId * 12 + 2];
                                        int newId = itemList[cursorRow2 + cursorX2];
                                        short newAttack;
                                        if ((newAttack = LookupTables.itemData[newId * 12 + 2]) > oldAttack) {
                                            tierA = 1;
                                        } else if (newAttack < oldAttack) {
                                            tierA = 2;
                                        }
                                        short oldDefense = LookupTables.itemData[equippedId * 12 + 3];
                                        short newDefense;
                                        if ((newDefense = LookupTables.itemData[itemList[cursorRow2 + cursorX2] * 12 + 3]) > oldDefense) {
                                            tierB = 1;
                                            break;
                                        }
                                        if (newDefense < oldDefense) {
                                            tierB = 2;
                                        }
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                // Arrows are drawn only on tab 0; frame 22 for better and frame 23
                                // for worse, for attack and defense side by side.
                                if (cursorRow < 1) {
                                    if (tierA == 1) {
                                        borderSprite.paintFrame(graphics, 22, pickX + 93, pickY + 52 + t * 26, false);
                                    } else if (tierA == 2) {
                                        borderSprite.paintFrame(graphics, 23, pickX + 93, pickY + 52 + t * 26, false);
                                    }
                                    if (tierB == 1) {
                                        borderSprite.paintFrame(graphics, 22, pickX + 119, pickY + 52 + t * 26, false);
                                    } else if (tierB == 2) {
                                        borderSprite.paintFrame(graphics, 23, pickX + 119, pickY + 52 + t * 26, false);
                                    }
                                }
                                if (cursorRow == 1) {
                                    for (int bar = 0; bar < 64; bar++) {
                                        borderSprite.paintFrame(graphics, 29, pickX + 85 + bar, pickY + 43 + 9 + t * 26, false);
                                        if (bar < (hero.getStat(13) << 6) / hero.getStat(14)) {
                                            borderSprite.paintFrame(graphics, 27, pickX + 85 + bar, pickY + 43 + 9 + t * 26, false);
                                        }
                                        borderSprite.paintFrame(graphics, 29, pickX + 85 + bar, pickY + 43 + t * 26, false);
                                        if (bar < (hero.getStat(8) << 6) / hero.getStat(9)) {
                                            borderSprite.paintFrame(graphics, 26, pickX + 85 + bar, pickY + 43 + t * 26, false);
                                        }
                                    }
                                    borderSprite.paintFrame(graphics, 24, pickX + 83, pickY + 43 + 9 + t * 26, false);
                                    borderSprite.paintFrame(graphics, 25, pickX + 85 + 64, pickY + 43 + 9 + t * 26, false);
                                    borderSprite.paintFrame(graphics, 24, pickX + 83, pickY + 43 + t * 26, false);
                                    borderSprite.paintFrame(graphics, 25, pickX + 85 + 64, pickY + 43 + t * 26, false);
                                }
                            }
                        }
                        for (int t = 0; t < 3; t++) {
                            graphics.setColor(11760929);
                            graphics.drawLine(pickX + 24, pickY + 53 + t * 26, pickX + 170 - 24, pickY + 53 + t * 26);
                        }
                        graphics.drawLine(pickX + 24, pickY + 22, pickX + 170 - 24, pickY + 22);
                        // Tabs 0 and 2 take the second label and tabs 1 and 3 the first.
                        fonts[1].drawString(cursorRow != 0 && cursorRow != 2 ? "给谁使用:" : "给谁装备:",
                                graphics, pickX + 24, pickY + 22, 0);
                        // Kinds above 2 close the picker at once; equipment closes it only after
                        // the class check passes, because a failed check returns early with the
                        // picker still open.
                        if (Screen.isKeyPressed(16388) || Screen.isKeyPressed(16389) || Screen.isKeyPressed(Canvas.KEY_NUM5)) {
                            short statType;
                            if ((statType = LookupTables.itemData[itemList[cursorRow2 + cursorX2] * 12 + 6]) > 2) {
                                focused = false;
                            }
                            switch (statType) {
                                case 0:
                                case 1:
                                case 2: {
                                    Hero hero = Hero.getMember(0, itemCount);
                                    int oldItem = hero.getStat(statType + 2);
                                    int newItem = itemList[cursorRow2 + cursorX2];
                                    // the item may only be worn by certain classes
                                    switch (LookupTables.itemData[newItem * 12 + 9]) {
                                        case 0:
                                            if (hero.classId != 0) {
                                                return;
                                            }
                                            break;
                                        case 1:
                                            if (hero.classId != 4 && hero.classId != 3) {
                                                return;
                                            }
                                            break;
                                        case 2:
                                            if (hero.classId != 1) {
                                                return;
                                            }
                                            break;
                                        case 3:
                                            if (hero.classId != 2) {
                                                return;
                                            }
                                            break;
                                        case 4:
                                            if (hero.classId != 3 && hero.classId != 4 && hero.classId != 1 && hero.classId != 2) {
                                                return;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    focused = false;
                                    System.out.println(new StringBuffer("personwepon: ").append(oldItem).toString());
                                    // The old item is taken off and returned to the inventory
                                    // before the new one is written, so no item is lost while the
                                    // slot is swapped; the list is rebuilt after each half.
                                    Hero.getMember(0, itemCount).setStat(statType + 2, 0);
                                    Hero.addItem(oldItem, 1);
                                    Hero.getMember(0, itemCount).updateStats(true, true);
                                    buildTargetList(null);
                                    int currentItem;
                                    if ((currentItem = Hero.getMember(0, itemCount).getStat(statType + 2)) != 0) {
                                        Hero.addItem(currentItem, 1);
                                    }
                                    Hero.getMember(0, itemCount).setStat(statType + 2, newItem);
                                    Hero.addItem(newItem, -1);
                                    Hero.getMember(0, itemCount).updateStats(true, true);
                                    buildTargetList(null);
                                    break;
                                }
                                // Consumables lose one from the count, restore health by field 0
                                // and qi by field 1 on the chosen member, and the list is rebuilt
                                // once the last one is used.
                                case 3: {
                                    int itemId = itemList[cursorRow2 + cursorX2];
                                    Hero.itemCounts[itemId]--;
                                    if (Hero.itemCounts[itemId] == 0) {
                                        buildTargetList(null);
                                    }
                                    short hpGain = LookupTables.itemData[itemId * 12];
                                    short qiGain = LookupTables.itemData[itemId * 12 + 1];
                                    Hero.getMember(0, itemCount).addStat(8, hpGain);
                                    Hero.getMember(0, itemCount).addStat(13, qiGain);
                                    break;
                                }
                                // Kind 4 items teach the skill whose id is at offset 9 of the
                                // record.
                                case 4: {
                                    int itemId = itemList[cursorRow2 + cursorX2];
                                    Hero.itemCounts[itemId]--;
                                    if (Hero.itemCounts[itemId] == 0) {
                                        buildTargetList(null);
                                    }
                                    short skillId = LookupTables.itemData[itemId * 12 + 9];
                                    Hero.getMember(0, itemCount).learnSkill(skillId);
                                    break;
                                }
                                default:
                                    break;
                            }
                            // The list cursor goes back to the top after any use, because the list
                            // may have shrunk.
                            cursorX2 = 0;
                            cursorRow2 = 0;
                        }
                        if (Screen.isKeyPressed(16384)) {
                            itemCount--;
                            if (itemCount < 0) {
                                itemCount = 0;
                            }
                            itemIndex = 110;
                        }
                        if (Screen.isKeyPressed(16385)) {
                            itemCount++;
                            if (itemCount > Hero.teamSizes[0] - 1) {
                                itemCount = Hero.teamSizes[0] - 1;
                            }
                            itemIndex = 110;
                        }
                        if (Screen.isKeyPressed(16390)) {
                            focused = false;
                        }
                        break;
                    }
                    // The picker only opens on tabs 0 to 2 and when the tab has something listed.
                    if ((Screen.isKeyPressed(16388) || Screen.isKeyPressed(16389)) && itemList.length > 0 && cursorRow < 3) {
                        focused = true;
                    }
                    if (Screen.isKeyPressed(16384)) {
                        if (cursorRow2 == 0 && --cursorX2 < 0) {
                            cursorX2 = 0;
                        }
                        if (--cursorRow2 < 0) {
                            cursorRow2 = 0;
                        }
                    }
                    if (Screen.isKeyPressed(16385)) {
                        if (cursorRow2 == 2 && ++cursorX2 > itemList.length - 3) {
                            cursorX2 = itemList.length - 3;
                        }
                        // The row stops at 2, and also at the last entry when fewer than three are
                        // listed.
                        if (++cursorRow2 >= 2) {
                            cursorRow2 = 2;
                        }
                        if (cursorRow2 > itemList.length - 1) {
                            cursorRow2 = itemList.length - 1 < 0 ? 0 : itemList.length - 1;
                        }
                        System.out.println(new StringBuffer(String.valueOf(cursorRow2)).append(",").append(cursorX2).toString());
                    }
                    // Keys 16386 and 16387 move between the four tabs without wrapping, rebuild
                    // the list and reset its cursor.
                    if (Screen.isKeyPressed(16386)) {
                        if (--cursorRow < 0) {
                            cursorRow = 0;
                        }
                        buildTargetList(null);
                        cursorRow2 = 0;
                        cursorX2 = 0;
                    }
                    if (Screen.isKeyPressed(16387)) {
                        if (++cursorRow > equipMenuItems.length - 1) {
                            cursorRow = equipMenuItems.length - 1;
                        }
                        buildTargetList(null);
                        cursorRow2 = 0;
                        cursorX2 = 0;
                    }
                    break;
                }
                // Panel 8: quest titles three at a time with the selected quest's text below;
                // Hero.quests holds quest numbers as objects that parse as integers.
                case 8: {
                    int barW = 114;
                    int barY = 0;
                    if (Screen.height > 220) {
                        barW = 177;
                        barY = 10;
                    }
                    drawFrame(graphics, 0, barY, Screen.width, 34, 10577963);
                    graphics.setColor(4396288);
                    graphics.drawString("未完成的任务!", Screen.centerX,
                            barY + (34 - Screen.font.getHeight()) / 2, 17);
                    int listY = 49;
                    if (Screen.height > 220) {
                        listY = 68;
                    }
                    drawFrame(graphics, 0, listY, Screen.width, 84, 10577963);
                    for (int rowIdx = 0; rowIdx < 3; rowIdx++) {
                        if (rowIdx == cursorRow2) {
                            graphics.setColor(15120444);
                            graphics.fillRect(31, listY + 27 + rowIdx * 23 - Screen.font.getHeight(), barW, Screen.font.getHeight() + 2);
                        }
                        graphics.setColor(11760929);
                        graphics.drawLine(31, listY + 30 + rowIdx * 23, barW + 31, listY + 30 + rowIdx * 23);
                    }
                    int count;
                    // An empty quest list draws the scrollbar as if it had 10 entries, which keeps
                    // the thumb at the top.
                    if ((count = Hero.quests.size()) == 0) {
                        count = 10;
                    }
                    drawScrollbar(borderSprite, graphics, Screen.width - 25, listY + 21, 43, count);
                    graphics.setColor(4396288);
                    int rowIdx = 0;
                    int listIdx = cursorX2;
                    while (listIdx < cursorX2 + 3) {
                        if (listIdx < Hero.quests.size()) {
                            // Quest entries are parsed as integers. Quest q's title is at
                            // texts[375+2q] and its text is at the next index, 376+2q.
                            graphics.drawString(texts[375 + (Integer.parseInt(Hero.quests.elementAt(listIdx).toString()) << 1)], 33,
                                    listY + 29 + rowIdx * 23, 36);
                        }
                        listIdx++;
                        rowIdx++;
                    }
                    int textH = Screen.height - 134;
                    if (Screen.height > 220) {
                        textH = 116;
                    }
                    drawFrame(graphics, 0, listY + 86, Screen.width, textH, 10577963);
                    graphics.setColor(4396288);
                    if (Hero.quests.size() > 0) {
                        String text = texts[376 + (Integer.parseInt(Hero.quests.elementAt(cursorX2 + cursorRow2).toString()) << 1)];
                        int lineCount = 0;
                        // Quest text wraps by count, not width: every line holds charsPerLine
                        // chars, each placed at a fixed wide-char pitch.
                        int charsPerLine = (Screen.width - 20) / Screen.font.charWidth('情');
                        for (int charIdx = 0; charIdx < text.length(); charIdx++) {
                            if (charIdx % charsPerLine == 0 && charIdx != 0) {
                                lineCount++;
                            }
                            graphics.drawChar(text.charAt(charIdx), 10 + charIdx % charsPerLine * Screen.font.charWidth('情'),
                                    listY + 86 + 10 + lineCount * Screen.font.getHeight(), 20);
                        }
                    }
                    int[] bounds1 = new int[6];
                    borderSprite.getFrameBounds(bounds1, 3);
                    borderSprite.paintFrame(graphics, 3, Screen.centerX - bounds1[2] / 2, listY, false);
                    if (Screen.isKeyPressed(16384)) {
                        if (cursorRow2 == 0 && --cursorX2 < 0) {
                            cursorX2 = 0;
                        }
                        if (--cursorRow2 < 0) {
                            cursorRow2 = 0;
                        }
                    }
                    if (Screen.isKeyPressed(16385)) {
                        // The window start stays between 0 and size - 3, so a list of two quests
                        // never scrolls.
                        if (cursorRow2 == 2 && ++cursorX2 > Hero.quests.size() - 3 && (cursorX2 = Hero.quests.size() - 3) < 0) {
                            cursorX2 = 0;
                        }
                        if (++cursorRow2 > 2) {
                            cursorRow2 = 2;
                        }
                        if (cursorRow2 > Hero.quests.size() - 1 && (cursorRow2 = Hero.quests.size() - 1) < 0) {
                            cursorRow2 = 0;
                        }
                    }
                    break;
                }
                // Panel 9: the system options, or, when cursorCol is above 4, the save-slot screen
                // opened from option 1.
                case 9: {
                    if (cursorCol > 4) {
                        drawTimeSlots(graphics, cursorCol == 6);
                        if (!Screen.isKeyPressed(16388) && !Screen.isKeyPressed(16389)) {
                            break;
                        }
                        // Saving into an empty slot goes to the SMS page with entry 10 instead of
                        // saving; a used slot gets a new time label and the labels, personal
                        // records, person state and game data are written under that slot's name.
                        if (cursorCol == 6) {
                            if (labels[saveSlot].equals("null")) {
                                gotoState(20);
                                SmsPurchase.smsIndex = 10;
                                break;
                            }
                            labels[saveSlot] = getDateString();
                            saveTimes();
                            Hero.writeRecord(saveNames[saveSlot], 2);
                            savePersonState(saveNames[saveSlot]);
                            Hero.saveGame(saveNames[saveSlot]);
                            break;
                        }
                        if (cursorCol == 8 && !labels[saveSlot].equals("null")) {
                            gotoState(21);
                            Hero.loadGame(saveNames[saveSlot]);
                        }
                        break;
                    }
                    // Box width fits four wide chars plus 12 pixels, centred; tall screens use a
                    // fixed position and size instead.
                    int lineH = fonts[1].getHeight() + 16;
                    int menuW = (fonts[1].stringWidth("开") << 2) + 12;
                    int menuX = Screen.centerX - menuW / 2;
                    int menuY = (Screen.height - lineH * 5) / 2;
                    if (Screen.height > 220) {
                        menuX = 58;
                        menuY = 65;
                        menuW = 122;
                        lineH = 34;
                    }
                    for (int idx = 0; idx < optionNames.length; idx++) {
                        String label = optionNames[idx];
                        if (idx == 2) {
                            label = new StringBuffer(String.valueOf(label)).append(soundOn ? ": 开" : ": 关")
                                    .toString();
                        }
                        drawLabelBox(graphics, menuX, menuY + lineH * idx, menuW, lineH, label, cursorCol == idx);
                    }
                    // The cursor wraps over the five rows in both directions.
                    if (Screen.isKeyPressed(16384) && --cursorCol < 0) {
                        cursorCol = 4;
                    }
                    if (Screen.isKeyPressed(16385) && ++cursorCol > 4) {
                        cursorCol = 0;
                    }
                    if (!Screen.isKeyPressed(16388) && !Screen.isKeyPressed(16389)) {
                        break;
                    }
                    // Row 0 closes the menu and resumes the map, row 1 opens the save-slot screen
                    // at slot 0 with fresh labels, row 2 toggles sound, row 3 opens the load page
                    // and row 4 the return-to-title prompt.
                    switch (cursorCol) {
                        case 0:
                            menuOpen = false;
                            Battle.resume = true;
                            break;
                        case 1:
                            saveSlot = 0;
                            cursorCol += 5;
                            loadTimes();
                            break;
                        case 2:
                            // Turning sound on plays clip 1 in battle and the map's clip
                            // otherwise.
                            if (!(soundOn = !soundOn)) {
                                stopSound();
                                break;
                            }
                            if (inBattle) {
                                playSound(1, -1);
                                break;
                            }
                            playSoundForTrigger();
                            break;
                        case 3:
                            saveSlot = 0;
                            loadTimes();
                            gotoState(21);
                            break;
                        case 4:
                            gotoState(18);
                            break;
                        default:
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // The soft-key frames are left out while a picker is open, because the picker draws its
        // own.
        if (!focused) {
            borderSprite.paintFrame(graphics, 34, 0, Screen.height, false);
            borderSprite.getFrameBounds(bounds, 35);
            borderSprite.paintFrame(graphics, 35, Screen.width - bounds[2], Screen.height, false);
        }
    }


	// Draws the time save slot selection list
	private static void drawTimeSlots(Graphics g, boolean hasExit)
	{
		// Lists the save labels over a full-screen frame and moves saveSlot with keys 16384 and
		// 16385, wrapping at both ends. With hasExit the last label is not shown, so the save
		// screen offers three slots and the load page all four.
		drawFrame(g, 0, 0, Screen.width, Screen.height, 0xA1682B);
		int maxSlots = hasExit ? labels.length - 1 : labels.length;
		System.out.println("max: " + maxSlots + "," + hasExit);
		for (int i = 0; i < maxSlots; i++)
		{
			if (i == saveSlot)
			{
				g.setColor(0x40240F);
				g.fillRoundRect(10, (Screen.height > 220 ? 80 : 60) + (Screen.font.getHeight() + 10) * i, Screen.width - 20, Screen.font.getHeight() + 10, 5, 5);
			}
			g.setColor(0xFFE98F);
			System.out.println("timesave: " + labels[i]);
			// Both "null" and "a" show as an empty slot.
			if (labels[i].equals("null") || labels[i].equals("a"))
				g.drawString("空", Screen.centerX, (Screen.height > 220 ? 80 : 60) + (Screen.font.getHeight() + 10) * i + 5, 17);
			else
				g.drawString(labels[i], Screen.centerX, (Screen.height > 220 ? 80 : 60) + (Screen.font.getHeight() + 10) * i + 5, 17);
		}
		borderSprite.draw(g, 35, Screen.width - 12, Screen.height, false);
		borderSprite.draw(g, 34, 0, Screen.height, false);
		if (Screen.isKeyPressed(16384))
			if (--saveSlot < 0)
				saveSlot = maxSlots - 1;
		if (Screen.isKeyPressed(16385))
			if (++saveSlot > maxSlots - 1)
				saveSlot = 0;

	}

	// Saves time slot labels to persistent storage
	public static void saveTimes()
	{
		// Writes every label as a UTF string into record 1 of the "timesave" store, adding the
		// record the first time and overwriting it later; loadTimes reads them back in the same
		// order.
		try
		{
			RecordStore rs = RecordStore.openRecordStore("timesave", true);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream daos = new DataOutputStream(baos);
			try
			{
				for (int i = 0; i < labels.length; i++)
					daos.writeUTF(labels[i]);
			}
			catch (Exception e)
			{
				System.out.println("saveTime error");
			}
			byte[] data = baos.toByteArray();

			if (rs.getNumRecords() == 0)
				rs.addRecord(data, 0, data.length);
			else
				rs.setRecord(1, data, 0, data.length);
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
			System.out.println("saveTime error " + e.toString());
		}
		System.out.println("saveTime end");
	}

	// Loads time slot labels from persistent storage
	private static void loadTimes()
	{
		try
		{
			// Opening with create true makes an empty store on first use, and then nothing is read
			// and labels keep their current values.
			RecordStore rs = RecordStore.openRecordStore("timesave", true);

			if (rs.getNumRecords() == 0)
			{
				rs.closeRecordStore();
				return;
			}
			try
			{
				ByteArrayInputStream bais = new ByteArrayInputStream(rs.getRecord(1));
				DataInputStream dais = new DataInputStream(bais);
				// A read error part way through leaves the labels already read in place and keeps
				// the rest unchanged.
				for (int i = 0; i < labels.length; i++)
				{
					labels[i] = dais.readUTF();
				}
			}
			catch (Exception e)
			{
			}
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// Saves person state (per-character data) to persistent storage with a given prefix
	public static void savePersonState(final String prefix)
	{
		try
		{
			// Writes Hero.personState row by row as shorts into record 1 of "<prefix>personstate";
			// the load on page 21 reads the same number of shorts in the same order, so the array
			// shapes must match.
			RecordStore rs = RecordStore.openRecordStore(prefix + "personstate", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream daos = new DataOutputStream(baos);
			try
			{
				for (int i = 0; i < Hero.personState.length; i++)
					for (int j = 0; j < Hero.personState[i].length; j++)
					{
						daos.writeShort(Hero.personState[i][j]);
					}
			}
			catch (Exception e)
			{
				System.out.println("savepersonstate error");
			}
			byte[] timesave = baos.toByteArray();

			if (rs.getNumRecords() == 0)
			{
				rs.addRecord(timesave, 0, timesave.length);
			}
			else
			{
				rs.setRecord(1, timesave, 0, timesave.length);
			}

			rs.closeRecordStore();
		}
		catch (Exception e)
		{
			System.out.println("savepersonstate error " + e.toString());
		}
		System.out.println("savepersonstate end");
	}

	// Returns the current date/time as a formatted string
	public static String getDateString()
	{
		// Builds a label of year, month, day and time in the default time zone; month is 1-based,
		// and no field is zero-padded, so five minutes past shows as ":5:".
		TimeZone defaultTimeZone = TimeZone.getDefault();
		Calendar calendar = Calendar.getInstance(defaultTimeZone);
		String strYear = String.valueOf(calendar.get(Calendar.YEAR));

		String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);

		String day = String.valueOf(calendar.get(Calendar.DATE));

		String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));

		String minute = String.valueOf(calendar.get(Calendar.MINUTE));

		String second = String.valueOf(calendar.get(Calendar.SECOND));
		return (strYear + "年" + month + "月" + day + "日" + hour + ":" + minute + ":" + second);
	}
	
	// Moves the shop cursor; the list scrolls three rows at a time
	private void moveCursor(boolean isShop)
	{
		// Moves the shop cursor in the three-row window over itemPrices; the window start stays
		// between 0 and length - 3, so with 9 entries it stops at 6 and the last selectable index
		// is 8. In shop mode buyIndex follows the selection.
		if (Screen.isKeyPressed(16384))
		{
			if (cursorRow2 == 0)
			{
				if (--cursorX2 < 0)
					cursorX2 = 0;
			}
			if (--cursorRow2 < 0)
				cursorRow2 = 0;
			if (isShop)
				buyIndex = cursorX2 + cursorRow2;
		}
		if (Screen.isKeyPressed(16385))
		{
			if (cursorRow2 == 2)
			{
				if (++cursorX2 > itemPrices.length - 3)
					if ((cursorX2 = itemPrices.length - 3) < 0)
						cursorX2 = 0;
			}
			if (++cursorRow2 > 2)
				cursorRow2 = 2;
			if (cursorRow2 > itemPrices.length - 1)
				if ((cursorRow2 = itemPrices.length - 1) < 0)
					cursorRow2 = 0;
					
			if (isShop)
				buyIndex = cursorX2 + cursorRow2;
		}
	}
	// Draws the item shop menu with all available items and their details
	private void drawShop(Graphics g)
	{
		// Draws and runs one of two shops. While buyIndex is below itemPrices.length it is the SMS
		// shop over itemNames; choosing entry 6 switches to the item shop by pushing buyIndex past
		// the end and loading allItemIndices into itemPrices, and the back key there switches
		// back.
		bgScroll -= 2;
		if (bgScroll < -Screen.width)
			bgScroll = 0;
		g.setColor(0xB37521);
		g.fillRect(0, 0, Screen.width, Screen.height);
		int titleY = (Screen.height > 220 ? 40 : 0);
		int titleH = (Screen.height > 220 ? 34 : 25);
		drawFrame(g, 0, titleY, Screen.width, titleH, 0xA1682B);
		g.setColor(0x431500);
		// The title uses the same test as the branch below, so it always matches the shop being
		// drawn.
		g.drawString(buyIndex < itemPrices.length ? "短代购买商店" : "神器商店", Screen.centerX, titleY + 2 + ((titleH - Screen.font.getHeight()) / 2), 17);
		int titleY1 = (Screen.height > 220 ? 78 : titleH);
		int selW = (Screen.height > 220 ? 177 : 135);
		drawFrame(g, 0, titleY1, Screen.width, 84, 0xA1682B);
		for (int y = 0; y < 3; y++)
		{
			if (y == cursorRow2)
			{
				g.setColor(0xE6B83C);
				g.fillRect((Screen.height > 220 ? 31 : 15), titleY1 + 27 + y * 23 - Screen.font.getHeight(), selW, Screen.font.getHeight() + 2);
			}
			g.setColor(0xB37521);
			g.drawLine((Screen.height > 220 ? 31 : 15), titleY1 + 27 + y * 23, (Screen.height > 220 ? 31 : 15) + selW, titleY1 + 27 + y * 23);
		}
		drawFrame(g, 0, titleY1 + 86, Screen.width, (Screen.height > 220 ? 116 : Screen.height - titleH - 86), 0xA1682B);
		if (buyIndex < itemPrices.length)
		{
			{
				int items = itemPrices.length;
				drawScrollbar(borderSprite, g, Screen.width - 25, titleY1 + 21, 43, items);
				g.setColor(0x431500);
				int y = 0;
				for (int i = cursorX2; i < cursorX2 + 3; i++)
				{
					if (i < itemPrices.length)
					{
						g.drawString(itemNames[itemPrices[i]], (Screen.height > 220 ? 33 : 17), titleY1 + 29 + y * 23, 36);
					}
					y++;
				}
				String str;
				int cursor;
				// Every shop entry's description sits at texts[55 + entry]. The selected entry
				// is cursorX2 + cursorRow2, so cursorX2 = 2 with cursorRow2 = 1 describes
				// itemPrices[3].
				str = texts[55 + itemPrices[cursorRow2 + cursorX2]] + ". ";
				cursor = str.length();
				// Each entry can append a status note shown in red after cursor chars; entry 5
				// replaces the whole text and sets cursor to 0, so all of it is red.
				switch (cursorRow2 + cursorX2)
				{
					case 0:

						break;
					case 1:
						if (Hero.getUnit(0, 0).getStat(0) >= 98)
							str += "已经达到等级最上限!";
						break;
					case 2:
						if (goldBoost == 3)
							str += "已经打开3倍金钱!";
						break;
					case 3:
						if (expMultiplier == 2)
							str += "已经打开双倍经验!";
						break;
					case 4:
						if (Hero.levelCapUnlocked)
							str += "已经打开等级上限的限制!";
						break;
					case 5:
						if (noEncounterBought)
						{
							cursor = 0;
							str = "已经购买不遇敌模式,请按*号键开启，如需关闭，再次按下*号键!";
						}
						break;
					case 6:
						break;
					case 7:
						if (hireState == -1)
						{
							str += "剧情未开启,不能加入队伍!";
							break;
						}
						if (hireState == 1)
							str += "功能开启!";
						break;
					case 8:
						if (mapMarkerBought)
							str += "功能已开启,无需再次购买.";
						break;
				}
				y = 0;
				int x = 0;
				for (int i = 0; i < str.length(); i++)
				{
					// Chars before cursor use the normal colour and the rest red, so only the
					// appended note stands out.
					if (i < cursor)
						g.setColor(0x431500);
					else
						g.setColor(0xff0000);
					g.drawChar(str.charAt(i), 15 + x % (Screen.width - 40), titleY1 + 86 + 6 + y * Screen.font.getHeight(), 20);
					if ((x += Screen.font.charWidth(str.charAt(i))) % (Screen.width - 40) < Screen.font.charWidth(str.charAt(i)))
						y++;
				}
				// A level-up result from the purchase layer (levelUpSkill of -1 or more) is shown
				// as a reward dialog; -1 means only the level changed, 0 or more also names the
				// learned skill.
				if (SmsPurchase.levelUpSkill >= -1)
				{
					int ms = 0;
					dialogTitle = texts[Hero.partyGrid[0][0].getStat(6)];
					messages[ms] = "恭喜升级到" + SmsPurchase.lastLevel + "级";
					ms++;
					if (SmsPurchase.levelUpSkill >= 0)
					{
						messages[ms] = "学会技能:" + getSkillName(SmsPurchase.levelUpSkill * 12);
						ms++;
					}
					showDialog(ms, dialogTitle, -1, false, -2);
					drawMenu(g);
				}
				moveCursor(true);
				if (Screen.isKeyPressed(16389))
				{
					switch (buyIndex)
					{
						case 0:
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 7:
							// An entry whose effect is already active, or a level purchase at
							// level 98 or above, is skipped and no SMS is sent.
							if ((buyIndex == 2 && goldBoost == 3) || (buyIndex == 3 && expMultiplier == 2) || (buyIndex == 4 && Hero.levelCapUnlocked) || (buyIndex == 5 && noEncounterBought) || (buyIndex == 7 && hireState != 0)
							        || (buyIndex == 1 && Hero.getUnit(0, 0).getStat(0) >= 98))
								break;
							// The shop entry number doubles as the SMS index; entry 8 uses index
							// 13 instead.
							SmsPurchase.smsIndex = buyIndex;
							changePage(20, 0);
							break;
						case 6: 
							// With entry 6 this gives 6 + 9 - 1 = 14, past the nine-entry list,
							// which puts drawShop into item-shop mode.
							buyIndex += itemNames.length - 1;
							itemPrices = new int[allItemIndices.length];
							for (int i = 0; i < itemPrices.length; i++)
							{
								itemPrices[i] = allItemIndices[i];
							}
							cursorX2 = cursorRow2 = 0;
							break;
						case 8:
							if (!mapMarkerBought)
							{
								SmsPurchase.smsIndex = 13;
								changePage(20, 0);
							}
							break;
					}
				}

				if (Screen.isKeyPressed(16390))
				{
					smsShopOpen = false;
				}
			}
		}
		else
		{
			int items = itemPrices.length;
			drawScrollbar(borderSprite, g, Screen.width - 25, titleY1 + 21, 43, items);
			g.setColor(0x431500);
			int y = 0;
			for (int i = cursorX2; i < cursorX2 + 3; i++)
			{
				if (i < itemPrices.length)
				{
					g.drawString(texts[LookupTables.transitionTable[itemPrices[i] * 12 + 4]], 33, titleY1 + 29 + y * 23, 36);
				}
				y++;
			}
			// The item text at record offset 5 comes last; the price and stat fields are put in
			// front of it by kind, and kinds above 2 show only the text.
			String str = texts[LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 5]] + ". ";
			short itemKind = LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 6];
			String defenseText = "防御+" + LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 3] + ".";
			String attackText = "攻击+" + LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 2] + ".";
			String critRateText = "暴击率:" + LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 10] + ".";
			String critBonusText = "暴击+" + LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 11] + ".";
			String priceText = "价格:" + LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 7] + ".";
			switch (itemKind)
			{
				case 0:
					str = priceText + attackText + critRateText + critBonusText + str;
					break;
				case 1:
					str = priceText + defenseText + str;
					break;
				case 2:
					str = priceText + defenseText + critRateText + critBonusText + str;
					break;
				
			}
			// The owned count is appended after cursor, so it is drawn in red.
			int cursor = str.length();
			if (Hero.ownedCounts[itemPrices[cursorRow2 + cursorX2]] > 0)
			{
				str += "拥有数量:" + Hero.ownedCounts[itemPrices[cursorRow2 + cursorX2]];
			}
			int row = 0;
			int x = 0;
			Screen.font.charWidth('情');
			for (int i = 0; i < str.length(); i++)
			{
				if (i < cursor)
					g.setColor(0x431500);
				else
					g.setColor(0xff0000);
				g.drawChar(str.charAt(i), 15 + x % (Screen.width - 40), titleY1 + 86 + 6 + row * Screen.font.getHeight(), 20);
				if ((x += Screen.font.charWidth(str.charAt(i))) % (Screen.width - 40) < Screen.font.charWidth(str.charAt(i)))
					row++;
			}
			moveCursor(false);
			if (Screen.isKeyPressed(16388) || Screen.isKeyPressed(16389))
			{
				// When money is short the SMS page opens with index 6; otherwise the owned count
				// rises by one and the price at offset 7 is paid.
				if (Hero.money < LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 7])
				{
					SmsPurchase.smsIndex = 6;
					changePage(20, 0);
				}
				else
				{
					Hero.ownedCounts[itemPrices[cursorRow2 + cursorX2]]++;
					Hero.money -= LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 7];
				}
			}
			// Back returns to the SMS shop by refilling itemPrices with 0 to 8 and putting
			// buyIndex back to 0.
			if (Screen.isKeyPressed(16390))
			{
				cursorX2 = cursorRow2 = 0;
				buyIndex = 0;
				itemPrices = new int[itemNames.length];
				for (int i = 0; i < itemPrices.length; i++)
				{
					itemPrices[i] = i;
				}
			}
		}
		borderSprite.draw(g, 35, Screen.width - 12, Screen.height, false);
		borderSprite.draw(g, 34, 0, Screen.height, false);


	}

    public static boolean encountersOn = true;

    /**
     * Called once per frame; draws the current page and handles its input in the same pass, and
     * returns true once the page's case is done. scrollOffset is increased before the switch,
     * which the loading page relies on to advance one step per frame.
     */
    public final boolean updateAndRender(final Graphics g) {

    	g.setFont(Screen.font);

    	// toggles the no-encounter mode while no overlay is open
    	if (noEncounterBought &&!menuOpen&&!smsShopOpen&&!creditsActive&&!inBattle&&!active&&!Hero.busy &&!hasPlayer&&Screen.wasPressed(Canvas.KEY_STAR)) {
  		 // The assignment flips the mode first, and the message then reports the new state.
  		 if(encountersOn = !encountersOn){
  		   showMessage("不遇敌模式关闭");
  		 }else{
  		   showMessage("不遇敌模式开启");
  		 }

  	    }

        scrollOffset++;
        switch (currentPage) {

            // Page 0 only creates the splash animation centred on screen and moves on to page 1 in
            // the same frame.
            case 0:
                firstPage = ObjectPool.create(136, 2, Screen.centerX, Screen.centerY);
                firstPage.setPosition(Screen.centerX, Screen.centerY);
                currentPage = 1;
                break;

            case 1:
            	Screen.clear(0xff8700);
                firstPage.draw(g, 0, 0);
                // When the first splash run ends it plays frames 0 to 15 again with a second
                // animation near the bottom edge, on page 2.
                if (firstPage.finished) {
                    firstPage.setFrames(0, 15);
                    firstPage.setPosition(Screen.centerX, Screen.centerY);
                    secondPage = ObjectPool.create(136, 1, 0, 0);  //loading
                    secondPage.setPosition(Screen.centerX, Screen.height - 10);
                    currentPage = 2;
                }
                break;

            case 2:
            	Screen.clear(0);
                firstPage.draw(g, 0, 0);
                secondPage.draw(g, 0, 0);
                if (firstPage.finished) {
                    // The splash image slot is cleared and both pool objects released before
                    // garbage collection, so their memory is free before the sound prompt.
                    m_loadedImages[firstPage.animation.dataId] = null;
                    firstPage.release(true);
                    firstPage = null;
                    secondPage.release(true);
                    secondPage = null;
                    System.gc();
                    changePage(15, 0);
                }
                break;

            case 4:
                // cursorCol stays within 0..optionCount - 1; case 3 appends an on or off label from the
                // current soundOn value.
                cursorCol = stepSelection(cursorCol, 0, optionCount, 3);
                Screen.clear(0);
                g.drawImage(背景图, Screen.centerX, 0, 17);
                String labelStr = texts[0 + cursorCol];
                if(cursorCol == 3){
                   labelStr +=  soundOn ? texts[7] : texts[8];
                }
                fonts[1].drawString(labelStr, g, Screen.centerX, Screen.height - ((Screen.height > 220) ? 13 : 3), 17);
                // Option 0 starts a new game, 1 opens the load page, 2 stops the game loop and
                // asks the platform to open a page, 3 toggles sound with the title clip, 4 and 5
                // show the two info pages, 6 the exit prompt.
                if (Screen.wasPressed(32772)) {
                    switch (cursorCol) {
                        case 0:
                        	loadChapter( -3, 0);   // new game
                        	SmsPurchase.loadGame();
                            break;

                        case 1:
                            changePage(21, 0);
                            SmsPurchase.loadGame();
                            break;

                        case 2:
                        	Screen.running = false;
                        	try {
								CMidlet.instance.platformRequest("http://games.example");
							} catch (ConnectionNotFoundException e) {
								e.printStackTrace();
							}
                            break;

                        case 3:
                            soundOn = !soundOn;
                            if (soundOn) playSound(0, -1);
                            else stopSound();
                            break;

                        case 4:
                            changePage(9, 0);
                            break;

                        case 5:
                            changePage(10, 0);
                            break;

                        case 6:
                            changePage(13, 0);// Help
                            break;

                        default:
                            break;
                    }
                }
                break;

            case 5:
                // Each frame runs one loading step; changePage(5) left scrollOffset at -1, so the
                // first frame runs step 0.
                scrollOffset = runAction(currentMap, scrollOffset);
                Screen.clear(0);//black

                dialogRect[0] = 0;
                dialogRect[1] = 0;
                dialogRect[2] = Screen.width;
                dialogRect[3] = Screen.height;
                dialogRect[4] = 0x78;
                dialogRect[5] = 0;

                barBounds[0] += 3;
                barBounds[1] += 3;
                barBounds[2] -= 6;
                barBounds[4] = 0;
                barBounds[5] = 0;
                // clip width grows with the loading progress
                int k7 = scrollOffset * barBounds[2] / 100;
                if (k7 < 2 && scrollOffset > 0) k7 = 2;
                g.setClip(barBounds[0], barBounds[1], k7, barBounds[3]);

                Screen.drawBackground(g);

                // The track is 100 tiles; fill tile i goes to i * progress / 100, so at 40 every
                // fill tile lands in the first 40 pixels.
                for(int i = 0; i < 100;i++){
                    borderSprite.drawTile(g, 29, (Screen.width - 100)/2 + i, Screen.centerY, false);
                    borderSprite.drawTile(g, 26, (Screen.width - 100)/2 + i*scrollOffset/100, Screen.centerY, false);
                }
                borderSprite.drawTile(g, 24, (Screen.width - 100)/2 - 2, Screen.centerY, false);
                borderSprite.drawTile(g, 25, (Screen.width - 100)/2 + 100, Screen.centerY, false);
                // Loading is done at step 100: the turn state is reset, the battle layer prepared
                // and the map page opened.
                if (scrollOffset == 100) {
                    Hero.turnState = -1;
                    Battle.init();
                    changePage(7, 0);
                }

                break;
            case 6:
                // Keys 32772 and 16390 take the highlighted map as currentMap and request page 14,
                // which changePage turns into loading page 5; key 16389 goes back to the title.
                if (Screen.wasPressed(32772) || Screen.wasPressed(16390)) {
                    currentMap = cursorCol;
                    changePage(14, 0);
                } else if (Screen.wasPressed(16389)) {
                    changePage(4, 0);
                }

                break;

            case 7:
                // With the menu open, tabs 0 to 4 draw over the map and take left, right, confirm
                // and back; confirm adds 5 to open the full panel, and back closes the menu.
                if (menuOpen || smsShopOpen) {
                    if (menuOpen) {
                        if (menuIndex < 5)
                            Battle.render(g);
                        drawPanel(g, menuIndex);
                        if (active) drawMenu(g);
                        if( menuIndex < 5)
                        {
                        if (Screen.wasPressed(16386)) {
                            if (--menuIndex < 0 ) menuIndex = 4;
                        }
                        if (Screen.wasPressed(16387) ) {
                            if (++menuIndex > 4 ) menuIndex = 0;
                        }
                        if (Screen.wasPressed(16389) || Screen.wasPressed(16388)) {
                        menuIndex += 5;
                        if(menuIndex == 4){
                        	cursorCol = 6;
                        	optionCount = 9;
                        }
                        cursorRow2 = cursorX2 = cursorRow = 0;
                        if( menuIndex  == 7 ){
                            buildTargetList(null);
                        }
                        focused = false;
                        pendingPick = Hero.eHero( 0, 0);
                        }
                        if( Screen.wasPressed(16390) )  {
                            menuOpen = false;
                            Battle.resumed = true;
                        }
                        break;
                        }
                        // Back on a full panel goes to the tabs, or, while the save-slot screen of
                        // panel 9 is open (cursorCol above 5), to the option list; it is ignored
                        // while a picker is open.
                        if( !equipConfirm )
                        {
                           if (Screen.wasPressed(16390) && !focused) {
                               if (cursorCol > 5) cursorCol -= 5;
                               else
                              	  menuIndex -= 5;
                               cursorRow = 0;
                           }
                           break;
                        }
                        // Back on panel 6's candidate list returns to the slot list with every
                        // cursor at 0.
                        if (Screen.wasPressed(16390)) {
                            equipConfirm = false;
                            cursorRow2 = cursorX2 = cursorRow = 0;
                        }
                        break;
                    }
                    if (smsShopOpen) {
                        // Key 32772 dismisses the purchase result once a status of -1 or more is
                        // set, and resets both result fields to -2.
                        if (SmsPurchase.status >= -1 && Screen.wasPressed(32772)) {
                            resetInput();
                            SmsPurchase.status = -2;
                            SmsPurchase.levelUpSkill = -2;
                        }
                        drawShop(g);
                    }
                    break;
                } else {
                    // Credits scroll up 2 pixels per frame until the last line reaches the bottom;
                    // with 20 lines on a 208-pixel screen they stop at 208 - 500 = -292. Only then
                    // do keys 16389 or 16388 close them.
                    if (creditsActive) {
                        g.setColor(0);
                        g.fillRect(0, 0, Screen.width, Screen.height);
                        creditsScroll -= 2;
                            if (creditsImage != null) {
                                if ( creditsScroll < Screen.height - creditsLines.length * 25) {
                                    creditsScroll = Screen.height - creditsLines.length * 25;
                                 }
                            }
                            else{
                            	if ( creditsScroll < Screen.height - creditsLines.length * 25) {
                            		creditsScroll = Screen.height - creditsLines.length * 25;
                            	}
                            }
                            if(creditsScroll == Screen.height - creditsLines.length * 25){
               		      		if(Screen.wasPressed(16389) || Screen.wasPressed(16388))
               		      			creditsActive = false;
               		      		borderSprite.drawTile(g, 34, 0, Screen.height, false);
               		    }
                            g.setColor(0xffffff);
                       if (creditsLines != null) {
                           for (int i = 0; i < creditsLines.length; i++) {
                               // Lines outside the screen are skipped; lines are 25 pixels apart.
                               if (creditsScroll + i * 25 <= Screen.height &&
                                   creditsScroll + i * 25 >= 0) {
                                       g.drawString(creditsLines[i], Screen.centerX, creditsScroll + i * 25, 17);

                               }
                           }

                       }
                       // The image band at the top is drawn last, so it covers lines scrolling up
                       // under it.
                       if (creditsImage != null) {
                           g.setColor(0);
                           g.fillRect(0, 0, Screen.width, creditsImage.getHeight() + 20);

                           g.drawImage(creditsImage, Screen.width/2, creditsImage.getHeight()/2, 3);
                           }

                        break;
                    }

                    // The fade only advances while a wipe transition is running.
                    if (currentAction >= 0) Screen.updateFade();
                    Battle.render(g);
                    if (dialogueOpen) {
                        drawDetailPanel(g);

                        // Back closes the detail panel at once, whatever page it is on.
                        if (Screen.wasPressed(16390)) resetBattleState();
                    }

                    if (inBattle) drawBattle(g);

                    if (active  && !creditsActive) drawMenu(g);

                    if (currentAction >= 0) drawWipeTransition(g);

                    if (Battle.finished) {
                        hasPlayer = false;
                        Battle.reset();

                        // A result from 0 below m_levelCount is the next map to load; -2 opens page
                        // 12; any other value goes back to the title.
                        if (Battle.result >= 0 && Battle.result < m_levelCount) {
                            currentMap = Battle.result;
                        	changePage(5, 0);
                        } else if (Battle.result == -2) {
                            changePage(12, 0);
                        } else {
                        	changePage(4,0);
                        }

                        break;
                    }

                    // Free-roam input runs only with no battle, dialog, busy hero or player flag:
                    // key 16389 opens the menu, key 16390 opens the SMS shop with entries 0 to 8
                    // and every cursor reset, and otherwise a nearby object is used.
                    if (!inBattle && !active && !Hero.busy && !hasPlayer) {
                        if (Screen.wasPressed(16389)) {
                        	changePage(8, 0);
                        } else if (Screen.wasPressed(16390)) {
                            buyIndex = cursorRow2 = cursorX2 = itemIndex = 0;
                            smsShopOpen = true;
                            itemPrices = new int[itemNames.length];

                            for (int i = 0; i < itemPrices.length; i++) {
                                itemPrices[i] = i;
                            }
                        } else {
                        	if(Hero.nearbyObject != null) {

                        	// An object is used on key 32772 or when it touches the leader; class
                        	// 0x79 goes to the special handler, anything else runs its event and
                        	// opens its detail text.
                        	if (Screen.wasPressed(32772) || Hero.nearbyObject.isTouching(Hero.leader )) {
                        		switch(Hero.nearbyObject.classId)
                        		{
                        		case 0x79:
                        			Hero.handleSpecial(Hero.nearbyObject);
                        			break;
                        		default:
                        			System.out.println("boxx");
                             		Hero.eventHandler.handle(Hero.nearbyObject) ;
                       		 		openDetail(Hero.nearbyObject.getId());
                       		 		break;
                        		}

                        	}
                     }
                    }
                    }
                    break;
                }

            case 9:
            case 10:
                drawFrame(g, 0, 0, Screen.width, Screen.height, 0xA1682B);
                // Held keys 32768 and 32769 scroll the info text by 4 pixels per frame; page 9
                // draws list 8 and page 10 list 9.
                if (Screen.isHeld(32768)) {
                	字符图画精灵.scroll( - 4);
                } else {
                    if (Screen.isHeld(32769)) 字符图画精灵.scroll(4);

                }
                drawPage(g, ((currentPage == 9) ?8:9) , 0, 0, false);

                    if (Screen.wasPressed(16389) || Screen.wasPressed(32772) || Screen.wasPressed(16390)) {
                          // Returning to page 8 also selects tab 3; the title gets back its help
                          // (4) or about (5) entry by which info page was shown.
                          if(returnPage == 8){
                          changePage(returnPage, 3);
                          menuIndex = 3;}
                          else   changePage(returnPage, (currentPage == 9) ? 4: 5);
                    }


                break;

            case 12:
              // Back returns to the title and key 16389 opens the load page.
              drawTextPanel(g, texts[19], texts[23], texts[24], true);
              if (Screen.wasPressed(16390))
                  changePage(4, 0);  else if (Screen.wasPressed(16389))
                  changePage(21, 0);
              break;

            case 13:
               drawTextPanel(g, texts[17], texts[23], texts[24], true);
               if (Screen.wasPressed(16390)) {changePage(4, 0); } else
               if (Screen.wasPressed(16389)) {Screen.running = false;}
               break;

            case 14:
                Screen.clear(0);
                // The chapter's two title lines are texts at chapter + 43 and chapter + 44.
                fonts[1].drawString(texts[chapter + 43], g, Screen.centerX, 8, 17);
                fonts[1].drawString(texts[chapter + 44], g, Screen.centerX, 24, 17);
                dialogRect[0] = 0;
                dialogRect[1] = 50;
                dialogRect[2] = Screen.width;
                dialogRect[3] = Screen.height - 50;
                dialogRect[4] = 0;
                dialogRect[5] = 0;
                Screen.drawBackground(g);

                drawCenteredText("返回", g);
                drawCenteredText("继续", g);

                dialogRect[4] = 0;
                dialogRect[5] = 0;
                dialogRect[3] -= 20;
                dialogRect[2] -= 8;

                if (needsLayout) {
                    needsLayout = false;
                    layoutMenu(dialogRect, 10);
                }

                // The text scrolls by itself from the fifth frame; for example at frame 12 it is
                // scrolled to 7 until the scroll limit is passed, after which held keys scroll it.
                int k = (scrollOffset < 5 ? 0 : scrollOffset - 5);
                if (k >= 0 && k <= 字符图画精灵.maxScroll) 字符图画精灵.scrollTo(k);
                else if (Screen.isHeld(32768)) 字符图画精灵.scroll( - 4);
                else if (Screen.isHeld(32769)) 字符图画精灵.scroll(4);

                g.setColor(13407540);
                字符图画精灵.draw(g, false);

                // Key 16389 goes back to the title; keys 16390 and 32772 start loading.
                if (Screen.wasPressed(16389)) {
                    changePage(4, 0);
                } else
                if (Screen.wasPressed(16390) || Screen.wasPressed(32772)) {
                    changePage(5, 0);
                }
                break;

            case 15:
                drawTextPanel(g, texts[28], texts[23], texts[24], true);
                // The startup sound prompt: keys 16390 and 32772 turn sound off and key 16389
                // turns it on, then the title opens.
                if (Screen.wasPressed(16390) || Screen.wasPressed(32772)) {
                    soundOn = false;
                    changePage(4, 0);
                } else if (Screen.wasPressed(16389)) {
                    soundOn = true;
                    changePage(4, 0);
                }
                break;

            case 16:
                 drawPage(g, menuIndex, 4, 5, false);
                 if (active) {
                     drawMenu(g);
                     break;
                 }
                	   switch(menuIndex)
                 {
                 case 4: case 5:
                	int selected;
                	// Confirm acts only on a selected entry above 0: the sell tab opens preset
                	// menu 4, the buy tab opens menu 3 when the price at offset 7 fits the money,
                	// else a short message.
                	if( Screen.wasPressed(32772) && (selected = 字符图画精灵.getSelected(0)) > 0) {
                 		if( menuIndex == 5)
                 			openPresetMenu(4, selected, LookupTables.transitionTable[selected+4]);
                 		else
                 			 if( LookupTables.transitionTable[selected+7]  <= Hero.money )
                 				 openPresetMenu(3, selected, LookupTables.transitionTable[selected+4] );
                 			else showMessage("金钱不足");
                 	}else handleMenuInput( 字符图画精灵 );
                 	break;
                 default:
                 	break;
                 }
                 // Left or right advances menuIndex, wraps it with MathUtil.wrap between 4 and 6
                 // and relayouts the list with the selection reset.
                 if(Screen.wasPressed(16386) || Screen.wasPressed(16387)){
                	 menuIndex = MathUtil.wrap( ++menuIndex, 4, 6);
                	 needsLayout = true;
                	 resetSelection = true;
                 }
                 else if (Screen.wasPressed(16390)) {
                		changePage(7, 0);
                }
                break;

            case 17:
                 // Page 17 is the battle's pick list: skills (6), items (7) or skills to buy (12),
                 // chosen by menuIndex.
                 drawPage(g, menuIndex, menuIndex, menuIndex, false);
                 handleMenuInput(字符图画精灵);
                if (Screen.wasPressed(32772) || Screen.wasPressed(16389)) {
                    // The selected entry is a record offset, so the cost fields are read at
                    // frameCounter + 7 and + 9.
                    frameCounter = 字符图画精灵.getSelected(0);
                    Hero ordinaryHero = Hero.eHero( 0, cursorRow);
                    // A skill needs qi of at least field 7 and money of at least field 9;
                    // otherwise confirm does nothing.
                    if( menuIndex == 6  &&  ( ordinaryHero.getStat(13)
                    		< LookupTables.transitionTable[ frameCounter + 7 ]   || Hero.money < LookupTables.transitionTable[ frameCounter + 9 ] )  )
                           break;

	                // Only a negative balance diverts to the SMS page; exactly enough money falls
	                // through to the target step like a positive balance.
	                if(menuIndex == 12 && Hero.money - LookupTables.transitionTable[ frameCounter+7] >0  )  {
	                	frameCounter = 字符图画精灵.getSelected(0);
	                	System.out.println("kkk: "+frameCounter);
	                	}
	                else
	                if( menuIndex == 12 && Hero.money - LookupTables.transitionTable[ frameCounter+7] < 0  ) {
	                	returnPage = currentPage;
	                	changePage(20, 0);
	                	SmsPurchase.smsIndex = 6;
	                	break;
	                }

                    lastKey = 2;
                    // Items always target the party; skills and attacks target enemies when field
                    // 0 is negative or the offset is 0 or less, so a healing skill with positive
                    // field 0 targets the party starting at the acting member.
                    if( (targetsEnemies = ( actionType != 8  && ( LookupTables.transitionTable[ frameCounter ]  < 0 || frameCounter <= 0 )) )) {
                    	nextTarget = Hero.pickTarget(1, false);
                        focusActor = Hero.eHero( 1, nextTarget);
                    }
                    else
                    { nextTarget = cursorRow;
                      focusActor = Hero.eHero(0, nextTarget);}

                    changePage(7, 0);
                    } else if (Screen.wasPressed(16390) && !cancelled  ) {
                        changePage(7, 0);
                        lastKey = 0;
                    }
                break;

            case 18:
                drawTextPanel(g, texts[20], texts[23], texts[24], true);
                if (Screen.wasPressed(16389)) {
                	// Key 16389 resets the battle layer and returns to the title; back reopens the
                	// menu on the system panel.
                	Battle.reset();
                    changePage(4, 0);
                } else if (Screen.wasPressed(16390)) {
                    // changePage(8) sets menuIndex to 0, so the system panel values must be
                    // written after the call.
                    changePage(8, 0);
                    menuIndex = 9;
                    cursorCol = 4;
                }

                break;

            case 19:
                drawTextPanel(g, texts[21], texts[23], texts[24], true);
                if (Screen.wasPressed(16389)) {
                	changePage(21, 0);
                } else if (Screen.wasPressed(16390)) {
                    changePage(8, 0);
                    menuIndex = 3;
                    cursorCol = 4;
                }

                break;

            case 20:
                g.setColor(0);
                g.fillRect(0, 0, Screen.width, Screen.height);
                g.setColor(0xFFFFFF);
                g.drawString("发送短信！", Screen.width / 2, 5, 17);
                g.drawString("确定", 0, Screen.height - Screen.font.getHeight(), 0);
                g.drawString("取消", Screen.width - Screen.font.stringWidth("取消"), Screen.height - Screen.font.getHeight(), 0);
                // The SMS layer draws first and then updates, so its state changes show on the
                // next frame.
                SmsPurchase.render(g);
                SmsPurchase.update();
                break;
            case 21:
            	 drawTimeSlots(g, false);
                    if(  (Screen.wasPressed(16388) || Screen.wasPressed(16389))
                     && !( labels[saveSlot].equals("null") || labels[saveSlot].equals("a") ) ){
                    	// load the saved person state of the slot
                    	String extName = saveNames[saveSlot] ;
                    	RecordStore rs11 = null;
                    	try {
                    		rs11 = RecordStore.openRecordStore(extName+"personstate", true);
                            byte personStatData[];
                            if( rs11.getNumRecords() != 0 ){
                            try {
                            	personStatData = rs11.getRecord(1);
                                ByteArrayInputStream bais = new ByteArrayInputStream(personStatData);
                                DataInputStream dis = new DataInputStream(bais);
                                for (int i = 0; i < Hero.personStates.length; i++) {
                                    for (int j = 0; j < Hero.personStates[i].length; j++)
                                    	Hero.personStates[i][j] = dis.readShort();
                                }
                            } catch ( Throwable e ) {
                                System.out.println("loadPersonState error");
                            }
                          }
                            rs11.closeRecordStore();
                    	} catch ( Throwable e ) {
                            System.out.println("loadPersonState error");
                            e.printStackTrace();
                    	 }
                    	// The game data of the slot is loaded after the person state, then
                    	// loadChapter(-2) reads the saved chapter and map.
                    	Hero.loadFrom(saveNames[saveSlot]);
                    	loadChapter(  -2, 0);
                    	SmsPurchase.loadGame();
                    	menuOpen = false;
                    }


                // Back returns to the page that opened the load page.
                if (Screen.wasPressed(16390)) {
                   System.out.println("laststate: "+returnPage);
                   changePage(returnPage, 0);
                }

                break;

            case 100:
            	Screen.clear(0);
            	g.setColor(0xffffff); // white
            	g.drawString("游戏暂停!", Screen.centerX, Screen.centerY, 33);
            	g.drawString("按任意键继续!", Screen.centerX, Screen.centerY+2, 17);

               // Any key resumes the page saved in returnPage and clears the paused flag.
               if(  Screen.anyKeyPressed()){
                 changePage(returnPage, 0);
                 paused = false;
               }

            	break;

            default:
                break;
        }

        return true;
    }

    private static void loadChapter(final int type, final int chapterId) {

    	// The mode is kept in loadType so a failed load can fall through to the new-game path in
    	// the same call. For example -3 resets heroes and events, sets chapter 0 and starts map
    	// statTable[0][0], which is 22.
    	loadType = type;
    	// -2 loads the saved chapter; a failed load starts over like -3
    	while( loadType == -2 ){
    		// On success the chapter and map come from saveData entries 1 and 2 and maxChapter
    		// from the first byte of record 1.
    		if (Hero.loadSave(saveNames[saveSlot], 2, 1, null)) {
            chapter = Hero.saveData[1];
            currentMap = Hero.saveData[2];
            try {
                maxChapter = Hero.open(saveNames[saveSlot], 1).readByte();
            } catch (Exception e) {
                System.out.println("loadChapter error");
            }
            changePage(5, 0);
            break;
    		}
    		else loadType = -3;
    	}
        if (loadType == -3) {
        	Hero.resetAll();
    		Hero.events.removeAllElements();
            maxChapter = 0;
            chapter = 0;
            loadType = -1;
        }
        if (loadType == -1) {
            System.out.println("chapter: " + chapter);
    		currentMap = statTable[chapter][0];
    		changePage(5, 0);
    	}
        // the hire row is open once the chapter record shows the chapter end
        hireState = (byte) (maxChapter == 0 ? -1 : 0);
    }

    public static void gotoState(int state){
    	// Public entry to changePage with offset 0, used from the SMS and battle code.
    	changePage(state, 0);
    }

    static boolean optionFlag;
    static int optionValue;

    /**
     * Switches to page pageid and stores offset as the cursor row. The previous page id is kept in
     * currentPage until the end, so cases that copy it into returnPage record where the page was opened
     * from.
     */
    private static void changePage(int pageid, int offset) {
        // Any request for page 14 lands on loading page 5.
        if (pageid == 14) {
            pageid = 5;
        }
        // The page 4 resources are built once, on first entry; later visits reuse firstPage
        // and the cached icons instead of creating new pool objects.
        if (pageid == 4 && firstPage == null) {
            firstPage = ObjectPool.create(138, -1, 0, 0);
            borderSprite = firstPage.animation;
            if (uiAnimationAlt == null) {
                uiAnimationAlt = ObjectPool.create(137, -1, 0, 0).animation;
            }
            if (defaultIcon == null) {
                defaultIcon = animations[ObjectPool.animationIndex(125)];
                loadImage(defaultIcon.dataId);
                armorSet = animations[ObjectPool.animationIndex(126)];
                loadImage(armorSet.dataId);
                armorIcon = animations[ObjectPool.animationIndex(127)];
                loadImage(armorIcon.dataId);
                accessoryIcon = animations[ObjectPool.animationIndex(128)];
                loadImage(accessoryIcon.dataId);
                // Uses the same pool index 128 as accessoryIcon.
                accessoryIconAlt = animations[ObjectPool.animationIndex(128)];
                loadImage(accessoryIconAlt.dataId);
            }
            if (cursorSet == null) {
                cursorSet = animations[ObjectPool.animationIndex(119)];
            }
            // Runs on every first entry even when cursorSet was already cached, so its data is
            // loaded before the list draws it.
            loadImage(cursorSet.dataId);
            // The item list is rebuilt from borderSprite, so it depends on firstPage having
            // been created just above.
            字符图画精灵 = new ItemList(128, borderSprite, fonts[0], Screen.font);
            if (menuWidget == null) {
                menuWidget = new MenuBase(20, 0, Screen.font);
            }
        }
        // The offset lands in cursorCol for every page, including pages that ignore it.
        cursorCol = offset;
        switch (pageid) {
            case 4:
                // The title resets its counter, offers seven options, loads its background once
                // and plays clip 0.
                scrollOffset = 0;
                optionCount = 7;
                if (背景图 == null) {
                    背景图 = Screen.loadImage("/res/splash.png");
                }
                playSound(0, -1);
                Screen.softKeys = softKeySets[1];
                break;
            case 5:
                stopSound();
                背景图 = null;
                System.gc();
                // -1 so that the increment at the start of the next frame makes it 0 and loading
                // starts at step 0.
                scrollOffset = -1;
                break;
            case 6:
                // The map picker offers one option per map.
                optionCount = m_levelCount;
                break;
            case 7:
                Screen.softKeys = softKeySets[3];
                break;
            case 8:
                menuIndex = 0;
                needsLayout = true;
                resetSelection = true;
                cursorRow = 0;
                optionCount = 5;
                headerText = "";
                Screen.softKeys = softKeySets[2];
                currentPage = 7;
                menuOpen = true;
                Overlay.active = false;
                // Returns early, so currentPage is set to 7 here rather than 8 and no repaint is
                // requested.
                return;
            case 9:
            case 10:
            case 14:
                needsLayout = true;
                // Info pages remember their caller so they can go back to it.
                returnPage = currentPage;
                scrollOffset = 0;
                Screen.softKeys = softKeySets[2];
                break;
            case 11:
                // the chapter end opens the companion hire row of the SMS shop
                if (hireState == -1) hireState = 0;
                // remember the furthest chapter reached in the save record
                if (maxChapter < currentMap) {
                    maxChapter = currentMap;
                    saveBuffer[0] = (byte) maxChapter;
                    // The byte is written to record 1 of the current slot's store, where
                    // loadChapter reads it.
                    Screen.saveRecord(saveNames[saveSlot], true, 1, saveBuffer, 0, 1);
                }
                break;
            case 12:
            case 13:
            case 15:
            case 18:
            case 19:
                menuOpen = false;
                // Text prompt pages set messagePending so drawTextPanel loads their text once on
                // the first frame.
                messagePending = true;
                Screen.softKeys = softKeySets[0];
                break;
            case 16:
            case 17:
                // page 17's list (6, 7 or 12) is set by the battle; a return from the SMS page keeps it
                if (pageid == 16) menuIndex = 4;
                needsLayout = true;
                resetSelection = true;
                break;
            case 20:
                // The SMS page remembers its caller and starts its own sub-page at 0.
                returnPage = currentPage;
                SubPage.index = 0;
                break;
            case 21:
                returnPage = currentPage;
                // The load page starts on slot 0 and rereads the labels.
                saveSlot = 0;
                loadTimes();
                break;
            case 100:
                returnPage = currentPage;
                break;
            default:
                break;
        }
        currentPage = pageid;
        // A repaint is requested for every page switch except page 8, which returns earlier.
        Screen.requestRepaint();
    }

    /**
     * Reads /res/snd: an unsigned short clip count, one int that is skipped, then each clip's
     * bytes back to back with lengths from soundSizes. Players are not created here; playSound
     * makes them from these bytes.
     */
    private void loadSounds() {
        try {
            当前播放音频索引 = -1;
            DataInputStream in = new DataInputStream(getClass().getResourceAsStream("/res/snd"));
            播放器 = new Player[in.readShort() & 65535];
            音频字节组 = new byte[播放器.length][];
            in.readInt();
            for (int i = 0; i < 播放器.length; i++) {
                音频字节组[i] = new byte[soundSizes[i]];
                in.read(音频字节组[i], 0, 音频字节组[i].length);
            }
            in.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Plays clip index from its stored bytes while soundOn is set. A different clip stops and
     * closes the playing one and gets a new Player; the same clip is only restarted if it is not
     * running. Clips 0 to 6 are handed over as MIDI, higher ones as WAV, and every clip loops with
     * count -1 whatever loop is passed.
     */
    public static void playSound(int index, int loop) {
        int loopCount = -1;
        if (soundOn) {
            try {
                if (index != 当前播放音频索引 || 播放器[index] == null) {
                    stopSound();
                    if (当前播放音频索引 >= 0 && 播放器[当前播放音频索引] != null) {
                        播放器[当前播放音频索引].close();
                    }
                    ByteArrayInputStream clipStream = new ByteArrayInputStream(音频字节组[index]);
                    播放器[index] = Manager.createPlayer(clipStream, index <= 6 ? "audio/midi" : "audio/x-wav");
                    播放器[index].realize();
                    播放器[index].setLoopCount(loopCount);
                    播放器[index].start();
                    当前播放音频索引 = index;
                    clipStream.close();
                } else if (播放器[index].getState() != Player.STARTED) {
                    播放器[index].setLoopCount(loopCount);
                    播放器[index].start();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static void playSoundForTrigger() {
        // Plays the clip listed for the current map; entries below 0 would mean no music.
        if (currentMap < chapterMusic.length && chapterMusic[currentMap] >= 0) {
            playSound(chapterMusic[currentMap], -1);
        }
    }

    public static void stopSound() {
        // Only stops the player; it stays realized so playSound can restart the same clip without
        // rebuilding it.
        if (当前播放音频索引 >= 0) {
            try {
                播放器[当前播放音频索引].stop();
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Paints the whole menu page: title bar or tabs, content frame, page body, item list and
     * scrolling tip bar. dialogRect and barBounds are reset and narrowed here on every call, in the order the
     * parts are drawn.
     */
    private static void drawPage(Graphics g2, int id, int type, int hide, boolean bf) {
        // restarts the header drawing when a tab is tapped
        pageLoop: while (true) {
            System.out.println(new StringBuffer("pageid: ").append(id).toString());
            bgScroll -= 2;
            if (bgScroll < (-Screen.width)) {
                bgScroll = 0;
            }
            g2.setColor(11760929);
            g2.fillRect(0, 0, Screen.width, Screen.height);
            // The rectangle starts as the full screen, is inset by one pixel on each side and then
            // moves 55 pixels down for the header; on a 240 by 320 screen this gives x 1, y 56,
            // width 238 and height 263.
            dialogRect[0] = 0;
            dialogRect[1] = 0;
            dialogRect[2] = Screen.width;
            dialogRect[3] = Screen.height;
            dialogRect[4] = 0;
            dialogRect[5] = 0;
            dialogRect[3] -= 2;
            dialogRect[2] -= 2;
            dialogRect[0]++;
            dialogRect[1]++;
            dialogRect[3] -= 55;
            dialogRect[1] += 55;
            // Pages 8, 9 and 11 upwards draw a single centred title bar, except page 10.
            if (id >= 8 && id != 10) {
                int offset = Screen.height > 220 ? 40 : 0;
                drawFrame(g2, 0, offset, Screen.width, Screen.height > 220 ? 37 : 26, 10577963);
                fonts[1].drawString(pageTitles[id], g2, Screen.centerX, offset + 6 + fonts[1].getHeight() + (((Screen.height > 220 ? 37 : 26) - fonts[1].getHeight()) / 2), 3);
                break;
            }
            int tabX = 27;
            if (id < 4 || id == 10) {
                for (int tab = 0; tab < 5; tab++) {
                    boolean selected = tab == id || (tab == 4 && id == 10);
                    // Tab 4 is drawn as page 10's title; rewriting the loop variable to 10 also
                    // ends the loop after this pass.
                    if (tab == 4) {
                        tab = 10;
                    }
                    if (selected) {
                        drawFrame(g2, 0, 40, Screen.width, 37, 10577963);
                        fonts[1].drawString(pageTitles[tab], g2, tabX + 34, 14, 20);
                        tabX += 72;
                    } else {
                        // Tapping another tab switches to it and restarts the whole header drawing
                        // with the new id.
                        if (!active && Screen.isPointerIn(tabX - 13, 10, tabX + 13, 30)) {
                            menuIndex = tab;
                            needsLayout = true;
                            resetSelection = true;
                            id = menuIndex;
                            continue pageLoop;
                        }
                        tabX += 28;
                    }
                }
                break;
            }
            // Pages 4 and 5 share a header with both titles, the current one in red.
            if (id < 6) {
                int offset2 = Screen.height > 220 ? 40 : 0;
                drawFrame(g2, 0, offset2, Screen.width, Screen.height > 220 ? 37 : 25, 10577963);
                for (int s2 = 4; s2 < 6; s2++) {
                    g2.setColor(4396288);
                    if (s2 == id) {
                        g2.setColor(16711680);
                    }
                    g2.drawString(pageTitles[s2], 10 + ((Screen.font.stringWidth(pageTitles[s2]) + 10) * (s2 - 4)), offset2 + (((Screen.height > 220 ? 37 : 25) - Screen.font.getHeight()) / 2), 20);
                }
                break;
            }
            drawFrame(g2, 0, Screen.height > 220 ? 40 : 0, Screen.width, Screen.height > 220 ? 37 : 25, 10577963);
            fonts[1].drawString(pageTitles[id], g2, Screen.centerX, Screen.height > 220 ? 60 : 3 + fonts[1].getHeight(), 17);
            break;
        }
        int frameTop = 0;
        int frameHeight;
        if (Screen.height > 220) {
            frameTop = 40;
            if (id == 8 || id == 9) {
                frameHeight = 201;
            } else {
                frameHeight = 156;
            }
        } else {
            // On small screens the content frame fills the rest of the screen minus 26 pixels of
            // header and 43 of tip bar; info pages 8 and 9 have no tip bar and are taller.
            frameHeight = (Screen.height - (Screen.height > 220 ? 38 : 26)) - 43;
            if (id == 8 || id == 9) {
                frameHeight = Screen.height - 28;
            }
        }
        if (id == 8 || id == 9) {
            drawFrame(g2, 0, frameTop + (Screen.height > 220 ? 38 : 28), Screen.width, frameHeight, 10577963);
        } else {
            drawFrame(g2, 0, frameTop + (Screen.height > 220 ? 38 : 26), Screen.width, frameHeight, 10577963);
        }
        dialogRect[3] -= 43;
        dialogRect[4] = 0;
        dialogRect[5] = 0;
        // barBounds starts as a copy of the content rectangle, 4 pixels narrower on each side.
        System.arraycopy(dialogRect, 0, barBounds, 0, 6);
        barBounds[0] += 4;
        barBounds[2] -= 8;
        // List pages get a 43-pixel tip bar at the bottom, and both rectangles lose that height
        // plus 2.
        if (id < 8 && id != 2 && id != 3 || id == 12) {
            tipRect[0] = barBounds[0];
            tipRect[2] = barBounds[2];
            tipRect[3] = 43;
            tipRect[1] = (barBounds[1] + barBounds[3]) - tipRect[3] - 1;
            barBounds[3] -= tipRect[3] + 2;
            dialogRect[3] -= tipRect[3] + 2;
        }
        Hero hero = Hero.getHero(0, cursorRow);
        Screen.resetClip(g2);
        switch (id) {
            // System page rows: the sound row gets an on or off suffix; tapping a row selects it,
            // and tapping the selected row posts key 16388 as a confirm.
            case 3: {
                int lineHeight = fonts[0].getHeight();
                int spare = dialogRect[3] - ((lineHeight + 6) * 5);
                int lineY = dialogRect[1] + (spare >> 1);
                for (int row = 0; row < 5; row++) {
                    String label = texts[row + 10];
                    if (row == 2) {
                        label = new StringBuffer(String.valueOf(label)).append(texts[soundOn ? 7 : 8]).toString();
                    }
                    fonts[0].drawString(label, g2, Screen.centerX, lineY, 17);
                    if (!active && Screen.isPointerIn(Screen.centerX - 60, lineY, Screen.centerX + 60, lineY + 20)) {
                        if (cursorCol == row) {
                            Screen.postKey(2, 16388);
                        }
                        cursorCol = row;
                    }
                    lineY += fonts[1].getHeight() + 6;
                }
                break;
            }
            // Status page: screens of 320 pixels or taller draw a portrait box and a 117-pixel
            // stats block, smaller screens a sprite and 97 pixels; the list below starts under
            // that block.
            case 0: {
                int tx;
                if (Screen.height >= 320) {
                    barBounds[3] = 117;
                    int frame = hero.getStat(5);
                    String name = texts[hero.getStat(6)];
                    portraitRect[0] += barBounds[0] + 10;
                    portraitRect[1] += barBounds[1];
                    g2.setColor(5522564);
                    g2.fillRect(portraitRect[0], portraitRect[1], portraitRect[2], portraitRect[3]);
                    armorIcon.drawInRect(g2, frame, portraitRect, 3, null);
                    firstPage.setPosition(portraitRect[0], portraitRect[1], false);
                    firstPage.draw(g2, 0, 0);
                    fonts[1].drawString(name, g2, portraitRect[0] + (portraitRect[2] >> 1), portraitRect[1] + portraitRect[3] + 2, 17);
                    tx = barBounds[0] + (barBounds[2] >> 1) - 10;
                } else {
                    barBounds[3] = 97;
                    borderSprite.paintFrame(g2, hero.getStat(7), barBounds[0] + 8, barBounds[1] + 30, false);
                    tx = barBounds[0] + (barBounds[2] >> 1) - 30;
                }
                dialogRect[3] -= barBounds[3];
                dialogRect[1] += barBounds[3];
                int lv = hero.getStat(0);
                fonts[0].drawString(new StringBuffer("等级:").append(lv).toString(), g2, tx, barBounds[1] + 2, 20);
                fonts[0].drawString(new StringBuffer("经验:").append(hero.getStat(1)).append("|").append(lv >= LookupTables.expTable.length ? 0 : LookupTables.expTable[lv]).toString(), g2, tx, barBounds[1] + 17, 20);
                fonts[0].drawString(new StringBuffer("体力:").append(hero.getStat(8)).append("|").append(hero.getStat(9)).toString(), g2, tx, barBounds[1] + 32, 20);
                fonts[0].drawString(new StringBuffer("真气力:").append(hero.getStat(13)).append("|").append(hero.getStat(14)).toString(), g2, tx, barBounds[1] + 47, 20);
                fonts[0].drawString(new StringBuffer("攻:").append(hero.getStat(18)).toString(), g2, tx, barBounds[1] + 62, 20);
                fonts[0].drawString(new StringBuffer("防:").append(hero.getStat(23)).toString(), g2, tx, barBounds[1] + 77, 20);
                break;
            }
            case 1:
            case 4:
            case 5:
            case 6:
            case 12:
                // Skill pages show the member's qi in the header strip, other list pages the
                // money.
                if (id == 6) {
                    fonts[1].drawString("真气:", g2, barBounds[0] + 15, Screen.height > 220 ? barBounds[1] + 6 : 4 + fonts[1].getHeight(), 20);
                    fonts[1].drawString(new StringBuffer(String.valueOf(hero.getStat(13))).append("/").append(hero.getStat(14)).toString(), g2, barBounds[0] + 55, Screen.height > 220 ? barBounds[1] + 6 : 4 + fonts[1].getHeight(), 20);
                } else {
                    fonts[1].drawString(new StringBuffer("金钱: ").append(Hero.money).toString(), g2, Screen.width - 15, Screen.height > 220 ? barBounds[1] + 6 : 4 + fonts[1].getHeight(), 24);
                }
                barBounds[3] = 26;
                dialogRect[3] -= barBounds[3];
                dialogRect[1] += barBounds[3];
                break;
            case 2:
            case 8:
            case 9:
                g2.setColor(16708723);
                break;
            default:
                break;
        }
        // The list is rebuilt only when a page or tab changes, or after an action, not every
        // frame.
        if (needsLayout) {
            needsLayout = false;
            if ((id == 8 || id == 9 || id == 7) && Screen.height > 220) {
                dialogRect[1] += 20;
                dialogRect[3] -= 40;
            }
            // On small screens list pages use a fixed 135-pixel area under the header.
            if ((id == 4 || id == 5 || id == 6 || id == 7 || id == 12) && Screen.height <= 220) {
                dialogRect[0] = 0;
                dialogRect[1] = 25;
                dialogRect[2] = Screen.width;
                dialogRect[3] = 135;
            }
            layoutMenu(dialogRect, id);
        }
        g2.setColor(4396288);
        字符图画精灵.paint(g2, false);
        // Pointer taps: on info pages any tap confirms; on list pages a tap on the selected entry
        // confirms and a tap on another entry selects it.
        if (!active && Screen.isKeyPressed(63)) {
            if (id == 8 || id == 9) {
                Screen.postKey(2, 16388);
            } else {
                if (id != 2 && id != 3) {
                    int index = 字符图画精灵.indexAt(Screen.pointerX, Screen.pointerY);
                    if (index >= 0) {
                        // tapping the selected entry confirms it, tapping another selects it
                        if (index == 字符图画精灵.selected) {
                            Screen.postKey(2, 16388);
                        } else {
                            字符图画精灵.select(index, false);
                            buildItemTooltip(字符图画精灵);
                        }
                    }
                }
            }
        }
        if ((id < 8 && id != 2 && id != 3) || id == 12) {
            Screen.resetClip(g2);
            int barY = Screen.height > 220 ? 233 : Screen.height - 43;
            drawFrame(g2, 0, barY, Screen.width, 43, 10577963);
            g2.setColor(4396288);
            int th = Screen.font.getHeight();
            int sw = tipRect[2] - 4;
            scrollOffset += 2;
            // scroll the tip text only when it is wider than the bar
            int offw = headerTextWidth > sw ? sw - (scrollOffset % (headerTextWidth + sw)) : 0;
            g2.setClip(6, barY, Screen.width - 12, 43);
            g2.drawString(headerText, tipRect[0] + offw + 4, (barY + ((43 - th) / 2)), 20);
        }
        Screen.resetClip(g2);
        borderSprite.paintFrame(g2, 35, Screen.width - 15, Screen.height, false);
    }

    /**
     * Insets the given rectangle, resizes the shared list to it and fills it for page pageid:
     * equipment, inventory, class skills, member skills, consumables, info text or key items.
     * Entries are added as record offsets (id * 12) with a count, -1 or -2 as the second value.
     */
    private static void layoutMenu(int[] coords, int pageid) {
        coords[0] += 9;
        coords[2] -= 4;
        coords[1] += 6;
        coords[3] -= 4;
        字符图画精灵.rowHeight = 27;
        字符图画精灵.left = coords[0];
        字符图画精灵.top = coords[1];
        字符图画精灵.width = coords[2];
        字符图画精灵.height = coords[3];
        字符图画精灵.reset();
        字符图画精灵.textMode = false;
        Hero hero = Hero.getHero(0, cursorRow);
        switch (pageid) {
            case 0:
                字符图画精灵.addItem(hero.getEquipment(2), 0);
                字符图画精灵.addItem(hero.getEquipment(3), 0);
                break;
            case 1:
            case 5:
                字符图画精灵.showCount = false;
                for (int item = 1; item < Hero.inventory.length; item++) {
                    // Items of kind 5 are left out of the inventory and sell lists.
                    if (Hero.inventory[item] > 0 && LookupTables.itemData[item * 12 + 6] != 5) {
                        字符图画精灵.addItem(item * 12, Hero.inventory[item]);
                    }
                }
                break;
            case 4:
                字符图画精灵.showCount = false;
                for (int skill = 0; skill < LookupTables.classSkills[Hero.heroClass].length; skill++) {
                    字符图画精灵.addItem(LookupTables.classSkills[Hero.heroClass][skill] * 12, -1);
                }
                break;
            case 6:
                字符图画精灵.showCount = false;
                for (int skill = 0; skill < hero.data[29]; skill++) {
                    字符图画精灵.addItem(hero.data[skill + 30] * 12, -2);
                }
                break;
            case 7:
                字符图画精灵.showCount = false;
                for (int item = 0; item < Hero.inventory.length; item++) {
                    if (Hero.inventory[item] > 0 && LookupTables.itemData[item * 12 + 6] == 3) {
                        字符图画精灵.addItem(item * 12, Hero.inventory[item]);
                    }
                }
                break;
            case 8:
            case 9:
                字符图画精灵.textMode = true;
                字符图画精灵.textAnchor = 17;
                字符图画精灵.separator = '+';
                字符图画精灵.setText(texts[pageid == 8 ? 29 : 30]);
                break;
            case 10:
                字符图画精灵.textMode = true;
                字符图画精灵.textAnchor = 17;
                break;
            case 11:
                字符图画精灵.textMode = true;
                字符图画精灵.separator = '+';
                break;
            case 12:
                字符图画精灵.showCount = false;
                for (int item = 0; item < Hero.keyItems.length; item++) {
                    字符图画精灵.addItem(Hero.keyItems[item] * 12, -1);
                }
                break;
            default:
                break;
        }
        字符图画精灵.layout();
        // Text pages and tab 2 start scrolled to the top with nothing selected.
        if ((pageid >= 8 && pageid <= 11) || pageid == 2) {
            字符图画精灵.selected = -1;
            字符图画精灵.scrollTo(0);
            return;
        }
        // After an action resetSelection is false, so the selection stays on the same index
        // instead of jumping to the first entry.
        字符图画精灵.select(resetSelection ? 0 : 字符图画精灵.selected, false);
        buildItemTooltip(字符图画精灵);
    }

    private static void drawCenteredText(String text, Graphics g2) {
        // Centres the text on barBounds, so it must be set for the area the text belongs to.
        fonts[1].drawString(text, g2, barBounds[0] + (barBounds[2] >> 1), barBounds[1] + (barBounds[3] >> 1), 3);
    }

    /**
     * Moves the list selection with keys 32768 and 32769 and rebuilds the tip for the new entry;
     * the scroll timer is reset so the tip starts from its beginning.
     */
    private static void handleMenuInput(MenuBase menu) {
        if (Screen.isKeyPressed(32768)) {
            menu.moveSelection(-1);
            buildItemTooltip(menu);
            menu.scrollTimer = 0;
        } else if (Screen.isKeyPressed(32769)) {
            menu.moveSelection(1);
            buildItemTooltip(menu);
            menu.scrollTimer = 0;
        }
        if (menuIndex != 4 && menuIndex != 5 && !Screen.isKeyPressed(32770)) {
            Screen.isKeyPressed(32771);
        }
    }


    /**
     * Builds the tip for the selected list entry: a stats part chosen by the record's kind at
     * offset 6, followed by the text whose index is at offset 5. An index of -1 there, or no
     * selection, gives an empty tip.
     */
    private static void buildItemTooltip(MenuBase menu) {
        int index;
        String text;
        if ((index = menu.selected) == -1) {
            text = "";
        } else {
            int base = menu.entryOffset(index, 0);
            short nameIdx = LookupTables.transitionTable[base + 5];
            short kind = LookupTables.transitionTable[base + 6];
            String desc = "";
            switch (kind) {
                // Kinds -2 and -1 are skills and show only their qi cost at offset 7.
                case -2:
                case -1:
                    desc = " \u8017\u771f\u6c14:" + LookupTables.transitionTable[base + 7];
                    break;
                case 0:
                    desc = " \u4ef7\u683c:" + LookupTables.transitionTable[base + 7] + " \u66b4\u51fb\u7387:+" + LookupTables.transitionTable[base + 10]
                            + " \u66b4\u51fb:+" + LookupTables.transitionTable[base + 11] + " \u653b\u51fb:+" + LookupTables.transitionTable[base + 2];
                    break;
                case 1:
                    desc = " \u4ef7\u683c:" + LookupTables.transitionTable[base + 7] + " \u9632\u5fa1:+" + LookupTables.transitionTable[base + 3];
                    break;
                case 2:
                    desc = " \u4ef7\u683c:" + LookupTables.transitionTable[base + 7] + " \u9632\u5fa1\u529b:+" + LookupTables.transitionTable[base + 3] + " \u66b4\u51fb\u7387:+"
                            + LookupTables.transitionTable[base + 10] + " \u66b4\u51fb:+" + LookupTables.transitionTable[base + 11] + " \u653b\u51fb:+"
                            + LookupTables.transitionTable[base + 2];
                    break;
                case 3:
                    if (LookupTables.transitionTable[base] > 0) {
                        desc = desc + " \u8840:+" + LookupTables.transitionTable[base];
                    }
                    if (LookupTables.transitionTable[base + 1] > 0) {
                        desc = desc + "  \u771f\u6c14:+" + LookupTables.transitionTable[base + 1];
                    }
                    desc = " \u4ef7\u683c:" + LookupTables.transitionTable[base + 7] + desc;
                    break;
                case 4:
                    desc = " \u4ef7\u683c:" + LookupTables.transitionTable[base + 7] + desc;
                    break;
            }
            text = nameIdx == -1 ? "" : desc + texts[nameIdx];
        }
        headerText = text;
        int length = text.length();
        // The 80 extra pixels leave a gap between the end of the text and its next pass; the
        // marquee restarts from the beginning.
        headerTextWidth = 80;
        scrollOffset = 0;
        for (int i = 0; i < length; i++) {
            headerTextWidth += Screen.font.charWidth(headerText.charAt(i));
        }
        System.out.println("marqueeText: " + headerText);
    }

    /**
     * Fills the dialog rows from itemTable[menuType] in pairs of text index and action code; menu
     * 5 has seven pairs and so seven rows. Menus 1 and 2 show the member chooser, and a titleIndex
     * below 0 leaves the title out.
     */
    private static void openPresetMenu(int menuType, int itemIndex, int titleIndex) {
        dialogArg = itemIndex;
        int n;
        for (n = 0; n < itemTable[menuType].length; n += 2) {
            messages[n >> 1] = texts[itemTable[menuType][n]];
            rowTypes[n >> 1] = (byte) itemTable[menuType][n + 1];
        }
        showDialog(n >> 1, titleIndex >= 0 ? texts[titleIndex] : null, 0, menuType == 1 || menuType == 2, menuType);
    }

    /**
     * Opens a dialog box centred on screen and resets the dialog state; startIndex below 0 makes a
     * full-width message box, 0 or more a 160-pixel menu with that row selected.
     */
    private static void showDialog(int rows, String title, int startIndex, boolean picksHero, int type) {
        Screen.reset();
        dialogType = type;
        dialogTitle = title;
        dialogRows = rows;
        dialogPicksHero = picksHero;
        // A dialog with one row is sized by the plain font height, and larger dialogs by
        // 字符图画精灵.lineHeight. A title adds one more line, and 12 pixels of padding are added in
        // both cases.
        if (dialogRows == 1) {
            // Worked example: two rows with a title and a 20-pixel line height gives (2 + 1) * 20
            // + 12 = 72 pixels, placed 36 pixels above the screen centre.
            menuBounds[3] = (dialogRows + (title != null ? 1 : 0)) * Screen.font.getHeight() + 12;
        } else {
            menuBounds[3] = (dialogRows + (title != null ? 1 : 0)) * 字符图画精灵.lineHeight + 12;
        }
        menuBounds[2] = startIndex < 0 ? Screen.width : 160;
        menuBounds[0] = Screen.centerX - (menuBounds[2] >> 1);
        menuBounds[1] = Screen.centerY - (menuBounds[3] >> 1);
        menuBounds[4] = 0;
        menuBounds[5] = 0;
        active = true;
        dialogCursor = startIndex;
        // actionType of -1 lets drawBattle step 1 wait until a row has been confirmed.
        actionType = -1;
        cursorSlot = 0;
        Battle.inputLocked = false;
    }

    /**
     * Builds one reward dialog: kind 0 is the experience of party member index, kind 1 the gold,
     * kind 2 the drop pair at index (item id, count). Experience is rewards[0] divided by
     * expDivisors[0], and gold is multiplied by goldBoost; for example 50 gold with goldBoost 3
     * adds 150.
     */
    private static void showReward(int index, int kind) {
        int count;
        switch (kind) {
            case 0:
                {
                    Hero hero = Hero.heroes[0][index];
                    dialogTitle = texts[hero.getAttr(6)];
                    int expGain = Hero.rewards[0] / Hero.expDivisors[0];
                    count = 1;
                    // A member at the top level with full experience gets only the cap message and
                    // gains nothing.
                    if (hero.levels[0] == Hero.maxLevel && hero.levels[1] == LookupTables.experienceThresholds[Hero.maxLevel]) {
                        messages[0] = "\u60a8\u5df2\u5230\u8fbe\u7b49\u7ea7\u4e0a\u9650!";
                        break;
                    }
                    // With expMultiplier 2 the text shows the multiplier as "gain*2". The amount
                    // actually applied is expGain * expMultiplier.
                    messages[0] = "\u83b7\u5f97\u7ecf\u9a8c" + (expMultiplier == 2 ? expGain + "*" + expMultiplier : expGain + "") + "\u70b9";
                    int newLevel = hero.gainExp(expGain * expMultiplier);
                    levelBefore = hero.levels[0];
                    if (newLevel > 0) {
                        count++;
                        messages[1] = "\u5347\u7ea7\u5230" + newLevel + "\u7ea7";
                        // Gaining more than one level sets nextTarget to 4 and skips the skill
                        // lookup.
                        if (newLevel > levelBefore + 1) {
                            nextTarget = 4;
                            break;
                        }
                        int slot;
                        // A single level-up teaches the skill in the member's free slot for the
                        // new level, if any, and names it on a third row.
                        if ((slot = hero.findFreeSlot(newLevel)) >= 0) {
                            hero.learnSkill(slot);
                            count++;
                            messages[2] = "\u5b66\u4f1a\u6280\u80fd:" + getSkillName(slot * 12);
                        }
                    }
                    break;
                }
            case 1:
                dialogTitle = null;
                count = 1;
                messages[0] = "\u83b7\u5f97\u91d1\u94b1" + (goldBoost == 3 ? Hero.rewards[1] + "*" + goldBoost : Hero.rewards[1] + "") + "\u4e24";
                Hero.money += Hero.rewards[1] * goldBoost;
                break;
            case 2:
                {
                    dialogTitle = null;
                    count = 1;
                    messages[0] = "\u83b7\u5f97:" + getSkillName(Hero.rewards[index] * 12) + "x" + Hero.rewards[index + 1];
                    Hero.updateItem(Hero.rewards[index], Hero.rewards[index + 1]);
                    break;
                }
            default:
                count = 0;
                break;
        }
        showDialog(count, dialogTitle, -1, false, -2);
    }

    public static void showTaskUpdate(int index) {
        dialogTitle = "\u4efb\u52a1\u66f4\u65b0";
        // Quest number index has its title at texts[375 + 2 * index].
        messages[0] = texts[375 + (index << 1)];
        showDialog(1, dialogTitle, -1, false, -1);
    }

    public static void showMessage(String text) {
        messages[0] = text;
        // A single-row message with no title and nothing selectable; tapping it or confirm closes
        // it.
        showDialog(1, null, -1, false, -1);
    }

    public static void showConfirm(String title, String first, String second) {
        messages[0] = first;
        messages[1] = second;
        // Two selectable rows with row 0 selected; rowTypes is not set here, so the rows keep
        // whatever codes the last preset menu left.
        showDialog(2, title, 0, false, -1);
    }

    /**
     * Draws the open dialog and handles its input. Type 5 is the battle command ring of six icons
     * around the acting member; every other type is a framed list box. Confirm applies the
     * selected row's action code and then closes the dialog.
     */
    private static void drawMenu(Graphics graphics) {
        Screen.beginDraw(graphics);
        if (dialogType == 5) {
            Component comp = Hero.getHero(0, dialogArg);
            int idx = 0;
            // The ring centre is the acting member's map position minus the camera scroll and 40
            // pixels to the left.
            int baseX = comp.x - Battle.scrollX - 40;
            int baseY = comp.y - Battle.scrollY;
            for (int k = 0; k < 6; k++) {
                uiAnimationAlt.draw(graphics, animFrames[dialogCursor == animFrames[idx + 4] ? idx + 1 : idx], baseX + animFrames[idx + 2] * animScale / 1024,
                        baseY + animFrames[idx + 3] * animScale / 1024, false);
                idx += 5;
            }
            if (cancelled) {
                if (pendingAction == 0) {
                    if (Screen.isPressed(32769) && (hintIndex += 2) >= ((Object[]) null).length) {
                        hintIndex = 0;
                        slotStates[endLevel][1] = 1;
                        if (endLevel > 0) {
                            pendingAction = -1;
                        }
                        if (endLevel == 0) {
                            endLevel = 1;
                        }
                        hintTexts = null;
                        return;
                    }
                } else {
                    // With pendingAction 1 the cursor jumps to the row stored for the current
                    // level and the flow waits (0); with -1, key 32772 applies the row once
                    // endLevel is above 0.
                    if (pendingAction == 1) {
                        dialogCursor = slotStates[endLevel][2];
                        pendingAction = 0;
                        return;
                    }
                    if (pendingAction == -1 && Screen.isPressed(32772) && endLevel > 0) {
                        if (dialogCursor >= 0) {
                            applyAction(rowTypes[dialogCursor]);
                        }
                        resetInput();
                    }
                }
                return;
            }
            // Keys 32771 and 32770 cycle the ring cursor over 0 to 5 with wraparound.
            if (Screen.isPressed(32771)) {
                if (++dialogCursor > 5) {
                    dialogCursor = 0;
                    return;
                }
            } else if (Screen.isPressed(32770)) {
                if (--dialogCursor < 0) {
                    dialogCursor = 5;
                    return;
                }
            } else if (Screen.isPressed(32772)) {
                if (dialogCursor >= 0) {
                    // The ring slot is mapped to a menu row before the lookup: slot 3 uses row 6
                    // and slot 5 uses row 3. With menu 5 this gives codes 6, 7, 8, 12, 10 and 9
                    // for slots 0 to 5.
                    if (dialogCursor == 3) {
                        dialogCursor = 6;
                    }
                    if (dialogCursor == 5) {
                        dialogCursor = 3;
                    }
                    applyAction(rowTypes[dialogCursor]);
                }
                resetInput();
            }
            return;
        }
        drawFrame(graphics, menuBounds[0], menuBounds[1], menuBounds[2], menuBounds[3], 10577963);
        // Only the first four values are copied, so the box's x, y, width and height become the
        // text area.
        System.arraycopy(menuBounds, 0, barBounds, 0, 4);
        int textX = barBounds[0] + (barBounds[2] >> 1);
        int textY = barBounds[1] + 6;
        if (dialogTitle != null) {
            graphics.setColor(45567);
            graphics.drawString(dialogTitle, textX, textY, 17);
            textY += 字符图画精灵.lineHeight;
        }
        int hasArrows = 0;
        graphics.setColor(16771471);
        for (int row = 0; row < dialogRows; row++) {
            if (dialogCursor == row) {
                graphics.setColor(15120444);
                graphics.fillRect(barBounds[0] + 16, textY, barBounds[2] - 32, Screen.font.getHeight());
            }
            // Member-chooser rows put the member's name between arrows; tapping the left or right
            // arrow sends 16386 or 16387.
            if (dialogPicksHero) {
                if (dialogCursor >= 0) {
                    fonts[1].drawText(messages[row], graphics, barBounds[0] + 15, textY, 20);
                } else {
                    graphics.drawString(messages[row], barBounds[0] + 15, textY, 20);
                }
                byte rowType;
                if ((rowType = rowTypes[row]) == 1 || rowType == 3) {
                    graphics.drawString("<", barBounds[0] + 56, textY, 24);
                    graphics.drawString(">", barBounds[0] + 144, textY, 20);
                    graphics.drawString(texts[Hero.getHero(0, cursorSlot).getAttr(6)], barBounds[0] + 100, textY, 17);
                    if (dialogCursor == row) {
                        hasArrows = 1;
                        if (Screen.inRect(barBounds[0] + 70, textY, barBounds[0] + 90, textY + 20)) {
                            Screen.sendEvent(2, 16386);
                        } else if (Screen.inRect(barBounds[0] + 130, textY, barBounds[0] + 150, textY + 20)) {
                            Screen.sendEvent(2, 16387);
                        }
                    }
                }
            } else {
                if (dialogCursor >= 0) {
                    graphics.setColor(6554770);
                }
                graphics.drawString(messages[row], textX, textY, 17);
            }
            // A negative dialogCursor marks a message box with nothing to select. Tapping anywhere inside
            // menuBounds sends the same event (16388) as confirm. With a selectable list, the
            // first tap on a row selects it and a second tap on the same row confirms it.
            if (dialogCursor < 0) {
                if (Screen.hitTest(menuBounds)) {
                    Screen.sendEvent(2, 16388);
                }
            } else if (Screen.inRect(barBounds[0], textY, barBounds[0] + barBounds[2], textY + 20)) {
                if (dialogCursor == row) {
                    Screen.sendEvent(2, 16388);
                }
                dialogCursor = row;
            }
            textY += 字符图画精灵.lineHeight;
        }
        if (dialogCursor >= 0) {
            // Here the cursor is clamped to the rows, 0..dialogRows - 1 (clamp leaves out its max, as the
            // title's 7 entries clamped with max 7 need), so rowTypes[dialogCursor] stays in range.
            dialogCursor = stepSelection(dialogCursor, 0, dialogRows, 1);
        }
        // The arrow keys cycle cursorSlot through the party with Hero.nextIndex while a chooser
        // row is selected.
        if (hasArrows != 0) {
            if (Screen.isPressed(32771)) {
                cursorSlot = Hero.nextIndex(0, cursorSlot, 1, true);
            } else if (Screen.isPressed(32770)) {
                cursorSlot = Hero.nextIndex(0, cursorSlot, -1, true);
            }
        }
        if (Screen.isPressed(32772)) {
            if (dialogCursor >= 0) {
                applyAction(rowTypes[dialogCursor]);
            }
            resetInput();
        }
    }

    /**
     * Returns current moved by one step and clamped with MathUtil.clamp; flag bit 1 reads keys
     * 32768 and 32769, bit 2 reads 32770 and 32771, and with both bits the second pair wins. For
     * example current 0 with key 32771 under flags 3 returns 1.
     */
    private static int stepSelection(int current, int min, int max, int flags) {
        int delta = 0;
        if ((flags & 1) != 0) {
            if (Screen.isPressed(32768)) {
                delta = -1;
            } else if (Screen.isPressed(32769)) {
                delta = 1;
            }
        }
        if ((flags & 2) != 0) {
            if (Screen.isPressed(32770)) {
                delta = -1;
            } else if (Screen.isPressed(32771)) {
                delta = 1;
            }
        }
        if (delta != 0) {
            return MathUtil.clamp(current + delta, min, max);
        }
        return current;
    }

    /**
     * Carries out a dialog row code on the item at dialogArg (a record offset): 1 equips on the
     * chooser member, 2 unequips from cursorRow's member, 3 uses item 36, 4 buys, 5 sells, 12 only
     * logs. Any code but 0 marks the list for a rebuild that keeps the selection.
     */
    private static void applyAction(int act) {
        Hero hero = Hero.getHero(0, cursorRow);
        actionType = act;
        switch (act) {
            case 1:
                {
                    Hero hero1 = Hero.getHero(0, cursorSlot);
                    // The entry at offset 6 is the item's kind, and kind + 1 picks the attribute
                    // slot that is equipped. Any item already in that slot goes back to inventory
                    // first, so the item is not lost. An entry of dialogArg / 12 means dialogArg holds the
                    // item's base offset, in records of 12 shorts.
                    short cost = LookupTables.transitionTable[dialogArg + 6];
                    int prev;
                    if ((prev = hero1.getAttr(cost + 2 - 1)) != 0) {
                        Hero.updateItem(prev, 1);
                    }
                    hero1.setAttr(cost + 2 - 1, dialogArg / 12);
                    Hero.updateItem(dialogArg / 12, -1);
                    hero1.refresh(true, true);
                    break;
                }
            case 2:
                {
                    // Unequipping empties the slot for the item's kind and puts one item back into
                    // the inventory.
                    hero.setAttr(LookupTables.transitionTable[dialogArg + 6] + 2 - 1, 0);
                    Hero.updateItem(dialogArg / 12, 1);
                    hero.refresh(true, true);
                    break;
                }
            case 3:
                // Only item 36 is used this way; its health, qi and skill fields apply when they
                // are positive.
                if (dialogArg / 12 == 36) {
                    Hero hero1 = Hero.getHero(0, cursorSlot);
                    short hp;
                    if ((hp = LookupTables.transitionTable[dialogArg]) > 0) {
                        hero1.addAttr(8, hp);
                    }
                    short mp;
                    if ((mp = LookupTables.transitionTable[dialogArg + 1]) > 0) {
                        hero1.addAttr(13, mp);
                    }
                    short extra;
                    if ((extra = LookupTables.transitionTable[dialogArg + 9]) > 0) {
                        hero1.learnSkill(extra);
                    }
                    Hero.updateItem(dialogArg / 12, -1);
                }
                break;
            case 4:
                {
                    short price;
                    // Buying pays the price at offset 7 only when the money covers it.
                    if ((price = LookupTables.transitionTable[dialogArg + 7]) <= Hero.money) {
                        Hero.money -= price;
                        Hero.updateItem(dialogArg / 12, 1);
                    }
                    break;
                }
            case 5:
                {
                    short price = LookupTables.transitionTable[dialogArg + 7];
                    // Selling returns half the price, rounded down; a price of 75 gives 37.
                    Hero.money += price / 2;
                    Hero.updateItem(dialogArg / 12, -1);
                    break;
                }
            case 12:
                System.out.println("handlebuy");
                break;
            default:
                break;
        }
        if (act != 0) {
            needsLayout = true;
            resetSelection = false;
        }
    }

    /**
     * Opens the detail text for parseTable row index. Each page is a group of five entries:
     * portrait flags (negative for none, bit 0x400 for the right side, low byte the animation),
     * portrait frame, text index, pool object and its action. A portrait narrows the text box by
     * 80 pixels on its side.
     */
    public static void openDetail(int index) {
        dialogueOpen = true;
        Battle.inputLocked = false;
        detailIndex = index;
        detailPage = 0;
        menuBounds[0] = 6;
        menuBounds[1] = 0;
        menuBounds[2] = Screen.width - 6;
        menuBounds[3] = Screen.height - 3;
        menuBounds[4] = 0;
        // The text box is two list lines tall plus 30 pixels, measured up from the bottom of the
        // screen.
        menuBounds[5] = (字符图画精灵.lineHeight << 1) + 30;
        detailIsLeft = (ParserTables.parseTable[detailIndex][detailPage] & 0x400) == 0;
        if (ParserTables.parseTable[detailIndex][detailPage] >= 0) {
            menuBounds[2] = Screen.width - 80;
            if (detailIsLeft) {
                menuBounds[0] = 80;
            } else {
                menuBounds[0] = 6;
            }
        } else {
            menuBounds[0] = 6;
            menuBounds[2] = Screen.width - 6;
        }
        menuWidget.setBounds(menuBounds[0] + 8, menuBounds[3] - menuBounds[5] + 16, menuBounds[2] - 16, 字符图画精灵.lineHeight << 1, 0);
        menuWidget.reset();
        menuWidget.scrollStep = menuWidget.lineHeight << 1;
        menuWidget.scrolling = false;
        menuWidget.setText(texts[ParserTables.parseTable[detailIndex][2]]);
        detailIsLeft = (ParserTables.parseTable[detailIndex][0] & 0x400) == 0;
        ObjectPool pool;
        // When the page names a pool object, that object starts the page's action with code 120.
        if (ParserTables.parseTable[detailIndex][detailPage + 3] != -1 && (pool = ObjectPool.get(ParserTables.parseTable[detailIndex][detailPage + 3])) != null) {
            pool.startAction(120, ParserTables.parseTable[detailIndex][detailPage + 4], false);
        }
        // The current background is kept in prevBackground before row 4 of softKeySets replaces
        // it.
        Screen.prevBackground = Screen.background;
        Screen.background = softKeySets[4];
    }

    /**
     * Draws the 74-pixel box at the bottom of the screen with its tiled border, the portrait and
     * the text, and pages through parseTable groups of five entries.
     */
    private static void drawDetailPanel(Graphics graphics) {
        int[] bounds = new int[6];
        graphics.setColor(16774307);
        graphics.fillRect(2, Screen.height - 74 + 2, Screen.width - 4, 69);
        borderSprite.getBounds(bounds, 7);
        int offset = bounds[2] - (Screen.width - 4) % bounds[2];
        for (int col = 0; col < (Screen.width - 4) / bounds[2] + 1; col++) {
            if (col < (Screen.width - 4) / bounds[2]) {
                borderSprite.draw(graphics, 7, 2 + (col << 4), Screen.height - 74 + bounds[3] + 3, false);
            } else {
                borderSprite.draw(graphics, 7, 2 + (col << 4) - offset, Screen.height - 74 + bounds[3] + 3, false);
            }
        }
        borderSprite.getBounds(bounds, 15);
        int offset2 = bounds[2] - (Screen.width - 12) % bounds[2];
        for (int tile = 0; tile < (Screen.width - 12) / bounds[2] + 1; tile++) {
            if (tile < (Screen.width - 12) / bounds[2]) {
                borderSprite.draw(graphics, 15, 6 + bounds[2] * tile, Screen.height - 74 + bounds[3], false);
                borderSprite.draw(graphics, 18, 6 + bounds[2] * tile, Screen.height - 74 + 74, false);
            } else {
                borderSprite.draw(graphics, 15, 6 + bounds[2] * tile - offset2, Screen.height - 74 + bounds[3], false);
                borderSprite.draw(graphics, 18, 6 + bounds[2] * tile - offset2, Screen.height - 74 + 74, false);
            }
        }
        borderSprite.getBounds(bounds, 16);
        // Side tiles cover 61 pixels of height, with the last tile moved up by the overhang as in
        // drawFrame.
        int offsetY = bounds[3] - 61 % bounds[3];
        for (int tileRow = 0; tileRow < 61 / bounds[3] + 1; tileRow++) {
            if (tileRow < 61 / bounds[3]) {
                borderSprite.draw(graphics, 16, 0, Screen.height - 74 + (tileRow << 4) + 6 + bounds[3], false);
                borderSprite.draw(graphics, 17, Screen.width - bounds[2], Screen.height - 74 + (tileRow << 4) + 6 + bounds[3], false);
            } else {
                borderSprite.draw(graphics, 16, 0, Screen.height - 74 + (tileRow << 4) - offsetY + 6 + bounds[3], false);
                borderSprite.draw(graphics, 17, Screen.width - bounds[2], Screen.height - 74 + (tileRow << 4) - offsetY + 6 + bounds[3], false);
            }
        }
        borderSprite.getBounds(bounds, 11);
        borderSprite.draw(graphics, 11, 0, Screen.height - 74 + bounds[3], false);
        borderSprite.draw(graphics, 13, 0, Screen.height - 74 + 73, false);
        borderSprite.draw(graphics, 12, Screen.width - bounds[2], Screen.height - 74 + bounds[3], false);
        borderSprite.draw(graphics, 14, Screen.width - bounds[2], Screen.height - 74 + 73, false);
        borderSprite.getBounds(bounds, 5);
        borderSprite.draw(graphics, 5, 5, Screen.height - 74 + bounds[3] + 4, false);
        borderSprite.draw(graphics, 6, Screen.width - bounds[2] - 5, Screen.height - 74 + 73 - 4, false);
        if (ParserTables.parseTable[detailIndex][detailPage] >= 0) {
            Animation anim;
            // The low byte picks the portrait animation, with 0 as the fallback for unknown
            // values.
            switch (ParserTables.parseTable[detailIndex][detailPage] & 255) {
                case 0:
                    anim = defaultIcon;
                    break;
                case 1:
                    anim = armorSet;
                    break;
                case 2:
                    anim = armorIcon;
                    break;
                case 3:
                    anim = accessoryIcon;
                    break;
                case 4:
                    anim = accessoryIconAlt;
                    break;
                default:
                    anim = defaultIcon;
                    break;
            }
            int[] bounds1 = new int[6];
            anim.getBounds(bounds1, 1);
            if (detailIsLeft) {
                anim.draw(graphics, ParserTables.parseTable[detailIndex][detailPage + 1], 3, menuBounds[3] - 6, false);
                borderSprite.draw(graphics, 38, 0, Screen.height, false);
                borderSprite.getBounds(bounds, 39);
                borderSprite.draw(graphics, 39, Screen.width - bounds[2], Screen.height - 65, false);
            } else {
                anim.draw(graphics, ParserTables.parseTable[detailIndex][detailPage + 1], menuBounds[0] + menuBounds[2] + bounds1[2], menuBounds[3] - 6, true);
                borderSprite.getBounds(bounds, 38);
                borderSprite.draw(graphics, 38, Screen.width - bounds[2] + bounds[2], Screen.height, true);
                borderSprite.getBounds(bounds, 39);
                borderSprite.draw(graphics, 39, bounds[2], Screen.height - 65, true);
            }
        }
        graphics.setColor(16771471);
        menuWidget.draw(graphics, true);
        Screen.beginDraw(graphics);
        // Frame 36 marks that more text or another page follows.
        if (!menuWidget.isDone() || detailPage < ParserTables.parseTable[detailIndex].length - 5) {
            borderSprite.draw(graphics, 36, Screen.centerX, menuBounds[3], false);
        }
        // Keys 32769 and 32772 scroll the text by two lines, move to the next group of five once
        // the text is done, or close the panel after the last group (length - 5).
        if (Screen.isPressed(32769) || Screen.isPressed(32772)) {
            if (menuWidget.isDone()) {
                if (detailPage == ParserTables.parseTable[detailIndex].length - 5) {
                    resetBattleState();
                    return;
                }
                detailPage += 5;
                menuWidget.reset();
                menuWidget.scrollStep = menuWidget.lineHeight << 1;
                menuWidget.scrolling = false;
                // Each page recomputes side and width from its own flags, so portraits can switch
                // sides between pages.
                detailIsLeft = (ParserTables.parseTable[detailIndex][detailPage] & 0x400) == 0;
                if (ParserTables.parseTable[detailIndex][detailPage] >= 0) {
                    if (detailIsLeft) {
                        menuBounds[2] = Screen.width - 80;
                        menuBounds[0] = 80;
                    } else {
                        menuBounds[0] = 6;
                        menuBounds[2] = Screen.width - 80;
                    }
                } else {
                    menuBounds[0] = 6;
                    menuBounds[2] = Screen.width - 6;
                }
                menuWidget.setBounds(menuBounds[0] + 8, menuBounds[3] - menuBounds[5] + 16, menuBounds[2] - 16, 字符图画精灵.lineHeight << 1, 0);
                menuWidget.setText(texts[ParserTables.parseTable[detailIndex][detailPage + 2]]);
                ObjectPool pool;
                if (ParserTables.parseTable[detailIndex][detailPage + 3] != -1 && (pool = ObjectPool.get(ParserTables.parseTable[detailIndex][detailPage + 3])) != null) {
                    pool.startAction(120, ParserTables.parseTable[detailIndex][detailPage + 4], false);
                    return;
                }
            } else {
                menuWidget.scrollTo(menuWidget.scrollBase + menuWidget.scrollStep);
            }
        }
    }


	/**
	 * Closes the detail panel, asks the battle layer to redraw and puts the screen mode back.
	 */
	private static void resetBattleState() {
		dialogueOpen = false;
		Battle.redraw = true;
		Screen.mode = Screen.lastMode;
	}
	
	/**
	 * Starts or stops the battle step machine: the step goes to 0, the first party row acts and
	 * the reward index is reset; level is not used.
	 */
	public static void beginBattle( boolean load, int  level) {
			inBattle = load;
			saveSlot2 = 0;
			lastKey = 0;
			cursorRow = 0;
	}

	// Battle state machine: lastKey holds the current step, cursorRow the acting party member.
	private static void drawBattle(Graphics g1) {
	
			Hero source = Hero.get(0, cursorRow);
			
			Hero hero;
			
			// enemy health bars
			for(int i = 0; i < Hero.actors[1].length; ++i) {
				if((hero = Hero.actors[1][i]) != null) {
					
					g1.setColor(0);
					int cur = hero.getAttr(8);
					int max = hero.getAttr(9);
					int x = hero.x - Battle.cameraX - 10;
					int y = hero.y  - Battle.cameraY + 3;
					if(cur != 0) {
					g1.drawRoundRect(x, y, 20, 3, 7, 7);
					g1.setColor(0xff0000);
					g1.fillRoundRect(x + 1, y + 1, cur * 18 / max, 2, 7, 7);
					}
					
				}
			}

		  switch(lastKey) {
		  case 0:
			
			// Key 32772, key 63 or the cancelled flag opens the command ring, titled with the
			// acting member's name.
			if(Screen.keyPressed(32772)|| Screen.keyPressed(63) || cancelled) {
				openPresetMenu(5, cursorRow, source.getAttr(6));
				lastKey = 1;
				break;
			}
			break;
		  case 1:
			  // Nothing happens until the dialog is closed; actionType then holds the code of the
			  // confirmed row.
			  if(!active) 
			  switch(actionType) {
			  case 0:
				  lastKey = 0;
				  break;
			  case 6:
				// Code 6 goes straight to target selection on the first living enemy.
				lastKey=2;
				
				targetsEnemies = true;
				nextTarget = Hero.firstIndex(1, false);
				focusActor = Hero.get(1, nextTarget);
				
				break;
				case 7:
				// Codes 7 and 8 open the skill or item list on page 17, and step 0 reopens the
				// ring when the list returns.
				case 8:
					changePage(17,0);
					menuIndex=(actionType==7?6:7);
					lastKey = 0;
					break;
				case 9:
					// Code 9 marks the member as defending and passes the turn.
					source.defending=true;
					source = nextActor(false);
					break;
				case 10:
					// escape attempt
					if(!Hero.get(1, 0).hasState(0, 1) && !Hero.cannotEscape(0) && !cancelled) {
						// The escape succeeds when the roll is 1 to 19; a failed escape shows a
						// message and waits in step 17.
						int rand = Hero.random(100);
						if(rand >0 && rand < 20) {
							frameCounter = 0;
							lastKey = 8;
							break;
						}
					}
					cancelled = false;
					showMessage("逃跑失败");
					lastKey= 17;
					break;
				case 12:
					changePage(17,0);
					menuIndex=12;
					lastKey=0;
					System.out.println("buyskill");
					break;
			  }
			  break;
		  case 2: {
				// A nonzero step moves the target through the side picked by targetsEnemies. Otherwise a
				// direct pick on the already focused target confirms it, and a pick on another
				// target only moves the focus.
				int v = stepSelection(0, -2, 2, 3);
				boolean c =targetsEnemies;
			  if(v!=0) {
					nextTarget = Hero.stepIndex(((c?1:0)), nextTarget, v, false);
					focusActor = Hero.get(((c?1:0)), nextTarget);
				}else {
					
					v = Screen.keyDown(63)?Hero.pickIndex(((c?1:0)), false):-1;
			
				if(v>=0)	{
					if(nextTarget==v) {		
						lastKey=3;
					}else{
						nextTarget = v;
						focusActor = Hero.get(((c?1:0)), nextTarget);
					}
				}
					
				}
				// Confirm, or a tap already turned into step 3, starts the actor's move; a basic
				// attack walks to 40 pixels right of the target.
				if(Screen.keyPressed(32772) || Screen.keyPressed(16389) || lastKey == 3) {
					lastKey=3;
					source.startMove();
					if(actionType==6) {
						source.moveTo(focusActor.x+40, focusActor.y, false);
					}
					endLevel++;
					break;
				}else if(
						Screen.keyPressed(16390)) {
					// Back returns to step 0, which reopens the ring.
					lastKey=0;
					break;
				}
				break;
		  }
		  case 3:	

				// The target is set before the action so that the animation and popups refer to
				// it.
				source.target = focusActor;	
				switch(actionType) {
				  case 6:
					// A basic attack resets the counter and the health popup and plays action 3.
					frameCounter=0;
					source.hpDelta=0;
					source.setAction(3);
						break;
					case 7:
					case 12:
							// Skills pay qi at offset 7 and money at offset 9; bought skills pay
							// offset 7 in money, floored at 0.
							if(actionType==7){
								source.addAttr(13, -LookupTables.transitionTable[  frameCounter + 7 ]);
								
								Hero.money -= LookupTables.transitionTable[ frameCounter + 9 ];
							}else {
								Hero.money -= LookupTables.transitionTable[ frameCounter + 7 ];
								if(Hero.money <= 0) Hero.money = 0;
								System.out.println(new StringBuffer("money: ").append(Hero.money).toString());
							}
							source.setSkill(frameCounter/12);
						
							// A negative field 0 is damage: it is stored as hpDelta and action 2
							// plays.
							if(LookupTables.transitionTable[frameCounter] < 0) {
								source.hpDelta=LookupTables.transitionTable[frameCounter];
							
								source.setAction(2);
								break;
							}
					// A skill with field 0 not negative falls through into the item branch, so
					// healing from skills and items shares the target code below.
					case 8:
							
							if(actionType==8) Hero.addItem( (frameCounter/12), -1);
							source.setAction(1);
							
							source.popupOffset = 5;
							
							// -2 marks an effect on the whole side
							if(  LookupTables.transitionTable[ frameCounter + 6 ]== -2) {
								boolean d= targetsEnemies;
								for(int i = 0; i < Hero.counts[ (d?1:0) ]; ++i) {
									Hero eh;
									if((eh = Hero.actors[ (d?1:0) ][i]).getAttr(8) <= 0) continue;
									if(eh != source ) eh.setAction(Hero.HIT_ACTION);
									eh.popupOffset = 5;
									eh.hpDelta = LookupTables.transitionTable[ frameCounter ];
									eh.mpDelta = LookupTables.transitionTable[ frameCounter + 1 ];
									// Each living member of the chosen side gets field 0 added to
									// health and field 1 to qi, and the user is the only one not
									// put into the hit action.
									eh.addAttr(8, eh.hpDelta);
									eh.addAttr(13, eh.mpDelta);
								}
							}else {
								
								if(focusActor != source ) {
									focusActor.setAction(Hero.HIT_ACTION);
								}
								focusActor.popupOffset = 5;
								focusActor.hpDelta = LookupTables.transitionTable[ frameCounter ];
								focusActor.mpDelta = LookupTables.transitionTable[ frameCounter + 1 ];
								focusActor.addAttr(8, focusActor.hpDelta);
								focusActor.addAttr(13, focusActor.mpDelta);
								
							}
							
							break;
					
				}
				lastKey=4;
				break;
		  // Step 4 shows the popup numbers until the actor's action ends; then it walks home, and
		  // either all enemies are down and the victory step starts with the first party member's
		  // experience, or the next member acts.
		  case 4:
			 
				if(LookupTables.transitionTable[  frameCounter + 6 ]== -2) {
					boolean c = targetsEnemies;
					for(int i = 0; i < Hero.counts[ (c?1:0) ]; ++i) {
						hero = Hero.actors[ (c?1:0) ][i];
						drawActorStatus(g1, hero, actionType!=8 &&  LookupTables.transitionTable[ frameCounter ] < 0 ? source.target.popupOffset : source.popupOffset );
					}
						
				}else {
					drawActorStatus(g1, source.target, actionType!=8 && ( LookupTables.transitionTable[ frameCounter ] < 0 || frameCounter <= 0) ? source.target.popupOffset : source.popupOffset);

				}
				if(source.isActionDone()) {
					source.moveTo(source.homeX, source.homeY, false);
					if(Hero.allDown( 1)) {
						lastKey = 7;
						nextTarget = 0;
						frameCounter = 0;
						saveSlot2 = 0; 
						Hero.setSideState(0, 7);
						Hero.endBattle();
						showReward(saveSlot2, 0);
						
						break;
					}
					source = nextActor(false);
					
					Hero h0;
					// Enemy status 17 is cleared and hands the turn back to the first living party
					// member.
					if((h0 =Hero.actors[ 1 ][0]).status == 17 ) {	
						h0.status = -1;
						lastKey = 0;
						cursorRow =  Hero.firstIndex(0, false);
						source = Hero.get(0, cursorRow);
						Hero.startTurn(0);
					}
					
				}
			 
			 break;
		  case 5:
			 
			  System.out.println(new StringBuffer("enemy: ").append((Object) null).toString());
			  hero = Hero.get( 1, menuIndex );
			 hero.prepareAction();
			 hero.setAction(3);
			  lastKey = 6;
			  break;
		  case 6:
			  hero = Hero.get( 1, menuIndex );
					// Step 6 mirrors step 4 for the enemy: popups on the party, then either defeat
					// (SMS page entry 8) or the next enemy, or a new party turn when the index
					// wraps.
					if( LookupTables.transitionTable[ frameCounter + 6 ]== -2) {
						for(int i = 0; i < Hero.counts[ 0 ]; ++i) {
							Hero h1;
							if((h1 = Hero.actors[ 0 ][i]).getAttr(8) > 0) {
								drawActorStatus(g1, h1, hero.target.popupOffset);
							}
						}
							
					}else {
						drawActorStatus(g1, hero.target, hero.target.popupOffset);
					}
					
					if(hero.isActionDone()) {
						hero.moveTo(hero.homeX, hero.homeY, false);
					if(Hero.allDown( 0)) {
						changePage(20,0);
						SmsPurchase.smsIndex = 8;
					}else {
						int i2 = Hero.stepIndex( 1, menuIndex, 1, false);
						if(menuIndex >= i2) {
							pendingAction = 1;
							lastKey = 0;
							cursorRow =  Hero.firstIndex( 0, false);
							source = Hero.get( 0, cursorRow);
							Hero.startTurn( 0);
						}else {
							
							menuIndex = i2;
							lastKey = 100;
						}
						Hero.clearEffects( 0);
						Hero.clearEffects( 1);
						
					}
				}
			break;
		  case 7: {
			  // victory: show the rewards page by page
			  int i3 = 0;
			   // A reward page advances after 50 frames or on key 32772.
			   if(++frameCounter > 50 || Screen.keyPressed(32772)) {
				   		i3 = 1;
				   		frameCounter = 0;
				   	}
			  // Stage 0 shows each member's experience and then gold, stage 1 the first drop,
			  // stage 2 the further drop pairs, stage 3 leaves the battle; i3 still set at the end
			  // moves to the next stage. With no gold and no drops stage 0 jumps by 2 here and 1
			  // below, straight to 3.
			  switch(nextTarget) {
			  case 0:
				if(i3!=0) {
					int i1;
					if( (i1 =Hero.stepIndex(0, saveSlot2,1,true))> saveSlot2) {
						saveSlot2= i1;
						showReward(i1, 0);
						i3 = 0;
					}else if(Hero.rewards[1] > 0) {
						showReward(saveSlot2, 1);
					}
					else if(Hero.dropCount > 0) {
						saveSlot2= 2;
						showReward(2, 2);
					}else {
						nextTarget+=2;
					}
				}
				break;
			  case 1:
				  if(i3 !=0)
					  if(Hero.dropCount > 0) {		
						saveSlot2= 2;
						showReward(2, 2);
					  }else {
						  ++nextTarget;
					  }
				  break;
			  case 2:
				  // Drops are read in pairs, so the index steps by 2 while below dropCount.
				  if(i3!=0 && (saveSlot2 += 2) < Hero.dropCount) {
						showReward(saveSlot2, 2);
						i3 = 0;
				  }
				  break;
			  case 3:
				 resetInput();
				 Hero.exitBattle(true);
				 break;
			  }
			  if(i3!=0)nextTarget++;
			  break;
		  }
		  case 8:
			
			  // Step 8 plays the party's escape action for 15 frames and then leaves the battle.
			  Hero.playSideAction( 0, Hero.HIT_ACTION, 0);
			  
			  if(++frameCounter > 15)
				  Hero.exitBattle(true);
			  break;
		  case 17:
			// Step 17 waits 8 frames after a failed escape, then nextActor(true) hands the turn to
			// the enemies.
			if(++closeTimer == 8) {
				 closeTimer = 0;
				  	resetInput();
				  	source = nextActor(true);
			  }
			  break;
		  case 100: {
		
			Hero h1 = Hero.get( 1, menuIndex );
			// Step 100 picks a random living party member, except that enemy 2 goes for member 0
			// while it lives, and walks to 50 pixels left of it.
			h1.target = Hero.randomTarget( 0, false);
			if(menuIndex==2 && Hero.actors[0][0].getAttr(8)>0) {
					h1.target = Hero.actors[0][0];
				}

			h1.startMove();
			h1.moveTo(h1.target.x-50, h1.target.y, true);
			
			lastKey = 5;
			
			break;
		  }
		}
		// selection cursor
		if(lastKey < 3) {
			if(lastKey != 0 && lastKey != 1) {
				if(actionType !=6  &&   LookupTables.transitionTable[ frameCounter + 6 ]== -2) {
		
					boolean b = targetsEnemies;
					for(int i = 0; i < Hero.counts[ (b?1:0) ]; ++i) {
						Hero h2 = Hero.actors[ (b?1:0) ][i];
							if(h2.getAttr(8) > 0) 
								firstPage.draw( g1, 36, h2.x -Battle.cameraX, h2.y - Battle.cameraY - 60);
						}
							
				}else {
					firstPage.draw( g1, 36,focusActor.x-Battle.cameraX,focusActor.y-Battle.cameraY-60);
				}
			}else {
				firstPage.draw( g1, 36,source.x-Battle.cameraX, source.y-Battle.cameraY-60);
			}
		}
		// The bottom status box is 50 pixels in dialogRect but is drawn 73 pixels tall on tall
		// screens and 48 on small ones.
		dialogRect[0] = 0;
		dialogRect[2] = Screen.width;
		dialogRect[3] = 50;
		dialogRect[1] = Screen.height -  dialogRect[3];
		dialogRect[4] = 0;
		dialogRect[5] = 0;
		
		int[] m =new int[6];
		
		g1.setColor(0xfff4a3);
		g1.fillRect(2, Screen.height - (Screen.height > 220 ? 73 : 48) + 2, Screen.width - 4, (Screen.height > 220 ? 73 : 48) - 4);
		
		borderSprite.getFrameBounds(m, 7);
		int tmpX=Screen.width-4;
		int roffset = m[2] - tmpX % m[2];
		for(int i = 0; i < tmpX / m[2] + 1; i++) {
			if(i < tmpX / m[2])
				borderSprite.drawFrame(g1, 7, 2 + (i << 4), Screen.height - (Screen.height > 220 ? 73 : 48) + m[3] + 3, false);
			else
				borderSprite.drawFrame(g1, 7, 2 + (i << 4) - roffset, Screen.height - (Screen.height > 220 ? 73 : 48) + m[3] + 3, false);
		}
		borderSprite.getFrameBounds(m, 15);
		tmpX=Screen.width-12;
		roffset = m[2] - tmpX % m[2];
		for(int i = 0; i < tmpX / m[2] + 1; ++i) {
			if(i < tmpX / m[2])
			{
				borderSprite.drawFrame(g1, 15, 6 + m[2] * i, Screen.height - (Screen.height > 220 ? 73 : 48) + m[3], false);
				borderSprite.drawFrame(g1, 18, 6 + m[2] * i, Screen.height - 1, false);
			}else
			{
				borderSprite.drawFrame(g1, 15, 6 + m[2] * i - roffset, Screen.height - (Screen.height > 220 ? 73 : 48) + m[3], false);
				borderSprite.drawFrame(g1, 18, 6 + m[2] * i - roffset, Screen.height - 1, false);
			}
		}
		borderSprite.getFrameBounds(m, 16);
		int sideH = Screen.height > 220 ? 73 : 48;
		tmpX=sideH-12;
		roffset = m[3] - tmpX % m[3];
		for(int i = 0; i < tmpX / m[3] + 1; ++i) {
			if(i < tmpX / m[3]) 
		{
				borderSprite.drawFrame(g1, 16,0, Screen.height - sideH + (i << 4) + 6 + m[3],			false);
				borderSprite.drawFrame(g1, 17, Screen.width - m[2], Screen.height - sideH + (i << 4) + 6 + m[3], false);
			} else
			{
				borderSprite.drawFrame(g1, 16,0, Screen.height - sideH + (i << 4) - roffset + 6 + m[3], 	false);
				borderSprite.drawFrame(g1, 17, Screen.width - m[2], Screen.height - sideH + (i << 4) - roffset + 6 + m[3], false);
			}
		}
		borderSprite.getFrameBounds(m, 11);
		borderSprite.drawFrame(g1, 11, 0, Screen.height - sideH + m[3], false);
		borderSprite.drawFrame(g1, 13, 0, Screen.height - 1, false);
		borderSprite.drawFrame(g1, 12, Screen.width - m[2], Screen.height - sideH + m[3], false);
		borderSprite.drawFrame(g1, 14, Screen.width - m[2], Screen.height - 1, false);
		if(Screen.height > 220) {
			borderSprite.getFrameBounds(m, 5);
			borderSprite.drawFrame(g1, 5, 5, Screen.height - sideH + m[3] + 4, false);
			borderSprite.drawFrame(g1, 6, Screen.width - m[2] - 5, Screen.height - 1 - 4, false);
		}
		int x0 = dialogRect[0] + 104;
		 dialogRect[1]+=6;
		 dialogRect[3]-=6;
		// status of the acting party member
		for(int i = 0; i < Hero.counts[ 0 ]; ++i) {
			  hero = Hero.actors[ 0 ][i];
			if(cursorRow == i) {
				 
					if(Screen.height > 220) {
					switch(hero.classId) {
					case 0:
						defaultIcon.drawFrame(g1, hero.getAttr(7), dialogRect[0], dialogRect[1] + dialogRect[3] - 5, false);
						break;
					case 1:
						armorSet.drawFrame(g1, hero.getAttr(7), dialogRect[0], dialogRect[1] + dialogRect[3] - 5, false);
						break;
					case 2:
						armorIcon.drawFrame(g1, hero.getAttr(7), dialogRect[0], dialogRect[1] + dialogRect[3] - 5, false);
						break;
					case  3:
					case 4:
						accessoryIcon.drawFrame(g1, hero.getAttr(7), dialogRect[0], dialogRect[1] + dialogRect[3] - 5, false);
						break;
					}
					}
	
					 int tmpX1 = Screen.height > 220 ? 80 : 10;
				        int tmpY1 = Screen.height > 220 ? 24 : 31;
					// name drawn vertically, one character per line
					for(int j = 0; j < texts[ hero.getAttr(6) ].length(); ++j)
						{
						String gstr = texts[hero.getAttr(6)];
	                        int w = gstr.length() * fonts[1].getCharSize() / 2;
	                        fonts[1].drawString(new StringBuffer( String .valueOf( gstr.charAt(j)) ).toString(), g1, tmpX1, dialogRect[1] + tmpY1  - w  + ( fonts[1].getCharSize() + 2 ) * j, 0 );
						
						}
					int cy1 = dialogRect[1];
						barBounds[1] = dialogRect[1] + 20;
					barBounds[0] = dialogRect[0] + (Screen.height > 220 ? 98 : 48);
					barBounds[3] = 3;
					// Bars are 104 pixels wide; 75 of 150 health fills 52.
					barBounds[2] = hero.getAttr(8) * 104 / hero.getAttr(9);
					borderSprite.drawFrame(g1, 24, barBounds[0] - 2, barBounds[1], false);
					borderSprite.drawFrame(g1, 25, barBounds[0] + 104, barBounds[1], false);
					for(int j = 0; j < 104; ++j) {
						if(j < barBounds[2])
						borderSprite.drawFrame(g1, 26, barBounds[0] + j, barBounds[1], false);
						else
						borderSprite.drawFrame(g1, 29, barBounds[0] + j, barBounds[1], false);
					}
					fonts[1].drawString((new StringBuffer(String.valueOf(hero.getAttr( 8)))).append("/").append(hero.getAttr(9)  ).toString(), g1, barBounds[0], barBounds[1] + 3, 36);
					
					barBounds[1] += 20;
					
					barBounds[2] = hero.getAttr(13) * 104 / hero.getAttr(14);
					borderSprite.drawFrame(g1, 24, barBounds[0] - 2, barBounds[1], false);
					borderSprite.drawFrame(g1, 25, barBounds[0] + 104, barBounds[1], false);
					for(int j = 0; j < 104; ++j) {
						if(j < barBounds[2])
						borderSprite.drawFrame(g1, 27, barBounds[0] + j, barBounds[1], false);
						else
						borderSprite.drawFrame(g1, 29, barBounds[0] + j, barBounds[1], false);
					}
					fonts[1].drawString((new StringBuffer(String.valueOf(hero.getAttr( 13)))).append("/").append(hero.getAttr(14)  ).toString(), g1, barBounds[0], barBounds[1] + 3, 36);
				
					dialogRect[0] = x0;
				 
				 dialogRect[4] = 0;
				 dialogRect[1] = cy1;
			
			}
		}
		
			}

	/**
	 * Closes the open dialog and asks the battle layer to redraw the area it covered.
	 */
	private static void resetInput() {
		active=false;
		Battle.redraw = true;
	}

	/**
	 * Draws the floating health and qi numbers for hero, with cy the popup offset: 0 or below
	 * draws nothing. Gains use font 4 and losses font 5, or font 2 for a critical hit, and qi
	 * changes use font 3 30 pixels lower.
	 */
	private static void drawActorStatus(Graphics g1, Hero hero, int cy) {
		if(hero==null || cy<=0)	return;
		int cx= hero.x - Battle.cameraX;
	
		cx += hero.flipped ? -45 : -10;
		cy = hero.y-Battle.cameraY-5-30+ cy;

			if(hero.hpDelta!=0) {
				if(hero.hpDelta>0) {
					String strCount  = "j"+hero.hpDelta;
					fonts[4].drawString(strCount, g1, cx, cy, 20);
				}
				else if( hero.hpDelta<0){
					String strCount  = "a"+(-hero.hpDelta);
					fonts[ Hero.criticalHit ? 2 : 5].drawString(strCount, g1, cx, cy,20);
					// The critical flag is cleared after the first number drawn with it.
					if(  Hero.criticalHit )  Hero.criticalHit = false;
				}
			}
			
			if(hero.mpDelta !=0 ) {
				String strCount  =(hero.mpDelta<0 ?"a"+(-hero.mpDelta): "j"+hero.mpDelta );
				fonts[ 3 ].drawString(strCount, g1, cx, cy+30, 20);
			}
	
	}

	/**
	 * Hands the turn to the next living party member after cursorRow; when none follows, or
	 * fixedRow is set, the enemy turn starts at the first living enemy in step 100. Effects of
	 * both sides are cleared either way.
	 */
	private static Hero nextActor(boolean fixedRow) {
		 int actorIndex = Hero.stepIndex( 0, cursorRow, 1, false);
		if(!fixedRow && actorIndex > cursorRow ) {
			lastKey = 0;
			cursorRow = actorIndex;
		}else {
			cursorRow = 0;
			menuIndex = Hero.firstIndex( 1, false);
			lastKey = 100;
		}
		Hero.clearEffects( 1);
		Hero.clearEffects( 0);
		return Hero.get( 0, cursorRow);
	}

	private static void drawTextPanel(Graphics g, String text, String leftLabel, String rightLabel, boolean flag) {
		// The text is set into menuWidget only on the first frame after a page change, while the
		// widget is painted every frame.
		if(messagePending) {
			messagePending = false;
			if(menuWidget == null) {
				menuWidget = new MenuBase(20, 0, Screen.font);
			}
			menuWidget.setBounds(10, 10, Screen.width - 20, Screen.height - menuWidget.footerHeight - 20, 10);
			menuWidget.reset();
			menuWidget.align = 17;
			menuWidget.setText(text);
		}
		Screen.fillScreen(0);
		g.setColor(16777215);
		menuWidget.paint(g, false);
		Screen.drawFrame(g);
		if(leftLabel != null) {
			g.drawString(leftLabel, 2, Screen.height - menuWidget.footerHeight, 20);
		}
		if(rightLabel != null) {
			g.drawString(rightLabel, Screen.width - 2, Screen.height - menuWidget.footerHeight, 24);
		}
	}
	
	/**
	 * index is a record offset, so a skill id must be multiplied by 12 first.
	 */
	public static String getSkillName( int index) {
		
		short skill;
		// A value of -1 at offset 4 means there is no name; other values index texts.
		if( ( skill = LookupTables.transitionTable[ index + 4]) == -1) {
			return "";
		}else {
			return texts[ skill ];
		}
	}
	
		/**
		 * Lists the nonzero fields 0 to 3 of the record at index with their prefixes and a plus
		 * sign for positive values; fields 0, -3, 5 and 0 give "] -3  { +5  ".
		 */
		public static String describeStats ( int index) {
			StringBuffer buffer = new StringBuffer( 30);
			short  abc;
			for( int i = 0; i < 4; ++i) {
				if( (abc = LookupTables.transitionTable[ index + i]) == 0) {
					continue;
				}
				buffer.append( m_bracketLabels[0][i]);
				
				if(abc > 0) {
					buffer.append("+");
				}
				 buffer.append(abc);
				buffer.append( "  ");
			}
			return buffer.toString();
		}
		
		/**
		 * Starts the stripe wipe at 0, moving a sixteenth of the width per frame (15 pixels on a
		 * 240-pixel screen), and stops battle redraws until it ends; type is not used.
		 */
		public static void initScroll( byte type) {
			GameScreen.currentAction = 0;
			GameScreen.scrollStep = Screen.width >> 4;
			Battle.redraw = false;
			
		}

	/**
	 * Even 8-pixel rows slide in from the left and odd rows from the right. Once the stripes meet
	 * at the screen width the stage proceeds in exactly one frame, and at twice the width the wipe
	 * ends. On a 240-pixel screen with a 15-pixel step that is frame 16 and frame 32.
	 */
	private static void drawWipeTransition(Graphics g) {
		GameScreen.currentAction += GameScreen.scrollStep;
		
		Screen.drawFrame(g);
		g.setColor(0);
		int rows = ( Screen.height + 8) >> 3;
	    
		// alternating 8px stripes slide in from opposite sides
		for(int i = 0; i < rows; ++i) {
			if(( i & 1) == 0) {
				g.fillRect(GameScreen.currentAction - Screen.width, i << 3, Screen.width +  GameScreen.scrollStep, 8);
			}else {
				g.fillRect(Screen.width - GameScreen.currentAction, i << 3, Screen.width + GameScreen.scrollStep, 8);
			}
		}
		
		if(GameScreen.currentAction >= Screen.width )
			if(GameScreen.currentAction < Screen.width +  GameScreen.scrollStep) {
				
				Hero.stage.proceed();
				
			}else if(GameScreen.currentAction >= Screen.width << 1) {
				GameScreen.currentAction = -1;
				
				Battle.redraw = true;
				
			}
	}
}
