package app.prefs;

/**
 * 保存一个公共 int 值 value 的类
 */
public final class ValueHolder {
    /**
     * Public and mutable, so callers can change the value in place.
     */
    public int value;

    public ValueHolder(final int value) {
        this.value = value;
    }
}
