/*
 * Provides the game screen's bottom menu: a row of five main icons, two pop-up submenus (four food
 * icons and six crayon eggs) and a lamp icon, all laid out once in the constructor from the screen
 * size. Touches reach the icons only while the game state is GS_NONE; each icon's click callback
 * goes to onClickDinoImageView, which either toggles a submenu through gmState or passes the id to
 * touchProcessStateNone. That method spends one unit of the matching stored count in gameCount,
 * starts the dino animation or mini game and changes the game state. onProcess returns to GS_NONE
 * when an eating or crayon animation ends, which makes the menu visible again. Counts are cached
 * in inherited fields and drawn on small number badges; updateGameCount reloads all of them.
 */
package dino.android.TalkingDino.View;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import dino.android.TalkingDino.CDino;
import dino.android.TalkingDino.CGraphic;
import dino.android.TalkingDino.CResource;
import dino.android.TalkingDino.Define;
import dino.android.TalkingDino.DinoImageObjEvent;
import dino.android.TalkingDino.DinoImageObject;
import dino.android.TalkingDino.R;
import dino.android.TalkingDino.game.DinoGameCount;
import dino.android.TalkingDino.game.DinoGameGauge;
import dino.android.TalkingDino.sound.DinoSoundPool;

/**
 * Game state (gtState), submenu state (gmState), the cached counts, lamp, shopStar and imgNumber
 * are all inherited fields that this view reads and writes.
 */
public class MenuDrawView extends GonDrawView {


	DinoImageObject[] menuImageObj = new DinoImageObject[5];
	DinoImageObject[] subMenuObj1 = new DinoImageObject[4]; // 사료 아이콘 
	DinoImageObject[] subMenuObj2 = new DinoImageObject[6]; // 크레용 아이콘
	
	/**
	 * Each badge array has the same length as its icon array, and index i of a badge belongs to
	 * icon i.
	 */
	DinoImageObject[] menuNumberBg = new DinoImageObject[5]; 
	DinoImageObject[] subMenuNumberBg1 = new DinoImageObject[4];
	DinoImageObject[] subMenuNumberBg2 = new DinoImageObject[6];
	
