/*
 * Wraps one TypedArray and passes color-state-list reads straight through to it.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/**
 * Holds a TypedArray and reads values from it.
 */
public class TypedArrayWrapper {
    public final TypedArray typedArray;

    public TypedArrayWrapper(TypedArray typedArray) {
        this.typedArray = typedArray;
    }

    public ColorStateList getColorStateList(int index) {
        // Returns what TypedArray gives, null for an unset attribute.
        return typedArray.getColorStateList(index);
    }
}
