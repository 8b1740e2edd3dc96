/*
 * Comparator that orders measured items by the position of their keys in a KeyIndexMap, with the
 * sort direction set by kind.
 */
package app.compose.lazy;

import app.layout.KeyIndexMap;

import comparison.ComparisonUtils;

import java.util.Comparator;

/**
 * Orders measured items by the index of their keys: ascending for kinds 0 and 1, descending otherwise.
 */
public final class SortByOffsetComparator implements Comparator<MeasuredItem> {

    public final int kind;
    public final KeyIndexMap owner;

    public SortByOffsetComparator(KeyIndexMap owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int compare(MeasuredItem t, MeasuredItem t2) {
        int i = kind;
        KeyIndexMap keyIndexMap = owner;
        // Kinds 0 and 1 sort ascending; 2 and every other value swap the operands to sort
        // descending, so keys at indexes 3 and 5 compare negative under kind 0 and positive under
        // kind 2.
        switch (i) {
            case 0:
                return ComparisonUtils.compareValues(keyIndexMap.indexOf(t.key), keyIndexMap.indexOf(t2.key));
            case 1:
                return ComparisonUtils.compareValues(keyIndexMap.indexOf(t.key), keyIndexMap.indexOf(t2.key));
            case 2:
                return ComparisonUtils.compareValues(keyIndexMap.indexOf(t2.key), keyIndexMap.indexOf(t.key));
            default:
                return ComparisonUtils.compareValues(keyIndexMap.indexOf(t2.key), keyIndexMap.indexOf(t.key));
        }
    }
}
