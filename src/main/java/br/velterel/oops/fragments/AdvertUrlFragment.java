/*
 * Loads one advert's action URL into a WebView with JavaScript enabled and hides a progress bar
 * when a page finishes. The advert comes from a view model keyed by the adverts_id argument, and a
 * page loads only when the advert's action type is url and its action is set.
 */
package br.velterel.oops.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import br.velterel.oops.R;
import br.velterel.oops.viewmodel.AdvertHomepageViewModel;

import butterknife.ButterKnife;

public class AdvertUrlFragment extends Fragment {
    public static final String TAG = AdvertUrlFragment.class.getName();

    WebView webView;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advert_url, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView; once a page finishes,
        // the bar is hidden and stays hidden.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalStateException("Arguments Bundle is null.");
        }

        long advertId = args.getLong("adverts_id");

        AdvertHomepageViewModel viewModel = ViewModelProviders.of(this).get(AdvertHomepageViewModel.class);
        viewModel.setAdvertId(advertId);
        viewModel.getAdvert().observe(this, advert -> {
            if (advert == null) {
                return;
            }

            // TextUtils.equals accepts a null action type, so such adverts simply load nothing.
            if (TextUtils.equals(advert.getActionType(), "url") && advert.getAction() != null) {
                // post queues the load on the WebView's own message queue instead of running it
                // inside the observer call.
                webView.post(() -> {
                    webView.loadUrl(advert.getAction());
                });
            }
        });
    }
}
