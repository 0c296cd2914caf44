package com.fennenor.etm;

import android.content.Context;

import androidx.window.embedding.EmbeddingBackend;
import androidx.window.embedding.j;

import com.dorvalor.plugin.a.h.b.b_2;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The two library calls: androidx.window.embedding.j on the real androidx.window, and b_2.
 * Run: mvn -B -q test -Dtest=LibraryExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // Prints the class of the backend that comes back, and whether split is supported.
        EmbeddingBackend shared = j.a(context);
        System.out.println("j.a(context): " + shared.getClass().getName()
                + ", split supported: " + shared.getSplitSupportStatus());
        // A decorator that reports each call before handing it to the backend it wraps.
        j.b(backend -> (EmbeddingBackend) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {EmbeddingBackend.class}, (proxy, method, args) -> {
                    System.out.println("  decorated call: " + method.getName());
                    return method.invoke(backend, args);
                }));
        // Printed after each of the two calls so the outputs can be compared.
        System.out.println("after j.b: " + j.a(context).getSplitSupportStatus());
        j.c();
        System.out.println("after j.c: " + j.a(context).getSplitSupportStatus());

        // The thread name shows which thread a() ran on.
        b_2 task = new b_2() {
            @Override
            public void a() {
                System.out.println("b_2.run() ran a() on " + Thread.currentThread().getName());
            }
        };
        task.run();
    }
}