	/**
	 * Cached star count taken from gameCount and shown through imgNumber.
	 */
	protected int gameCountVal;   

	
	/**
	 * initIcons runs here, so every icon, badge and the lamp exists before the first draw or touch
	 * event.
	 */
	public MenuDrawView(Context context, AttributeSet attrs, Handler mHandler) {
		super(context, attrs, mHandler);
		this.mHandler = mHandler;
		initIcons();
	}
	
	
	private void initIcons(){
		
		// 메뉴 아이콘 위치 
		int newPosX = (Define.LCD_WID/24) ; 
		// The bottom of the main icon row sits 50 px above the screen's bottom edge.
		int newPosY = (Define.LCD_HEI - 50) ; 
		int space = (Define.LCD_WID/48) ; 
		
		// j and k index image pairs in the icon tables: the normal image is at the even index and
		// the selected image at the odd one, so five icons use pairs (0,1) through (8,9).
		int j =0, k =1 ; 
		
		// 메인 메뉴
		for( int i=0 ; i < menuImageObj.length; i++){

		    // Ids are consecutive starting at IMAGE_OBJ_ID_MENU_EAT, so onClickDinoImageView tells
		    // icons apart by id alone.
		    menuImageObj[i] = new DinoImageObject(
		    						Define.IMAGE_OBJ_ID_MENU_EAT+i,
                    CResource.imgMainIcon[j], CResource.imgMainIcon[k],
                    new Point(newPosX, newPosY), 
                    new DinoImageObjEvent() {
                        @Override
                        public void onClick( int id) {  
                             onClickDinoImageView(id);
                        }

                    });

		    // The food and crayon scales below are 1/7 and 1/8.
		    menuImageObj[i].setScaleRelativeLCD(1f / 6f);
		    // Left-bottom alignment makes the given point the icon's lower-left corner, which lets
		    // each following icon be chained off the previous icon's right edge.
		    menuImageObj[i].setAlignment(DinoImageObject.IMAGE_OBJ_ALIGN_LEFT_BOTTOM);
		    		
		  
			if( i != 0 ){
				// Each icon after the first starts `space` px to the right of the one before it;
				// with LCD_WID 480 the first starts at x = 20 and the gap is 10 px.
				menuImageObj[i].setPos(new Point(  menuImageObj[i-1].getRect().right+space, 
												newPosY ));  
			}
			// Moves to the next normal/selected image pair.
			j = j + 2; k = k + 2;   
			
			// Badge id -1 with a null event, so it is only drawn; it is anchored at its icon's
			// bottom-right corner and, being right-bottom aligned, overlaps that corner.
			menuNumberBg[i] = new DinoImageObject(
                    -1,
                    CResource.imgBgNumber, null,
                    new Point(menuImageObj[i].getRect().right, menuImageObj[i].getRect().bottom),
                    null );

		    menuNumberBg[i].setAlignment(DinoImageObject.IMAGE_OBJ_ALIGN_RIGHT_BOTTOM);
		}
		
		
		
		// 사료 서브 메뉴
		newPosX = ((Define.LCD_WID/6)*1) ;
		// i here is the inherited field, not a loop variable
		newPosY = (menuImageObj[i].getRect().top -10);
		// Food icons are spaced LCD_WID/7 apart from a start of LCD_WID/6; with a width of 480
		// their x values are 80, 148, 216 and 284.
		space = (Define.LCD_WID/7);
		for( int i=0 ; i < subMenuObj1.length; i++){

		    subMenuObj1[i] = new DinoImageObject(
		    							Define.IMAGE_OBJ_ID_MENU_SUB_EAT1+i,
		    							CResource.imgSubFoodIcon[i],
										CResource.imgSubFoodIcon_sel[i],
                                        new Point(space*i+newPosX, newPosY),
				                        new DinoImageObjEvent() {
	                        @Override
	                        public void onClick( int id) {  
	                             onClickDinoImageView(id);
	                        }
	
				                    });
		    
		    // The scale and alignment change the icon's rectangle, so its position is set again
		    // below, keeping its x and forcing y back to newPosY.
		    subMenuObj1[i].setScaleRelativeLCD(0.142857143f);
		    subMenuObj1[i].setAlignment(DinoImageObject.IMAGE_OBJ_ALIGN_CENTER_BOTTOM);
		    // This runs before the badge is built, so the badge is anchored to the rectangle with
		    // the final scale, alignment and position.
		    subMenuObj1[i].setPos(new Point( subMenuObj1[i].getPos().x, newPosY));   
			
			
			subMenuNumberBg1[i] = new DinoImageObject(
                    -1,
                    CResource.imgBgNumber, null,
                    new Point(subMenuObj1[i].getRect().right, subMenuObj1[i].getRect().bottom),
                    null );

			// Same badge setup as the main row, anchored to the food icon's final bottom-right
			// corner.
			subMenuNumberBg1[i].setAlignment(DinoImageObject.IMAGE_OBJ_ALIGN_RIGHT_BOTTOM);			
		    
		}
		
		
		
		// 크레용 서브 메뉴
		newPosX = (Define.LCD_WID/10);
		space = (Define.LCD_WID/8);
		// Resets the pair indices because the egg images are numbered from 0 in a separate table,
		// pairs (0,1) through (10,11).
		j =0; k =1 ;
		// Crayon eggs reuse the food row's newPosY; the two submenus overlap on screen, but only
		// the one matching gmState is drawn or touched. With a width of 480 the x values run 48,
		// 108, … 348.
		for( int i=0 ; i < subMenuObj2.length; i++){

		    subMenuObj2[i] = new DinoImageObject(
		    							Define.IMAGE_OBJ_ID_MENU_SUB_CRAYON1+i,
                    CResource.imgColorEgg[j], CResource.imgColorEgg[k],
                    new Point(space*i+newPosX, newPosY) , 
                    new DinoImageObjEvent() {
                        @Override
                        public void onClick( int id) {  
                             onClickDinoImageView(id);
                        }

                    });            
		    subMenuObj2[i].setScaleRelativeLCD(0.125f);
		    subMenuObj2[i].setAlignment(DinoImageObject.IMAGE_OBJ_ALIGN_CENTER_BOTTOM);
		   
			j = j + 2; k = k + 2;   
			
			subMenuNumberBg2[i] = new DinoImageObject(
                    -1,
                    CResource.imgBgNumber, null,
                    new Point(subMenuObj2[i].getRect().right, subMenuObj2[i].getRect().bottom),
                    null );

			subMenuNumberBg2[i].setAlignment(DinoImageObject.IMAGE_OBJ_ALIGN_RIGHT_BOTTOM);
			
		}
		
		
		// Lamp
		lamp = new DinoImageObject(
				Define.IMAGE_OBJ_ID_LAMP,
		        CResource.imgLight[0], CResource.imgLight[1],
		        new Point(Define.LCD_WID, 0),
		        new DinoImageObjEvent() {
		                    @Override
		                    public void onClick(int id) {  
		                         onClickDinoImageView(id);
		                    }
		
		                });       
		lamp.setScaleRelativeLCD(1f / 3f);
		lamp.setAlignment(DinoImageObject.IMAGE_OBJ_ALIGN_RIGHT_TOP);
		
		// Needs menuImageObj[4], so it must run after the main row is built; it hands the fifth
		// main icon's center to shopStar.
		shopStar.setStep2Pt(menuImageObj[4].getCenter());
		
	}

 
	@Override
	protected void drawScreenBitmap(){
		// DO Need to call Super class : Don't remove
		super.drawScreenBitmap();
		
		// The menu is drawn only in these two states, so starting an eating, crayon or mini game
		// state hides it until the state returns to GS_NONE.
		if( gtState == Define.GS_NONE || gtState == Define.GS_REWARD) { 
			for( int i=0 ; i < menuImageObj.length; i++){
				
				menuImageObj[i].drawImageObj( this.scv );
				
				// Only main icons 1 and 2 get a count badge, showing countEatGame and
				// countBrushGame respectively.
				if( i==1 || i == 2 ) { 
					menuNumberBg[i].drawImageObj( this.scv );
					
					if( i==1){
						String val = String.valueOf(countEatGame); 
						// Text is drawn at the badge center, moved down 3 px.
						CGraphic.drawText(scv,val, menuNumberBg[i].getCenter().x, menuNumberBg[i].getCenter().y+3);
					}
					
					if( i==2){
						String val = String.valueOf(countBrushGame); 
						CGraphic.drawText(scv,val, menuNumberBg[i].getCenter().x, menuNumberBg[i].getCenter().y+3);
					}
				}
			}
			
			// Only one submenu can be visible because gmState holds a single value.
			if( gmState == Define.GSM_FOOD){
				for( int i=0 ; i < subMenuObj1.length; i++){
					subMenuObj1[i].drawImageObj( this.scv );
					subMenuNumberBg1[i].drawImageObj( this.scv );

					
					// Shows the cached count, which only changes through touchProcessStateNone or
					// updateGameCount.
					CGraphic.drawText(scv,String.valueOf(countFoodArr[i]), 
									  subMenuNumberBg1[i].getCenter().x, 
									  subMenuNumberBg1[i].getCenter().y+3 );
				}
			}
			
			if( gmState == Define.GSM_GM_CRAYON){
				for( int i=0 ; i < subMenuObj2.length; i++) {
					subMenuObj2[i].drawImageObj( this.scv );
					subMenuNumberBg2[i].drawImageObj( this.scv );
					
					CGraphic.drawText(scv,String.valueOf(countCrayonArr[i]), 
							subMenuNumberBg2[i].getCenter().x, 
							subMenuNumberBg2[i].getCenter().y+3 );
				}
			}
			
		}
	}
	
	
	@Override 
	public boolean onTouchEvent(MotionEvent event) {
		
		// No icon reacts in any other state; the event still reaches the superclass below.
		if( gtState == Define.GS_NONE ){ 
			if( gtState != Define.GS_GM_ITEM ) { 
				for( int i=0 ; i < menuImageObj.length; i++){
					menuImageObj[i].touchEvent(event);
				}
			}
		
			// Submenu icons get touches only while their submenu is open, so hidden icons at the
			// same spot cannot fire.
			if( gmState == Define.GSM_FOOD){
				for( int i=0 ; i < subMenuObj1.length; i++){
					subMenuObj1[i].touchEvent(event);
				}
			}
			
			if( gmState == Define.GSM_GM_CRAYON){
				for( int i=0 ; i < subMenuObj2.length; i++){
					subMenuObj2[i].touchEvent(event);
				}
			}
			
			if( gtState == Define.GS_NONE ) { 
				lamp.touchEvent(event);
			}
		}
		
		// Called for every event whatever the state, after the menu icons have had their turn.
		super.onTouchEvent(event);

		// Returning true consumes every event, so the view keeps receiving the rest of each touch
		// sequence.
		return true;	
	}
	
	


