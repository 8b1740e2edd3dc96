/*
 * Wraps the list of rollout assignments as one value. equals and hashCode defer to the list, so
 * two states are equal when their lists hold equal assignments in the same order.
 */
package app.rollout;

import java.util.List;

public final class RolloutsState extends RolloutsStateBase {
    public final List rolloutAssignments;

    public RolloutsState(List rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RolloutsStateBase passes this check, but the cast below needs a RolloutsState, so a
        // different subclass throws ClassCastException.
        if (!(o instanceof RolloutsStateBase)) {
            return false;
        }
        return this.rolloutAssignments.equals(((RolloutsState) ((RolloutsStateBase) o)).rolloutAssignments);
    }

    @Override
    public int hashCode() {
        // The xor with 1000003 keeps the state's hash distinct from the bare list's hash.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        StringBuilder obj = new StringBuilder();
        obj.append("RolloutsState{rolloutAssignments=");
        obj.append(this.rolloutAssignments);
        obj.append("}");
        return obj.toString();
    }
}
