package dino.android.TalkingDino.View;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import dino.android.TalkingDino.CDino;
import dino.android.TalkingDino.CGraphic;
import dino.android.TalkingDino.Define;
import dino.android.TalkingDino.DinoImageNumbers;
import dino.android.TalkingDino.R;
import dino.android.TalkingDino.TalkingDinoActivity;
import dino.android.TalkingDino.game.BrushParticle;
import dino.android.TalkingDino.game.CCalculus;
import dino.android.TalkingDino.game.DinoDailyBonus;
import dino.android.TalkingDino.game.DinoGameCount;
import dino.android.TalkingDino.game.DinoGameGauge;
import dino.android.TalkingDino.game.EatGameCounter;
import dino.android.TalkingDino.game.EatGameReward;
import dino.android.TalkingDino.sound.DinoSoundPool;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 곤 그리는 곳<br>
 * => 모든 화면들의 부모 class<br>
 */
public class GonScView extends SurfaceView implements SurfaceHolder.Callback,
        Runnable {
    /**
     * 컨텍스트 mContext
     */
    protected static Context mContext;

    /**
     * 리소스
     */
    static Resources res;

    // 스레드
    static public Thread thread = null;// 쓰레드
    /**
     * Static, so it is shared by all views. The render loop runs while it is 1.
     */
    static volatile int isActivity = 0;

    // 화면 1프레임 마다 call 되는 timer
    private int timer = 0;

    // game state
    int gtState = 0;
    int gmState = 0;
    /**
     * Frames since the last setGameState; it is reset to 0 there.
     */
    int gmTimer = 0;

    // Eat game member vari
    protected int appleEatCnt;
    protected boolean isOverEat = false;

    // 화면에 그려질 것을 담아두는 Bitmap과 Canvas

    Bitmap screenBitmap;
    /**
     * Offscreen canvas that subclasses draw into. Its bitmap is copied to the surface once per
     * frame.
     */
    Canvas scv;

    Bitmap shotBitmap;

    // vari
    Bitmap gonBmp = null;
    int gonCnt = 0;
    int gonTimer = 0;

    // brush game member vari
    protected int brushX, brushY;
    protected float x, y;
    private SurfaceHolder holder; // 그래픽 Holder

    // 터치 영역 검사용 인덱스
    int rectIndex;

    // Loop index shared by the subclasses
    int i;

    /**
     * mHandler(Handler)<br>
     * 화면 gen을 위한 Handler<br>
     */
    Handler mHandler;
    // Brush Game member vari
    protected int brushState = 0;
    protected int brushGameState = 0;
    protected int ctBurshTimeGauge = 0;
    protected int countEatGame = 0, countBrushGame = 0, countFoodArr[] = null,
            countCrayonArr[] = null;
    DinoGameCount gameCount = DinoGameCount.getInstance();

    /**
     * 양치질 game에서 보여질 입자 list
     */
    LinkedList<BrushParticle> particleList = new LinkedList<BrushParticle>();

    /**
     * Eat count game을 위한 객체
     */
    protected EatGameCounter eatGame = null;

    protected EatGameReward reward[];


    /**
     * 양치질 game에 표현되는 치석 리스트
     */
    protected ArrayList<CCalculus> calculusList;
    protected int calculusCnt;

    protected DinoImageNumbers imgNumber = new DinoImageNumbers();

    /**
     * 스레드 일시 중지 여부
     */
    private volatile boolean suspended = false;

    /**
     * GonScView constructor<br>
     * => 멤버 변수 초기화, 화면 init 및 자식 class에서의 화면 Gen<br>
     *
     * @param Context      - Activity 컨텍스트
     * @param AttributeSet - 속성
     * @param Handler      - Activity의 mHandler(사실 멤버 변수의 그 mHandler와 같다)
     */
    public GonScView(Context context, AttributeSet attrs,
                     Handler mHandler) {
        super(context, attrs);
        this.mHandler = mHandler;
        mContext = context;



        // set up surface holder
        holder = getHolder();
        holder.addCallback(this);

        // resources
        res = this.getResources();

        // 그래픽 초기화
        CGraphic.initialize();

        gameCount = DinoGameCount.getInstance();

        countFoodArr = new int[4];
        countCrayonArr = new int[6];
        int i = 0;
        for (i = 0; i < countFoodArr.length; i++)
            countFoodArr[i] = 0;
        for (i = 0; i < countCrayonArr.length; i++)
            countCrayonArr[i] = 0;

        // Count index map: 1-4 foods, 5 eat game, 6 brush game, 7-12 crayons.
        countEatGame = gameCount.getCount(DinoGameCount.COUNT_EAT_GAME);
        countBrushGame = gameCount.getCount(DinoGameCount.COUNT_BRUSH_GAME);
        countFoodArr[0] = gameCount.getCount(DinoGameCount.COUNT_FORK);
        countFoodArr[1] = gameCount.getCount(DinoGameCount.COUNT_APPLE);
        countFoodArr[2] = gameCount.getCount(DinoGameCount.COUNT_CANDY);
        countFoodArr[3] = gameCount.getCount(DinoGameCount.COUNT_COOKIE);

        countCrayonArr[0] = gameCount.getCount(DinoGameCount.COUNT_CRAYON_1);
        countCrayonArr[1] = gameCount
                .getCount(DinoGameCount.COUNT_CRAYON_2);
        countCrayonArr[2] = gameCount
                .getCount(DinoGameCount.COUNT_CRAYON_3);
        countCrayonArr[3] = gameCount
                .getCount(DinoGameCount.COUNT_CRAYON_4);
        countCrayonArr[4] = gameCount
                .getCount(DinoGameCount.COUNT_CRAYON_5);
        countCrayonArr[5] = gameCount
                .getCount(DinoGameCount.COUNT_CRAYON_6);

        /* 화면에 그려질 이미지를 담을 Bitmap 생성 */
        screenBitmap = Bitmap.createBitmap(Define.LCD_WID, Define.LCD_HEI,
                Bitmap.Config.ARGB_8888);
        // Canvas 생성
        scv = new Canvas(screenBitmap);

        // counter game
        eatGame = new EatGameCounter(
                7,
                15);


        gameInit();

    } // Constructor

    /**
     * @param aRes - Resource
     * @param id   - Image id
     * @param aWid - 넓이
     * @param aHei - 높이
     * @return Bitmap
     * @Description 화면 크기로 늘린 Bitmap 생성하고 return해주는 함수
     */
    public Bitmap LoadLCDResize(Resources aRes, int id, int aWid, int aHei) {
        // The result is always exactly LCD_WID x LCD_HEI, whatever the source size, so only
        // full-screen images fit.
        Bitmap tempBitmap = BitmapFactory.decodeResource(aRes, id);
        return Bitmap.createScaledBitmap(tempBitmap, Define.LCD_WID,
                Define.LCD_HEI, true);
    }

    /**
     * 멤버 변수들을 init하는 함수<br>
     * Call 하는 함수 : GonScView constructor에 의해서 call 됨
     */
    public void gameInit() {
        particleList = new LinkedList<BrushParticle>();
        // Capacity 100 is more than the 25 that SetCalculus adds at most.
        calculusList = new ArrayList<CCalculus>(100);
    }

    /**
     * Thread run 함수<br>
     * Call 하는 곳 : surfaceChanged에서 thread.start()의 호출로서 불러짐<br>
     * isActivity가 1인 동안 onProcess 후 screenBitmap을 화면에 그림
     */
    public void run() {
        // Checked once each time the render thread starts; a new day opens state 8.
        if (DinoDailyBonus.getInstance().isNewDay()) {
            setGameState(Define.GS_DAILY, Define.GSM_NONE);
        }
        while (isActivity == 1) {
            // While suspended, nothing is processed or drawn and timer does not advance.
            if (suspended) {
                Thread.yield();
                continue;
            }
            timer++;
            Canvas c = null;
            try {
                // onProcess and the 40 ms sleep both run while the canvas is locked. Each frame
                // therefore takes at least 40 ms, at most 25 fps.
                c = holder.lockCanvas();// 캔버스를 작업할 수 있게 생성함
                onProcess();
                c.drawBitmap(screenBitmap, 0, 0, null);
                Thread.sleep(40);// 40ms 딜레이로 FPS를 조절
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // finally also unlocks when onProcess throws an unchecked exception, so the
                // surface is not left locked.
                if (c != null) {
                    holder.unlockCanvasAndPost(c); // 캔버스작업이 끝났음을 알림
                }
            }
        }
    }// run

    /**
     * 스레드 일시 중지
     */
    public void suspend() {
        suspended = true;
    }

    /**
     * 스레드 재개
     */
    public void resume() {
        suspended = false;
    }

    /**
     * Graphic 그리는 부분. 자식 class에서 구현
     */
    protected void drawScreenBitmap() {
    }

    /**
     * 멤버 변수들의 값을 연산하고 처리하는 부분 => onTouchEvent => onProcess =>
     * drawScreenBitmap<br>
     * => 관련 자식 class: 전체 화면 Gen<br>
     *
     */
    protected void onProcess() {
        gmTimer++;

        playEffectSound();
    }

    /**
     * animation에 따른 effect sound 처리하는 부분
     */
    private void playEffectSound() {
        // Each sound fires on the single frame where the dino's timer equals the listed value.
        gonTimer = CDino.getInstance().getGonTimer();
        switch (CDino.getInstance().getState()) {
            case Define.GON_ACT_IDLE2:
                if (gonTimer == 10) {
                    DinoSoundPool.getInstance().play(
                            R.raw.effect_yawning_2);
                }
                break;
            case Define.GON_ACT_GOOD_JOB:
                if (gonTimer == 10) {
                    DinoSoundPool.getInstance().play(
                            R.raw.effect_shutter_only);
                }
                break;
            case Define.GON_ACT_EAT_FORK:
                if (gonTimer == 1) {
                    DinoSoundPool.getInstance().play(R.raw.effect_meat_1);
                    // Eating lowers the brush gauge: meat and cookie -250, apple -75, candy 3 x
                    // -75 = -225.
                    DinoGameGauge.getInstance().addBrushGauge(-250);
                }
                break;
            case Define.GON_ACT_EAT_APPLE:
                if (gonTimer == 5) {
                    appleEatCnt++;
                    DinoSoundPool.getInstance().play(R.raw.effect_apple_2);
                    DinoGameGauge.getInstance().addBrushGauge(-75);
                }
                break;
            case Define.GON_ACT_EAT_CANDY:
                if (gonTimer == 5 || gonTimer == 15 || gonTimer == 21) {
                    DinoSoundPool.getInstance().play(R.raw.effect_candy);
                    DinoGameGauge.getInstance().addBrushGauge(-75);
                }
                break;
            case Define.GON_ACT_EAT_COOKI:
                if (gonTimer == 6) {
                    DinoSoundPool.getInstance().play(R.raw.effect_cookie_1);
                    DinoGameGauge.getInstance().addBrushGauge(-250);
                }
                break;
            case Define.GON_ACT_CHANGE_BLUE:
                if (gonTimer == 17) {
                    DinoSoundPool.getInstance().play(R.raw.effect_mouth_2);
                }
                break;
            case Define.GON_ACT_CHANGE_GREEN:
                if (gonTimer == 12) {
                    DinoSoundPool.getInstance().play(R.raw.effect_leftleg_4);
                } else if (gonTimer == 22) {
                    DinoSoundPool.getInstance().play(R.raw.effect_mouth_2);
                }
                break;
            case Define.GON_ACT_CHANGE_NAM:
                if (gonTimer == 14) {
                    DinoSoundPool.getInstance().play(R.raw.effect_intro_2);
                }
                break;

            case Define.GON_ACT_CHANGE_PURPLE:
                if (gonTimer == 20) {
                    DinoSoundPool.getInstance().play(R.raw.effect_one);
                } else if (gonTimer == 27) {
                    DinoSoundPool.getInstance().play(R.raw.effect_two);
                }
                break;

            case Define.GON_ACT_CHANGE_RED:
                if (gonTimer == 7) {
                    DinoSoundPool.getInstance().play(R.raw.effect_bulb_3);
                }
                break;

            case Define.GON_ACT_CHANGE_YELLOW:

                if (gonTimer == 14) {
                    DinoSoundPool.getInstance().play(R.raw.effect_leftleg_1_1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 양치 게임 치석 설정 함수
     */
    public void SetCalculus() {
        // Fewer spots as the gauge rises. Example: brushVal 600 gives 25 - 15 = 10. Exactly 0
        // becomes 10, and values above 25 (negative gauge) clamp to 25.
        calculusCnt = 25 - (int) (DinoGameGauge.getInstance().getBrushVal() / DinoGameGauge.DINOGAMEGAUGE_MAX * 25.0f);
        if (calculusCnt == 0)
            calculusCnt = 10;
        if (calculusCnt > 25)
            calculusCnt = 25;
        calculusList.clear();
        // The static counter is reset before new CCalculus objects are made.
        CCalculus.calculusCnt = 0;
        for (int i = 0; i < calculusCnt; i++) {
            calculusList.add(new CCalculus());
        }
    }

    /**
     * Game 관련 state 변화 시킬때 호출되는 부분
     * <p>
     * game내에서 menu 선택시 game에 따른 초기 menu 변수 setting
     *
     * @param mState   - 오고 싶은 game state
     * @param subState - 오고 싶은 game의 sub state
     */
    protected void setGameState(int mState, int subState) {
        // Every state change restarts gmTimer, so per-state frame counts start at 0.
        gtState = mState;
        gmState = subState;
        gmTimer = 0;

        switch (gtState) {

            case Define.GS_GM_EAT:
                // 먹기 게임의 초기화
                gmTimer = 0;
                eatGame.init();
                break;

            case Define.GS_GM_BRUSH:
                // 양치질 게임 초기화
                brushState = Define.GSB_GM_BRUSH_START;
                // The brush starts at screen centre.
                brushX = Define.LCD_WID / 2;
                brushY = Define.LCD_HEI / 2;
                brushGameState = 1;
                ctBurshTimeGauge = 0;
                SetCalculus();
                break;
            case Define.GS_GM_ITEM:
                // interstitial
                TalkingDinoActivity.GetAdlibManager().setAdlibPopFrameColor(0xFF00FFFF);
                TalkingDinoActivity.GetAdlibManager().setAdlibPopCloseButtonStyle(21);
                TalkingDinoActivity.GetAdlibManager().setAdlibPopAnimationType(12, 12);
                // State 5 shows an interstitial ad.
                TalkingDinoActivity.GetAdlibManager().showAdlibPop(TalkingDinoActivity.getActivity(), 2, Define.LCD_HEI/25);
                break;


        }
    }

    /**
     * 화면 비율이 변경될 때 호출됨 Method<br>
     * => thread 시작<br>
     */
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format,
                               int width, int height) {
        // A loop started by an earlier change ends first, so only one thread draws.
        surfaceDestroyed(surfaceHolder);
        // 스레드의 while 조건이 바로 성립하도록 시작 전에 설정
        isActivity = 1;
        thread = new Thread(this);
        thread.start();
        // The dino is reset to state 0 each time the surface changes.
        CDino.getInstance(mContext).stateGon(Define.GON_ACT_IDLE);
    }// surfaceChanged

    /**
     * 표면이 생성될 때 호출됨 Method<br>
     */
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    /**
     * Holder가 destroy 될 경우 호출되는 Method<br>
     * => Activity Status 바뀜(1->0), 스레드 루프 종료
     */
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The surface must stay unused once this returns, so the render loop is waited for.
        isActivity = 0;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * OnTouchEvent
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returning true keeps later events of the same gesture, such as ACTION_UP, coming
        // to this view.
        super.onTouchEvent(event);
        return true;
    }// onTouchEvent


}