	@Override
    protected void onProcess(){
        super.onProcess();  
         
        // For both states the view waits until CDino reports that the animation is over, then
        // returns to GS_NONE with the submenu closed, which shows the menu again.
        switch (gtState) {
        case Define.GS_EAT : {
        	if( CDino.getInstance().isAnimationOver()){ 
				setGameState(Define.GS_NONE, Define.GSM_NONE);
        	}
        	break;
        }
        
        case Define.GS_GM_CRAYON: {
        	if( CDino.getInstance().isAnimationOver()){ 
				setGameState(Define.GS_NONE, Define.GSM_NONE);
        	}
        	break;	
        }
        
        default : break;
        }
        
    }
    
	private void touchProcessStateNone(int id){
	 	// Badges carry id -1, so this guard ignores them if one ever reports a click.
	 	if( id != -1 ){
	 		
	 		if( gmState == Define.GSM_FOOD) {  
	 			if( id >=Define.IMAGE_OBJ_ID_MENU_SUB_EAT1 && id <=Define.IMAGE_OBJ_ID_MENU_SUB_EAT4 ){
	 				// With the brush gauge at or below zero, food taps alternate: the first tap
	 				// sets isOverEat and eats as normal, the second plays the refusal animation
	 				// and sound, clears the flag and returns, and the third eats again.
	 				if( DinoGameGauge.getInstance().getBrushVal() <=0 )
	 				{
	 					if( isOverEat ) { 
			 			    CDino.getInstance(mContext).stateGon( Define.GON_ACT_NONO );   
			 				DinoSoundPool.getInstance(mContext).play(R.raw.effect01_01_baby2);
			 				isOverEat = false; 
			 				return ;
	 					}
	 					isOverEat = true; 
	 				}
	 			}
	 			
	 			
	 			// Each matching food case returns; any other id falls through to the crayon check
	 			// and the shared switch below.
	 			switch(id){ 
	 			case Define.IMAGE_OBJ_ID_MENU_SUB_EAT1 : {
	 					{
	 							int val = gameCount.getCount(DinoGameCount.COUNT_FORK);
 								// With stock left, the tap enters GS_EAT, fills the time gauge,
 								// plays the fork animation, spends one fork and mirrors the new
 								// count into the badge cache at index 0.
 								if( val >0 ){	
 									setGameState(Define.GS_EAT, Define.GSB_EAT_FORK);
 							    	DinoGameGauge.getInstance().setTimeGauge(DinoGameGauge.DINOGAMEGAUGE_MAX);
 								    CDino.getInstance(mContext).stateGon( Define.GON_ACT_EAT_FORK );    
 						
             					     val -- ; 
             						 gameCount.setCount(DinoGameCount.COUNT_FORK,val);
 								     countFoodArr[0]= val ; 
 							     
 								}else {
 									// With no stock, the state moves to GS_GM_ITEM, the same state
 									// the market icon opens.
 									setGameState( Define.GS_GM_ITEM, Define.GSM_NONE ); 
 								} 
	 					}
	 				
	 				return ; 
	 			}
	 			case Define.IMAGE_OBJ_ID_MENU_SUB_EAT2 : {
	 				
 					{
 							int val = gameCount.getCount(DinoGameCount.COUNT_APPLE);
 							if( val >0 ){
	 								// Only the apple case resets appleEatCnt before eating begins.
	 								appleEatCnt =0; 				
	 								setGameState(Define.GS_EAT, Define.GSB_EAT_APPLE);
							    	DinoGameGauge.getInstance().setTimeGauge(DinoGameGauge.DINOGAMEGAUGE_MAX);
								    CDino.getInstance(mContext).stateGon( Define.GON_ACT_EAT_APPLE );   
							     val--; 
			 					gameCount.setCount(DinoGameCount.COUNT_APPLE,val);
							     countFoodArr[1]= val ; 
							     
 							}else {
 								setGameState( Define.GS_GM_ITEM, Define.GSM_NONE ); 
 							} 

 					}
	 				 				
	 				return ; 
	 			}
	 			case Define.IMAGE_OBJ_ID_MENU_SUB_EAT3 : {
	 				{
 							int val = gameCount.getCount(DinoGameCount.COUNT_CANDY);
 							if( val >0 ){
									
								    CDino.getInstance(mContext).stateGon( Define.GON_ACT_EAT_CANDY );   
							    	DinoGameGauge.getInstance().setTimeGauge(DinoGameGauge.DINOGAMEGAUGE_MAX);
								     val--; 
								    gameCount.setCount(DinoGameCount.COUNT_CANDY,val);
								    setGameState(Define.GS_EAT, Define.GSB_EAT_CANDY);
								     countFoodArr[2]= val ; 
								     
 							}else {
 								setGameState( Define.GS_GM_ITEM, Define.GSM_NONE );
 							} 
	
	 					 	
	 				}
	 				return ;	 				
	 			}
	 			case Define.IMAGE_OBJ_ID_MENU_SUB_EAT4 : {
	 					{
	 							int val = gameCount.getCount(DinoGameCount.COUNT_COOKIE);
	 							if( val >0 ){	
	 							    CDino.getInstance(mContext).stateGon( Define.GON_ACT_EAT_COOKI );   
							    	DinoGameGauge.getInstance().setTimeGauge(DinoGameGauge.DINOGAMEGAUGE_MAX);
								     val --; 
			 					     gameCount.setCount(DinoGameCount.COUNT_COOKIE,val);
			 					     setGameState(Define.GS_EAT, Define.GSB_EAT_CUKKI);
								     countFoodArr[3]= val ; 
								     
	 							}else {
	 								setGameState( Define.GS_GM_ITEM, Define.GSM_NONE );
	 							
	 							} 

	 					} 	 				
	 					return ; 
	 			}
	 			}
	 		}
	 		
	 		
	 		// Crayon cases follow the food pattern, but a count of zero does nothing; there is no
	 		// fallback to GS_GM_ITEM. Each case spends one unit of its own COUNT_CRAYON_n and
	 		// writes the result to countCrayonArr[n-1].
	 		if( gmState == Define.GSM_GM_CRAYON) {   
	 			switch(id) {
	 			case Define.IMAGE_OBJ_ID_MENU_SUB_CRAYON1 : {
	 					{
	 							int val = gameCount.getCount(DinoGameCount.COUNT_CRAYON_1);
	 							if( val >0 ){	
	 							    CDino.getInstance(mContext).stateGon( Define.GON_ACT_CHANGE_BLUE );   
	 							     val --; 
	 							     gameCount.setCount(DinoGameCount.COUNT_CRAYON_1,val);
	 							     setGameState(Define.GS_GM_CRAYON, Define.GSB_CRY_CL_RED);	
	 							     countCrayonArr[0]= val ; 
							     
	 							}
	 					}
	 					
	 					return ; 
	 			}
	 			case Define.IMAGE_OBJ_ID_MENU_SUB_CRAYON2 : {
	 					{
	 							int val = gameCount.getCount(DinoGameCount.COUNT_CRAYON_2);
	 							if( val >0 ){	
	 							    CDino.getInstance(mContext).stateGon( Define.GON_ACT_CHANGE_YELLOW );   
	 								val --; 
	 								gameCount.setCount(DinoGameCount.COUNT_CRAYON_2,val);
	 								setGameState(Define.GS_GM_CRAYON, Define.GSB_CRY_CL_YELLOW);	
	 								countCrayonArr[1]= val ; 
							     
	 							}
	 					}
	 					return ; 
	 			}
	 			
	 			case Define.IMAGE_OBJ_ID_MENU_SUB_CRAYON3 : {
	 					{
	 						int val = gameCount.getCount(DinoGameCount.COUNT_CRAYON_3);
	 						if( val >0 ){	
	 						    CDino.getInstance(mContext).stateGon( Define.GON_ACT_CHANGE_PURPLE );   
							     val --; 
	 						     gameCount.setCount(DinoGameCount.COUNT_CRAYON_3,val);
	 						     setGameState(Define.GS_GM_CRAYON, Define.GSB_CRY_CL_GREEN);	
	 						     
	 						     countCrayonArr[2]= val ; 
							     
						     }

	 					}
	 					return ; 
	 			}
	 			case Define.IMAGE_OBJ_ID_MENU_SUB_CRAYON4 : {
	 					{
	 						int val = gameCount.getCount(DinoGameCount.COUNT_CRAYON_4);
	 						if( val >0 ){	
	 						    CDino.getInstance(mContext).stateGon( Define.GON_ACT_CHANGE_RED );   
							     val --; 
	 						     gameCount.setCount(DinoGameCount.COUNT_CRAYON_4,val);
	 						     setGameState(Define.GS_GM_CRAYON, Define.GSB_CRY_CL_BLUE);	
	 						     countCrayonArr[3]= val ; 
							     
	 						}
	 					 	
	 					}

	 					return ; 
	 			}

	 			case Define.IMAGE_OBJ_ID_MENU_SUB_CRAYON5 : {
	 					{
	 						int val = gameCount.getCount(DinoGameCount.COUNT_CRAYON_5);
	 						if( val >0 ){	
	 						    CDino.getInstance(mContext).stateGon( Define.GON_ACT_CHANGE_NAM );   
	 							val --; 
	 						     gameCount.setCount(DinoGameCount.COUNT_CRAYON_5,val);
	 						     setGameState(Define.GS_GM_CRAYON, Define.GSB_CRY_CL_NAM);	
	 						     countCrayonArr[4]= val ; 
							     
	 						}

	 					 	
	 					}
	 					return ; 
	 			}

	 			case Define.IMAGE_OBJ_ID_MENU_SUB_CRAYON6 : {
	 					{
	 						int val = gameCount.getCount(DinoGameCount.COUNT_CRAYON_6);
	 						if( val >0 ){	
	 						    CDino.getInstance(mContext).stateGon( Define.GON_ACT_CHANGE_GREEN );   
							     val --; 
	 						     gameCount.setCount(DinoGameCount.COUNT_CRAYON_6,val);
	 						     setGameState(Define.GS_GM_CRAYON, Define.GSB_CRY_CL_PURPLE);	
	 						     countCrayonArr[5]= val ; 
							     
	 						}

	 					}
	 					return ; 
	 				
	 			}
	 			}
	 			
	 		}
	 		// Reached for the lamp, the two mini-game icons and any id the submenu switches did
	 		// not handle.
	 		switch(id){ 
	 		
            // Stops the belly sound before playing the bulb sound, then changes to GS_DARK, where
            // touchProcessStateNone no longer passes touches to the menu.
            case Define.IMAGE_OBJ_ID_LAMP:
        	{ 
        		DinoSoundPool.getInstance().stop(R.raw.effect_belly_1);
 				DinoSoundPool.getInstance().play(R.raw.effect_bulb_1_2);
 				
 				setGameState(Define.GS_DARK, Define.GSM_NONE);	

        		break;
        	}
            // Same spend-or-fall-back rule as food: with one or more plays left it starts the eat
            // game, stores the count minus one and plays the start sound; at zero it opens
            // GS_GM_ITEM.
            case Define.IMAGE_OBJ_ID_MENU_EAT_GAME: {
					int val = gameCount.getCount(DinoGameCount.COUNT_EAT_GAME);
					if( val >0 ){	
						setGameState(Define.GS_GM_EAT, Define.GSB_GM_EAT_START);	
						val --; 
	 						gameCount.setCount(DinoGameCount.COUNT_EAT_GAME,val);
	 						countEatGame = val ; 
	 						
	 						DinoSoundPool.getInstance().play(R.raw.effect_321start);
					 
					}else {
						setGameState(Define.GS_GM_ITEM, Define.GSM_NONE);
					
					} 
            	
            	break;
            }
  
            // Starts the brush game together with the brushing animation and a mouth sound,
            // spending one stored brush-game play.
            case Define.IMAGE_OBJ_ID_MENU_BRUSH_GAME: {
					int val = gameCount.getCount(DinoGameCount.COUNT_BRUSH_GAME);
					if( val >0 ){	
						setGameState(Define.GS_GM_BRUSH, Define.GSB_GM_BRUSH_START);	
						 CDino.getInstance(mContext).stateGon( Define.GON_ACT_BRUSH );  				
						 DinoSoundPool.getInstance().play(R.raw.effect_mouth_2); 
						 val --; 
	 						gameCount.setCount(DinoGameCount.COUNT_BRUSH_GAME,val);
	 						countBrushGame = val ; 
					 
					}else {
						setGameState(Define.GS_GM_ITEM, Define.GSM_NONE);
					  
					} 
            	
            	
            	break;
            }
            case Define.IMAGE_OBJ_ID_MENU_MARKET:
            {	
         	   if( gmState == 5 ){
         		   setGameState(Define.GS_NONE, Define.GSM_NONE);
        		   
          	   }
         	   else {
        		  setGameState(Define.GS_GM_ITEM, Define.GSM_NONE);   
          	   }
         	   
         	   break; 
            }
	 		}
 		
	 	}
 		return ; 
 		
	}
	
