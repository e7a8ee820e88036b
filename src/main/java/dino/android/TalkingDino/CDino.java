/*
 * Plays the dinosaur's frame-by-frame animations by decoding one image resource per frame and
 * drawing it scaled onto a Canvas, all through one shared instance. getInstance(Context) must run
 * first: it stores the context, builds idMapper from action keys to frame-id arrays, then sizes
 * the drawing rectangle and four touch regions from the first idle frame. stateGon picks an
 * action, resets the frame timer and records the frame count, and each later drawGon call draws
 * one frame and advances the timer, with special rules for brushing and the apple action.
 * isAnimationOver tells the caller when the timer has reached the frame count, and idle requests
 * also drive a sound-level check and an alternate idle animation.
 */
package dino.android.TalkingDino;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import dino.android.TalkingDino.sound.AutoVoiceReconizer;
import dino.android.TalkingDino.sound.DinoSoundPool;

import java.util.HashMap;
import java.util.Map;

public class CDino
{
	/**
	 * The one shared object, created on the first getInstance(Context) call; getInstance() with no
	 * argument returns null until then.
	 */
	private static CDino instance = null;
	/**
	 * Stored only when the instance is first created, so a context passed to later getInstance
	 * calls is ignored; loadBitmap reads resources through it.
	 */
	private static Context mContext;
	/**
	 * Key of the action now playing, used both as the idMapper key in stateGon and as the switch
	 * value in drawGon.
	 */
	private int dinoState = 0;
	/**
	 * Number of frames in drawingArr, set in stateGon; isAnimationOver compares gonTimer against
	 * it.
	 */
	private int gonCnt = 0;
	/**
	 * Index of the next frame drawGon will draw; stateGon resets it to 0 and most drawGon calls
	 * increase it by one.
	 */
	private int gonTimer = 0;
	/**
	 * Most recently decoded frame, replaced on every drawGon call; initBodyRect also uses it to
	 * measure the first idle frame.
	 */
	private Bitmap bmp = null;
	/**
	 * Touch regions in the pixel space of dest, computed once by initBodyRect.
	 */
	private Rect rLegRect, lLegRect, bodyRect, headRect;
	
	/**
	 * Frame ids of the current action, taken from idMapper by stateGon; stateGon must run before
	 * drawGon, which indexes this array.
	 */
	int[] drawingArr;
	
	/**
	 * 14 idle frames.
	 */
	private int[] gonImageId_idle = { R.drawable.gon_idle0000,
									  R.drawable.gon_idle0001,
									  R.drawable.gon_idle0002,
									  R.drawable.gon_idle0003,
									  R.drawable.gon_idle0004,
									  R.drawable.gon_idle0005,
									  R.drawable.gon_idle0006,
									  R.drawable.gon_idle0007,
								  	  R.drawable.gon_idle0008,
									  R.drawable.gon_idle0009,
									  R.drawable.gon_idle0010,
									  R.drawable.gon_idle0011,
									  R.drawable.gon_idle0012,
									  R.drawable.gon_idle0013 };
	
	/**
	 * 30 alternate idle frames; stateGon plays these instead of the plain idle set on the 21st
	 * idle request in a row.
	 */
	private int[] gonImageId_idle2 = {R.drawable.gon_idle_2_0000,
									  R.drawable.gon_idle_2_0001,
									  R.drawable.gon_idle_2_0002,
									  R.drawable.gon_idle_2_0003,
									  R.drawable.gon_idle_2_0004,
									  R.drawable.gon_idle_2_0005,
									  R.drawable.gon_idle_2_0006,
									  R.drawable.gon_idle_2_0007,
									  R.drawable.gon_idle_2_0008,
									  R.drawable.gon_idle_2_0009,
									  R.drawable.gon_idle_2_0010,
									  R.drawable.gon_idle_2_0011,
									  R.drawable.gon_idle_2_0012,
									  R.drawable.gon_idle_2_0013,
									  R.drawable.gon_idle_2_0014,
									  R.drawable.gon_idle_2_0015,
									  R.drawable.gon_idle_2_0016,
									  R.drawable.gon_idle_2_0017,
									  R.drawable.gon_idle_2_0018,
									  R.drawable.gon_idle_2_0019,
									  R.drawable.gon_idle_2_0020,
									  R.drawable.gon_idle_2_0021,
									  R.drawable.gon_idle_2_0022,
									  R.drawable.gon_idle_2_0023,
									  R.drawable.gon_idle_2_0024,
									  R.drawable.gon_idle_2_0025,
									  R.drawable.gon_idle_2_0026,
									  R.drawable.gon_idle_2_0027,
									  R.drawable.gon_idle_2_0028,
									  R.drawable.gon_idle_2_0029 };
	
	/**
	 * 25 entries with the first image listed twice, so it stays on screen for two drawGon calls
	 * before the face animation moves on.
	 */
	private int[] gonImageId_touch_face = { R.drawable.gon_touch_face0000,
											R.drawable.gon_touch_face0000, 
											R.drawable.gon_touch_face0001, 
											R.drawable.gon_touch_face0002,
											R.drawable.gon_touch_face0003,
											R.drawable.gon_touch_face0004,
											R.drawable.gon_touch_face0005,
											R.drawable.gon_touch_face0006,
											R.drawable.gon_touch_face0007,
											R.drawable.gon_touch_face0008,
											R.drawable.gon_touch_face0009,
											R.drawable.gon_touch_face0010,
											R.drawable.gon_touch_face0011,
											R.drawable.gon_touch_face0012,
											R.drawable.gon_touch_face0013,
											R.drawable.gon_touch_face0014,
											R.drawable.gon_touch_face0015,
											R.drawable.gon_touch_face0016,
											R.drawable.gon_touch_face0017,
											R.drawable.gon_touch_face0018,
											R.drawable.gon_touch_face0019,
											R.drawable.gon_touch_face0020,
											R.drawable.gon_touch_face0021,
											R.drawable.gon_touch_face0022,
											R.drawable.gon_touch_face0023 };
	
