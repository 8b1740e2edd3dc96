/*
 * Writes a ClientIdentifier as an object holding one field, "identifier", taken from its
 * identifier value. The shared INSTANCE keeps no state; encode casts its arguments, so passing
 * another type throws ClassCastException.
 */
package app.rollout;

import java.io.IOException;

public final class IdentifierEncoder implements encoders.ObjectEncoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final encoders.FieldDescriptor identifierKey = encoders.FieldDescriptor.of("identifier");

    @Override
    public void encode(Object data, Object context) throws IOException {
        ClientIdentifier clientIdentifier = (ClientIdentifier) data;
        encoders.ObjectEncoderContext encoderContext = (encoders.ObjectEncoderContext) context;
        encoderContext.add(identifierKey, clientIdentifier.identifier);
    }
}
