/*
 * Exposes the embedding backend's singleton lookup, decorator override and reset as top-level
 * functions, restricted to the library or its group.
 */
@file:JvmName("j")

package androidx.window.embedding

import android.content.Context
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
fun a(context: Context): EmbeddingBackend {
    return EmbeddingBackend.getInstance(context)
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun b(decorator: EmbeddingBackendDecorator) {
    EmbeddingBackend.overrideDecorator(decorator)
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun c() {
    EmbeddingBackend.reset()
}
