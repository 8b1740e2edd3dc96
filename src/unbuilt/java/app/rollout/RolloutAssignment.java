/*
 * An immutable value pairing a rollout variant with a parameter key, parameter value and template
 * version. equals, hashCode and toString all use these four fields, so two assignments with the
 * same fields act as one key in hash-based collections.
 */
package app.rollout;

public final class RolloutAssignment extends RolloutAssignmentBase2 {
    public final RolloutVariantBase rolloutVariant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(RolloutVariantBase rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RolloutAssignmentBase2 passes this check, but the cast below needs a
        // RolloutAssignment, so a different subclass throws ClassCastException. A null field would
        // throw NullPointerException in the comparisons.
        if (!(o instanceof RolloutAssignmentBase2)) {
            return false;
        }
        RolloutAssignment rolloutAssignment = (RolloutAssignment) ((RolloutAssignmentBase2) o);
        return this.rolloutVariant.equals(rolloutAssignment.rolloutVariant) && this.parameterKey.equals(rolloutAssignment.parameterKey) && this.parameterValue.equals(rolloutAssignment.parameterValue) && this.templateVersion == rolloutAssignment.templateVersion;
    }

    @Override
    public int hashCode() {
        // Each field hash is mixed by xor, then multiplied by the prime 1000003, so field order
        // changes the result.
        int hashCode = (((((this.rolloutVariant.hashCode() ^ 1000003) * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ this.parameterValue.hashCode()) * 1000003;
        long version = this.templateVersion;
        // The long version is folded into an int by xoring its high half into its low half. For
        // example, version 4294967301 (2^32 + 5) gives (2^32 + 5) ^ 1 = 2^32 + 4, which casts to
        // 4.
        return hashCode ^ ((int) (version ^ (version >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder obj = new StringBuilder();
        obj.append("RolloutAssignment{rolloutVariant=");
        obj.append(this.rolloutVariant);
        obj.append(", parameterKey=");
        obj.append(this.parameterKey);
        obj.append(", parameterValue=");
        obj.append(this.parameterValue);
        obj.append(", templateVersion=");
        obj.append(this.templateVersion);
        obj.append("}");
        return obj.toString();
    }
}
