import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.TimeZone;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameScreen
{
	static int counter;
	static Image[] images;
	static int cacheIds[];
	static Animation sprites[];
	static String labels2[];
	private static Animation borderSprite;
	private static String message;
	private static String messages[];
	static int lastKey2;
	private static boolean dirty;
	private static int bgScroll;
	private static int cursorX2;
	private static int cursorRow2;
	public static String labels[];
	public static int saveSlot;
	private String itemNames[];
	private int buyIndex;
	public static int difficulty;
	public static int goldBoost;
	public static boolean muted;
	public static byte lastIndex;
	public static boolean featureUnlocked;

	private static int allItemIndices[];
	private static int itemPrices[];

	// Draws the time save slot selection list
	private static void drawTimeSlots(Graphics g, boolean hasExit)
	{
		drawFrame(g, 0, 0, Screen.width, Screen.height, 0xA1682B);
		// When hasExit is set, the last label is left out of the list and the cursor range.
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
			// A label of "null" or "a" is treated as an empty slot.
			if (labels[i].equals("null") || labels[i].equals("a"))
				g.drawString("空", Screen.centerX, (Screen.height > 220 ? 80 : 60) + (Screen.font.getHeight() + 10) * i + 5, 17);
			else
				g.drawString(labels[i], Screen.centerX, (Screen.height > 220 ? 80 : 60) + (Screen.font.getHeight() + 10) * i + 5, 17);
		}
		borderSprite.draw(g, 35, Screen.width - 12, Screen.height, false);
		borderSprite.draw(g, 34, 0, Screen.height, false);
		// The cursor wraps around at both ends of the slot list.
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
		try
		{
			RecordStore rs = RecordStore.openRecordStore("timesave", true);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream daos = new DataOutputStream(baos);
			try
			{
				// Labels are written in order as UTF strings. loadTimes reads them back in the
				// same order into an array of the same length.
				for (int i = 0; i < labels.length; i++)
					daos.writeUTF(labels[i]);
			}
			catch (Exception e)
			{
				System.out.println("saveTime error");
			}
			byte[] data = baos.toByteArray();

			// The store holds a single record. The first save adds it as record 1, and later saves
			// overwrite it.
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
			RecordStore rs = RecordStore.openRecordStore("timesave", true);

			if (rs.getNumRecords() == 0)
			{
				// This returns without closing the record store.
				return;
			}
			try
			{
				ByteArrayInputStream bais = new ByteArrayInputStream(rs.getRecord(1));
				DataInputStream dais = new DataInputStream(bais);
				// If the record holds fewer strings than labels.length, reading stops at the first
				// failure. The labels already read are kept and the rest stay unchanged.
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
			// Each prefix gets its own store, which lets save slots be kept apart.
			RecordStore rs = RecordStore.openRecordStore(prefix + "personstate", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream daos = new DataOutputStream(baos);
			try
			{
				// Shorts are written row by row, so the reader must use the same Hero.personState
				// dimensions. Values outside the short range are truncated.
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
		TimeZone defaultTimeZone = TimeZone.getDefault();
		Calendar calendar = Calendar.getInstance(defaultTimeZone);
		String strYear = String.valueOf(calendar.get(Calendar.YEAR));

		// Calendar.MONTH starts at 0, so one is added. Fields are not zero-padded, so 9:05 comes
		// out as "9:5".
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
				// The window start is capped at length - 3 so that three entries stay visible.
				// With fewer than three entries the cap goes negative and is clamped to 0.
				if (++cursorX2 > itemPrices.length - 3)
					if ((cursorX2 = itemPrices.length - 3) < 0)
						cursorX2 = 0;
			}
			if (++cursorRow2 > 2)
				cursorRow2 = 2;
			// In lists shorter than three entries, the row may not pass the last entry.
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
		bgScroll -= 2;
		if (bgScroll < -Screen.width)
			bgScroll = 0;
		g.setColor(0xB37521);
		g.fillRect(0, 0, Screen.width, Screen.height);
		int titleY = (Screen.height > 220 ? 40 : 0);
		int titleH = (Screen.height > 220 ? 34 : 25);
		drawFrame(g, 0, titleY, Screen.width, titleH, 0xA1682B);
		g.setColor(0x431500);
		g.drawString(buyIndex != 6 ? "短代购买商店" : "神器商店", Screen.centerX, titleY + 2 + ((titleH - Screen.font.getHeight()) / 2), 17);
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
				// Every shop entry's description sits at labels2[55 + entry]. The selected entry
				// is cursorX2 + cursorRow2, so cursorX2 = 2 with cursorRow2 = 1 describes
				// itemPrices[3].
				str = labels2[55 + itemPrices[cursorRow2 + cursorX2]] + ". ";
				cursor = str.length();
				// This switch is keyed by list position, not by item id. It only lines up with the
				// purchase switch below because the first list maps position i to item i.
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
						if (difficulty == 2)
							str += "已经打开双倍经验!";
						break;
					case 4:
						if (Hero.levelCapUnlocked)
							str += "已经打开等级上限的限制!";
						break;
					case 5:
						if (muted)
						{
							// With cursor at 0, the whole replacement text is drawn in red.
							cursor = 0;
							str = "已经购买不遇敌模式,请按*号键开启，如需关闭，再次按下*号键!";
						}
						break;
					case 6:
						break;
					case 7:
						if (lastIndex == -1)
						{
							str += "剧情未开启,不能加入队伍!";
							break;
						}
						if (lastIndex == 1)
							str += "功能开启!";
						break;
					case 8:
						if (featureUnlocked)
							str += "功能已开启,无需再次购买.";
						break;
				}
				y = 0;
				int x = 0;
				for (int i = 0; i < str.length(); i++)
				{
					if (i < cursor)
						g.setColor(0x431500);
					else
						g.setColor(0xff0000);
					// Characters are laid out by the running pixel width x, wrapped modulo
					// Screen.width - 40. For example, with a width of 176, x = 140 wraps back to
					// column 0 at x-offset 15.
					g.drawChar(str.charAt(i), 15 + x % (Screen.width - 40), titleY1 + 86 + 6 + y * Screen.font.getHeight(), 20);
					// A new line starts when the character just added pushed x past a multiple of
					// the wrap width. That is when the remainder is smaller than that character's
					// width.
					if ((x += Screen.font.charWidth(str.charAt(i))) % (Screen.width - 40) < Screen.font.charWidth(str.charAt(i)))
						y++;
				}
				// While SmsPurchase.levelUpSkill is -1 or higher, a level-up dialog is stacked
				// over the shop every frame.
				if (SmsPurchase.levelUpSkill >= -1)
				{
					int ms = 0;
					message = labels2[Hero.partyGrid[0][0].getStat(6)];
					messages[ms] = "恭喜升级到" + SmsPurchase.lastLevel + "级";
					ms++;
					if (SmsPurchase.levelUpSkill >= 0)
					{
						// Skill names are looked up at 12 times the skill index.
						messages[ms] = "学会技能:" + getSkillName(SmsPurchase.levelUpSkill * 12);
						ms++;
					}
					showDialog(ms, message, -1, false, -2);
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
							// These conditions match the "already" notes above. An option that is
							// already active returns to the shop without starting an SMS purchase.
							if ((buyIndex == 2 && goldBoost == 3) || (buyIndex == 3 && difficulty == 2) || (buyIndex == 4 && Hero.levelCapUnlocked) || (buyIndex == 5 && muted) || (buyIndex == 7 && lastIndex != 0)
							        || (buyIndex == 1 && Hero.getUnit(0, 0).getStat(0) >= 98))
								break;
							SmsPurchase.smsIndex = buyIndex;
							changePage(20, 0);
							break;
						case 6: 
							// Adding itemNames.length - 1 to 6 puts buyIndex at or above
							// itemPrices.length. The next frame then takes the else branch and
							// shows the second item list.
							buyIndex += itemNames.length - 1;
							// The shop list is swapped for a copy of allItemIndices, and both
							// cursor fields are reset so the first three rows show from the top.
							itemPrices = new int[allItemIndices.length];
							for (int i = 0; i < itemPrices.length; i++)
							{
								itemPrices[i] = allItemIndices[i];
							}
							cursorX2 = cursorRow2 = 0;
							break;
						case 8:
							if (!featureUnlocked)
							{
								SmsPurchase.smsIndex = 13;
								changePage(20, 0);
							}
							break;
					}
				}

				if (Screen.isKeyPressed(16390))
				{
					dirty = false;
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
					g.drawString(labels2[LookupTables.transitionTable[itemPrices[i] * 12 + 4]], 33, titleY1 + 29 + y * 23, 36);
				}
				y++;
			}
			// Each item takes a 12-short row in LookupTables.transitionTable. The offsets used
			// here are: 2 attack, 3 defense, 4 name label, 5 description label, 6 kind, 7 price,
			// 10 crit rate, 11 crit bonus.
			String str = labels2[LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 5]] + ". ";
			short itemKind = LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 6];
			String defenseText = "防御+" + LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 3] + ".";
			String attackText = "攻击+" + LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 2] + ".";
			String critRateText = "暴击率:" + LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 10] + ".";
			String critBonusText = "暴击+" + LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 11] + ".";
			String priceText = "价格:" + LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 7] + ".";
			// Kinds other than 0, 1 and 2 show only the description, with no price or stats.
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
				// When there is not enough gold, the SMS purchase page opens with index 6 instead
				// of making the buy.
				if (Hero.gold < LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 7])
				{
					SmsPurchase.smsIndex = 6;
					changePage(20, 0);
				}
				else
				{
					Hero.ownedCounts[itemPrices[cursorRow2 + cursorX2]]++;
					Hero.gold -= LookupTables.transitionTable[itemPrices[cursorRow2 + cursorX2] * 12 + 7];
				}
			}
			// Backing out rebuilds the first list as the identity mapping 0..itemNames.length-1.
			// Resetting buyIndex to 0 sends the next frame back to the first branch.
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

}
