/*
 * Binds webView to web_view and progressBar to progressbar in the inflated layout, and throws if
 * either view is missing or has another type.
 */
package br.velterel.oops.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdvertUrlFragment_ViewBinding implements Unbinder {
    public AdvertUrlFragment_ViewBinding(AdvertUrlFragment target, View source) {
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