	/**
	 * 12 entries with the first image doubled; idMapper uses this array for both the plain and the
	 * left-leg touch keys.
	 */
	private int[] gonImageId_touch_legL = { R.drawable.gon_touch_leg_l_ren0000,
											R.drawable.gon_touch_leg_l_ren0000,
											R.drawable.gon_touch_leg_l_ren0001,
											R.drawable.gon_touch_leg_l_ren0002,
											R.drawable.gon_touch_leg_l_ren0003,
											R.drawable.gon_touch_leg_l_ren0004,
											R.drawable.gon_touch_leg_l_ren0005,
											R.drawable.gon_touch_leg_l_ren0006,
											R.drawable.gon_touch_leg_l_ren0007,
											R.drawable.gon_touch_leg_l_ren0008,
											R.drawable.gon_touch_leg_l_ren0009,
											R.drawable.gon_touch_leg_l_ren0010 };
	
	/**
	 * 12 entries with the first image doubled, matching the left-leg array in length.
	 */
	private int[] gonImageId_touch_legR = { R.drawable.gon_touch_leg_r_ren0000,
			                                R.drawable.gon_touch_leg_r_ren0000,
											R.drawable.gon_touch_leg_r_ren0001,
											R.drawable.gon_touch_leg_r_ren0002,
											R.drawable.gon_touch_leg_r_ren0003,
											R.drawable.gon_touch_leg_r_ren0004,
											R.drawable.gon_touch_leg_r_ren0005,
											R.drawable.gon_touch_leg_r_ren0006,
											R.drawable.gon_touch_leg_r_ren0007,
											R.drawable.gon_touch_leg_r_ren0008,
											R.drawable.gon_touch_leg_r_ren0009,
											R.drawable.gon_touch_leg_r_ren0010 };
	
	/**
	 * 34 stomach-touch frames.
	 */
	private int[] gonImageId_touch_stomach = { R.drawable.gon_touch_stomach0000,
											   R.drawable.gon_touch_stomach0001,
											   R.drawable.gon_touch_stomach0002,
											   R.drawable.gon_touch_stomach0003,
											   R.drawable.gon_touch_stomach0004,
											   R.drawable.gon_touch_stomach0005,
											   R.drawable.gon_touch_stomach0006,
											   R.drawable.gon_touch_stomach0007,
											   R.drawable.gon_touch_stomach0008,
											   R.drawable.gon_touch_stomach0009,
											   R.drawable.gon_touch_stomach0010,
											   R.drawable.gon_touch_stomach0011,
											   R.drawable.gon_touch_stomach0012,
											   R.drawable.gon_touch_stomach0013,
											   R.drawable.gon_touch_stomach0014,
											   R.drawable.gon_touch_stomach0015,
											   R.drawable.gon_touch_stomach0016,
											   R.drawable.gon_touch_stomach0017,
											   R.drawable.gon_touch_stomach0018,
											   R.drawable.gon_touch_stomach0019,
											   R.drawable.gon_touch_stomach0020,
											   R.drawable.gon_touch_stomach0021,
											   R.drawable.gon_touch_stomach0022,
											   R.drawable.gon_touch_stomach0023,
											   R.drawable.gon_touch_stomach0024,
											   R.drawable.gon_touch_stomach0025,
											   R.drawable.gon_touch_stomach0026,
											   R.drawable.gon_touch_stomach0027,
											   R.drawable.gon_touch_stomach0028,
											   R.drawable.gon_touch_stomach0029,
											   R.drawable.gon_touch_stomach0030,
											   R.drawable.gon_touch_stomach0031,
											   R.drawable.gon_touch_stomach0032,
											   R.drawable.gon_touch_stomach0033};
	
	/**
	 * 7 listening frames, numbered from 0010 to 0016 rather than from 0000.
	 */
	private int[] gonImageId_listen = { R.drawable.gon_listen_0010,
										R.drawable.gon_listen_0011,
										R.drawable.gon_listen_0012,
										R.drawable.gon_listen_0013,
										R.drawable.gon_listen_0014,
										R.drawable.gon_listen_0015,
										R.drawable.gon_listen_0016};
	
	/**
	 * 26 frames.
	 */
	private int[] gonImageId_nono = { R.drawable.gon_nono0000,
									  R.drawable.gon_nono0001,
									  R.drawable.gon_nono0002,
									  R.drawable.gon_nono0003,
									  R.drawable.gon_nono0004,
									  R.drawable.gon_nono0005,
									  R.drawable.gon_nono0006,
									  R.drawable.gon_nono0007,
									  R.drawable.gon_nono0008,
									  R.drawable.gon_nono0009,
									  R.drawable.gon_nono0010,
									  R.drawable.gon_nono0011,
									  R.drawable.gon_nono0012,
									  R.drawable.gon_nono0013,
									  R.drawable.gon_nono0014,
									  R.drawable.gon_nono0015,
									  R.drawable.gon_nono0016,
									  R.drawable.gon_nono0017,
									  R.drawable.gon_nono0018,
									  R.drawable.gon_nono0019,
									  R.drawable.gon_nono0020,
									  R.drawable.gon_nono0021,
									  R.drawable.gon_nono0022,
									  R.drawable.gon_nono0023,
									  R.drawable.gon_nono0024,
									  R.drawable.gon_nono0025 };
	
