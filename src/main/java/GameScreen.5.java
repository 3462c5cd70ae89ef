import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public final class GameScreen {
    public static boolean noEncounterMode = true;
    public static final String[] saveNames;
    static int counter;
    static Image[] images;
    static int[] valueTable;
    static SpriteSheet[] spriteSheets;
    static String[] labels2;
    static int defaultPage;
    static int currentMap;
    private static Animation firstPage;
    private static Animation secondPage;
    private static SpriteSheet borderSprite;
    private static SpriteSheet spareSprite;
    private static Image menuImage;
    private static int[] dialogRect;
    private static int[] barBounds;
    private static BitmapFont[] fonts;
    private static ScrollMenu fontInfo;
    static boolean active;
    private static int actionType;
    private static boolean battleMode;
    static boolean battleMode2;
    private static int lastKey;
    static int selectedItem;
    static boolean arrangeFlag;
    private static int nextTarget;
    private static Hero focusActor;
    static int cameraX;
    static int cameraY;
    static final short[][] statTable;
    private static boolean flagToggle;
    static int currentPage;
    private static int scrollOffset;
    static int lastKey2;
    static int menuIndex;
    private static boolean needsLayout;
    private static boolean layoutChanged;
    private static int cursorRow;
    private static int cursorCol;
    private static int dropCount;
    public static boolean paused;
    static boolean creditsActive;
    public static Image creditsImage;
    public static String[] creditsLines;
    public static int creditsScroll;
    static boolean hasPlayer;
    private static boolean dirty;
    static boolean bonusFlag;
    private static boolean equipConfirm;
    private boolean focused;
    private static int cursorX2;
    private static int cursorRow2;
    private int itemIndex;
    private Hero pendingPick;
    public static String[] labels;
    public static int saveSlot;
    private String[] itemNames;
    private int buyIndex;
    public static boolean muted;
    private static int[] itemPrices;
    public static boolean flagMenu;
    static int frameCounter;

    public final boolean updateAndRender(final Graphics g) {

    	g.setFont(Screen.font);

    	// toggles the no-encounter mode while no overlay is open
    	if (muted &&!bonusFlag&&!dirty&&!creditsActive&&!battleMode2&&!active&&!Hero.busy &&!hasPlayer&&Screen.wasPressed(42)) {
  		 // The assignment flips the flag and tests the new value: true means encounters are back
  		 // on, so the "off" message is shown.
  		 if(noEncounterMode = !noEncounterMode){
  		   showMessage("不遇敌模式关闭");
  		 }else{
  		   showMessage("不遇敌模式开启");
  		 }

  	    }

        // Incremented on every frame regardless of page; page 5 overwrites it with the loading
        // progress and page 14 uses it to auto-scroll.
        scrollOffset++;
        switch (currentPage) {

            case 0:
                firstPage = Animation.create(136, 2, Screen.centerX, Screen.centerY);
                firstPage.setPosition(Screen.centerX, Screen.centerY);
                currentPage = 1;
                break;

            case 1:
            	Screen.clear(0xff8700);
                firstPage.draw(g, 0, 0);
                if (firstPage.finished) {
                    firstPage.setFrames(0, 15);
                    firstPage.setPosition(Screen.centerX, Screen.centerY);
                    secondPage = Animation.create(136, 1, 0, 0);  //loading
                    secondPage.setPosition(Screen.centerX, Screen.height - 10);
                    currentPage = 2;
                }
                break;

            case 2:
            	Screen.clear(0);
                firstPage.draw(g, 0, 0);
                secondPage.draw(g, 0, 0);
                if (firstPage.finished) {
                    // The splash image slot is cleared before release so the image can be garbage
                    // collected before the title page loads its own assets.
                    images[firstPage.source.imageIndex] = null;
                    firstPage.release(true);
                    firstPage = null;
                    secondPage.release(true);
                    secondPage = null;
                    // Memory is reclaimed here, between releasing the splash animations and
                    // building the next page.
                    System.gc();
                    changePage(15, 0);
                }
                break;

            case 4:
                // cursorCol stays within 0..dropCount; case 3 appends an on or off label from the
                // current flagToggle value.
                cursorCol = stepSelection(cursorCol, 0, dropCount, 3);
                Screen.clear(0);
                g.drawImage(menuImage, Screen.centerX, 0, 17);
                String labelStr = labels2[0 + cursorCol];
                if(cursorCol == 3){
                   labelStr +=  flagToggle ? labels2[7] : labels2[8];
                }
                // Taller screens get a 13 pixel bottom margin, smaller ones 3, so the caption
                // stays inside the visible area.
                fonts[1].drawString(labelStr, g, Screen.centerX, Screen.height - ((Screen.height > 220) ? 13 : 3), 17);
                if (Screen.wasPressed(32772)) {
                    switch (cursorCol) {
                        case 0:
                        	loadChapter( -3, 0);   // new game
                        	// Both new game and continue reload purchase state after the chapter
                        	// or slot page is chosen.
                        	SmsPurchase.loadGame();
                            break;

                        case 1:
                            changePage(21, 0);
                            SmsPurchase.loadGame();
                            break;

                        case 2:
                        	// The main loop is told to stop before the platform request is made.
                        	Screen.running = false;
                        	try {
								((MIDlet)CMidlet.instance).platformRequest("http://games.example");
							} catch (ConnectionNotFoundException e) {
								e.printStackTrace();
							}
                            break;

                        case 3:
                            flagToggle = !flagToggle;
                            // -1 is passed as the loop count for the title music; turning the
                            // toggle off stops playback.
                            if (flagToggle) playSound(0, -1);
                            else stopPlaySound();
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
                scrollOffset = runAction(currentMap, scrollOffset);
                Screen.clear(0);//black

                dialogRect[0] = 0;
                dialogRect[1] = 0;
                dialogRect[2] = Screen.width;
                dialogRect[3] = Screen.height;
                dialogRect[4] = 0x78;
                dialogRect[5] = 0;

                // These offsets are applied again on every frame this page is drawn, so the bar
                // bounds shift each time unless they are reset elsewhere.
                barBounds[0] += 3;
                barBounds[1] += 3;
                barBounds[2] -= 6;
                barBounds[4] = 0;
                barBounds[5] = 0;
                // clip width grows with the loading progress
                int k7 = scrollOffset * barBounds[2] / 100;
                // A small nonzero progress would round down to 0 or 1 pixel, so at least 2 pixels
                // are shown once loading has started.
                if (k7 < 2 && scrollOffset > 0) k7 = 2;
                g.setClip(barBounds[0], barBounds[1], k7, barBounds[3]);

                Screen.drawBackground(g);

                for(int i = 0; i < 100;i++){
                    borderSprite.drawTile(g, 29, (Screen.width - 100)/2 + i, Screen.centerY, false);
                    borderSprite.drawTile(g, 26, (Screen.width - 100)/2 + i*scrollOffset/100, Screen.centerY, false);
                }
                borderSprite.drawTile(g, 24, (Screen.width - 100)/2 - 2, Screen.centerY, false);
                borderSprite.drawTile(g, 25, (Screen.width - 100)/2 + 100, Screen.centerY, false);
                // Page 7 is entered only when runAction reports exactly 100; a value past 100
                // never leaves this page.
                if (scrollOffset == 100) {
                    Hero.turnState = -1;
                    Battle.init();
                    changePage(7, 0);
                }

                break;
            case 6:
                if (Screen.wasPressed(32772) || Screen.wasPressed(16390)) {
                    currentMap = cursorCol;
                    changePage(14, 0);
                } else if (Screen.wasPressed(16389)) {
                    changePage(4, 0);
                }

                break;

            case 7:
                if (bonusFlag || dirty) {
                    if (bonusFlag) {
                        // Indexes 0 to 4 are the top-level menu tabs drawn over the battle view;
                        // confirming adds 5 to open the matching sub-page.
                        if (menuIndex < 5)
                            Battle.render(g);
                        drawPanel(g, menuIndex);
                        if (active) drawMenu(g);
                        if( menuIndex < 5)
                        {
                        if (Screen.wasPressed(16386)) {
                            // Left and right wrap around the five tabs: 0 going left becomes 4, 4
                            // going right becomes 0.
                            if (--menuIndex < 0 ) menuIndex = 4;
                        }
                        if (Screen.wasPressed(16387) ) {
                            if (++menuIndex > 4 ) menuIndex = 0;
                        }
                        if (Screen.wasPressed(16389) || Screen.wasPressed(16388)) {
                        menuIndex += 5;
                        // menuIndex was just raised by 5 and so is at least 5, so this test never
                        // holds while the code stays as it is.
                        if(menuIndex == 4){
                        	cursorCol = 6;
                        	dropCount = 9;
                        }
                        cursorRow2 = cursorX2 = cursorRow = 0;
                        if( menuIndex  == 7 ){
                            buildTargetList(null);
                        }
                        focused = false;
                        pendingPick = Hero.eHero( 0, 0);
                        }
                        if( Screen.wasPressed(16390) )  {
                            bonusFlag = false;
                            Battle.resumed = true;
                        }
                        break;
                        }
                        if( !equipConfirm )
                        {
                           if (Screen.wasPressed(16390) && !focused) {
                               // Back from a nested sub-list steps cursorCol down by 5; otherwise
                               // the panel returns to its top-level tab.
                               if (cursorCol > 5) cursorCol -= 5;
                               else
                              	  menuIndex -= 5;
                               cursorRow = 0;
                           }
                           break;
                        }
                        if (Screen.wasPressed(16390)) {
                            equipConfirm = false;
                            cursorRow2 = cursorX2 = cursorRow = 0;
                        }
                        break;
                    }
                    if (dirty) {
                        // Confirm only clears the purchase result once a status of -1 or above has
                        // been reached; -2 marks it as consumed.
                        if (SmsPurchase.status >= -1 && Screen.wasPressed(32772)) {
                            resetInput();
                            SmsPurchase.status = -2;
                        }
                        drawShop(g);
                    }
                    break;
                } else {
                    if (creditsActive) {
                        g.setColor(0);
                        g.fillRect(0, 0, Screen.width, Screen.height);
                        creditsScroll -= 2;
                            if (creditsImage != null) {
                                // The credits stop scrolling when the last line, 25 pixels per
                                // line, reaches the bottom; with 20 lines on a 320 pixel screen
                                // the floor is -180.
                                if ( creditsScroll < Screen.height - creditsLines.length * 25) {
                                    creditsScroll = Screen.height - creditsLines.length * 25;
                                 }
                            }
                            else{
                            	if ( creditsScroll < Screen.height - creditsLines.length * 25) {
                            		creditsScroll = Screen.height - creditsLines.length * 25;
                            	}
                            }
                            // The exit keys and the closing prompt work only once scrolling has
                            // reached that floor.
                            if(creditsScroll == Screen.height - creditsLines.length * 25){
               		      		if(Screen.wasPressed(16389) || Screen.wasPressed(16388))
               		      			creditsActive = false;
               		      		borderSprite.drawTile(g, 34, 0, Screen.height, false);
               		    }
                            g.setColor(0xffffff);
                       if (creditsLines != null) {
                           for (int i = 0; i < creditsLines.length; i++) {
                               if (creditsScroll + i * 25 <= Screen.height &&
                                   creditsScroll + i * 25 >= 0) {
                                       g.drawString(creditsLines[i], Screen.centerX, creditsScroll + i * 25, 17);

                               }
                           }

                       }
                       if (creditsImage != null) {
                           g.setColor(0);
                           // The header image is painted after the text on an opaque band, so
                           // lines scrolling under it are hidden.
                           g.fillRect(0, 0, Screen.width, creditsImage.getHeight() + 20);

                           g.drawImage(creditsImage, Screen.width/2, creditsImage.getHeight()/2, 3);
                           }

                        break;
                    }

                    if (frameCounter >= 0) Screen.updateFade();
                    Battle.render(g);
                    if (battleMode) {
                        drawDetailPanel(g);

                        if (Screen.wasPressed(16390)) resetBattleState();
                    }

                    if (battleMode2) drawBattle(g);

                    if (active  && !creditsActive) drawMenu(g);

                    if (frameCounter >= 0) drawWipeTransition(g);

                    if (Battle.finished) {
                        hasPlayer = false;
                        Battle.reset();

                        // A result from 0 up to defaultPage is the next map to load; -2 opens page
                        // 12; any other value goes back to the title.
                        if (Battle.result >= 0 && Battle.result < defaultPage) {
                            currentMap = Battle.result;
                        	changePage(5, 0);
                        } else if (Battle.result == -2) {
                            changePage(12, 0);
                        } else {
                        	changePage(4,0);
                        }

                        break;
                    }

                    // Field input is read only when no menu, battle or hero action is in progress.
                    if (!battleMode2 && !active && !Hero.busy && !hasPlayer) {
                        if (Screen.wasPressed(16389)) {
                        	changePage(8, 0);
                        } else if (Screen.wasPressed(16390)) {
                            buyIndex = cursorRow2 = cursorX2 = itemIndex = 0;
                            dirty = true;
                            // The shop order list is rebuilt as the identity order 0..n-1, one
                            // entry per item name.
                            itemPrices = new int[itemNames.length];

                            for (int i = 0; i < itemPrices.length; i++) {
                                itemPrices[i] = i;
                            }
                        } else {
                        	if(Hero.nearbyObject != null) {

                        	// An object reacts either to the confirm key or simply by touching the
                        	// leader.
                        	if (Screen.wasPressed(32772) || Hero.nearbyObject.isTouching(Hero.leader )) {
                        		switch(Hero.nearbyObject.kind)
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
                MenuBase menuRef9 = fontInfo;
                if (Screen.isHeld(32768)) {
                	menuRef9.scroll( - 4);
                } else {
                    if (Screen.isHeld(32769)) menuRef9.scroll(4);

                }
                drawPage(g, ((currentPage == 9) ?8:9) , 0, 0, false);

                    if (Screen.wasPressed(16389) || Screen.wasPressed(32772) || Screen.wasPressed(16390)) {
                          // Returning to page 8 also selects tab 3; other pages get sub-state 3 or
                          // 4 by which info page was shown.
                          if(lastKey2 == 8){
                          changePage(lastKey2, 3);
                          menuIndex = 3;}
                          else   changePage(lastKey2, (currentPage == 9) ? 3: 4);
                    }


                break;

            case 12:
              drawMessage(g, labels2[19], labels2[23], labels2[24], true);
              if (Screen.wasPressed(16390))
                  changePage(4, 0);  else if (Screen.wasPressed(16389))
                  changePage(21, 0);
              break;

            case 13:
               drawMessage(g, labels2[17], labels2[23], labels2[24], true);
               if (Screen.wasPressed(16390)) {changePage(4, 0); } else
               if (Screen.wasPressed(16389)) {Screen.running = false;}
               break;

            case 14:
                Screen.clear(0);
                fonts[1].drawString(labels2[cameraX + 43], g, Screen.centerX, 8, 17);
                fonts[1].drawString(labels2[cameraX + 44], g, Screen.centerX, 24, 17);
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

                // The list auto-scrolls with scrollOffset after a 5 frame delay; keys scroll it
                // only once the position is past maxScroll.
                int k = (scrollOffset < 5 ? 0 : scrollOffset - 5);
                if (k >= 0 && k <= fontInfo.maxScroll) fontInfo.scrollTo(k);
                else if (Screen.isHeld(32768)) fontInfo.scroll( - 4);
                else if (Screen.isHeld(32769)) fontInfo.scroll(4);

                g.setColor(13407540);
                fontInfo.draw(g, false);

                if (Screen.wasPressed(16389)) {
                    changePage(4, 0);
                } else
                if (Screen.wasPressed(16390) || Screen.wasPressed(32772)) {
                    changePage(5, 0);
                }
                break;

            case 15:
                drawMessage(g, labels2[28], labels2[23], labels2[24], true);
                if (Screen.wasPressed(16390) || Screen.wasPressed(32772)) {
                    flagToggle = false;
                    changePage(4, 0);
                } else if (Screen.wasPressed(16389)) {
                    flagToggle = true;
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
                	// Only entries above 0 are acted on; buying requires the price in the
                	// transition table to be within the money held.
                	if( Screen.wasPressed(32772) && (selected = fontInfo.getSelected(0)) > 0) {
                 		if( menuIndex == 5)
                 			openPresetMenu(4, selected, LookupTables.transitionTable[selected+4]);
                 		else
                 			 if( LookupTables.transitionTable[selected+7]  <= Hero.money )
                 				 openPresetMenu(3, selected, LookupTables.transitionTable[selected+4] );
                 			else showMessage("金钱不足");
                 	}else handleMenuInput( fontInfo );
                 	break;
                 default:
                 	break;
                 }
                 if(Screen.wasPressed(16386) || Screen.wasPressed(16387)){
                	 // Left and right both step forward, wrapping menuIndex within the 4..6 range,
                	 // and request a new layout.
                	 menuIndex = MathUtil.wrap( ++menuIndex, 4, 6);
                	 needsLayout = true;
                	 layoutChanged = true;
                 }
                 else if (Screen.wasPressed(16390)) {
                		changePage(7, 0);
                }
                break;

            case 17:
                 drawPage(g, menuIndex, menuIndex, menuIndex, false);
                 handleMenuInput(fontInfo);
                if (Screen.wasPressed(32772) || Screen.wasPressed(16389)) {
                    selectedItem = fontInfo.getSelected(0);
                    Hero ordinaryHero = Hero.eHero( 0, cursorRow);
                    // Menu 6 needs both the hero's stat 13 and the money to reach the table
                    // thresholds; otherwise the selection is ignored.
                    if( menuIndex == 6  &&  ( ordinaryHero.getStat(13)
                    		< LookupTables.transitionTable[ selectedItem + 7 ]   || Hero.money < LookupTables.transitionTable[ selectedItem + 9 ] )  )
                           break;

	                // An exact balance of zero after the price matches neither branch, so it falls
	                // through to the normal selection path.
	                if(menuIndex == 12 && Hero.money - LookupTables.transitionTable[ selectedItem+7] >0  )  {
	                	selectedItem = fontInfo.getSelected(0);
	                	System.out.println("kkk: "+selectedItem);
	                	}
	                else
	                if( menuIndex == 12 && Hero.money - LookupTables.transitionTable[ selectedItem+7] < 0  ) {
	                	// Not enough money opens the SMS page, remembering this page to return to.
	                	lastKey2 = currentPage;
	                	changePage(20, 0);
	                	SmsPurchase.smsIndex = 6;
	                	break;
	                }

                    lastKey = 2;
                    // Entries with a negative table value or an index of 0 or less target an enemy
                    // picked automatically, except for action type 8; others target the current
                    // party member.
                    if( (arrangeFlag = ( actionType != 8  && ( LookupTables.transitionTable[ selectedItem ]  < 0 || selectedItem <= 0 )) )) {
                    	nextTarget = Hero.pickTarget(1, false);
                        focusActor = Hero.eHero( 1, nextTarget);
                    }
                    else
                    { nextTarget = cursorRow;
                      focusActor = Hero.eHero(0, nextTarget);}

                    changePage(7, 0);
                    } else if (Screen.wasPressed(16390) && !flagMenu  ) {
                        changePage(7, 0);
                        lastKey = 0;
                    }
                break;

            case 18:
                drawMessage(g, labels2[20], labels2[23], labels2[24], true);
                if (Screen.wasPressed(16389)) {
                	Battle.reset();
                    changePage(4, 0);
                } else if (Screen.wasPressed(16390)) {
                    changePage(8, 0);
                    menuIndex = 9;
                    cursorCol = 4;
                }

                break;

            case 19:
                drawMessage(g, labels2[21], labels2[23], labels2[24], true);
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
                            // Person state is read as shorts in row order; the sizes of
                            // Hero.personStates must match how the record was written, and a short
                            // or broken record leaves the remaining entries unchanged.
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
                            // The store is closed only when it held records; it stays open when it
                            // was empty or the read threw.
                            rs11.closeRecordStore();
                          }
                    	} catch ( Throwable e ) {
                            System.out.println("loadPersonState error");
                            e.printStackTrace();
                    	 }
                    	// The hero data and chapter are loaded even when the person state could
                    	// not be read.
                    	Hero.loadFrom(saveNames[saveSlot]);
                    	loadChapter(  -2, 0);
                    	SmsPurchase.loadGame();
                    	bonusFlag = false;
                    }


                if (Screen.wasPressed(16390)) {
                   System.out.println("laststate: "+lastKey2);
                   changePage(lastKey2, 0);
                }

                break;

            case 100:
            	Screen.clear(0);
            	g.setColor(0xffffff); // white
            	g.drawString("游戏暂停!", Screen.centerX, Screen.centerY, 33);
            	g.drawString("按任意键继续!", Screen.centerX, Screen.centerY+2, 17);

               // Any key resumes the page saved in lastKey2 and clears the paused flag.
               if(  Screen.anyKeyPressed()){
                 changePage(lastKey2, 0);
                 paused = false;
               }

            	break;

            default:
                break;
        }

        return true;
    }

    private static void loadChapter(final int type, final int chapterId) {

    	cameraY = type;
    	// -2 loads the saved chapter; a failed load starts over like -3
    	while( cameraY == -2 ){
    		if (Hero.loadSave(saveNames[saveSlot], 2, 1, null)) {
            cameraX = Hero.saveData[1];
            currentMap = Hero.saveData[2];
            changePage(5, 0);
            break;
    		}
    		else cameraY = -3;
    	}
        // Starting over clears heroes and pending events, then falls through to the -1 branch,
        // which enters chapter 0.
        if (cameraY == -3) {
        	Hero.resetAll();
    		Hero.events.removeAllElements();
            cameraX = 0;
            cameraY = -1;
        }
        // This branch is reached both for a direct -1 request and after the -3 reset above, so it
        // must stay after that block.
        if (cameraY == -1) {
            System.out.println("chapter: " + cameraX);
    		// The first column of statTable for a chapter gives the map the chapter opens on.
    		currentMap = statTable[cameraX][0];
    		changePage(5, 0);
    	}
    }

    public static void gotoState(int state){
    	changePage(state, 0);
    }


}
