/*
 * Writes a RolloutVariant as an object with two fields, rolloutId and variantId. The shared
 * INSTANCE keeps no state; encode casts its arguments, so other types throw ClassCastException.
 */
package app.rollout;

import java.io.IOException;

public final class RolloutVariantEncoder implements encoders.ObjectEncoder {
    public static final RolloutVariantEncoder INSTANCE = new RolloutVariantEncoder();
    public static final encoders.FieldDescriptor rolloutIdKey = encoders.FieldDescriptor.of("rolloutId");
    public static final encoders.FieldDescriptor variantIdKey = encoders.FieldDescriptor.of("variantId");

    @Override
    public void encode(Object data, Object context) throws IOException {
        RolloutVariant variant = (RolloutVariant) data;
        encoders.ObjectEncoderContext encoderContext = (encoders.ObjectEncoderContext) context;
        encoderContext.add(rolloutIdKey, variant.rolloutId);
        encoderContext.add(variantIdKey, variant.variantId);
    }
}
