import javax.microedition.lcdui.Graphics;

public final class GameScreen {

    static int lastKey2;

    static int frameCounter;

    private static int cursorRow;

    private int[] itemList;

    private static int cursorX2;

    private static int cursorRow2;


    // Fills itemList either from the hero's own entries or, without a hero, from the owned items
    // whose category matches the selected row.
    private void buildTargetList(Hero hero) {
        int i;
        int j;
        int count;
        if (hero != null) {
            count = 0;
            for (i = 0; i < hero.data[29]; ++i) {
                // Each item owns a record of 12 shorts in transitionTable, so the record starts at
                // id * 12. Field 0 must be positive for the entry to be listed.
                if (LookupTables.transitionTable[hero.data[i + 30] * 12] > 0) {
                    ++count;
                }
            }
            // Counting first and filling second sizes the array exactly. Both passes must apply
            // the same test, or the fill overruns or leaves trailing zeros.
            itemList = new int[count];
            count = 0;
            for (i = 0; i < hero.data[29]; ++i) {
                j = hero.data[i + 30] * 12;
                System.out.println(j);
                if (LookupTables.transitionTable[j] > 0) {
                    // This stores the record offset (id * 12), not the item id, unlike the else
                    // branch.
                    itemList[count++] = j;
                }
            }
        } else {
            count = 0;
            System.out.println(Hero.itemCounts.length);
            for (i = 0; i < Hero.itemCounts.length; ++i) {
                // Item 0 is always skipped, even when owned.
                if (Hero.itemCounts[i] > 0 && i != 0) {
                    // Field 6 of the record is the category. Row 0 gathers categories 0 to 2, and
                    // rows 1 to 3 each gather one category: row + 2, so 3 to 5. Any other row
                    // leaves the list empty.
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
            // The same filter as the counting loop, so count ends equal to itemList.length.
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

    private static void drawScrollbar(Animation animation, Graphics graphics, int x, int y, int height, int count) {
        animation.prepare(new int[6], 31);
        for (int i = 0; i < height; ++i) {
            animation.drawFrame(graphics, 32, 1 + x, y + i, false);
        }
        // The thumb tracks the absolute position, which is the scroll offset plus the cursor row,
        // clamped to count so it cannot run past the bottom of the track.
        int displayY = cursorX2 + cursorRow2;
        if (displayY >= count) {
            displayY = count;
        }
        for (int i = 0; i < 7; ++i) {
            // The thumb offset scales the position into the track. For example, with height 60,
            // count 10 and position 3, the offset is 3 * 60 / 10 = 18. The thumb is 7 rows tall.
            animation.drawFrame(graphics, 33, x + 2, y + i + (displayY * height / count), false);
        }
        // The caps are drawn last so they sit over both ends of the track.
        animation.drawFrame(graphics, 30, x, y, false);
        animation.drawFrame(graphics, 31, x, y + height + 11, false);
    }

    // With a hero, index is the equipment slot; without one, index is the item id itself.
    private static void drawStatBonuses(Graphics graphics, int x, Hero hero, int index) {
        if (hero != null) {
            // Each slot's panel sits 23 pixels below the previous one, starting 39 below x. Slot
            // 1, for example, is drawn at x + 62. The panel is two text lines tall plus 4.
            drawFrame(graphics, 10, x + 39 + (index * 23), Screen.width - 20, (Screen.font.getHeight() << 1) + 4, 10577963);
            graphics.setColor(15120444);

            switch (index) {
                case 0:
                    short temp;
                    // The equipment slot is index + 2. The stat fields read here are 2, 3, 10 and
                    // 11 of the item record.
                    if ((temp = LookupTables.transitionTable[hero.equippedItem(index + 2) * 12 + 2]) != 0) {
                        // A stat whose value is zero is not drawn. The left column shows lines at
                        // x 15, and the right column is at Screen.columnX.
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
            drawFrame(graphics, 10, x, Screen.width - 20, (Screen.font.getHeight() << 1) + 4, 10577963);
            graphics.setColor(15120444);

            short temp;
            // With no hero, index is the item id, so its record starts at index * 12. The same
            // four stats are laid out in a two-by-two grid.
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
}
