/*
 * Writes a RolloutsState as an object whose single field, "assignments", is the whole assignment
 * list handed to the context as one value. The shared INSTANCE keeps no state.
 */
package app.rollout;

import java.io.IOException;

public final class RolloutsStateEncoder implements encoders.ObjectEncoder {
    public static final RolloutsStateEncoder INSTANCE = new RolloutsStateEncoder();
    public static final encoders.FieldDescriptor assignmentsKey = encoders.FieldDescriptor.of("assignments");

    @Override
    public void encode(Object data, Object context) throws IOException {
        RolloutsState state = (RolloutsState) data;
        encoders.ObjectEncoderContext encoderContext = (encoders.ObjectEncoderContext) context;
        encoderContext.add(assignmentsKey, state.rolloutAssignments);
    }
}
