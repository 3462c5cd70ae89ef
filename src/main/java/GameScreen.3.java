import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen {

    public static final String[] saveNames;
    static int counter;
    static Image[] images;
    static int[] cacheIds;
    static Animation[] sprites;
    static String[] labels2;
    private static Animation borderSprite;
    static Animation cursorSet;
    private static Animation defaultIcon;
    private static Animation armorSet;
    private static Animation armorIcon;
    private static Animation accessoryIcon;
    private static BitmapFont[] fonts;
    static boolean battleMode2;
    static int frameCounter;
    private static boolean flagToggle;
    static int lastKey2;
    private static int cursorRow;
    private static int cursorCol;
    static boolean bonusFlag;
    private String[] mainMenuItems = {"角色", "装备", "物品", "任务", "系统"};
    private String[] equipMenuItems = {"装备", "药物", "剑谱", "信物"};
    private String[] optionNames = {"返回游戏", "保存游戏", "声音", "读取游戏", "回主菜单"};
    private static int bgScroll;
    private static boolean menuActive;
    private static boolean equipConfirm;
    private boolean focused;
    private static int cursorX2;
    private static int cursorRow2;
    private int[] itemList;
    private int itemCount;
    private int itemIndex;
    private Hero pendingPick;
    public static String[] labels;
    public static int saveSlot;

    /**
     * Draws one frame of a menu panel and handles that frame's key presses. Panels 0–4 are the tab
     * strip with the tab `panel` highlighted. 5 is the skill screen, 6 the equipment swap, 7 the
     * inventory, 8 the quest log and 9 the system menu. Drawing and input are mixed, so any key
     * test placed before a draw call changes what is shown in the same frame.
     */
    private void drawPanel(Graphics graphics, int panel) {
        // Shared bounds buffer; it is filled again before each use, and the footer at the end
        // reads it after frame 35's bounds.
        int[] bounds = new int[6];
        if (panel < 5) {
            // Layouts branch on Screen.height > 220 throughout; the taller screen gets wider tab
            // columns and extra top padding.
            int colWidth = Screen.height > 220 ? 46 : 30;
            int rowOffset = Screen.height > 220 ? 10 : 2;
            borderSprite.getFrameBounds(bounds, 9);
            // Tiles the 16-pixel border frame across the width, leaving 8 pixels at each side. For
            // a width of 240 that is (240-16)/16 = 14 tiles.
            for (int i = 0; i < (Screen.width - 16) / 16; i++) {
                borderSprite.paintFrame(graphics, 9, 8 + i * 16, bounds[3], false);
            }
            borderSprite.getFrameBounds(bounds, 8);
            borderSprite.paintFrame(graphics, 8, 0, bounds[3] - 4, false);
            borderSprite.paintFrame(graphics, 10, Screen.width - 40, bounds[3] - 4, false);
            borderSprite.getFrameBounds(bounds, 21);
            // The highlight for the active tab sits at the same column stride as the tab labels
            // below, so colWidth must match in both places.
            borderSprite.paintFrame(graphics, 21, 8 + colWidth * panel, bounds[3] + rowOffset - 1, false);
            for (int i = 0; i < 5; i++) {
                fonts[0].drawString(mainMenuItems[i], graphics, 13 + colWidth * i, fonts[0].getHeight() + rowOffset, 20);
            }
        } else {
            // Decrements the scroll by 2 per frame and wraps to 0 after it passes -width. With
            // width 240 it cycles every 121 frames.
            if ((bgScroll -= 2) < -Screen.width) {
                bgScroll = 0;
            }
            graphics.setColor(7946012);
            graphics.fillRect(0, 0, Screen.width, Screen.height);
            switch (panel) {
                case 5: {
                    // The first stage picks a party member; the second stage, entered through
                    // menuActive, lists that member's skills.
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
                        // On short screens the middle panel takes whatever height remains after
                        // the header and the 77-pixel status box at the bottom.
                        int panelH = Screen.height - 77 - boxH;
                        if (Screen.height > 220) {
                            panelY = 57;
                            panelH = 136;
                        }
                        drawFrame(graphics, 0, panelY, Screen.width, panelH, 10577963);
                        int[] statBounds = new int[6];
                        borderSprite.paintFrame(graphics, 0, Screen.height > 220 ? 9 : 4, panelY + panelH - 5, false);
                        for (int row = 0; row < Hero.teamSizes[0]; row++) {
                            // pendingPick is reassigned only on the cursor row, so it always
                            // tracks the highlighted member. The skill stage and the confirm keys
                            // read it.
                            if (row == cursorRow) {
                                pendingPick = Hero.getMember(0, row);
                                borderSprite.getFrameBounds(statBounds, 20);
                                borderSprite.paintFrame(graphics, 20, (Screen.height > 220 ? 11 : 4) + (Screen.height > 220 ? 75 : 54) * row,
                                        (Screen.height > 220 ? 8 : 0) + (boxH - statBounds[3]) / 2 + statBounds[3], false);
                                statBounds = new int[6];
                                // Stat 5 selects the portrait frame inside the class-specific
                                // sprite chosen below.
                                int iconIndex = pendingPick.getStat(5);
                                Animation anim;
                                // Classes 3 and 4 share the same portrait sprite, and any unknown
                                // class falls back to the default.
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
                                // Moving labelY up by 13 puts the later rows relative to the panel
                                // top rather than to the level line.
                                labelY -= 13;
                                graphics.drawLine(labelX, labelY + 46, labelX + labelW, labelY + 46);
                                fonts[1].drawString(new StringBuffer("金钱: ").append(Hero.money).toString(), graphics, labelX,
                                        labelY + 46, 0);
                                graphics.drawLine(labelX, labelY + 65, labelX + labelW, labelY + 65);
                                // Crit is the sum of column 11 for the items in equipment slots 2
                                // and 4. Item rows are 12 shorts wide, so item 7's crit sits at
                                // index 7*12+11 = 95.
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
                                // Each bar is 102 pixels. A pixel is filled while step <
                                // current*103/max; for example 50/200 HP fills steps 0–24. Stats 9
                                // and 14 are divisors here, so a maximum of 0 would throw
                                // ArithmeticException.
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
                                    // The experience bar divides by the next level's requirement.
                                    // Once the level reaches the end of expTable the divisor
                                    // becomes 0 and the division throws.
                                    if (step < pendingPick.getStat(1) * 103 / (pendingPick.getStat(0) >= LookupTables.expTable.length ? (short) 0 : LookupTables.expTable[pendingPick.getStat(0)])) {
                                        borderSprite.paintFrame(graphics, 28, offX + 65 + step, boxTop + 69, false);
                                    }
                                }
                                String qiText = new StringBuffer(String.valueOf(pendingPick.getStat(13))).append("/").append(pendingPick.getStat(14))
                                        .toString();
                                fonts[1].drawString(qiText, graphics, Screen.width - fonts[1].stringWidth(qiText) - 15, boxTop + 38, 0);
                                fonts[1].drawString("真气:", graphics, offX + 26, boxTop + 48, 0);
                                graphics.drawLine(offX + 26, boxTop + 48, offX + 26 + 188, boxTop + 48);
                                // The text shows a target of 0 once the level runs past expTable,
                                // which is the same cutoff the bar uses above.
                                String expText = new StringBuffer(String.valueOf(pendingPick.getStat(1))).append("/")
                                        .append(pendingPick.getStat(0) >= LookupTables.expTable.length ? 0 : (int) LookupTables.expTable[pendingPick.getStat(0)]).toString();
                                fonts[1].drawString(expText, graphics, Screen.width - fonts[1].stringWidth(expText) - 15, boxTop + 59, 0);
                                fonts[1].drawString("经验:", graphics, offX + 26, boxTop + 69, 0);
                                graphics.drawLine(offX + 26, boxTop + 69, offX + 26 + 188, boxTop + 69);
                            }
                            // The name strip is drawn for every member, not only the selected one.
                            // Stat 6 indexes labels2 for the member's name.
                            fonts[0].drawString(labels2[Hero.getMember(0, row).getStat(6)], graphics, 5 + (Screen.height > 220 ? 75 : 54) * row + 6,
                                    Screen.height > 220 ? 7 : 0 + (boxH - fonts[0].getHeight()) / 2 + fonts[0].getHeight(), 0);
                            if (Screen.height > 220) {
                                borderSprite.getFrameBounds(statBounds, 3);
                                borderSprite.paintFrame(graphics, 3, Screen.centerX - statBounds[2] / 2, panelY, false);
                                borderSprite.paintFrame(graphics, 4, Screen.centerX - statBounds[2] / 2, 277 + statBounds[3], false);
                            }
                        }
                        // The left and right keys wrap around the party and reset the skill list
                        // scroll, so a stale offset never points past the new member's list.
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
                        // member who is highlighted at that moment.
                        if (!Screen.isKeyPressed(16388) && !Screen.isKeyPressed(16389)) {
                            break;
                        }
                        menuActive = true;
                        buildTargetList(pendingPick);
                        break;
                    }
                    int topY = Screen.height > 220 ? 20 : 0;
                    int headerH = Screen.height > 220 ? 37 : 25;
                    drawFrame(graphics, 0, topY, Screen.width, headerH, 10577963);
                    String qiText = new StringBuffer(String.valueOf(pendingPick.getStat(13))).append("/").append(pendingPick.getStat(14)).toString();
                    // Because + binds tighter than ?:, this reads as (topY + height) > 220 ? 25 :
                    // (4 + font height). Changing topY alone can therefore flip which y is chosen.
                    fonts[1].drawString(new StringBuffer("真气:").append(qiText).toString(), graphics, Screen.height > 220 ? 22 : 5,
                            topY + Screen.height > 220 ? 25 : 4 + fonts[1].getHeight(), 0);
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
                    // The scrollbar reflects the whole list length, and at most three rows are
                    // visible at once.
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
                    // cursorX2 is the index of the first visible entry, and cursorRow2 is the
                    // highlighted row within the three visible rows.
                    int listIdx = cursorX2;
                    while (listIdx < cursorX2 + 3) {
                        if (listIdx < itemList.length) {
                            // In this panel itemList entries are already item-row offsets, so
                            // fields are read as itemList[i]+k without the *12 used elsewhere.
                            graphics.drawString(labels2[LookupTables.itemData[itemList[listIdx] + 4]], listX + 37, midY + 28 + textRow * 24, 36);
                        }
                        listIdx++;
                        textRow++;
                    }
                    int descY = topY + (Screen.height > 220 ? 162 : 120);
                    drawFrame(graphics, 0, descY, Screen.width, Screen.height > 220 ? 116 : Screen.height - 120, 10577963);
                    graphics.setColor(16771209);
                    // The description assumes the list is not empty; with no skills, itemList[0]
                    // would be out of range.
                    String descText = new StringBuffer(" 真气:").append(LookupTables.itemData[itemList[cursorRow2 + cursorX2] + 7]).append(",")
                            .append(labels2[LookupTables.itemData[itemList[cursorRow2 + cursorX2] + 5]]).toString();
                    int charRow = 0;
                    int charX = 0;
                    // Wraps by pixel width. A new line starts when the running width crosses a
                    // multiple of (width-46), which is detected when the remainder drops below the
                    // width of the character just added.
                    for (int ci = 0; ci < descText.length(); ci++) {
                        graphics.drawChar(descText.charAt(ci), 23 + charX % (Screen.width - 46), descY + 20 + charRow * Screen.font.getHeight(), 20);
                        if ((charX += Screen.font.charWidth(descText.charAt(ci))) % (Screen.width - 46) < Screen.font.charWidth(descText.charAt(ci))) {
                            charRow++;
                        }
                    }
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
                                fonts[0].drawString(labels2[hero.getStat(6)], graphics, pickX + 24, pickY + 52 + t * 26, 0);
                                for (int bar = 0; bar < 64; bar++) {
                                    borderSprite.paintFrame(graphics, 29, pickX + 85 + bar, pickY + 43 + 9 + t * 26, false);
                                    // These mini bars are 64 pixels wide, so the shift by 6
                                    // multiplies by 64. For example 30/120 qi fills 16 pixels. A
                                    // maximum of 0 would divide by zero.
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
                        // Cancel only closes the target picker; the skill stage stays open.
                        if (Screen.isKeyPressed(16390)) {
                            focused = false;
                        }
                        // Up and down clamp the target index to the party range and do not wrap.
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
                        // Key 53 also confirms here, along with the usual two confirm keys.
                        if (!Screen.isKeyPressed(16389) && !Screen.isKeyPressed(16388) && !Screen.isKeyPressed(53)) {
                            break;
                        }
                        short cost = LookupTables.itemData[itemList[cursorRow2 + cursorX2] + 7];
                        // The skill is cast only when it has a positive cost that the caster can
                        // pay in qi (stat 13). Otherwise the picker stays open and nothing
                        // changes.
                        if (pendingPick.getStat(13) >= cost && cost > 0) {
                            pendingPick.addStat(13, -cost);
                            // Column 0 of the skill row is the amount added to HP (stat 8) of the
                            // target, or of every member.
                            short amount = LookupTables.itemData[itemList[cursorRow2 + cursorX2]];
                            if (noTarget != 0) {
                                for (int t = 0; t < Hero.teamSizes[0]; t++) {
                                    Hero.getMember(0, t).addStat(8, amount);
                                }
                            } else {
                                Hero.getMember(0, itemCount).addStat(8, amount);
                            }
                            focused = false;
                        }
                        break;
                    }
                    if (Screen.isKeyPressed(16388) || Screen.isKeyPressed(16389)) {
                        focused = true;
                    }
                    if (Screen.isKeyPressed(16390)) {
                        menuActive = false;
                    }
                    if (Screen.isKeyPressed(16384)) {
                        // Moving up at the top visible row scrolls the window back one entry,
                        // clamped at 0.
                        if (cursorRow2 == 0 && --cursorX2 < 0) {
                            cursorX2 = 0;
                        }
                        if (--cursorRow2 < 0) {
                            cursorRow2 = 0;
                        }
                    }
                    if (Screen.isKeyPressed(16385)) {
                        // Moving down advances the row up to 2, then scrolls. With fewer than
                        // three entries, itemList.length-3 is negative, so cursorX2 can become
                        // negative.
                        if (++cursorRow2 > 2) {
                            cursorRow2 = 2;
                        }
                        if (cursorRow2 > itemList.length - 1) {
                            cursorRow2 = itemList.length - 1;
                        }
                        if (cursorRow2 == 2 && ++cursorX2 > itemList.length - 3) {
                            cursorX2 = itemList.length - 3;
                        }
                    }
                    break;
                }
                case 6: {
                    // The first stage picks a member and one of the three equipment slots (stats
                    // 2–4); the second stage lists items that fit that slot.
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
                            fonts[0].drawString(labels2[Hero.getMember(0, row).getStat(6)], graphics,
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
                            // -1 in the name column means an empty slot, which is drawn as a blank
                            // string.
                            graphics.drawString((slotName = LookupTables.itemData[pendingPick.getStat(slot + 2) * 12 + 4]) == -1 ? "" : labels2[slotName],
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
                            // Resetting itemIndex restarts the scrolling description from its
                            // starting offset.
                            itemIndex = 110;
                        }
                        if (Screen.isKeyPressed(16385)) {
                            if (++cursorRow2 > 2) {
                                cursorRow2 = 2;
                            }
                            itemIndex = 110;
                        }
                        // Left and right wrap around the party. cursorRow2 is kept, so the same
                        // slot stays selected across members.
                        if (Screen.isKeyPressed(16386) && --cursorRow < 0) {
                            cursorRow = Hero.teamSizes[0] - 1;
                        }
                        if (Screen.isKeyPressed(16387) && ++cursorRow >= Hero.teamSizes[0]) {
                            cursorRow = 0;
                        }
                        if (!Screen.isKeyPressed(16388) && !Screen.isKeyPressed(16389)) {
                            break;
                        }
                        equipConfirm = true;
                        // The candidate list is gathered for the chosen slot before the cursors
                        // are reset to the top.
                        collectItems(pendingPick, cursorRow2);
                        cursorX2 = 0;
                        cursorRow2 = 0;
                        break;
                    }
                    // visibleRows is derived from the screen height minus a fixed reserve, divided
                    // by the row pitch (font height + 4).
                    int visibleRows = (Screen.height - (Screen.height > 220 ? 160 : 20)) / (Screen.font.getHeight() + 4);
                    drawFrame(graphics, 0, 0, Screen.width, Screen.height, 10577963);
                    graphics.setColor(4204047);
                    graphics.drawString("装备列表", Screen.centerX, 10, 17);
                    Screen.font.getHeight();
                    if (itemList != null && itemList.length > 0) {
                        // Draws visibleRows+1 rows from the scroll offset. Entries here are item
                        // ids, so each field is read at id*12+k.
                        for (int listIdx = cursorX2; listIdx < cursorX2 + visibleRows + 1; listIdx++) {
                            if (listIdx < itemList.length) {
                                if (cursorX2 + cursorRow2 == listIdx) {
                                    graphics.setColor(16769384);
                                    graphics.fillRect(10, 50 + (Screen.font.getHeight() + 4) * (listIdx - cursorX2), Screen.width - 18,
                                            Screen.font.getHeight() + 4);
                                }
                                graphics.setColor(4204047);
                                graphics.drawString(labels2[LookupTables.itemData[itemList[listIdx] * 12 + 4]], 10,
                                        50 + (Screen.font.getHeight() + 4) * (listIdx - cursorX2), 0);
                                graphics.drawLine(10, 50 + (Screen.font.getHeight() + 4) * (listIdx - cursorX2 + 1) - 4, Screen.width - 10,
                                        50 + (Screen.font.getHeight() + 4) * (listIdx - cursorX2 + 1) - 4);
                            }
                        }
                        for (int listIdx = cursorX2; listIdx < cursorX2 + visibleRows + 1; listIdx++) {
                            if (listIdx < itemList.length && cursorX2 + cursorRow2 == listIdx) {
                                // Passing a null hero makes drawStatBonuses describe the bare item
                                // given by its id.
                                drawStatBonuses(graphics, 50 + (Screen.font.getHeight() + 4) * (listIdx - cursorX2 + 1), null, itemList[listIdx]);
                            }
                        }
                    }
                    // The order matters. The old item is returned to the bag, one of the new item
                    // is taken out, then the slot is set, stats are recomputed and the list is
                    // rebuilt. Column 6 of the item row selects which slot (2+type) it occupies.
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
                        // Scrolling starts only once the highlight reaches the last visible row;
                        // the offset is clamped so the final entry lands on the bottom row.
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
                    // A length of 1 is passed when the list is empty, so the scrollbar never gets
                    // 0.
                    drawScrollbar(borderSprite, graphics, Screen.width - 23, listY + 21, 45, itemList.length > 0 ? itemList.length : 1);
                    for (int rowIdx = 0; rowIdx < 3; rowIdx++) {
                        if (rowIdx == cursorRow2) {
                            graphics.setColor(15120444);
                            graphics.fillRect(Screen.height > 220 ? 66 : 17, listY + 28 + rowIdx * 24 - Screen.font.getHeight(),
                                    Screen.height > 220 ? 144 : 105, Screen.font.getHeight() + 2);
                        }
                        graphics.setColor(11760929);
                        // The line end scales with the width: 208 of every 240 pixels.
                        graphics.drawLine(Screen.height > 220 ? 66 : 17, listY + 28 + rowIdx * 24, 208 * Screen.width / 240,
                                listY + 28 + rowIdx * 24);
                    }
                    graphics.setColor(4204047);
                    int textRow = 0;
                    int listIdx = cursorX2;
                    while (listIdx < cursorX2 + 3) {
                        if (listIdx < itemList.length) {
                            int itemBase = itemList[listIdx] * 12;
                            graphics.drawString(labels2[LookupTables.itemData[itemBase + 4]], Screen.height > 220 ? 66 : 17, listY + 28 + textRow * 24, 36);
                            // The owned count comes from Hero.itemCounts, indexed by item id.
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
                        // Column 6 is the item type. 0 is a weapon (crit rate col 10, crit col 11,
                        // attack col 2), 1 armor (defense col 3), 2 an accessory (both sets), and
                        // 3 a consumable (HP col 0, qi col 1). Price is in column 7.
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
                        // Column 5 of the item row is the label index that is shown before the
                        // stat summary.
                        String fullText = new StringBuffer(String.valueOf(labels2[LookupTables.itemData[itemList[cursorRow2 + cursorX2] * 12 + 4 + 1]])).append(desc)
                                .toString();
                        // Clipping keeps the scrolling description inside its box; it is reset
                        // below.
                        graphics.setClip(0, Screen.height > 220 ? listY + 103 : Screen.height - 86 - 25 + 4, Screen.width,
                                Screen.height > 220 ? 100 : Screen.height - 86 - 25 + 4);
                        int lineCount = 0;
                        // The line count estimate uses the width of a wide CJK glyph as the
                        // per-character width.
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
                    // The clip must be reset before the border and footer are drawn, or those
                    // would be cut off.
                    Screen.resetClip(graphics);
                    if (Screen.height > 220) {
                        Screen.resetClip(graphics);
                        borderSprite.getFrameBounds(bounds1, 3);
                        borderSprite.paintFrame(graphics, 3, Screen.centerX - bounds1[2] / 2, listY, false);
                        borderSprite.paintFrame(graphics, 4, Screen.centerX - bounds1[2] / 2, 280 + bounds1[3], false);
                    }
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
                                fonts[0].drawString(labels2[hero.getStat(6)], graphics, pickX + 24, pickY + 54 + t * 26, 0);
                                // 1 = the selected item is better than the equipped one, 2 = worse
                                int tierA = 0;
                                int tierB = 0;
                                short statType;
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
                                            // The break exits the switch early; tierB is already
                                            // set.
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
                                // Up and down arrows are shown only on the first category tab.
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
                                // HP and qi bars are shown in place of the arrows on the second
                                // category tab.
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
                        fonts[1].drawString(cursorRow != 0 && cursorRow != 2 ? "给谁使用:" : "给谁装备:",
                                graphics, pickX + 24, pickY + 22, 0);
                        if (Screen.isKeyPressed(16388) || Screen.isKeyPressed(16389) || Screen.isKeyPressed(53)) {
                            short statType;
                            // Types above 2 are consumed right away, so the picker closes.
                            // Equipment closes it only after the class check passes.
                            if ((statType = LookupTables.itemData[itemList[cursorRow2 + cursorX2] * 12 + 6]) > 2) {
                                focused = false;
                            }
                            switch (statType) {
                                case 0:
                                case 1:
                                case 2: {
                                    Hero hero = Hero.getMember(0, itemCount);
                                    ObjectPool pool = hero;
                                    int oldItem = hero.getStat(statType + 2);
                                    int newItem = itemList[cursorRow2 + cursorX2];
                                    // the item may only be worn by certain classes
                                    switch (LookupTables.itemData[newItem * 12 + 9]) {
                                        case 0:
                                            if (pool.classId != 0) {
                                                return;
                                            }
                                            break;
                                        case 1:
                                            if (pool.classId != 4 && pool.classId != 3) {
                                                return;
                                            }
                                            break;
                                        case 2:
                                            if (pool.classId != 1) {
                                                return;
                                            }
                                            break;
                                        case 3:
                                            if (pool.classId != 2) {
                                                return;
                                            }
                                            break;
                                        case 4:
                                            if (pool.classId != 3 && pool.classId != 4 && pool.classId != 1 && pool.classId != 2) {
                                                return;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    focused = false;
                                    System.out.println(new StringBuffer("personwepon: ").append(oldItem).toString());
                                    // The slot is cleared and the old item returned before the new
                                    // one is placed. The later check therefore finds 0 and does
                                    // not return the old item a second time.
                                    Hero.getMember(0, itemCount).setStat(statType + 2, 0);
                                    Hero.addItem(oldItem, 1);
                                    Hero.getMember(0, itemCount).updateStats(true, true);
                                    buildTargetList((Hero) null);
                                    int currentItem;
                                    if ((currentItem = Hero.getMember(0, itemCount).getStat(statType + 2)) != 0) {
                                        Hero.addItem(currentItem, 1);
                                    }
                                    Hero.getMember(0, itemCount).setStat(statType + 2, newItem);
                                    Hero.addItem(newItem, -1);
                                    Hero.getMember(0, itemCount).updateStats(true, true);
                                    buildTargetList((Hero) null);
                                    break;
                                }
                                case 3: {
                                    int itemId = itemList[cursorRow2 + cursorX2];
                                    // Uses one of the item, and rebuilds the list only when the
                                    // last one is gone, so the list loses that entry.
                                    Hero.itemCounts[itemId]--;
                                    if (Hero.itemCounts[itemId] == 0) {
                                        buildTargetList((Hero) null);
                                    }
                                    // A consumable adds column 0 to HP (stat 8) and column 1 to qi
                                    // (stat 13).
                                    short hpGain = LookupTables.itemData[itemId * 12];
                                    short qiGain = LookupTables.itemData[itemId * 12 + 1];
                                    Hero.getMember(0, itemCount).addStat(8, hpGain);
                                    Hero.getMember(0, itemCount).addStat(13, qiGain);
                                    break;
                                }
                                case 4: {
                                    int itemId = itemList[cursorRow2 + cursorX2];
                                    Hero.itemCounts[itemId]--;
                                    if (Hero.itemCounts[itemId] == 0) {
                                        buildTargetList((Hero) null);
                                    }
                                    // For manuals, column 9 holds the skill id to learn, not a
                                    // class restriction.
                                    short skillId = LookupTables.itemData[itemId * 12 + 9];
                                    Hero.getMember(0, itemCount).learnSkill(skillId);
                                    break;
                                }
                                default:
                                    break;
                            }
                            // The list scroll resets after any confirm because the list may have
                            // shrunk.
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
                    // Only the first three category tabs open the target picker.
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
                        // Same scroll clamp as the skill list. With fewer than three items the
                        // offset can become negative.
                        if (cursorRow2 == 2 && ++cursorX2 > itemList.length - 3) {
                            cursorX2 = itemList.length - 3;
                        }
                        if (++cursorRow2 >= 2) {
                            cursorRow2 = 2;
                        }
                        if (cursorRow2 > itemList.length - 1) {
                            // The bound is kept at 0 or above for an empty list.
                            cursorRow2 = itemList.length - 1 < 0 ? 0 : itemList.length - 1;
                        }
                        System.out.println(new StringBuffer(String.valueOf(cursorRow2)).append(",").append(cursorX2).toString());
                    }
                    // Changing the category rebuilds the list and resets both cursors. Unlike the
                    // member strip, these keys clamp instead of wrapping.
                    if (Screen.isKeyPressed(16386)) {
                        if (--cursorRow < 0) {
                            cursorRow = 0;
                        }
                        buildTargetList((Hero) null);
                        cursorRow2 = 0;
                        cursorX2 = 0;
                    }
                    if (Screen.isKeyPressed(16387)) {
                        if (++cursorRow > equipMenuItems.length - 1) {
                            cursorRow = equipMenuItems.length - 1;
                        }
                        buildTargetList((Hero) null);
                        cursorRow2 = 0;
                        cursorX2 = 0;
                    }
                    break;
                }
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
                    // An empty log still gives the scrollbar a count of 10, so it is never drawn
                    // with 0 entries.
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
                            // labels2[375+2q] and its text is at the next index, 376+2q.
                            graphics.drawString(labels2[375 + (Integer.parseInt(Hero.quests.elementAt(listIdx).toString()) << 1)], 33,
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
                        String text = labels2[376 + (Integer.parseInt(Hero.quests.elementAt(cursorX2 + cursorRow2).toString()) << 1)];
                        int lineCount = 0;
                        // Wraps by a fixed character count, using the width of a CJK glyph. For
                        // example, width 240 and a 12-pixel glyph give 18 characters per line.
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
                        // The scroll offset is clamped to size-3, and to 0 when there are fewer
                        // than three quests.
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
                case 9: {
                    // cursorCol values 5 and above are the slot picker, reached by adding 5 to a
                    // menu row: 6 means save and 8 means load.
                    if (cursorCol > 4) {
                        drawTimeSlots(graphics, cursorCol == 6);
                        if (!Screen.isKeyPressed(16388) && !Screen.isKeyPressed(16389)) {
                            break;
                        }
                        if (cursorCol == 6) {
                            // The literal "null" marks a slot as not available for writing. Saving
                            // there goes to state 20 with smsIndex 10 instead.
                            if (labels[saveSlot].equals("null")) {
                                gotoState(20);
                                SmsPurchase.smsIndex = 10;
                                break;
                            }
                            // The save writes the slot's date label and times first, then the
                            // record, the person state and the game data, all under the slot's
                            // name.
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
                    int lineH = fonts[1].getHeight() + 16;
                    // The width fits four of the "开" glyph plus 12 pixels of padding.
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
                            label = new StringBuffer(String.valueOf(label)).append(flagToggle ? ": 开" : ": 关")
                                    .toString();
                        }
                        drawLabelBox(graphics, menuX, menuY + lineH * idx, menuW, lineH, label, cursorCol == idx);
                    }
                    // Menu navigation wraps across the five options.
                    if (Screen.isKeyPressed(16384) && --cursorCol < 0) {
                        cursorCol = 4;
                    }
                    if (Screen.isKeyPressed(16385) && ++cursorCol > 4) {
                        cursorCol = 0;
                    }
                    if (!Screen.isKeyPressed(16388) && !Screen.isKeyPressed(16389)) {
                        break;
                    }
                    switch (cursorCol) {
                        case 0:
                            bonusFlag = false;
                            Battle.resume = true;
                            break;
                        case 1:
                            saveSlot = 0;
                            // Adds 5 so the next frames draw the save slot picker.
                            cursorCol += 5;
                            loadTimes();
                            break;
                        case 2:
                            // Toggles the sound. Turning it off stops playback; turning it on
                            // plays track 1 looping in battle mode, otherwise the sound for the
                            // current trigger.
                            if (!(flagToggle = !flagToggle)) {
                                stopSound();
                                break;
                            }
                            if (battleMode2) {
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
        // Footer soft-key frames are hidden while a target picker draws its own; frame 35 is
        // right-aligned using its width.
        if (!focused) {
            borderSprite.paintFrame(graphics, 34, 0, Screen.height, false);
            borderSprite.getFrameBounds(bounds, 35);
            borderSprite.paintFrame(graphics, 35, Screen.width - bounds[2], Screen.height, false);
        }
    }
}
