package in.net.lansarex.www.data;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
