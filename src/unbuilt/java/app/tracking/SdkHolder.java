package app.tracking;

public abstract class SdkHolder {
    public static final SdkGlobal instance;

    static {
        // Built once at class load: enabled, but not yet started.
        SdkGlobal sdkGlobal = new SdkGlobal();
        sdkGlobal.enabled = true;
        sdkGlobal.started = false;
        instance = sdkGlobal;
    }
}
