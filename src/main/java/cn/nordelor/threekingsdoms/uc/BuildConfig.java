package cn.nordelor.threekingsdoms.uc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
