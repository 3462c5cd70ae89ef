import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

/**
 * Main game screen. Loads the game resources and draws menus and item lists.
 */
public final class GameScreen
{
    // ---- Fields ----
    private AppProperties m_properties;
    private static boolean m_bInitialized = false;

    public static boolean m_bCheatMode = true;

    private static short[][] m_topRibbon;
    /**
     * These names are used as they stand; there are four entries.
     */
    public static final String[] m_sFaceMasks = {"qingjian2_0", "qingjian2_1", "qingjian2_2", "qingjian2_free"};

    static int m_imageCount;
    static Image[] m_loadedImages;
    static int[] m_wordCache;
    private static int m_animationCount;
    static Animation[] m_animations;
    static String[] m_strings;
    private static char[] m_charBuffer;
    static int m_levelCount;
    static int m_currentMap;
    private static int m_itemCursor;
    private static ObjectPool m_shopList;
    private static ObjectPool m_buyList;
    private static Animation m_selectAnim;
    private static Animation m_goldAnim;
    static Animation m_lightAnim;
    private static Animation m_buyListAnim;
    private static Animation m_lootAnim;
    private static Animation m_lootAnim2;
    private static Animation m_lootAnim3;
    private static Animation m_lootAnim4;
    private static Image m_moneyImage;
    private static byte[] m_keyBuffer;
    private static int[] m_moveList;
    private static int[] m_killCounts;
    private static int[] m_nameBuffer;
    private static BitmapFont[] m_fonts;
    private static MenuBase m_musicMenu;
    private static FontInfo m_fontInfo;
    static boolean m_bMusicNoteTimer;
    private static int[] m_enemyMaxDefs;
    private static String m_currentRole;
    private static int m_currentHpHash;
    static boolean m_bBGMPlaying;
    private static String m_pendingMessage;
    private static String[] m_effectNames;
    private static String[] m_roleAttrs;
    private static boolean m_bShowRoleAttrs;
    private static byte[] m_rollColor;
    private static int m_selectedAttr;
    private static int m_selectedWear;
    private static int m_selectedItem;
    private static int[] m_equipColors;
    static int m_menuIndex;
    private static int m_menuOffset;
    private static int m_scrollY;
    private static boolean m_bScrolling;
    private static int m_dialogTimer;
    private static int m_dialogIndex;
    private static boolean m_bDialogOpen;
    static boolean m_bPaused;
    private static int m_shakeX;
    private static int m_shakeY;
    static int m_frameCount;
    static boolean m_bLoading;
    private static int m_loadStep;
    private static Hero m_selectedHero;
    static int m_cameraX;
    static int m_cameraY;
    static final short[][] m_extraZones;
    private static boolean m_unlockedBlocks;
    private static Player[] m_players;
    private static byte[][] m_soundData;
    private static int m_currentSound;
    static int m_gameState;
    private static int m_previousState;
    static int m_subState;
    static int m_stateTimer;
    private static boolean m_bSoundOn;
    private static boolean m_bVibrateOn;
    private static int m_pageIndex;
    private static int m_pageArg;
    private static int m_pageTimer;
    private static int[][] m_keyMappings;
    public static boolean m_bGameStarted;
    public static boolean m_bTransitionStarted;
    static boolean m_bInBattle;
    public static Image m_logoImage;
    public static String[] m_helpLines;
    public static int m_helpPage;
    static boolean m_bHelpShown;
    private static boolean m_bAboutShown;
    static boolean m_bExitConfirm;
    private String[] m_mainMenuItems = {"\u89d2\u8272", "\u88c5\u5907", "\u7269\u54c1", "\u4efb\u52a1", "\u7cfb\u7edf"};
    private String[] m_itemCategories = {"\u88c5\u5907", "\u836f\u7269", "\u5251\u8c31", "\u4fe1\u7269"};
    private String[] m_systemMenuItems = {"\u8fd4\u56de\u6e38\u620f", "\u4fdd\u5b58\u6e38\u620f", "\u58f0\u97f3",
            "\u8bfb\u53d6\u6e38\u620f", "\u56de\u4e3b\u83dc\u5355"};
    private static int m_systemCursor;
    private static boolean m_bSaving;
    private static boolean m_bLoadingSave;
    private boolean m_bEquipMode;
    private static int m_equipCursor;
    private static int m_equipScroll;
    private int[] itemList;
    private boolean m_bItemListOpen;
    private int m_itemListCursor;
    private int m_itemListScroll;
    private Hero m_targetHero;
    public static String[] m_saveSlotNames;
    public static int m_saveSlot;
    private String[] m_shopItems;
    private int m_shopCursor;
    public static int m_chapter;
    public static int m_section;
    public static boolean m_bPurchasePending;
    public static byte m_purchaseResult;
    public static boolean m_bPurchaseDone;
    private static int[] m_specialIds;
    private static int[] m_specialFlags;
    private static int[] m_priceTable;
    private static byte[] m_tileFlags;
    private static String[] m_softkeyLabels;
    private static short[][] m_softkeyLayouts;
    private static int m_softkeyIndex;
    private static int[] m_directionTable;
    private static int m_animationDelay;
    public static boolean m_bDebug;
    private static int m_zoom;
    private static int m_zoomOffset;
    private static int[][] m_layerFlags;
    private static String[] m_tipLines;
    private static int m_tipIndex;
    private static int m_tipTimer;
    private static String[][] m_bracketLabels;
    static int m_selectedSlot;
    private static int m_slotTimer;

