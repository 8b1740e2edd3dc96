package app.tracking;

public abstract class SdkHolder {
    public static final SdkGlobal instance;

    static {
        // Built once at class load: active, but not yet finished.
        SdkGlobal sdkGlobal = new SdkGlobal();
        sdkGlobal.active = true;
        sdkGlobal.finished = false;
        instance = sdkGlobal;
    }
}