	/**
	 * 19 talking frames.
	 */
	private int[] gonImageId_talk = { R.drawable.gon_talk0000,
									  R.drawable.gon_talk0001,
									  R.drawable.gon_talk0002,
									  R.drawable.gon_talk0003,
									  R.drawable.gon_talk0004,
									  R.drawable.gon_talk0005,
									  R.drawable.gon_talk0006,
									  R.drawable.gon_talk0007,
									  R.drawable.gon_talk0008,
									  R.drawable.gon_talk0009,
									  R.drawable.gon_talk0010,
									  R.drawable.gon_talk0011,
									  R.drawable.gon_talk0012,
									  R.drawable.gon_talk0013,
									  R.drawable.gon_talk0014,
									  R.drawable.gon_talk0015,
									  R.drawable.gon_talk0016,
									  R.drawable.gon_talk0017,
									  R.drawable.gon_talk0018 };
	
	/**
	 * 23 frames.
	 */
	private int[] gonImageId_good_job = { R.drawable.gon_good_job0000,
										  R.drawable.gon_good_job0001,
										  R.drawable.gon_good_job0002,
										  R.drawable.gon_good_job0003,
										  R.drawable.gon_good_job0004,
										  R.drawable.gon_good_job0005,
										  R.drawable.gon_good_job0006,
										  R.drawable.gon_good_job0007,
										  R.drawable.gon_good_job0008,
										  R.drawable.gon_good_job0009,
										  R.drawable.gon_good_job0010,
										  R.drawable.gon_good_job0011,
										  R.drawable.gon_good_job0012,
										  R.drawable.gon_good_job0013,
										  R.drawable.gon_good_job0014,
										  R.drawable.gon_good_job0015,
										  R.drawable.gon_good_job0016,
										  R.drawable.gon_good_job0017,
										  R.drawable.gon_good_job0018,
										  R.drawable.gon_good_job0019,
										  R.drawable.gon_good_job0020,
										  R.drawable.gon_good_job0021,
										  R.drawable.gon_good_job0022 };
	
	/**
	 * 13 eating frames, shared by the plain eat key and the cookie key in idMapper.
	 */
	private int[] gonImageId_eat = { R.drawable.gon_eat0000,
			  						 R.drawable.gon_eat0001,
			  						 R.drawable.gon_eat0002,
			  						 R.drawable.gon_eat0003,
			  						 R.drawable.gon_eat0004,
			  						 R.drawable.gon_eat0005,
			  						 R.drawable.gon_eat0006,
			  						 R.drawable.gon_eat0007,
			  						 R.drawable.gon_eat0008,
			  						 R.drawable.gon_eat0009,
			  						 R.drawable.gon_eat0010,
			  						 R.drawable.gon_eat0011,
			  						 R.drawable.gon_eat0012 };
	
	/**
	 * 13 frames that drawGon plays three times in a row before the action can count as over.
	 */
	private int[] gonImageId_eat_apple = { R.drawable.gon_eat_apple_half0000,
										   R.drawable.gon_eat_apple_half0001,
										   R.drawable.gon_eat_apple_half0002,
										   R.drawable.gon_eat_apple_half0003,
										   R.drawable.gon_eat_apple_half0004,
										   R.drawable.gon_eat_apple_half0005,
										   R.drawable.gon_eat_apple_half0006,
										   R.drawable.gon_eat_apple_half0007,
										   R.drawable.gon_eat_apple_half0008,
										   R.drawable.gon_eat_apple_half0009,
										   R.drawable.gon_eat_apple_half0010,
										   R.drawable.gon_eat_apple_half0011,
										   R.drawable.gon_eat_apple_half0012 };
	
	/**
	 * 39 frames, mapped to the fork key in idMapper.
	 */
	private int[] gonImageId_eat_meat = { R.drawable.gon_eat_meat0000,
										  R.drawable.gon_eat_meat0001,
										  R.drawable.gon_eat_meat0002,
										  R.drawable.gon_eat_meat0003,
										  R.drawable.gon_eat_meat0004,
										  R.drawable.gon_eat_meat0005,
										  R.drawable.gon_eat_meat0006,
										  R.drawable.gon_eat_meat0007,
										  R.drawable.gon_eat_meat0008,
										  R.drawable.gon_eat_meat0009,
										  R.drawable.gon_eat_meat0010,
										  R.drawable.gon_eat_meat0011,
										  R.drawable.gon_eat_meat0012,
										  R.drawable.gon_eat_meat0013,
										  R.drawable.gon_eat_meat0014,
										  R.drawable.gon_eat_meat0015,
										  R.drawable.gon_eat_meat0016,
										  R.drawable.gon_eat_meat0017,
										  R.drawable.gon_eat_meat0018,
										  R.drawable.gon_eat_meat0019,
										  R.drawable.gon_eat_meat0020,
										  R.drawable.gon_eat_meat0021,
										  R.drawable.gon_eat_meat0022,
										  R.drawable.gon_eat_meat0023,
										  R.drawable.gon_eat_meat0024,
										  R.drawable.gon_eat_meat0025,
										  R.drawable.gon_eat_meat0026,
										  R.drawable.gon_eat_meat0027,
										  R.drawable.gon_eat_meat0028,
										  R.drawable.gon_eat_meat0029,
										  R.drawable.gon_eat_meat0030,
										  R.drawable.gon_eat_meat0031,
										  R.drawable.gon_eat_meat0032,
										  R.drawable.gon_eat_meat0033,
										  R.drawable.gon_eat_meat0034,
										  R.drawable.gon_eat_meat0035,
										  R.drawable.gon_eat_meat0036,
										  R.drawable.gon_eat_meat0037,
										  R.drawable.gon_eat_meat0038 };
	
