/*
 * Creates its value once, on the first get, using double-checked locking. Arguments passed to
 * later calls are ignored, and a null result is created again on the next call.
 */
package app.logger;

/**
 * 延迟加载一个值
 */
public abstract class LazyValue<T> {

    private volatile T value;

    /**
     * 获取值
     * @param factoryArgs 延迟加载值的创建参数
     */
    public final T get(Object... factoryArgs) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create(factoryArgs);
                }
            }
        }
        return value;
    }

    protected abstract T create(Object... factoryArgs);

}
