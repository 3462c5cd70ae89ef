import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Page controller and painter for the menu screens; all state is static, so only one page is live
 * at a time and each page id reuses the same list and rectangles.
 */
public final class GameScreen {
    private static short[][] softKeySets;
    public static final String[] 游戏存档文件;
    static int[] sharedInts;
    static Animation[] animations;
    static String[] texts;
    static int savedPageMode;
    static int chapter;
    private static int maxChapter;
    private static ObjectPool portraitActor;
    private static Animation uiAnimation;
    private static Animation uiAnimationAlt;
    static Animation menuCursor;
    private static Animation armorIcon;
    private static Animation defaultIcon;
    private static Animation portraitIcon;
    private static Animation accessoryIcon;
    private static Animation accessoryIconAlt;
    private static Image 背景图;
    private static byte[] saveBuffer;
    private static int[] 暂停区;
    private static int[] 分组数值;
    private static int[] portraitRect;
    private static FontInfo[] 字符图画精灵数组;
    private static MenuBase 自绘列表;
    private static ItemList 字符图画精灵;
    static boolean pendingExit;
    private static int[] tipRect;
    private static String 当前提示文本;
    private static int tipTextWidth;
    static boolean inputLocked;
    static boolean optionFlag;
    static int optionValue;
    static final short[][] shortTables;
    private static boolean soundEnabled;
    private static Player[] 播放器;
    private static byte[][] 音频字节组;
    private static int 当前播放音频索引;
    static int currentIndex;
    private static int 滚动开始偏移;
    static int mode;
    static int selectedTab;
    private static boolean needsLayout;
    private static boolean resetSelection;
    private static int heroIndex;
    private static int cursorIndex;
    private static int pageMode;
    static boolean 横向文字滚动;
    private static int 刷新中计数;
    public static int saveSlot;
    private static int[] soundSizes;
    private static byte[] chapterMusic;
    private static String[] pageTitles;

    /**
     * Switches to page pageid and stores offset as the cursor row. The previous page id is kept in
     * currentIndex until the end, so cases that copy it into mode record where the page was opened
     * from.
     */
    private static void changePage(int pageid, int offset) {
        // Page 14 is handled as page 5, so its own case label below is never reached through this
        // method.
        if (pageid == 14) {
            pageid = 5;
        }
        // The page 4 resources are built once, on first entry; later visits reuse portraitActor
        // and the cached icons instead of creating new pool objects.
        if (pageid == 4 && portraitActor == null) {
            portraitActor = ObjectPool.create(138, -1, 0, 0);
            uiAnimation = portraitActor.animation;
            if (uiAnimationAlt == null) {
                uiAnimationAlt = ObjectPool.create(137, -1, 0, 0).animation;
            }
            if (armorIcon == null) {
                armorIcon = animations[ObjectPool.animationIndex(125)];
                loadAnimationData(armorIcon.dataId);
                defaultIcon = animations[ObjectPool.animationIndex(126)];
                loadAnimationData(defaultIcon.dataId);
                portraitIcon = animations[ObjectPool.animationIndex(127)];
                loadAnimationData(portraitIcon.dataId);
                accessoryIcon = animations[ObjectPool.animationIndex(128)];
                loadAnimationData(accessoryIcon.dataId);
                // This loads the same animation index 128 as accessoryIcon, so both fields point
                // at one entry.
                accessoryIconAlt = animations[ObjectPool.animationIndex(128)];
                loadAnimationData(accessoryIconAlt.dataId);
            }
            if (menuCursor == null) {
                menuCursor = animations[ObjectPool.animationIndex(119)];
            }
            // Runs on every first entry even when menuCursor was already cached, so its data is
            // loaded before the list draws it.
            loadAnimationData(menuCursor.dataId);
            // The item list is rebuilt from uiAnimation, so it depends on portraitActor having
            // been created just above.
            字符图画精灵 = new ItemList(128, uiAnimation, 字符图画精灵数组[0], Screen.font);
            if (自绘列表 == null) {
                自绘列表 = new MenuBase(20, 0, Screen.font);
            }
        }
        cursorIndex = offset;
        switch (pageid) {
            case 4:
                滚动开始偏移 = 0;
                pageMode = 7;
                if (背景图 == null) {
                    背景图 = Screen.loadImage("/res/splash.png");
                }
                playSound(0, -1);
                Screen.softKeys = softKeySets[1];
                break;
            case 5:
                stopSound();
                // Dropping the splash image and calling System.gc lets its memory be reclaimed
                // once page 4 is left.
                背景图 = null;
                System.gc();
                // A negative scroll offset marks that no tip text is scrolling on this page.
                滚动开始偏移 = -1;
                break;
            case 6:
                pageMode = savedPageMode;
                break;
            case 7:
                Screen.softKeys = softKeySets[3];
                break;
            case 8:
                selectedTab = 0;
                needsLayout = true;
                resetSelection = true;
                heroIndex = 0;
                pageMode = 5;
                当前提示文本 = "";
                Screen.softKeys = softKeySets[2];
                currentIndex = 7;
                横向文字滚动 = true;
                Overlay.active = false;
                // Returns early, so currentIndex is set to 7 here rather than 8 and no repaint is
                // requested.
                return;
            case 9:
            case 10:
            case 14:
                needsLayout = true;
                mode = currentIndex;
                滚动开始偏移 = 0;
                Screen.softKeys = softKeySets[2];
                break;
            case 11:
                // remember the furthest chapter reached in the save record
                if (maxChapter < chapter) {
                    maxChapter = chapter;
                    // Only the low byte of maxChapter is written, so chapters above 127 come back
                    // negative when read as a signed byte.
                    saveBuffer[0] = (byte) maxChapter;
                    Screen.saveRecord(游戏存档文件[saveSlot], true, 1, saveBuffer, 0, 1);
                }
                break;
            case 12:
            case 13:
            case 15:
            case 18:
            case 19:
                横向文字滚动 = false;
                pendingExit = true;
                Screen.softKeys = softKeySets[0];
                break;
            case 16:
            case 17:
                selectedTab = 4;
                needsLayout = true;
                resetSelection = true;
                break;
            case 20:
                mode = currentIndex;
                SubPage.index = 0;
                break;
            case 21:
                mode = currentIndex;
                saveSlot = 0;
                loadTimes();
                break;
            case 100:
                mode = currentIndex;
                break;
            default:
                break;
        }
        // Set last so the cases above can still read the id of the page being left.
        currentIndex = pageid;
        Screen.requestRepaint();
    }

