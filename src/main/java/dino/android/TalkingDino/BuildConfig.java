package dino.android.TalkingDino;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