	/**
	 * 39 frames.
	 */
	private int[] gonImageId_eat_multi = { R.drawable.gon_eat_multi0000,
										   R.drawable.gon_eat_multi0001,
										   R.drawable.gon_eat_multi0002,
										   R.drawable.gon_eat_multi0003,
										   R.drawable.gon_eat_multi0004,
										   R.drawable.gon_eat_multi0005,
										   R.drawable.gon_eat_multi0006,
										   R.drawable.gon_eat_multi0007,
										   R.drawable.gon_eat_multi0008,
										   R.drawable.gon_eat_multi0009,
										   R.drawable.gon_eat_multi0010,
										   R.drawable.gon_eat_multi0011,
										   R.drawable.gon_eat_multi0012,
										   R.drawable.gon_eat_multi0013,
										   R.drawable.gon_eat_multi0014,
										   R.drawable.gon_eat_multi0015,
										   R.drawable.gon_eat_multi0016,
										   R.drawable.gon_eat_multi0017,
										   R.drawable.gon_eat_multi0018,
										   R.drawable.gon_eat_multi0019,
										   R.drawable.gon_eat_multi0020,
										   R.drawable.gon_eat_multi0021,
										   R.drawable.gon_eat_multi0022,
										   R.drawable.gon_eat_multi0023,
										   R.drawable.gon_eat_multi0024,
										   R.drawable.gon_eat_multi0025,
										   R.drawable.gon_eat_multi0026,
										   R.drawable.gon_eat_multi0027,
										   R.drawable.gon_eat_multi0028,
										   R.drawable.gon_eat_multi0029,
										   R.drawable.gon_eat_multi0030,
										   R.drawable.gon_eat_multi0031,
										   R.drawable.gon_eat_multi0032,
										   R.drawable.gon_eat_multi0033,
										   R.drawable.gon_eat_multi0034,
										   R.drawable.gon_eat_multi0035,
										   R.drawable.gon_eat_multi0036,
										   R.drawable.gon_eat_multi0037,
										   R.drawable.gon_eat_multi0038};
	
	/**
	 * 28 frames.
	 */
	private int[] gonImageId_eat_candy = { R.drawable.gon_eat_candy0000,
										   R.drawable.gon_eat_candy0001,
										   R.drawable.gon_eat_candy0002,
										   R.drawable.gon_eat_candy0003,
										   R.drawable.gon_eat_candy0004,
										   R.drawable.gon_eat_candy0005,
										   R.drawable.gon_eat_candy0006,
										   R.drawable.gon_eat_candy0007,
										   R.drawable.gon_eat_candy0008,
										   R.drawable.gon_eat_candy0009,
										   R.drawable.gon_eat_candy0010,
										   R.drawable.gon_eat_candy0011,
										   R.drawable.gon_eat_candy0012,
										   R.drawable.gon_eat_candy0013,
										   R.drawable.gon_eat_candy0014,
										   R.drawable.gon_eat_candy0015,
										   R.drawable.gon_eat_candy0016,
										   R.drawable.gon_eat_candy0017,
										   R.drawable.gon_eat_candy0018,
										   R.drawable.gon_eat_candy0019,
										   R.drawable.gon_eat_candy0020,
										   R.drawable.gon_eat_candy0021,
										   R.drawable.gon_eat_candy0022,
										   R.drawable.gon_eat_candy0023,
										   R.drawable.gon_eat_candy0024,
										   R.drawable.gon_eat_candy0025,
										   R.drawable.gon_eat_candy0026,
										   R.drawable.gon_eat_candy0027};
	
	/**
	 * 17 brush frames, 0000 to 0016; drawGon stops advancing at index 16 and keeps showing that
	 * last frame.
	 */
	private int[] gonImageId_brush = { R.drawable.gon_brush0000,
									   R.drawable.gon_brush0001,
									   R.drawable.gon_brush0002,
									   R.drawable.gon_brush0003,
									   R.drawable.gon_brush0004,
									   R.drawable.gon_brush0005,
									   R.drawable.gon_brush0006,
									   R.drawable.gon_brush0007,
									   R.drawable.gon_brush0008,
									   R.drawable.gon_brush0009,
									   R.drawable.gon_brush0010,
									   R.drawable.gon_brush0011,
									   R.drawable.gon_brush0012,
									   R.drawable.gon_brush0013,
									   R.drawable.gon_brush0014,
									   R.drawable.gon_brush0015,
									   R.drawable.gon_brush0016 };
	
	/**
	 * The same 17 brush images in reverse order, so playing it undoes the brush animation from its
	 * held last frame back to the first.
	 */
	private int[] gonImageId_brushback = { R.drawable.gon_brush0016,
			   							   R.drawable.gon_brush0015,
			   							   R.drawable.gon_brush0014,
			   							   R.drawable.gon_brush0013,
			   							   R.drawable.gon_brush0012,
			   							   R.drawable.gon_brush0011,
			   							   R.drawable.gon_brush0010,
			   							   R.drawable.gon_brush0009,
			   							   R.drawable.gon_brush0008,
			   							   R.drawable.gon_brush0007,
			   							   R.drawable.gon_brush0006,
			   							   R.drawable.gon_brush0005,
			   							   R.drawable.gon_brush0004,
			   							   R.drawable.gon_brush0003,
			   							   R.drawable.gon_brush0002,
			   							   R.drawable.gon_brush0001,
			   							   R.drawable.gon_brush0000 };
	
