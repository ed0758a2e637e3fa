package app.prefs;

/**
 * 定义一个由单个 accept() 函数组成的 Java 接口
 */
public interface IntCallback {
    /**
     * Single-method interface, so a lambda can implement it.
     */
    void accept(int value);
}
