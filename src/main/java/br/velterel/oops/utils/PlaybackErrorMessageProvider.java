/*
 * Turns ExoPlayer playback errors into a pair of a status code and a user message, looking only at
 * the exception's direct cause. A DRM failure caused by a ProxyException uses the proxy status and
 * its mapped text, and any other DRM failure reports encrypted content. HTTP I/O failures report a
 * connection error, and 403 or 404 responses reuse the 902 text; anything else gets the generic
 * message.
 */
package br.velterel.oops.utils;

import android.content.Context;
import android.util.Pair;

import br.velterel.oops.R;
import br.velterel.oops.exceptions.ProxyException;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

import java.io.IOException;

public class PlaybackErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {

    private Context context;

    public PlaybackErrorMessageProvider(Context context) {
        this.context = context;
    }

    @Override
    public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
        if (e.getCause() instanceof DrmSession.DrmSessionException) {
            DrmSession.DrmSessionException drmSessionException = (DrmSession.DrmSessionException) e.getCause();

            if (drmSessionException.getCause() instanceof ProxyException) {
                ProxyException proxyException = (ProxyException) drmSessionException.getCause();
                int resId = ErrorCodeMapper.getMessageResId(proxyException.getStatusCode());
                String message = context.getString(resId);

                // The pair's first element is the proxy status, for example 1500 with the
                // mw_exception_1500 text; every other branch returns 0.
                return Pair.create(proxyException.getStatusCode(), message);
            } else {
                return Pair.create(0, context.getString(R.string.message_content_encrypted));
            }
        } else if (e.getCause() instanceof HttpDataSource.HttpDataSourceException &&
                ((HttpDataSource.HttpDataSourceException) e.getCause()).getCause() instanceof IOException) {
            return Pair.create(0, context.getString(R.string.message_connection_error));
        } else if (e.getCause() instanceof HttpDataSource.InvalidResponseCodeException) {
            // InvalidResponseCodeException extends HttpDataSourceException, so it arrives here
            // only when its own cause is not an IOException.
            int responseCode = ((HttpDataSource.InvalidResponseCodeException) e.getCause()).responseCode;

            if (responseCode == 403 || responseCode == 404) {
                return Pair.create(0, context.getString(R.string.mw_exception_902));
            }
        }

        return Pair.create(0, context.getString(R.string.message_generic_api_error));
    }

}