    static
    {
        m_topRibbon = (new short[][] {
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
        m_charBuffer = new char[512];
        m_currentMap = -1;
        m_keyBuffer = new byte[4];
        m_moveList = new int[6];
        m_killCounts = new int[6];
        m_nameBuffer = new int[6];
        m_enemyMaxDefs = new int[6];
        m_effectNames = new String[5];
        m_roleAttrs = new String[8];
        m_rollColor = new byte[8];
        m_equipColors = new int[6];
        m_extraZones = (new short[][] {
            new short[] {
                22, 0, 3, 81, 174
            }
        });
        // Each pair maps a key code to an action code, and the pair's position in this array is
        // its mapping index.
        m_keyMappings = new int[][] {{50, 16384}, {56, 16385}, {52, 16386}, {54, 16387}, {53, 16388}};
        m_bGameStarted = false;
        m_bTransitionStarted = false;
        m_bInBattle = false;
        m_bHelpShown = false;
        m_bAboutShown = false;
        m_bExitConfirm = false;
        m_saveSlotNames = new String[] {"null", "null", "null", "null"};
        m_chapter = 1;
        m_section = 1;
        m_bPurchasePending = false;
        m_purchaseResult = -1;
        m_bPurchaseDone = false;
        m_specialIds = new int[] {1, 2, 3, 4, 20, 136, 21, 32, 33};
        m_priceTable = new int[] {7048, 3946, 4076, 1746, 3027, 753, 3369};
        m_tileFlags = new byte[] {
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
        m_softkeyLabels = new String[] {"\u72b6\u6001", "\u7269\u54c1", "\u4efb\u52a1", "\u7cfb\u7edf", "\u4e70", "\u5356",
                "\u6280\u80fd", "\u4f7f\u7528", "\u5e2e\u52a9", "\u5173\u4e8e", "\u7f8e\u7709", "\u7f8e\u7709",
                "\u4e70\u5165\u6280\u80fd"};
        m_softkeyLayouts = (new short[][] {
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
        // Each row has five values, and one row exists for each of the six directions.
        m_directionTable = new int[] {
            6, 0, 0, -1024, 0,
            8, 2, 887, -512, 1,
            9, 3, 887, 512, 2,
            11, 5, 0, 1024, 3,
            10, 4, -887, 512, 4,
            7, 1, -887, -512, 5
        };
        // built but not referenced
        int[][] iconRegions = {{149, 169, 174, 194}, {175, 195, 149, 169}, {148, 168, 122, 142}, {125, 145, 151, 171}};
        m_animationDelay = 30;
        // built but not referenced
        int[] frameColors = {0, 0, 14325802, 7875080, 14403208, 15529661};
        m_bDebug = false;
        m_zoom = 1;
        m_zoomOffset = 0;
        m_layerFlags = new int[][] {{0, 0, 0}, {0, 0, 0}, {0, 0, 1}, {0, 0, 2}, {0, 0, 4}};
        m_tipIndex = 0;
        m_tipTimer = 0;
        m_bracketLabels = new String[][] {{"[ ", "] ", "{ ", "} "}, {"\u6b66\u5668", "\u76d4\u7532", "\u5750\u9a91"}};
        m_selectedSlot = -1;
    }

    public GameScreen()
    {
        String[] titleMenuItems = {"\u65b0\u6e38\u620f", "\u7ee7\u7eed\u6e38\u620f", "QQ\u6e38\u620f\u4e2d\u5fc3", "\u58f0\u97f3",
                "\u5e2e\u52a9", "\u5173\u4e8e", "\u9000\u51fa\u6e38\u620f"};
        m_bItemListOpen = false;
        m_targetHero = null;
        m_shopItems = new String[] {"\u8d2d\u4e70\u91d1\u94b1", "\u8d2d\u4e70\u7b49\u7ea7", "\u4e09\u500d\u91d1\u94b1",
                "\u53cc\u500d\u7ecf\u9a8c", "\u89e3\u9664\u7b49\u7ea7\u4e0a\u9650", "\u4e0d\u9047\u654c",
                "\u8fdb\u5165\u795e\u5668\u5546\u5e97", "\u96c7\u4f63\u79e6\u4e91",
                "\u8d2d\u4e70\u5730\u56fe\u6307\u793a\u6807"};
        m_properties = new AppProperties(CMidlet.instance);
        // This requests one code more than the number of products.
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
            BillingManager.disabled = true;
        }
        resetState();
    }

    /**
     * Loads the game resources.
     */
    public final void initialize()
    {
        Screen.setTouchZones(m_topRibbon);
        Battle.init(Screen.Width, Screen.Height);
        // The pool is filled with 80 Hero objects, matching the size allocated here.
        ObjectPool.allocate(80, 10);
        for(int i = 0; i < 80; i++)
            ObjectPool.set(i, new Hero());

        for(int i = 0; i < m_keyMappings.length; i++)
            Screen.setKeyMapping(i, m_keyMappings[i]);

        try
        {
            // The fields must be read in file order: animation count, image count, level count,
            // the visibility bit table, the pool data, the math tables, then the fonts. loadBlocks
            // gets m_animations before loadFrames has filled it, so fonts get their animation
            // later in the loop below.
            DataInputStream dis = new DataInputStream(getClass().getResourceAsStream("/res/cfg"));
            m_animationCount = dis.readByte();
            m_animations = new Animation[m_animationCount];
            m_imageCount = dis.readByte();
            m_loadedImages = new Image[m_imageCount];
            m_levelCount = dis.readByte();
            // This holds one bit per image-and-level pair, m_imageCount * m_levelCount bits in
            // all, as indexed in runAction.
            m_wordCache = MathUtil.readInts(dis, m_imageCount * m_levelCount);
            ObjectPool.load(dis);
            MathUtil.loadTables(dis);
            loadBlocks(dis);
            dis.close();
            loadStrings();
            loadFrames();

            loadSounds();

            // This loop assumes loadBlocks found at least one font. With a count of 0, m_fonts
            // stays null and the catch below swallows the failure.
            for(int i = 0; i < m_fonts.length; i++)
            {
                m_fonts[i].setAnimation(m_animations[m_fonts[i].frameIds[0]]);
                loadImage(m_fonts[i].sheet.imageId);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public static void checkScene()
    {
        // The transition page is entered only once, from states 7, 1 or 2. Sound stops and the
        // unlocked-blocks flag is cleared every time this runs, whatever the state.
        if(!m_bTransitionStarted && (m_gameState == 7 || m_gameState == 1 || m_gameState == 2))
        {
            m_bTransitionStarted = true;
            changePage(100, 0);
        }
        stopSound();
        m_unlockedBlocks = false;
    }

    private void loadStrings()
        throws IOException
    {
        DataInputStream dis = new DataInputStream(getClass().getResourceAsStream("/res/t"));
        // Counts and lengths are read as unsigned 16-bit values. Each string is built in
        // m_charBuffer, so no single string may be longer than its 512 chars.
        m_strings = new String[dis.readShort() & 0xffff];
        for(int i = 0; i < m_strings.length; i++)
        {
            int len = dis.readShort() & 0xffff;
            for(int j = 0; j < len; j++)
                m_charBuffer[j] = dis.readChar();

            m_strings[i] = new String(m_charBuffer, 0, len);
        }

        dis.close();
    }

    private void loadFrames()
        throws IOException
    {
        DataInputStream dis = new DataInputStream(getClass().getResourceAsStream("/res/a"));
        for(int i = 0; i < m_animationCount; i++)
        {
            m_animations[i] = new Animation();
            m_animations[i].load(dis);
        }

        dis.close();
    }

    private static void loadBlocks(DataInputStream dis)
        throws IOException
    {
        int len;
        // The font count is read as an unsigned byte, and when it is 0 the m_fonts array is left
        // unset.
        if((len = dis.readByte() & 0xff) > 0)
        {
            m_fonts = new BitmapFont[len];
            for(int i = 0; i < len; i++)
                m_fonts[i] = BitmapFont.load(dis, m_animations);

        }
    }

    public static void loadImage(int id)
    {
        // Id 0 is never loaded. Images that are already loaded are kept, so calling this again
        // does nothing.
        if(m_loadedImages[id] == null && id != 0)
            m_loadedImages[id] = 
                Screen.createImage(new StringBuffer("/res/i").append(id).append(".png").toString());
    }

    public static void unloadImage(int id)
    {
        m_loadedImages[id] = null;
    }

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
                Hero.clearAll();
                return 9;
            }
            // Steps 10 to 10 + m_imageCount - 1 handle one image each. An image is loaded only if
            // its bit is set in m_wordCache for this instance, at bit imageId * m_levelCount +
            // instanceId. For example, with 5 levels, image 3 of instance 2 checks bit 17.
            if(action >= 10 && action < 10 + m_imageCount)
            {
                int imageId = action - 10;
                if(MathUtil.isSet(m_wordCache, imageId * m_levelCount + instanceId))
                    loadImage(imageId);
                return action;
            }
            // The first step past the image range loads map "/res/l" + instanceId. It returns 100
            // so the loop ends after this step, and m_currentMap is set only once the load has
            // finished.
            if(action >= 10 + m_imageCount)
            {
                DataInputStream dis = new DataInputStream("".getClass()
                        .getResourceAsStream(new StringBuffer("/res/l")
                                .append(instanceId).toString()));
                Battle.loadMap(dis);
                dis.close();
                m_currentMap = instanceId;
                return 100;
            }
        }
        catch(Exception exception)
        {
            return 0;
        }
        return action;
    }

    private static void drawFrame(Graphics canvas, int x, int y, int width, int height, int bgColor)
    {
        canvas.setColor(bgColor);
        canvas.fillRect(x + 2, y + 2, width + 1 - 4, height - 4);
        int sprites[] = new int[6];
        m_selectAnim.getFrameRect(sprites, 16);
        // The edges are tiled with whole sprites, and the last tile is pulled back by this offset
        // so it ends flush with the edge. For example, with a height of 50 and sprite height 10,
        // the span is 38, giving 3 full tiles and a fourth tile shifted up by 2 pixels.
        int rightOffset = sprites[3] - (height - 12) % sprites[3];
        for(int i = 0; i < (height - 12) / sprites[3] + 1; i++)
            if(i < (height - 12) / sprites[3])
                m_selectAnim.drawFrame(canvas, 16, x, y + 6 + sprites[3] + sprites[3] * i, false);
            else
                m_selectAnim.drawFrame(canvas, 16, x, y + 6 + sprites[3] + sprites[3] * i - rightOffset, false);

        for(int i = 0; i < (height - 12) / sprites[3] + 1; i++)
            if(i < (height - 12) / sprites[3])
                m_selectAnim.drawFrame(canvas, 17, x + width - sprites[2], y + 6 + sprites[3] + sprites[3] * i, false);
            else
                m_selectAnim.drawFrame(canvas, 17, x + width - sprites[2], y + 6 + sprites[3] + sprites[3] * i - rightOffset, false);

        m_selectAnim.getFrameRect(sprites, 15);
        // This works the same way for the horizontal edges. The offset comes from the sprite width
        // of frame 15, and frame 18 is assumed to have the same width.
        int bottomOffset = sprites[2] - (width - 12) % sprites[2];
        for(int j = 0; j < (width - 12) / sprites[2] + 1; j++)
            if(j < (width - 12) / sprites[2])
                m_selectAnim.drawFrame(canvas, 15, x + 6 + sprites[2] * j, y + sprites[3], false);
            else
                m_selectAnim.drawFrame(canvas, 15, x + 6 + sprites[2] * j - bottomOffset, y + sprites[3], false);

        for(int j = 0; j < (width - 12) / sprites[2] + 1; j++)
            if(j < (width - 12) / sprites[2])
                m_selectAnim.drawFrame(canvas, 18, x + 6 + sprites[2] * j, y + height, false);
            else
                m_selectAnim.drawFrame(canvas, 18, x + 6 + sprites[2] * j - bottomOffset, y + height, false);

        // The corners are drawn last so they overlap the ends of the tiled edges.
        m_selectAnim.drawFrame(canvas, 11, x, y + 6, false);
        m_selectAnim.drawFrame(canvas, 13, x, y + height, false);
        m_selectAnim.drawFrame(canvas, 12, x + width - 6, y + 6, false);
        m_selectAnim.drawFrame(canvas, 14, x + width - 6, y + height, false);
    }

    private static void drawLabelBox(Graphics canvas, int x, int y, int width, int height, String text, boolean isFilled)
    {
        // The darker fill is used for a filled box, the lighter one otherwise. The text is always
        // centred on the screen, not on the box.
        drawFrame(canvas, x, y, width, height, isFilled ? 0x5e2e0a : 0xa1682b);
        m_fonts[1].drawString(text, canvas, Screen.centerX, y + 8 + m_fonts[1].getHeight(), 17);
    }

    private void collectItems(Hero hero, int slot)
    {
        if (null == hero)
        {
            return;
        }
        
        int heroType = hero.roleType;
        int count = 0;

        // Item 0 is skipped. Each item has a row of 12 entries in transitionTable: entry 6 is its
        // slot, entry 9 its category, and entry 4 its name string.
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

        // The first pass counts matches so the array gets its exact size. The second pass must use
        // the same conditions or idx will run past the end.
        itemList = new int[count];

        int idx = 0;
        // slot indexes this array, so it must be 0, 1 or 2.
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
                        System.out.println(names[slot] + i + "," + m_strings[LookupTables.transitionTable[i * 12 + 4]]);
                    }
                }
            }
        }
    }
    
    private static boolean matchesCategory(int heroType, int category)
    {
        // Category 5 matches every role type, while category 4 matches types 1 to 4 but not type
        // 0. Any unknown category matches nothing.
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
}
