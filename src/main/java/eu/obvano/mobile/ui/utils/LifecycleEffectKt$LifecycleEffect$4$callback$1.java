package eu.obvano.mobile.ui.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import fi.p_2;

public final class LifecycleEffectKt$LifecycleEffect$4$callback$1 implements LifecycleObserver {
    public final ri.a_2<p_2> onStartCallback;
    public final ri.a_2<p_2> onStopCallback;

    public LifecycleEffectKt$LifecycleEffect$4$callback$1(ri.a_2<p_2> onStartCallback, ri.a_2<p_2> onStopCallback) {
        this.onStartCallback = onStartCallback;
        this.onStopCallback = onStopCallback;
    }

    /**
     * Runs the start callback each time the observed lifecycle reaches ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        this.onStartCallback.o();
    }

    /**
     * Runs the stop callback on each ON_STOP, pairing with every start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        this.onStopCallback.o();
    }
}
