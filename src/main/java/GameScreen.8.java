import javax.microedition.lcdui.Graphics;

public final class GameScreen {

	private static void resetBattleState() {
		battleMode = false;
		Battle.redraw = true;
		Screen.mode = Screen.lastMode;
	}
	
	public static void beginBattle( boolean load, int  level) {
			battleMode2 = load;
			saveSlot2 = 0;
			lastKey = 0;
			cursorRow = 0;
	}
	
	static int[] cacheIds;
	static Animation[] sprites;
	static String[] labels2;
	private static ObjectPool objectPool;
	private static Animation borderSprite;
	private static Animation defaultIcon;
	private static Animation armorSet;
	private static Animation armorIcon;
	private static Animation accessoryIcon;
	private static int[] dialogRect;
	private static int[] barBounds;
	private static BitmapFont[] fonts;
	private static MenuBase menuWidget;
	static boolean messagePending;
	static boolean active;
	private static int actionType;
	private static boolean battleMode;
	static boolean battleMode2;
	private static int saveSlot2;
	private static int lastKey;
	static int frameCounter;
	static boolean musicOn;
	private static int nextTarget;
	private static Hero focusActor;
	static final short[][] statTable;
	static int currentPage;
	static int lastKey2;
	static int menuIndex;
	private static int cursorRow;
	public static boolean cancelled;
	private static int pendingAction;
	private static int endLevel;
	private static int closeTimer;
	private static String[][] pairTexts;
	static int currentAction;
	private static int scrollStep;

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
					// The 18px fill sits inside the 20px outline; bars are hidden once the value
					// reaches 0.
					g1.fillRoundRect(x + 1, y + 1, cur * 18 / max, 2, 7, 7);
					}
					
				}
			}

		  switch(lastKey) {
		  case 0:
			
			if(Screen.keyPressed(32772)|| Screen.keyPressed(63) || cancelled) {
				openPresetMenu(5, cursorRow, source.getAttr(6));
				lastKey = 1;
				break;
			}
			break;
		  case 1:
			  if(!active) 
			  switch(actionType) {
			  case 0:
				  lastKey = 0;
				  break;
			  case 6:
				lastKey=2;
				
				musicOn = true;
				nextTarget = Hero.firstIndex(1, false);
				focusActor = Hero.get(1, nextTarget);
				
				break;
				case 7:
				case 8:
					changePage(17,0);
					menuIndex=(actionType==7?6:7);
					lastKey = 0;
					break;
				case 9:
					source.defending=true;
					source = nextActor(false);
					break;
				case 10:
					// escape attempt
					if(!Hero.get(1, 0).hasState(0, 1) && !Hero.cannotEscape(0) && !cancelled) {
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
				// A nonzero step moves the target through the side picked by musicOn. Otherwise a
				// direct pick on the already focused target confirms it, and a pick on another
				// target only moves the focus.
				int v = stepSelection(0, -2, 2, 3);
				boolean c =musicOn;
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
				if(Screen.keyPressed(32772) || Screen.keyPressed(16389)) {
					lastKey=3;
					source.startMove();
					if(actionType==6) {
						source.moveTo(focusActor.x+40, focusActor.y, false);
					}
					// endLevel counts each confirmed selection.
					endLevel++;
					break;
				}else if(
						Screen.keyPressed(16390)) {
					lastKey=0;
					break;
				}
				break;
		  }
		  case 3:	

				source.target = focusActor;	
				switch(actionType) {
				  case 6:
					frameCounter=0;
					source.hpDelta=0;
					source.setAction(3);
						break;
					case 7:
					case 12:
							// Case 7 pays both an attr-13 cost and money from the table, while
							// case 12 pays only money and clamps the total at zero.
							if(actionType==7){
								source.addAttr(13, -LookupTables.transitionTable[  frameCounter + 7 ]);
								
								Hero.money -= LookupTables.transitionTable[ frameCounter + 9 ];
							}else {
								Hero.money -= LookupTables.transitionTable[ frameCounter + 7 ];
								if(Hero.money <= 0) Hero.money = 0;
								System.out.println(new StringBuffer("money: ").append(Hero.money).toString());
							}
							source.setSkill(frameCounter/12);
						
							// A negative first table entry means damage: the action plays as an
							// attack and returns here; otherwise control falls through into the
							// item/heal branch below.
							if(LookupTables.transitionTable[frameCounter] < 0) {
								source.hpDelta=LookupTables.transitionTable[frameCounter];
							
								source.setAction(2);
								break;
							}
					// Reached directly for action 8 and by fall-through from 7 and 12 when the
					// effect is not damage.
					case 8:
							
							if(actionType==8) Hero.addItem( (frameCounter/12), -1);
							source.setAction(1);
							
							source.popupOffset = 5;
							
							// -2 marks an effect on the whole side
							if(  LookupTables.transitionTable[ frameCounter + 6 ]== -2) {
								boolean d= musicOn;
								for(int i = 0; i < Hero.counts[ (d?1:0) ]; ++i) {
									Hero eh;
									if((eh = Hero.actors[ (d?1:0) ][i]).getAttr(8) <= 0) continue;
									if(eh != source ) eh.setAction(8);
									eh.popupOffset = 5;
									eh.hpDelta = LookupTables.transitionTable[ frameCounter ];
									eh.mpDelta = LookupTables.transitionTable[ frameCounter + 1 ];
									eh.addAttr(8, eh.hpDelta);
									eh.addAttr(13, eh.mpDelta);
								}
							}else {
								
								if(focusActor != source ) {
									focusActor.setAction(8);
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
		  case 4:
			 
				if(LookupTables.transitionTable[  frameCounter + 6 ]== -2) {
					boolean c = musicOn;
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
						// After the last enemy acts, stepIndex wraps to an index no greater than
						// the current one, which hands the turn back to the party; otherwise the
						// next enemy acts through step 100.
						int i2 = Hero.stepIndex( 1, menuIndex, 1, false);
						// pendingAction is set to 1 here when the party's turn begins again.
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
			   // A reward page moves on after 50 frames or a key press; i3 marks that the page
			   // should move on this frame.
			   if(++frameCounter > 50 || Screen.keyPressed(32772)) {
				   		i3 = 1;
				   		frameCounter = 0;
				   	}
			  switch(nextTarget) {
			  case 0:
				if(i3!=0) {
					int i1;
					// The next party member index is shown only while it grows; a wrap back ends
					// the per-member pages.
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
				  // Drops are shown two at a time, so saveSlot2 advances by 2 until it passes
				  // dropCount.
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
			  // Cases that showed a new page clear i3 so the phase stays put; otherwise the phase
			  // advances.
			  if(i3!=0)nextTarget++;
			  break;
		  }
		  case 8:
			
			  Hero.playSideAction( 0, 8, 0);
			  
			  if(++frameCounter > 15)
				  Hero.exitBattle(true);
			  break;
		  case 17:
			// The failure message stays for 8 frames, then the turn passes on as if the row were
			// finished.
			if(++closeTimer == 8) {
				 closeTimer = 0;
				  	resetInput();
				  	source = nextActor(true);
			  }
			  break;
		  case 100: {
		
			Hero h1 = Hero.get( 1, menuIndex );
			h1.target = Hero.randomTarget( 0, false);
			// The enemy at index 2 attacks the first party member whenever that member still has
			// hp above zero.
			if(menuIndex==2 && Hero.actors[0][0].getAttr(8)>0) {
					h1.target = Hero.actors[0][0];
				}

			h1.startMove();
			// The attacker stops 50 pixels left of its target.
			h1.moveTo(h1.target.x-50, h1.target.y, true);
			
			lastKey = 5;
			
			break;
		  }
		}
		// selection cursor
		if(lastKey < 3) {
			if(lastKey != 0 && lastKey != 1) {
				if(actionType !=6  &&   LookupTables.transitionTable[ frameCounter + 6 ]== -2) {
		
					boolean b = musicOn;
					for(int i = 0; i < Hero.counts[ (b?1:0) ]; ++i) {
						Hero h2 = Hero.actors[ (b?1:0) ][i];
							if(h2.getAttr(8) > 0) 
								objectPool.draw( g1, 36, h2.x -Battle.cameraX, h2.y - Battle.cameraY - 60);
						}
							
				}else {
					objectPool.draw( g1, 36,focusActor.x-Battle.cameraX,focusActor.y-Battle.cameraY-60);
				}
			}else {
				objectPool.draw( g1, 36,source.x-Battle.cameraX, source.y-Battle.cameraY-60);
			}
		}
		// dialogRect is rebuilt every frame, because the status section below shifts it by 6 and
		// restores its x and y.
		dialogRect[0] = 0;
		dialogRect[2] = Screen.width;
		dialogRect[3] = 50;
		dialogRect[1] = Screen.height -  dialogRect[3];
		dialogRect[4] = 0;
		dialogRect[5] = 0;
		
		// The same scratch array receives each frame's bounds: index 2 holds the width and index 3
		// the height.
		int[] m =new int[6];
		
		g1.setColor(0xfff4a3);
		g1.fillRect(2, Screen.height - (Screen.height > 220 ? 73 : 48) + 2, Screen.width - 4, (Screen.height > 220 ? 73 : 48) - 4);
		
		borderSprite.getFrameBounds(m, 7);
		// The border strip is drawn as whole tiles plus one final tile pulled back by roffset so
		// it ends flush at the right edge. Example: width 240 gives tmpX 236; with 16px tiles that
		// is 14 whole tiles and roffset 4, so the last tile starts at 222 instead of 226. The i <<
		// 4 step assumes frame 7 is 16 pixels wide.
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
		// This tests Screen.width while the fill and the top border test Screen.height against
		// 220, so on screens where only one of them exceeds 220 the side borders and corners use a
		// different panel height than the fill.
		int sideH = Screen.width > 220 ? 73 : 48;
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
					switch(hero.kind) {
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
					for(int j = 0; j < labels2[ hero.getAttr(6) ].length(); ++j)
						{
						String gstr = labels2[hero.getAttr(6)];
	                        // w is half the total text height in columns, used to center the
	                        // vertical name around tmpY1.
	                        int w = gstr.length() * fonts[1].getCharSize() / 2;
	                        fonts[1].drawString(new StringBuffer( String .valueOf( gstr.charAt(j)) ).toString(), g1, tmpX1, dialogRect[1] + tmpY1  - w  + ( fonts[1].getCharSize() + 2 ) * j, 0 );
						
						}
					int cy1 = dialogRect[1];
						barBounds[1] = dialogRect[1] + 20;
					barBounds[0] = dialogRect[0] + (Screen.height > 220 ? 98 : 48);
					barBounds[3] = 3;
					// Fill width is scaled to a 104px bar, so 30 of 120 gives 26 pixels. A max
					// value of zero would throw.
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

	private static void resetInput() {
		active=false;
		Battle.redraw = true;
	}

	private static void drawActorStatus(Graphics g1, Hero hero, int cy) {
		// A non-positive offset means no popup is shown this frame.
		if(hero==null || cy<=0)	return;
		int cx= hero.x - Battle.cameraX;
	
		cx += hero.flipped ? -45 : -10;
		cy = hero.y-Battle.cameraY-5-30+ cy;

			if(hero.hpDelta!=0) {
				if(hero.hpDelta>0) {
					// The "j" and "a" prefixes are characters in the number font that sit before
					// the value; "a" goes with the value's magnitude when the delta is negative.
					String strCount  = "j"+hero.hpDelta;
					fonts[4].drawString(strCount, g1, cx, cy, 20);
				}
				else if( hero.hpDelta<0){
					String strCount  = "a"+(-hero.hpDelta);
					fonts[ Hero.criticalHit ? 2 : 5].drawString(strCount, g1, cx, cy,20);
					// The critical flag is consumed by the first negative popup drawn.
					if(  Hero.criticalHit )  Hero.criticalHit = false;
				}
			}
			
			if(hero.mpDelta !=0 ) {
				String strCount  =(hero.mpDelta<0 ?"a"+(-hero.mpDelta): "j"+hero.mpDelta );
				fonts[ 3 ].drawString(strCount, g1, cx, cy+30, 20);
			}
	
	}

	private static Hero nextActor(boolean fixedRow) {
		 int actorIndex = Hero.stepIndex( 0, cursorRow, 1, false);
		// With fixedRow, or when the index wraps past the last party member, the turn goes to the
		// enemies at step 100 and cursorRow resets to 0.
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
		// The menu text is laid out only once per message; later frames just repaint it.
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
	
	public static String getSkillName( int index) {
		
		short skill;
		// A value of -1 at offset 4 means there is no name; other values index labels2.
		if( ( skill = LookupTables.transitionTable[ index + 4]) == -1) {
			return "";
		}else {
			return labels2[ skill ];
		}
	}
	
		public static String describeStats ( int index) {
			StringBuffer buffer = new StringBuffer( 30);
			short  abc;
			// The first four table entries are stat changes; zero entries are left out, and
			// positive ones get a "+".
			for( int i = 0; i < 4; ++i) {
				if( (abc = LookupTables.transitionTable[ index + i]) == 0) {
					continue;
				}
				buffer.append( pairTexts[0][i]);
				
				if(abc > 0) {
					buffer.append("+");
				}
				 buffer.append(abc);
				buffer.append( "  ");
			}
			return buffer.toString();
		}
		
		public static void initScroll( byte type) {
			GameScreen.currentAction = 0;
			// One sixteenth of the width per frame, so each half of the wipe takes about 16
			// frames; for example 240 gives 15 pixels per step.
			GameScreen.scrollStep = Screen.width >> 4;
			Battle.redraw = false;
			
		}

	private static void drawWipeTransition(Graphics g) {
		GameScreen.currentAction += GameScreen.scrollStep;
		
		Screen.drawFrame(g);
		g.setColor(0);
		// Rounds up so the stripes cover the last partial 8px row; height 220 gives 28 rows,
		// covering 224 pixels.
		int rows = ( Screen.height + 8) >> 3;
	    
		// alternating 8px stripes slide in from opposite sides
		for(int i = 0; i < rows; ++i) {
			if(( i & 1) == 0) {
				g.fillRect(GameScreen.currentAction - Screen.width, i << 3, Screen.width +  GameScreen.scrollStep, 8);
			}else {
				g.fillRect(Screen.width - GameScreen.currentAction, i << 3, Screen.width + GameScreen.scrollStep, 8);
			}
		}
		
		// The stage advances exactly once, on the single frame where currentAction first reaches
		// the screen width, which holds because scrollStep is added once per frame. Once it
		// reaches twice the width it becomes -1.
		if(GameScreen.currentAction >= Screen.width )
			if(GameScreen.currentAction < Screen.width +  GameScreen.scrollStep) {
				
				Hero.stage.proceed();
				
			}else if(GameScreen.currentAction >= Screen.width << 1) {
				GameScreen.currentAction = -1;
				
				Battle.redraw = true;
				
			}
	}

}
