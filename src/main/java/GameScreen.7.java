import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen {
    private static short[][] frameData;
    static int counter;
    static Image[] images;
    static int[] cacheIds;
    static Animation[] sprites;
    static String[] texts;
    private static Animation borderSprite;
    private static Animation iconSprite;
    private static Animation defaultIcon;
    private static Animation armorSet;
    private static Animation armorIcon;
    private static Animation accessoryIcon;
    private static Animation cursorSpriteAlt;
    private static int[] barBounds;
    private static BitmapFont[] fonts;
    private static MenuBase menuWidget;
    private static FontInfo fontInfo;
    private static String headerText;
    private static int headerTextWidth;
    static boolean active;
    private static String message;
    private static String[] messages;
    private static boolean dialogOpen;
    private static byte[] rowTypes;
    private static int gold;
    private static int exp;
    private static int level;
    private static int[] menuBounds;
    static int mapId;
    private static int cursorSlot;
    private static int actionType;
    private static boolean battleMode;
    private static int detailIndex;
    private static int detailPage;
    private static boolean detailIsLeft;
    static int frameCounter;
    private static int nextTarget;
    static final short[][] statTable;
    static int currentPage;
    private static int scrollOffset;
    static int lastKey2;
    private static boolean needsLayout;
    private static boolean exitFlag;
    private static int cursorRow;
    public static int difficulty;
    public static int goldBoost;
    private static short[][] itemTable;
    private static int levelBefore;
    private static int[] animFrames;
    private static int animScale;
    public static boolean cancelled;
    private static int pendingAction;
    private static int endLevel;
    private static int[][] slotStates;
    private static String[] hintTexts;
    private static int hintIndex;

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
                    // For consumables, HP and MP parts are shown only when positive, and the price
                    // is placed before them.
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
            // A name index of -1 blanks the whole tooltip, including any stats built above.
            text = nameIdx == -1 ? "" : desc + texts[nameIdx];
        }
        headerText = text;
        int length = text.length();
        // The scroll width starts at 80, on top of the summed glyph widths, so the marquee text
        // fully leaves the view before it restarts.
        headerTextWidth = 80;
        scrollOffset = 0;
        for (int i = 0; i < length; i++) {
            headerTextWidth += Screen.font.charWidth(headerText.charAt(i));
        }
        System.out.println("marqueeText: " + headerText);
    }

    private static void openPresetMenu(int menuType, int itemIndex, int titleIndex) {
        gold = itemIndex;
        int n;
        for (n = 0; n < itemTable[menuType].length; n += 2) {
            // Each itemTable row holds pairs of text index and row type. Row n >> 1 takes pair n,
            // so a row of 6 shorts gives 3 menu rows.
            messages[n >> 1] = texts[itemTable[menuType][n]];
            rowTypes[n >> 1] = (byte) itemTable[menuType][n + 1];
        }
        showDialog(n >> 1, titleIndex >= 0 ? texts[titleIndex] : null, 0, menuType == 1 || menuType == 2, menuType);
    }

    private static void showDialog(int rows, String title, int startIndex, boolean open, int levelValue) {
        Screen.reset();
        level = levelValue;
        message = title;
        exp = rows;
        dialogOpen = open;
        // A dialog with one row is sized by the plain font height, and larger dialogs by
        // fontInfo.lineHeight. A title adds one more line, and 12 pixels of padding are added in
        // both cases.
        if (exp == 1) {
            menuBounds[3] = (exp + (title != null ? 1 : 0)) * Screen.font.getHeight() + 12;
        } else {
            menuBounds[3] = (exp + (title != null ? 1 : 0)) * fontInfo.lineHeight + 12;
        }
        // A negative startIndex marks a message box, which takes the full screen width. Selectable
        // lists are 160 pixels wide. The box is centred on the screen either way.
        menuBounds[2] = startIndex < 0 ? Screen.width : 160;
        menuBounds[0] = Screen.centerX - (menuBounds[2] >> 1);
        menuBounds[1] = Screen.centerY - (menuBounds[3] >> 1);
        menuBounds[4] = 0;
        menuBounds[5] = 0;
        active = true;
        mapId = startIndex;
        actionType = -1;
        cursorSlot = 0;
        Battle.inputLocked = false;
    }

    private static void showReward(int index, int kind) {
        int count;
        switch (kind) {
            case 0:
                {
                    Hero hero = Hero.heroes[0][index];
                    message = texts[hero.getAttr(6)];
                    int expGain = Hero.rewards[0] / Hero.expDivisors[0];
                    count = 1;
                    // Once a hero sits at max level with the exact threshold experience, no
                    // experience is granted and only the cap message is shown.
                    if (hero.levels[0] == Hero.maxLevel && hero.levels[1] == LookupTables.experienceThresholds[Hero.maxLevel]) {
                        messages[0] = "\u60a8\u5df2\u5230\u8fbe\u7b49\u7ea7\u4e0a\u9650!";
                        break;
                    }
                    // On difficulty 2 the text shows the multiplier as "gain*2". The amount
                    // actually applied is expGain * difficulty.
                    messages[0] = "\u83b7\u5f97\u7ecf\u9a8c" + (difficulty == 2 ? expGain + "*" + difficulty : expGain + "") + "\u70b9";
                    int newLevel = hero.gainExp(expGain * difficulty);
                    levelBefore = hero.levels[0];
                    if (newLevel > 0) {
                        count++;
                        messages[1] = "\u5347\u7ea7\u5230" + newLevel + "\u7ea7";
                        // When one gain jumps more than one level, the skill check is skipped and
                        // nextTarget is set to 4 so that case is handled elsewhere.
                        if (newLevel > levelBefore + 1) {
                            nextTarget = 4;
                            break;
                        }
                        int slot;
                        if ((slot = hero.findFreeSlot(newLevel)) >= 0) {
                            hero.learnSkill(slot);
                            count++;
                            messages[2] = "\u5b66\u4f1a\u6280\u80fd:" + getSkillName(slot * 12);
                        }
                    }
                    break;
                }
            case 1:
                message = null;
                count = 1;
                messages[0] = "\u83b7\u5f97\u91d1\u94b1" + (goldBoost == 3 ? Hero.rewards[1] + "*" + goldBoost : Hero.rewards[1] + "") + "\u4e24";
                Hero.gold += Hero.rewards[1] * goldBoost;
                break;
            case 2:
                {
                    message = null;
                    count = 1;
                    // Item rewards take rewards[index] as the item id and rewards[index + 1] as
                    // the count, and ids are turned into table offsets with * 12.
                    messages[0] = "\u83b7\u5f97:" + getSkillName(Hero.rewards[index] * 12) + "x" + Hero.rewards[index + 1];
                    Hero.updateItem(Hero.rewards[index], Hero.rewards[index + 1]);
                    break;
                }
            default:
                count = 0;
                break;
        }
        showDialog(count, message, -1, false, -2);
    }

    public static void showTaskUpdate(int index) {
        message = "\u4efb\u52a1\u66f4\u65b0";
        messages[0] = texts[375 + (index << 1)];
        showDialog(1, message, -1, false, -1);
    }

    public static void showMessage(String text) {
        messages[0] = text;
        showDialog(1, null, -1, false, -1);
    }

    public static void showConfirm(String title, String first, String second) {
        messages[0] = first;
        messages[1] = second;
        showDialog(2, title, 0, false, -1);
    }

    private static void drawMenu(Graphics graphics) {
        Screen.beginDraw(graphics);
        if (level == 5) {
            Component comp = Hero.getHero(0, gold);
            int idx = 0;
            int baseX = comp.absX - Battle.scrollX - 40;
            int baseY = comp.absY - Battle.scrollY;
            for (int k = 0; k < 6; k++) {
                // The animFrames table holds 5 ints per entry: normal frame, highlighted frame, x,
                // y and the cursor value that lights the entry. The x and y offsets are scaled by
                // animScale/1024, so an animScale of 1024 draws them unscaled. With animScale 512,
                // an x offset of 40 lands 20 pixels right of baseX.
                iconSprite.draw(graphics, animFrames[mapId == animFrames[idx + 4] ? idx + 1 : idx], baseX + animFrames[idx + 2] * animScale / 1024,
                        baseY + animFrames[idx + 3] * animScale / 1024, false);
                idx += 5;
            }
            if (cancelled) {
                if (pendingAction == 0) {
                    // Reached only while cancelled and pendingAction is 0. Each press of key 32769
                    // moves hintIndex on by 2, so hints are read as pairs of entries.
                    if (Screen.isPressed(32769) && (hintIndex += 2) >= ((Object[]) null).length) {
                        hintIndex = 0;
                        slotStates[endLevel][1] = 1;
                        if (endLevel > 0) {
                            pendingAction = -1;
                        }
                        if (endLevel == 0) {
                            endLevel = 1;
                        }
                        // Clearing hintTexts and returning ends this frame's handling. A page that
                        // finished its hint sequence does not also process input here.
                        hintTexts = null;
                        return;
                    }
                } else {
                    if (pendingAction == 1) {
                        // Step 1 of the pending sequence only moves the cursor to the slot's
                        // stored target and drops back to step 0. The hint keys are read on a
                        // later frame.
                        mapId = slotStates[endLevel][2];
                        pendingAction = 0;
                        return;
                    }
                    // The confirm key acts only once endLevel is above 0, which happens after the
                    // first hint sequence has finished.
                    if (pendingAction == -1 && Screen.isPressed(32772) && endLevel > 0) {
                        if (mapId >= 0) {
                            applyAction(rowTypes[mapId]);
                        }
                        resetInput();
                    }
                }
                return;
            }
            if (Screen.isPressed(32771)) {
                // The selection wraps around the six icons, 0..5. Returning right after a wrap
                // skips the confirm check for this frame.
                if (++mapId > 5) {
                    mapId = 0;
                    return;
                }
            } else if (Screen.isPressed(32770)) {
                if (--mapId < 0) {
                    mapId = 5;
                    return;
                }
            } else if (Screen.isPressed(32772)) {
                if (mapId >= 0) {
                    // In this six-icon ring, cursor positions 3 and 5 do not index rowTypes
                    // directly. Position 3 is remapped to row 6 and position 5 to row 3. The
                    // checks run in this order, so a cursor on 3 ends at 6 and is not sent on to
                    // 3.
                    if (mapId == 3) {
                        mapId = 6;
                    }
                    if (mapId == 5) {
                        mapId = 3;
                    }
                    applyAction(rowTypes[mapId]);
                }
                resetInput();
            }
            return;
        }
        drawFrame(graphics, menuBounds[0], menuBounds[1], menuBounds[2], menuBounds[3], 10577963);
        System.arraycopy(menuBounds, 0, barBounds, 0, 4);
        int textX = barBounds[0] + (barBounds[2] >> 1);
        int textY = barBounds[1] + 6;
        if (message != null) {
            graphics.setColor(45567);
            graphics.drawString(message, textX, textY, 17);
            textY += fontInfo.lineHeight;
        }
        int hasArrows = 0;
        graphics.setColor(16771471);
        for (int row = 0; row < exp; row++) {
            if (mapId == row) {
                graphics.setColor(15120444);
                graphics.fillRect(barBounds[0] + 16, textY, barBounds[2] - 32, Screen.font.getHeight());
            }
            if (dialogOpen) {
                if (mapId >= 0) {
                    fonts[1].drawText(messages[row], graphics, barBounds[0] + 15, textY, 20);
                } else {
                    graphics.drawString(messages[row], barBounds[0] + 15, textY, 20);
                }
                byte rowType;
                // Row types 1 and 3 carry a hero picker. It shows "<" and ">" around the chosen
                // hero's name, and tapping either arrow zone sends the left or right event (16386
                // or 16387).
                if ((rowType = rowTypes[row]) == 1 || rowType == 3) {
                    graphics.drawString("<", barBounds[0] + 56, textY, 24);
                    graphics.drawString(">", barBounds[0] + 144, textY, 20);
                    graphics.drawString(texts[Hero.getHero(0, cursorSlot).getAttr(6)], barBounds[0] + 100, textY, 17);
                    if (mapId == row) {
                        hasArrows = 1;
                        if (Screen.inRect(barBounds[0] + 70, textY, barBounds[0] + 90, textY + 20)) {
                            Screen.sendEvent(2, 16386);
                        } else if (Screen.inRect(barBounds[0] + 130, textY, barBounds[0] + 150, textY + 20)) {
                            Screen.sendEvent(2, 16387);
                        }
                    }
                }
            } else {
                if (mapId >= 0) {
                    graphics.setColor(6554770);
                }
                graphics.drawString(messages[row], textX, textY, 17);
            }
            // A negative mapId marks a message box with nothing to select. Tapping anywhere inside
            // menuBounds sends the same event (16388) as confirm. With a selectable list, the
            // first tap on a row selects it and a second tap on the same row confirms it.
            if (mapId < 0) {
                if (Screen.hitTest(menuBounds)) {
                    Screen.sendEvent(2, 16388);
                }
            } else if (Screen.inRect(barBounds[0], textY, barBounds[0] + barBounds[2], textY + 20)) {
                if (mapId == row) {
                    Screen.sendEvent(2, 16388);
                }
                mapId = row;
            }
            textY += fontInfo.lineHeight;
        }
        if (mapId >= 0) {
            // Here the cursor is clamped to the range 0..exp, which is one past the last row. An
            // out-of-range mapId then indexes rowTypes when the action is confirmed.
            mapId = stepSelection(mapId, 0, exp, 1);
        }
        // The left and right keys cycle cursorSlot through the party only when the highlighted row
        // has a hero picker, so plain lists ignore them.
        if (hasArrows != 0) {
            if (Screen.isPressed(32771)) {
                cursorSlot = Hero.nextIndex(0, cursorSlot, 1, true);
            } else if (Screen.isPressed(32770)) {
                cursorSlot = Hero.nextIndex(0, cursorSlot, -1, true);
            }
        }
        if (Screen.isPressed(32772)) {
            if (mapId >= 0) {
                applyAction(rowTypes[mapId]);
            }
            resetInput();
        }
    }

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

    private static void applyAction(int act) {
        Hero hero = Hero.getHero(0, cursorRow);
        actionType = act;
        switch (act) {
            case 1:
                {
                    Hero hero1 = Hero.getHero(0, cursorSlot);
                    // The entry at offset 6 is the item's kind, and kind + 1 picks the attribute
                    // slot that is equipped. Any item already in that slot goes back to inventory
                    // first, so the item is not lost. An entry of gold / 12 means gold holds the
                    // item's base offset, in records of 12 shorts.
                    short cost = LookupTables.transitionTable[gold + 6];
                    int prev;
                    if ((prev = hero1.getAttr(cost + 2 - 1)) != 0) {
                        Hero.updateItem(prev, 1);
                    }
                    hero1.setAttr(cost + 2 - 1, gold / 12);
                    Hero.updateItem(gold / 12, -1);
                    hero1.refresh(true, true);
                    break;
                }
            case 2:
                {
                    hero.setAttr(LookupTables.transitionTable[gold + 6] + 2 - 1, 0);
                    Hero.updateItem(gold / 12, 1);
                    hero.refresh(true, true);
                    break;
                }
            case 3:
                // Only item 36 gets these effects when used. HP, MP and a learned skill are each
                // applied only when their table value is positive.
                if (gold / 12 == 36) {
                    Hero hero1 = Hero.getHero(0, cursorSlot);
                    short hp;
                    if ((hp = LookupTables.transitionTable[gold]) > 0) {
                        hero1.addAttr(8, hp);
                    }
                    short mp;
                    if ((mp = LookupTables.transitionTable[gold + 1]) > 0) {
                        hero1.addAttr(13, mp);
                    }
                    short extra;
                    if ((extra = LookupTables.transitionTable[gold + 9]) > 0) {
                        hero1.learnSkill(extra);
                    }
                    Hero.updateItem(gold / 12, -1);
                }
                break;
            case 4:
                {
                    short price;
                    // A purchase succeeds only when the price is within the current gold.
                    // Otherwise nothing changes, and layout is still flagged.
                    if ((price = LookupTables.transitionTable[gold + 7]) <= Hero.gold) {
                        Hero.gold -= price;
                        Hero.updateItem(gold / 12, 1);
                    }
                    break;
                }
            case 5:
                {
                    short price = LookupTables.transitionTable[gold + 7];
                    // Selling pays half the price, using integer division. An item priced 15 pays
                    // 7.
                    Hero.gold += price / 2;
                    Hero.updateItem(gold / 12, -1);
                    break;
                }
            case 12:
                System.out.println("handlebuy");
                break;
            default:
                break;
        }
        // Any action other than 0 flags the menu for rebuilding, so the new counts and stats are
        // shown.
        if (act != 0) {
            needsLayout = true;
            exitFlag = false;
        }
    }

    public static void openDetail(int index) {
        battleMode = true;
        Battle.inputLocked = false;
        detailIndex = index;
        detailPage = 0;
        menuBounds[0] = 6;
        menuBounds[1] = 0;
        menuBounds[2] = Screen.width - 6;
        menuBounds[3] = Screen.height - 3;
        menuBounds[4] = 0;
        menuBounds[5] = (fontInfo.lineHeight << 1) + 30;
        // Bit 0x400 chooses the speaker side. A negative first entry means there is no portrait,
        // and the text box then spans the full width.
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
        menuWidget.setBounds(menuBounds[0] + 8, menuBounds[3] - menuBounds[5] + 16, menuBounds[2] - 16, fontInfo.lineHeight << 1, 0);
        menuWidget.reset();
        menuWidget.scrollStep = menuWidget.lineHeight << 1;
        menuWidget.scrolling = false;
        menuWidget.setText(texts[ParserTables.parseTable[detailIndex][2]]);
        // detailIsLeft is computed again from entry 0, which is the same entry as above because
        // detailPage was just set to 0.
        detailIsLeft = (ParserTables.parseTable[detailIndex][0] & 0x400) == 0;
        ObjectPool pool;
        if (ParserTables.parseTable[detailIndex][detailPage + 3] != -1 && (pool = (Hero) ObjectPool.get(ParserTables.parseTable[detailIndex][detailPage + 3])) != null) {
            pool.startAction(120, ParserTables.parseTable[detailIndex][detailPage + 4], false);
        }
        // The current background is saved before the dialogue backdrop replaces it, so it can be
        // restored once the dialogue ends.
        Screen.prevBackground = Screen.background;
        Screen.background = frameData[4];
    }

    private static void drawDetailPanel(Graphics graphics) {
        int[] bounds = new int[6];
        graphics.setColor(16774307);
        graphics.fillRect(2, Screen.height - 74 + 2, Screen.width - 4, 69);
        borderSprite.getBounds(bounds, 7);
        // Border tiles are laid in full widths, and the last tile is pulled back by offset so it
        // ends flush at the edge. For example, with a span of 236 and 16-pixel tiles, 14 full
        // tiles are drawn plus one shifted left by 16 - 236 % 16 = 4. The full tiles are stepped
        // by 16 (col << 4), so this only lines up when the tile width is 16.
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
        // The vertical edges follow the same scheme over a fixed 61-pixel height. For example,
        // 16-pixel tiles give 3 full rows plus one raised by 16 - 61 % 16 = 3.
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
                    anim = cursorSpriteAlt;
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
        // The more-indicator shows while text remains to scroll or another 5-entry page follows.
        // Each page in a parseTable row is 5 shorts: portrait flags and frame, text index, actor
        // id and action.
        if (!menuWidget.isDone() || detailPage < ParserTables.parseTable[detailIndex].length - 5) {
            borderSprite.draw(graphics, 36, Screen.centerX, menuBounds[3], false);
        }
        if (Screen.isPressed(32769) || Screen.isPressed(32772)) {
            if (menuWidget.isDone()) {
                // On the last page a confirm closes the dialogue through resetBattleState.
                // Otherwise the dialogue moves on 5 entries and rebuilds the layout for the new
                // speaker side.
                if (detailPage == ParserTables.parseTable[detailIndex].length - 5) {
                    resetBattleState();
                    return;
                }
                detailPage += 5;
                menuWidget.reset();
                menuWidget.scrollStep = menuWidget.lineHeight << 1;
                menuWidget.scrolling = false;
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
                menuWidget.setBounds(menuBounds[0] + 8, menuBounds[3] - menuBounds[5] + 16, menuBounds[2] - 16, fontInfo.lineHeight << 1, 0);
                menuWidget.setText(texts[ParserTables.parseTable[detailIndex][detailPage + 2]]);
                ObjectPool pool;
                if (ParserTables.parseTable[detailIndex][detailPage + 3] != -1 && (pool = (Hero) ObjectPool.get(ParserTables.parseTable[detailIndex][detailPage + 3])) != null) {
                    pool.startAction(120, ParserTables.parseTable[detailIndex][detailPage + 4], false);
                    return;
                }
            } else {
                MenuBase menuRef = menuWidget;
                // While text is still scrolling, a confirm advances it by one step of two lines
                // and does not change the page.
                menuRef.scrollTo(menuRef.scrollBase + menuRef.scrollStep);
            }
        }
    }
}