	/**
	 * 31 frames.
	 */
	private int[] gonImageId_ch_blue = { R.drawable.gon_change_blue0000,
										 R.drawable.gon_change_blue0001,
										 R.drawable.gon_change_blue0002,
										 R.drawable.gon_change_blue0003,
										 R.drawable.gon_change_blue0004,
										 R.drawable.gon_change_blue0005,
										 R.drawable.gon_change_blue0006,
										 R.drawable.gon_change_blue0007,
										 R.drawable.gon_change_blue0008,
										 R.drawable.gon_change_blue0009,
										 R.drawable.gon_change_blue0010,
										 R.drawable.gon_change_blue0011,
										 R.drawable.gon_change_blue0012,
										 R.drawable.gon_change_blue0013,
										 R.drawable.gon_change_blue0014,
										 R.drawable.gon_change_blue0015,
										 R.drawable.gon_change_blue0016,
										 R.drawable.gon_change_blue0017,
										 R.drawable.gon_change_blue0018,
										 R.drawable.gon_change_blue0019,
										 R.drawable.gon_change_blue0020,
										 R.drawable.gon_change_blue0021,
										 R.drawable.gon_change_blue0022,
										 R.drawable.gon_change_blue0023,
										 R.drawable.gon_change_blue0024,
										 R.drawable.gon_change_blue0025,
										 R.drawable.gon_change_blue0026,
										 R.drawable.gon_change_blue0027,
										 R.drawable.gon_change_blue0028,
										 R.drawable.gon_change_blue0029,
										 R.drawable.gon_change_blue0030 };
	
	/**
	 * 30 frames.
	 */
	private int[] gonImageId_ch_green = { R.drawable.gon_change_green0000,
										  R.drawable.gon_change_green0001,
										  R.drawable.gon_change_green0002,
										  R.drawable.gon_change_green0003,
										  R.drawable.gon_change_green0004,
										  R.drawable.gon_change_green0005,
										  R.drawable.gon_change_green0006,
										  R.drawable.gon_change_green0007,
										  R.drawable.gon_change_green0008,
										  R.drawable.gon_change_green0009,
										  R.drawable.gon_change_green0010,
										  R.drawable.gon_change_green0011,
										  R.drawable.gon_change_green0012,
										  R.drawable.gon_change_green0013,
										  R.drawable.gon_change_green0014,
										  R.drawable.gon_change_green0015,
										  R.drawable.gon_change_green0016,
										  R.drawable.gon_change_green0017,
										  R.drawable.gon_change_green0018,
										  R.drawable.gon_change_green0019,
										  R.drawable.gon_change_green0020,
										  R.drawable.gon_change_green0021,
										  R.drawable.gon_change_green0022,
										  R.drawable.gon_change_green0023,
										  R.drawable.gon_change_green0024,
										  R.drawable.gon_change_green0025,
										  R.drawable.gon_change_green0026,
										  R.drawable.gon_change_green0027,
										  R.drawable.gon_change_green0028,
										  R.drawable.gon_change_green0029 };
	
