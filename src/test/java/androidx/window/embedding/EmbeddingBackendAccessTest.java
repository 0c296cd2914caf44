/*
 * Checks that a function given to j.b is applied by j.a to the backend it returns until j.c clears
 * it. The decorator swaps only the shared backend for a proxy that forwards each call to it.
 */
package androidx.window.embedding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmbeddingBackendAccessTest {

    @Test
    public void decoratorIsAppliedUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        EmbeddingBackend shared = j.a(context);
        assertNotNull(shared);
        EmbeddingBackend decorated = (EmbeddingBackend) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {EmbeddingBackend.class},
                (proxy, method, args) -> method.invoke(shared, args));

        j.b(backend -> backend == shared ? decorated : backend);
        assertSame(decorated, j.a(context));

        j.c();
        // Only the proxy's absence is required after j.c, not the shared instance coming back.
        assertNotSame(decorated, j.a(context));
    }
}
