/*
 * Abstract Runnable whose run() just calls the subclass's a(); it also carries a package-settable
 * int.
 */
package com.dorvalor.plugin.a.h.b;

public abstract class b_2 implements Runnable {
    /**
     * 执行内容交由实现类实现
     */
    public abstract void a();

    protected c d;

    private int a = 0;

    private int b() {
        return a;
    }

    final void a(int value) {
        this.a = value;
    }

    @Override
    public void run() {
        a();
    }
}