	public  void   onClickDinoImageView(int id)
	{

		switch(id)
		{ 
		// Tapping the food icon toggles its submenu; opening it while the crayon submenu is open
		// replaces that one, since both share gmState.
		case Define.IMAGE_OBJ_ID_MENU_EAT:{ 
			if( gmState == Define.GSM_FOOD  ){ gmState = Define.GSM_NONE ;}	
			else gmState = Define.GSM_FOOD  ;	
			break; 
		}
		case Define.IMAGE_OBJ_ID_MENU_CRAYON:{ 
			if( gmState == Define.GSM_GM_CRAYON  ){ gmState = Define.GSM_NONE ;}	
			else gmState = Define.GSM_GM_CRAYON  ;	
			break; 
		}
		case Define.IMAGE_OBJ_ID_MENU_MARKET:{ 
			
			// The market icon switches between GS_NONE and GS_GM_ITEM depending on gmState, and in
			// both branches reloads the star count into imgNumber so the display is current.
			if( gmState == 5  ){ setGameState(Define.GS_NONE, Define.GSM_NONE); 	gameCountVal = gameCount.getCount(DinoGameCount.COUNT_STAR)  ;  
												imgNumber.setNumerStr(String.valueOf(gameCountVal)); }	
			else { setGameState(Define.GS_GM_ITEM, Define.GSM_NONE) ; gameCountVal = gameCount.getCount(DinoGameCount.COUNT_STAR)  ;  
				   imgNumber.setNumerStr(String.valueOf(gameCountVal)); }
			break; 
		}
		
		// All other ids, including submenu items, the lamp and the game icons, go through the
		// count-spending logic.
		default: { 
			touchProcessStateNone(id);
		}

		}
		return ;
	}
	
	
	/**
	 * Reloads every cached count from gameCount, so badges and the star display match stored
	 * values after counts change outside this view.
	 */
	public void updateGameCount(){ 

		gameCountVal = gameCount.getCount(DinoGameCount.COUNT_STAR)  ; // Main Menu Icon 
		
		countFoodArr[0]= gameCount.getCount(DinoGameCount.COUNT_FORK) ; 
		countFoodArr[1]= gameCount.getCount(DinoGameCount.COUNT_APPLE) ; 
		countFoodArr[2]= gameCount.getCount(DinoGameCount.COUNT_CANDY) ; 
		countFoodArr[3]= gameCount.getCount(DinoGameCount.COUNT_COOKIE) ; 
		   
		countCrayonArr[0]= gameCount.getCount(DinoGameCount.COUNT_CRAYON_1) ; 
		countCrayonArr[1]= gameCount.getCount(DinoGameCount.COUNT_CRAYON_2) ; 
		countCrayonArr[2]= gameCount.getCount(DinoGameCount.COUNT_CRAYON_3) ; 
		countCrayonArr[3]= gameCount.getCount(DinoGameCount.COUNT_CRAYON_4) ; 
		countCrayonArr[4]= gameCount.getCount(DinoGameCount.COUNT_CRAYON_5) ; 
		countCrayonArr[5]= gameCount.getCount(DinoGameCount.COUNT_CRAYON_6) ; 
		
		  
		countBrushGame = gameCount.getCount(DinoGameCount.COUNT_BRUSH_GAME) ; 
		countEatGame = gameCount.getCount(DinoGameCount.COUNT_EAT_GAME) ; 
		
		
		// Only the star count is pushed to imgNumber; the other caches are read from their fields
		// on the next draw.
		imgNumber.setNumerStr(String.valueOf(gameCountVal)); // Main Count  
	}
	
}
