/*
 * Exposes the per-session files of one native crash session, together with its NativeData.
 */
package app.crash.nativebridge;

import java.io.File;

import app.rollout.NativeData;

public interface NativeSessionFiles {
    File getAppFile();

    File getBinaryImagesFile();

    File getDeviceFile();

    NativeData getNativeData();

    File getMetadataFile();

    File getOsFile();

    File getSessionFile();
}
