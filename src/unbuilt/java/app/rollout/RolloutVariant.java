/*
 * An immutable pair of rollout id and variant id with value equality. equals and hashCode use both
 * ids, so equal pairs hash alike and can serve as map keys.
 */
package app.rollout;

import com.google.android.gms.internal.measurement.c4_2;

public final class RolloutVariant extends RolloutVariantBase {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        // Any RolloutVariantBase passes this check, but the cast below needs a RolloutVariant, so
        // a different subclass throws ClassCastException.
        if (!(o instanceof RolloutVariantBase)) {
            return false;
        }
        RolloutVariant other = (RolloutVariant) ((RolloutVariantBase) o);
        // Both ids must match; a null id on this side throws NullPointerException.
        if (!this.rolloutId.equals(other.rolloutId) || !this.variantId.equals(other.variantId)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Mixes the two id hashes with xor and the prime 1000003, so swapping the ids usually
        // changes the hash.
        return ((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder obj = new StringBuilder();
        obj.append("RolloutVariant{rolloutId=");
        obj.append(this.rolloutId);
        obj.append(", variantId=");
        return c4_2.m(obj, this.variantId, "}");
    }
}