	/**
	 * 26 frames.
	 */
	private int[] gonImageId_ch_nam = {	R.drawable.gon_change_nam0000,
										R.drawable.gon_change_nam0001,
										R.drawable.gon_change_nam0002,
										R.drawable.gon_change_nam0003,
										R.drawable.gon_change_nam0004,
										R.drawable.gon_change_nam0005,
										R.drawable.gon_change_nam0006,
										R.drawable.gon_change_nam0007,
										R.drawable.gon_change_nam0008,
										R.drawable.gon_change_nam0009,
										R.drawable.gon_change_nam0010,
										R.drawable.gon_change_nam0011,
										R.drawable.gon_change_nam0012,
										R.drawable.gon_change_nam0013,
										R.drawable.gon_change_nam0014,
										R.drawable.gon_change_nam0015,
										R.drawable.gon_change_nam0016,
										R.drawable.gon_change_nam0017,
										R.drawable.gon_change_nam0018,
										R.drawable.gon_change_nam0019,
										R.drawable.gon_change_nam0020,
										R.drawable.gon_change_nam0021,
										R.drawable.gon_change_nam0022,
										R.drawable.gon_change_nam0023,
										R.drawable.gon_change_nam0024,
										R.drawable.gon_change_nam0025 };
	/**
	 * 36 frames, 0000 to 0035.
	 */
	private int[] gonImageId_ch_purple ={R.drawable.gon_change_pupple0000,
										 R.drawable.gon_change_pupple0001,
										 R.drawable.gon_change_pupple0002,
										 R.drawable.gon_change_pupple0003,
										 R.drawable.gon_change_pupple0004,
										 R.drawable.gon_change_pupple0005,
										 R.drawable.gon_change_pupple0006,
										 R.drawable.gon_change_pupple0007,
										 R.drawable.gon_change_pupple0008,
										 R.drawable.gon_change_pupple0009,
										 R.drawable.gon_change_pupple0010,
										 R.drawable.gon_change_pupple0011,
										 R.drawable.gon_change_pupple0012,
										 R.drawable.gon_change_pupple0013,
										 R.drawable.gon_change_pupple0014,
										 R.drawable.gon_change_pupple0015,
										 R.drawable.gon_change_pupple0016,
										 R.drawable.gon_change_pupple0017,
										 R.drawable.gon_change_pupple0018,
										 R.drawable.gon_change_pupple0019,
										 R.drawable.gon_change_pupple0020,
										 R.drawable.gon_change_pupple0021,
										 R.drawable.gon_change_pupple0022,
										 R.drawable.gon_change_pupple0023,
										 R.drawable.gon_change_pupple0024,
										 R.drawable.gon_change_pupple0025,
										 R.drawable.gon_change_pupple0026,
										 R.drawable.gon_change_pupple0027,
										 R.drawable.gon_change_pupple0028,
										 R.drawable.gon_change_pupple0029,
										 R.drawable.gon_change_pupple0030,
										 R.drawable.gon_change_pupple0031,
										 R.drawable.gon_change_pupple0032,
										 R.drawable.gon_change_pupple0033,
										 R.drawable.gon_change_pupple0034,
										 R.drawable.gon_change_pupple0035};
	/**
	 * 17 frames.
	 */
	private int[] gonImageId_ch_red ={  R.drawable.gon_change_red0000,
										R.drawable.gon_change_red0001,
										R.drawable.gon_change_red0002,
										R.drawable.gon_change_red0003,
										R.drawable.gon_change_red0004,
										R.drawable.gon_change_red0005,
										R.drawable.gon_change_red0006,
										R.drawable.gon_change_red0007,
										R.drawable.gon_change_red0008,
										R.drawable.gon_change_red0009,
										R.drawable.gon_change_red0010,
										R.drawable.gon_change_red0011,
										R.drawable.gon_change_red0012,
										R.drawable.gon_change_red0013,
										R.drawable.gon_change_red0014,
										R.drawable.gon_change_red0015,
										R.drawable.gon_change_red0016};
	/**
	 * 36 frames, 0000 to 0035.
	 */
	private int[] gonImageId_ch_yellow ={R.drawable.gon_change_yellow0000,
			 							 R.drawable.gon_change_yellow0001,
			 							 R.drawable.gon_change_yellow0002,
			 							 R.drawable.gon_change_yellow0003,
			 							 R.drawable.gon_change_yellow0004,
			 							 R.drawable.gon_change_yellow0005,
			 							 R.drawable.gon_change_yellow0006,
			 							 R.drawable.gon_change_yellow0007,
			 							 R.drawable.gon_change_yellow0008,
			 							 R.drawable.gon_change_yellow0009,
			 							 R.drawable.gon_change_yellow0010,
			 							 R.drawable.gon_change_yellow0011,
			 							 R.drawable.gon_change_yellow0012,
			 							 R.drawable.gon_change_yellow0013,
			 							 R.drawable.gon_change_yellow0014,
			 							 R.drawable.gon_change_yellow0015,
			 							 R.drawable.gon_change_yellow0016,
			 							 R.drawable.gon_change_yellow0017,
			 							 R.drawable.gon_change_yellow0018,
			 							 R.drawable.gon_change_yellow0019,
			 							 R.drawable.gon_change_yellow0020,
			 							 R.drawable.gon_change_yellow0021,
			 							 R.drawable.gon_change_yellow0022,
			 							 R.drawable.gon_change_yellow0023,
			 							 R.drawable.gon_change_yellow0024,
			 							 R.drawable.gon_change_yellow0025,
			 							 R.drawable.gon_change_yellow0026,
			 							 R.drawable.gon_change_yellow0027,
			 							 R.drawable.gon_change_yellow0028,
			 							 R.drawable.gon_change_yellow0029,
			 							 R.drawable.gon_change_yellow0030,
			 							 R.drawable.gon_change_yellow0031,
			 							 R.drawable.gon_change_yellow0032,
			 							 R.drawable.gon_change_yellow0033,
			 							 R.drawable.gon_change_yellow0034,
			 							 R.drawable.gon_change_yellow0035};
	/**
	 * Target rectangle every frame is scaled into: full screen width and a height that keeps the
	 * idle frame's aspect ratio, set once by initBodyRect.
	 */
	private Rect dest = new Rect();
	/**
	 * Action key to frame-id array, filled by mapId; a key missing here makes stateGon fail when
	 * it reads the array length.
	 */
	private Map<Integer, int[]> idMapper = null;
	
	long start;
	long end;
	
	/**
	 * First call builds the instance; mapId must run before initBodyRect because initBodyRect
	 * reads the idle frames through idMapper, and mContext must be set before either decodes a
	 * bitmap.
	 */
	public static CDino getInstance(Context context) 
	{        	
		if(instance == null)
		{
			instance = new CDino();
			
			mContext = context;

			instance.mapId();
			
			instance.initBodyRect();
		}
				
		return instance;        	        	
	}
	/**
	 * Counts idle requests in a row; stateGon resets it to 0 each time it switches to the
	 * alternate idle animation.
	 */
	private int idleCnt = 0;
	
	/**
	 * Lets the caller reset or preset the idle counter; for example setting 20 makes the very next
	 * idle request play the alternate idle frames.
	 */
	public void setIdleCount(int cnt)
	{
		idleCnt = cnt;
	}
	/**
	 * Equals the number of frames advanced since the last stateGon, except where apple replays and
	 * the brush-back wrap reset it.
	 */
	public int getGonTimer()
	{
		return gonTimer;
	}
	public int getState()
	{
		return dinoState;
	}
	