    /**
     * Reads the sound table from /res/snd: an unsigned short count, then an int that is skipped,
     * then each clip's bytes. Clip lengths come from soundSizes, which must hold at least count
     * entries. Any error is printed and leaves the arrays partly filled.
     */
    private void loadSounds() {
        try {
            当前播放音频索引 = -1;
            DataInputStream in = new DataInputStream(getClass().getResourceAsStream("/res/snd"));
            播放器 = new Player[in.readShort() & 65535];
            音频字节组 = new byte[播放器.length][];
            in.readInt();
            for (int i2 = 0; i2 < 播放器.length; i2++) {
                音频字节组[i2] = new byte[soundSizes[i2]];
                // A single read call may return fewer bytes than asked for; the rest of that clip
                // then stays zero.
                in.read(音频字节组[i2], 0, 音频字节组[i2].length);
            }
            in.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Plays clip index, looping without end; the loop argument is ignored in favour of -1. Clips 0
     * to 6 are created as MIDI and the rest as WAV. Nothing happens while sound is off.
     */
    public static void playSound(int index, int loop) {
        int loopCount = -1;
        int index2 = index;
        if (soundEnabled) {
            try {
                // A new player is built only when another clip is asked for or this slot has none;
                // asking again for the current clip just restarts it.
                if (index2 != 当前播放音频索引 || 播放器[index2] == null) {
                    stopSound();
                    // The previous clip's player is closed so that only one realized player is
                    // held at a time.
                    if (当前播放音频索引 >= 0 && 播放器[当前播放音频索引] != null) {
                        播放器[当前播放音频索引].close();
                    }
                    ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(音频字节组[index2]);
                    播放器[index2] = Manager.createPlayer(bytearrayinputstream, index2 <= 6 ? "audio/midi" : "audio/x-wav");
                    播放器[index2].realize();
                    播放器[index2].setLoopCount(loopCount);
                    播放器[index2].start();
                    当前播放音频索引 = index2;
                    bytearrayinputstream.close();
                } else if (播放器[index2].getState() != 400) {
                    播放器[index2].setLoopCount(loopCount);
                    播放器[index2].start();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Plays the chapter's music when the table has an entry for it; a negative entry means the
     * chapter has no music.
     */
    public static void playSoundForTrigger() {
        if (chapter < chapterMusic.length && chapterMusic[chapter] >= 0) {
            playSound(chapterMusic[chapter], -1);
        }
    }

    /**
     * Stops the current clip but keeps its player, so playSound can restart it. Errors from stop
     * are ignored.
     */
    public static void stopSound() {
        if (当前播放音频索引 >= 0) {
            try {
                播放器[当前播放音频索引].stop();
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Paints the whole menu page: title bar or tabs, content frame, page body, item list and
     * scrolling tip bar. 暂停区 and 分组数值 are reset and narrowed here on every call, in the order the
     * parts are drawn.
     */
    private static void drawPage(Graphics g2, int id, int type, int hide, boolean bf) {
        // restarts the header drawing when a tab is tapped
        pageLoop: while (true) {
            System.out.println(new StringBuffer("pageid: ").append(id).toString());
            // Decreases by 2 per frame and wraps to 0 once it passes minus the screen width.
            刷新中计数 -= 2;
            if (刷新中计数 < (-Screen.width)) {
                刷新中计数 = 0;
            }
            g2.setColor(11760929);
            g2.fillRect(0, 0, Screen.width, Screen.height);
            暂停区[0] = 0;
            暂停区[1] = 0;
            暂停区[2] = Screen.width;
            暂停区[3] = Screen.height;
            暂停区[4] = 0;
            暂停区[5] = 0;
            // Shrinks the area by a 1-pixel border on each side, then moves its top down by 55 for
            // the header.
            暂停区[3] -= 2;
            暂停区[2] -= 2;
            暂停区[0]++;
            暂停区[1]++;
            暂停区[3] -= 55;
            暂停区[1] += 55;
            // Pages 8 and up, except 10, get a single centred title and no tabs.
            if (id >= 8 && id != 10) {
                int offset = Screen.height > 220 ? 40 : 0;
                drawFrame(g2, 0, offset, Screen.width, Screen.height > 220 ? 37 : 26, 10577963);
                字符图画精灵数组[1].drawString(pageTitles[id], g2, Screen.centerX, offset + 6 + 字符图画精灵数组[1].getHeight() + (((Screen.height > 220 ? 37 : 26) - 字符图画精灵数组[1].getHeight()) / 2), 3);
                break;
            }
            int tabX = 27;
            // Pages 0 to 3 and 10 show a row of five tabs, and the fifth tab stands for page 10.
            // The selected tab is 72 pixels wide and the others are 28, so tab x positions depend
            // on which tab is selected.
            if (id < 4 || id == 10) {
                for (int tab = 0; tab < 5; tab++) {
                    boolean selected = tab == id || (tab == 4 && id == 10);
                    if (tab == 4) {
                        // Setting tab to 10 also ends the loop once this pass is done.
                        tab = 10;
                    }
                    if (selected) {
                        drawFrame(g2, 0, 40, Screen.width, 37, 10577963);
                        字符图画精灵数组[1].drawString(pageTitles[tab], g2, tabX + 34, 14, 20);
                        tabX += 72;
                    } else {
                        if (!inputLocked && Screen.isPointerIn(tabX - 13, 10, tabX + 13, 30)) {
                            selectedTab = tab;
                            needsLayout = true;
                            resetSelection = true;
                            id = selectedTab;
                            // Tapping an unselected tab switches the page and restarts the header,
                            // so the new tab row is drawn in place of the old one in the same
                            // frame.
                            continue pageLoop;
                        }
                        tabX += 28;
                    }
                }
                break;
            }
            // Pages 4 and 5 show both of their titles side by side, with the current one in red.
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
            字符图画精灵数组[1].drawString(pageTitles[id], g2, Screen.centerX, Screen.height > 220 ? 60 : 3 + 字符图画精灵数组[1].getHeight(), 17);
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
            // On short screens the frame fills what is left below the header (26) and above the
            // 43-pixel tip bar. For example, with a height of 208 that leaves 208 - 26 - 43 = 139.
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
        暂停区[3] -= 43;
        暂停区[4] = 0;
        暂停区[5] = 0;
        System.arraycopy(暂停区, 0, 分组数值, 0, 6);
        分组数值[0] += 4;
        分组数值[2] -= 8;
        // Pages below 8, except 2 and 3, and page 12 keep a 43-pixel tip bar at the bottom, so the
        // list area loses that height plus 2.
        if (id < 8 && id != 2 && id != 3 || id == 12) {
            tipRect[0] = 分组数值[0];
            tipRect[2] = 分组数值[2];
            tipRect[3] = 43;
            tipRect[1] = (分组数值[1] + 分组数值[3]) - tipRect[3] - 1;
            分组数值[3] -= tipRect[3] + 2;
            暂停区[3] -= tipRect[3] + 2;
        }
        Hero hero = Hero.getHero(0, heroIndex);
        Screen.resetClip(g2);
        switch (id) {
            case 3: {
                int lineHeight = 字符图画精灵数组[0].getHeight();
                // Centres the five option rows in the space left over. For example, with 13-pixel
                // lines there are 5 * 19 = 95 pixels of text, and half of the rest goes above the
                // first row.
                int spare = 暂停区[3] - ((lineHeight + 6) * 5);
                int lineY = 暂停区[1] + (spare >> 1);
                for (int row = 0; row < 5; row++) {
                    String label = texts[row + 10];
                    if (row == 2) {
                        label = new StringBuffer(String.valueOf(label)).append(texts[soundEnabled ? 7 : 8]).toString();
                    }
                    字符图画精灵数组[0].drawString(label, g2, Screen.centerX, lineY, 17);
                    if (!inputLocked && Screen.isPointerIn(Screen.centerX - 60, lineY, Screen.centerX + 60, lineY + 20)) {
                        // A second tap on the row that is already highlighted posts the confirm
                        // key.
                        if (cursorIndex == row) {
                            Screen.postKey(2, 16388);
                        }
                        cursorIndex = row;
                    }
                    lineY += 字符图画精灵数组[1].getHeight() + 6;
                }
                break;
            }
            case 0: {
                int tx;
                if (Screen.height >= 320) {
                    分组数值[3] = 117;
                    int frame = hero.getStat(5);
                    String name = texts[hero.getStat(6)];
                    // Adds to the stored rectangle with +=, so the offset builds up each time this
                    // branch draws unless portraitRect is reset elsewhere.
                    portraitRect[0] += 分组数值[0] + 10;
                    portraitRect[1] += 分组数值[1];
                    g2.setColor(5522564);
                    g2.fillRect(portraitRect[0], portraitRect[1], portraitRect[2], portraitRect[3]);
                    portraitIcon.drawInRect(g2, frame, portraitRect, 3, null);
                    portraitActor.setPosition(portraitRect[0], portraitRect[1], false);
                    portraitActor.draw(g2, 0, 0);
                    字符图画精灵数组[1].drawString(name, g2, portraitRect[0] + (portraitRect[2] >> 1), portraitRect[1] + portraitRect[3] + 2, 17);
                    tx = 分组数值[0] + (分组数值[2] >> 1) - 10;
                } else {
                    分组数值[3] = 97;
                    uiAnimation.paintFrame(g2, hero.getStat(7), 分组数值[0] + 8, 分组数值[1] + 30, false);
                    tx = 分组数值[0] + (分组数值[2] >> 1) - 30;
                }
                暂停区[3] -= 分组数值[3];
                暂停区[1] += 分组数值[3];
                int lv = hero.getStat(0);
                字符图画精灵数组[0].drawString(new StringBuffer("等级:").append(lv).toString(), g2, tx, 分组数值[1] + 2, 20);
                // Past the end of the experience table the next-level value is shown as 0.
                字符图画精灵数组[0].drawString(new StringBuffer("经验:").append(hero.getStat(1)).append("|").append(lv >= LookupTables.expTable.length ? 0 : (int) LookupTables.expTable[lv]).toString(), g2, tx, 分组数值[1] + 17, 20);
                字符图画精灵数组[0].drawString(new StringBuffer("体力:").append(hero.getStat(8)).append("|").append(hero.getStat(9)).toString(), g2, tx, 分组数值[1] + 32, 20);
                字符图画精灵数组[0].drawString(new StringBuffer("真气力:").append(hero.getStat(13)).append("|").append(hero.getStat(14)).toString(), g2, tx, 分组数值[1] + 47, 20);
                字符图画精灵数组[0].drawString(new StringBuffer("攻:").append(hero.getStat(18)).toString(), g2, tx, 分组数值[1] + 62, 20);
                字符图画精灵数组[0].drawString(new StringBuffer("防:").append(hero.getStat(23)).toString(), g2, tx, 分组数值[1] + 77, 20);
                break;
            }
            case 1:
            case 4:
            case 5:
            case 6:
            case 12:
                if (id == 6) {
                    字符图画精灵数组[1].drawString("真气:", g2, 分组数值[0] + 15, Screen.height > 220 ? 分组数值[1] + 6 : 4 + 字符图画精灵数组[1].getHeight(), 20);
                    字符图画精灵数组[1].drawString(new StringBuffer(String.valueOf(hero.getStat(13))).append("/").append(hero.getStat(14)).toString(), g2, 分组数值[0] + 55, Screen.height > 220 ? 分组数值[1] + 6 : 4 + 字符图画精灵数组[1].getHeight(), 20);
                } else {
                    字符图画精灵数组[1].drawString(new StringBuffer("金钱: ").append(Hero.money).toString(), g2, Screen.width - 15, Screen.height > 220 ? 分组数值[1] + 6 : 4 + 字符图画精灵数组[1].getHeight(), 24);
                }
                分组数值[3] = 26;
                暂停区[3] -= 分组数值[3];
                暂停区[1] += 分组数值[3];
                break;
            case 2:
            case 8:
            case 9:
                g2.setColor(16708723);
                break;
            default:
                break;
        }
        // The list is laid out again only when a page or tab change sets needsLayout, not every
        // frame.
        if (needsLayout) {
            needsLayout = false;
            if ((id == 8 || id == 9 || id == 7) && Screen.height > 220) {
                暂停区[1] += 20;
                暂停区[3] -= 40;
            }
            if ((id == 4 || id == 5 || id == 6 || id == 7 || id == 12) && Screen.height <= 220) {
                暂停区[0] = 0;
                暂停区[1] = 25;
                暂停区[2] = Screen.width;
                暂停区[3] = 135;
            }
            layoutMenu(暂停区, id);
        }
        g2.setColor(4396288);
        字符图画精灵.paint(g2, false);
        if (!inputLocked && Screen.isKeyPressed(63)) {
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
            Graphics g4 = g2;
            Screen.resetClip(g2);
            int barY = Screen.height > 220 ? 233 : Screen.height - 43;
            drawFrame(g4, 0, barY, Screen.width, 43, 10577963);
            g4.setColor(4396288);
            int th = Screen.font.getHeight();
            int sw = tipRect[2] - 4;
            滚动开始偏移 += 2;
            // scroll the tip text only when it is wider than the bar
            int offw = tipTextWidth > sw ? sw - (滚动开始偏移 % (tipTextWidth + sw)) : 0;
            g4.setClip(6, barY, Screen.width - 12, 43);
            g4.drawString(当前提示文本, tipRect[0] + offw + 4, (barY + ((43 - th) / 2)), 20);
        }
        Screen.resetClip(g2);
        uiAnimation.paintFrame(g2, 35, Screen.width - 15, Screen.height, false);
    }

    /**
     * Fits the shared item list into coords, which are narrowed in place, and fills it for pageid.
     * Each entry is passed as item id * 12, the start of that item's 12-value record in
     * LookupTables.itemData.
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
        Hero hero = Hero.getHero(0, heroIndex);
        switch (pageid) {
            case 0:
                字符图画精灵.addItem(hero.getEquipment(2), 0);
                字符图画精灵.addItem(hero.getEquipment(3), 0);
                break;
            case 1:
            case 5:
                字符图画精灵.showCount = false;
                // Inventory slot 0 is skipped, as are items whose type field (offset 6) is 5.
                for (int item = 1; item < Hero.inventory.length; item++) {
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
        // Text pages and page 2 have no selection and scroll back to the top.
        if ((pageid >= 8 && pageid <= 11) || pageid == 2) {
            字符图画精灵.selected = -1;
            字符图画精灵.scrollTo(0);
            return;
        }
        // After a tab or page change the first entry is selected; otherwise the previous selection
        // is kept.
        字符图画精灵.select(resetSelection ? 0 : 字符图画精灵.selected, false);
        buildItemTooltip(字符图画精灵);
    }

    private static void drawCenteredText(String text, Graphics g2) {
        字符图画精灵数组[1].drawString(text, g2, 分组数值[0] + (分组数值[2] >> 1), 分组数值[1] + (分组数值[3] >> 1), 3);
    }

    /**
     * Up and down keys move the selection, rebuild the tooltip for the new entry and restart its
     * scroll timer.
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
        if (selectedTab != 4 && selectedTab != 5 && !Screen.isKeyPressed(32770)) {
            Screen.isKeyPressed(32771);
        }
    }
}
