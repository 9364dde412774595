package unnamed;

import java.util.RandomAccess;

public final class IntListView extends ReadOnlyListBase implements RandomAccess {

    public final int[] x;

    public IntListView(int[] x) {
        super(0);
        this.x = x;
    }

    @Override
    public final boolean contains(Object obj) {
        return obj instanceof Integer && ArrayLookup.contains(x, ((Number) obj).intValue());
    }

    @Override
    public final Object get(int i) {
        return x[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Number) obj).intValue();
        int[] values = x;
        int length = values.length;
        for (int i = 0; i < length; i++) {
            if (intValue == values[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return x.length == 0;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Number) obj).intValue();
        int[] values = x;
        for (int index = values.length - 1; index >= 0; index--) {
            if (intValue == values[index]) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final int getSize() {
        return x.length;
    }

}