	/**
	 * Each call replaces the whole map; several keys share one array (plain and left-leg touch,
	 * eat and cookie), so those actions look identical.
	 */
	public void mapId()
	{
		idMapper = new HashMap<Integer, int[]>();
		
		idMapper.put(Define.GON_ACT_IDLE, gonImageId_idle); 
		idMapper.put(Define.GON_ACT_IDLE2, gonImageId_idle2); 
		idMapper.put(Define.GON_ACT_TOUCH_FACE, gonImageId_touch_face); 
		idMapper.put(Define.GON_ACT_TOUCH_LEG, gonImageId_touch_legL); 
		idMapper.put(Define.GON_ACT_TOUCH_LEG_L, gonImageId_touch_legL); 
		idMapper.put(Define.GON_ACT_TOUCH_LEG_R, gonImageId_touch_legR); 
		idMapper.put(Define.GON_ACT_TOUCH_STOMACH, gonImageId_touch_stomach); 
		idMapper.put(Define.GON_ACT_LISTEN, gonImageId_listen); 
		idMapper.put(Define.GON_ACT_NONO, gonImageId_nono); 
		idMapper.put(Define.GON_ACT_TALK, gonImageId_talk); 
		idMapper.put(Define.GON_ACT_GOOD_JOB, gonImageId_good_job); 
		idMapper.put(Define.GON_ACT_EAT, gonImageId_eat); 
		idMapper.put(Define.GON_ACT_EAT_APPLE, gonImageId_eat_apple);
		idMapper.put(Define.GON_ACT_EAT_CANDY, gonImageId_eat_candy); 
		idMapper.put(Define.GON_ACT_EAT_COOKI, gonImageId_eat); 
		idMapper.put(Define.GON_ACT_EAT_FORK, gonImageId_eat_meat); 
		idMapper.put(Define.GON_ACT_EAT_MULTI, gonImageId_eat_multi);
		idMapper.put(Define.GON_ACT_CHANGE_BLUE, gonImageId_ch_blue);
		idMapper.put(Define.GON_ACT_CHANGE_GREEN, gonImageId_ch_green);
		idMapper.put(Define.GON_ACT_CHANGE_NAM, gonImageId_ch_nam);
		idMapper.put(Define.GON_ACT_CHANGE_PURPLE, gonImageId_ch_purple);
		idMapper.put(Define.GON_ACT_CHANGE_RED, gonImageId_ch_red);
		idMapper.put(Define.GON_ACT_CHANGE_YELLOW, gonImageId_ch_yellow);
		
		idMapper.put(Define.GON_ACT_BRUSH, gonImageId_brush);
		idMapper.put(Define.GON_ACT_BRUSH_BACK, gonImageId_brushback);
		
	}
	
	/**
	 * True once gonTimer has reached the frame count; for the 14-frame idle set, after 14 drawGon
	 * calls gonTimer is 14 and this returns true. For brushing gonTimer stops at 16 of 17, so this
	 * stays false until stateGon starts another action.
	 */
	public boolean isAnimationOver()
	{
		return gonCnt <= gonTimer;
	}
	
	public static CDino getInstance() 
	{        	
		
		return instance;  
	}

	
	private int eatCount;
	
	/**
	 * Starts an action: an idle request may first be rewritten to the alternate idle, then the
	 * timer, state, start flag, frame array, frame count and apple replay count are all reset
	 * together so drawGon begins at frame 0.
	 */
	public void stateGon(int value)
	{			
	
		if (value == Define.GON_ACT_IDLE)
		{
			// The voice level check is started only while no sound from DinoSoundPool is playing,
			// so the character does not listen to its own sounds.
			if (!DinoSoundPool.getInstance().isPlaying())
				AutoVoiceReconizer.getInstance().startLevelCheck();
			
			//Idle count increaser
			idleCnt++;

			// Counter goes 1, 2, ... 21 over idle requests; on the 21st it exceeds 20, the request
			// becomes the alternate idle and the count restarts at 0.
			if (idleCnt > 20)
			{
				value = Define.GON_ACT_IDLE2;
				idleCnt = 0;
			}
		}
		
		gonTimer = 0;
		dinoState = value;
		// Makes the next drawGon call run animationDidStart once for this action before drawing
		// its first frame.
		isAnimateStart = true;
		
		// Must come after the idle rewrite so the alternate idle frames are loaded when the
		// request was switched.
		drawingArr = idMapper.get(value);
		
		gonCnt = drawingArr.length;
		
		// Clears the apple replay count so each new apple action gets its full three plays.
		eatCount = 0;
		
	}
	
	
	/**
	 * Draws one frame per call, decoding a new Bitmap from resources each time; only the default
	 * case and brush-back advance without a special rule, and in the default case the caller must
	 * call stateGon once isAnimationOver is true, since the next index would fall outside the
	 * frame array.
	 */
	public void drawGon( Canvas cv )
	{
		// The start hook runs on the first draw after stateGon, using the action stored there, and
		// the flag is cleared so it fires only once per action.
		if (isAnimateStart)
		{
			animationDidStart(dinoState);
			isAnimateStart = false;
		}

		switch (dinoState)
		{
			// Frames 0 to 15 advance the timer; once it reaches 16 the same index 16 is drawn on
			// every later call, so the pose holds until stateGon changes the action.
			case Define.GON_ACT_BRUSH:{
					// Hold on the last brush frame
					if (gonTimer > 15)
						bmp = loadBitmap(drawingArr[gonTimer]);
					else
						bmp = loadBitmap(drawingArr[gonTimer++]);
				}
					break;
				
			// Plays the 17 reversed brush frames; the call after index 16 reads index 17 and
			// throws, which is caught to wrap round.
			case Define.GON_ACT_BRUSH_BACK:{
					try
					{
						bmp = loadBitmap(drawingArr[gonTimer++]);
					}
					catch (ArrayIndexOutOfBoundsException e)
					{
						// On the wrap the timer restarts and dinoState becomes 0, while drawingArr
						// still holds the reversed brush frames, so its first entry, brush frame
						// 0016, is drawn and the timer becomes 1.
						gonTimer = 0;
						dinoState = 0;
						
						bmp = loadBitmap(drawingArr[gonTimer++]);
					}
			}
					break;
				
			// With 13 frames: the 13th draw leaves gonTimer at 13, which resets it to 0 and sets
			// eatCount to 1; the next pass sets it to 2; on the third pass eatCount is 2, so
			// gonTimer stays at 13 and isAnimationOver becomes true after 39 draws.
			case Define.GON_ACT_EAT_APPLE:{
					bmp = loadBitmap(drawingArr[gonTimer++]);
						
					// Replay the apple animation up to two more times
					if (eatCount < 2)
					{							
						if (gonTimer >= gonCnt)
						{
							gonTimer = 0;				
							
							eatCount++;
						}
					}
				}
					break;
					
			default:
					// Plain playback: draw the frame at the timer, then move the timer on by one.
					bmp = loadBitmap(drawingArr[gonTimer++]);
		}
		
		// A null source rectangle draws the whole bitmap, scaled into dest; no Paint is passed.
		cv.drawBitmap(bmp, null, dest, null);							
	}
	
