/*
 * Single-method contract for objects that release their resources through dispose().
 */
package app.map.core;

/***
 * 可清理
 */
public interface Disposable {
    void dispose();
}
