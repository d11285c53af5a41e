/*
 * Runs one of two callbacks supplied at construction as the observed lifecycle moves:
 * onStartCallback on each start event and onStopCallback on each stop event, once this observer is
 * registered.
 */
package eu.obvano.mobile.ui.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LifecycleEffectCallback implements LifecycleObserver {
    public final Function0<Unit> onStartCallback;
    public final Function0<Unit> onStopCallback;

    public LifecycleEffectCallback(Function0<Unit> onStartCallback, Function0<Unit> onStopCallback) {
        this.onStartCallback = onStartCallback;
        this.onStopCallback = onStopCallback;
    }

    /**
     * The annotation, not the method name, decides which lifecycle event invokes this method.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        this.onStartCallback.invoke();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        this.onStopCallback.invoke();
    }
}