	/**
	 * Set by stateGon and cleared by drawGon after the start hook has run.
	 */
	private boolean isAnimateStart = false;
	
	/**
	 * Only the brush action has a start effect, a mouth sound through DinoSoundPool; every other
	 * action starts silently.
	 */
	private void animationDidStart(int gonState)
	{
		switch (gonState)
		{
			case Define.GON_ACT_BRUSH:
					DinoSoundPool.getInstance().play(R.raw.effect_mouth_2);
					break;
					
			default:
					break;
		}
	}
	
	/**
	 * Decodes the image afresh on every call with no caching, using the context stored by
	 * getInstance(Context).
	 */
	private Bitmap loadBitmap(int resId)
	{
		return BitmapFactory.decodeResource(mContext.getResources(), resId);			
	}
	
	/**
	 * The getters return the stored Rect objects themselves, so a caller that changes one changes
	 * the region for every later caller.
	 */
	public Rect getrLegRect()
	{
		return this.rLegRect;
	}
	
	
	public Rect getlLegRect()
	{
		return this.lLegRect;
	}
	
	
	public Rect getBodyRect()
	{
		return this.bodyRect;
	}
	
	
	public Rect getHeadRect()
	{
		return this.headRect;
	}

	/**
	 * Scales dest to full screen width and sets each touch region as fixed fractions of dest's
	 * width and height, truncated to int.
	 */
	public void initBodyRect()
	{
		// Only the first idle frame is measured, so all frames are taken to share its aspect ratio
		// when drawn into dest.
		bmp = loadBitmap(idMapper.get(Define.GON_ACT_IDLE)[0]);
		
		dest.left = 0;
		dest.top = 0;
		dest.right = Define.LCD_WID;
		// Multiplying before dividing keeps integer precision; for a 480 by 800 frame and a width
		// of 720, the height is 800 * 720 / 480 = 1200.
		dest.bottom =  ((bmp.getHeight() * Define.LCD_WID) / bmp.getWidth());	
				
		// With dest at 720 by 1200, the head spans x 223 to 496 (223 + 273) and y 240 to 480, from
		// 0.31 and 0.38 of the width and 0.2 and 0.2 of the height.
		headRect = new Rect();
		headRect.left = (int) (dest.right * 0.31);
		headRect.top = (int) (dest.bottom * 0.2);
		headRect.right = headRect.left + (int) (dest.right * 0.38);
		headRect.bottom = headRect.top + (int) (dest.bottom * 0.2);
		
		// The body starts at 0.42 of the height, just below the head's 0.2 to 0.4 band, and
		// reaches 0.605, so it overlaps the leg regions starting at 0.545, and a touch there lies
		// in more than one region.
		bodyRect = new Rect();
		bodyRect.left = (int) (dest.right * 0.367);
		bodyRect.top = (int) (dest.bottom * 0.42);
		bodyRect.right = bodyRect.left + (int) (dest.right * 0.263);
		bodyRect.bottom = bodyRect.top + (int) (dest.bottom * 0.185);
		
		// Left leg covers 0.257 to 0.447 of the width; the right leg below covers 0.555 to 0.745,
		// with the same top and size, giving two equal regions on either side of the middle.
		lLegRect = new Rect();
		lLegRect.left = (int) (dest.right * 0.257);
		lLegRect.top = (int) (dest.bottom * 0.545);
		lLegRect.right = lLegRect.left + (int) (dest.right * 0.19);
		lLegRect.bottom = lLegRect.top + (int) (dest.bottom * 0.298);
		
		rLegRect = new Rect();
		rLegRect.left = (int) (dest.right * 0.555);
		rLegRect.top = (int) (dest.bottom * 0.545);
		rLegRect.right = rLegRect.left + (int) (dest.right * 0.19);
		rLegRect.bottom = rLegRect.top + (int) (dest.bottom * 0.298);
				
	}
}
