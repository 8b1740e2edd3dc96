/*
 * Writes an OsData value as an object with four fields: platform, version, buildVersion and
 * jailbroken. The shared INSTANCE keeps no state, and the descriptors are built once at class
 * load.
 */
package app.rollout;

import java.io.IOException;

public final class OsDataEncoder implements encoders.ObjectEncoder {
    public static final OsDataEncoder INSTANCE = new OsDataEncoder();
    public static final encoders.FieldDescriptor platformKey = encoders.FieldDescriptor.of("platform");
    public static final encoders.FieldDescriptor versionKey = encoders.FieldDescriptor.of("version");
    public static final encoders.FieldDescriptor buildVersionKey = encoders.FieldDescriptor.of("buildVersion");
    public static final encoders.FieldDescriptor jailbrokenKey = encoders.FieldDescriptor.of("jailbroken");

    @Override
    public void encode(Object data, Object context) throws IOException {
        OsData osData = (OsData) data;
        encoders.ObjectEncoderContext encoderContext = (encoders.ObjectEncoderContext) context;
        encoderContext.add(platformKey, osData.platform);
        encoderContext.add(versionKey, osData.version);
        encoderContext.add(buildVersionKey, osData.buildVersion);
        encoderContext.add(jailbrokenKey, osData.jailbroken);
    }
}
