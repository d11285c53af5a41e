/*
 * Hosts the Compose UI and hands it a deep-link channel, an activity-result registry, the optional
 * Facebook and Google login clients and the login and logout handlers. Activity results are routed
 * by request code to a callback kept in the registry instance, or else to one kept in its static
 * table. URIs from intents delivered to the running activity are pushed into the deep-link
 * channel. Push notifications from NotificationHub are collected and logged while the activity's
 * lifecycleScope is active.
 */
package eu.obvano.mobile.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import b6.f_2
import br.velterel.oops.R
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import events.DeepLinkChannel
import events.NotificationHub
import h.h_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import p6.d_2
import push.PushNotification
import eu.obvano.mobile.ui.ContentComposable

class MainActivity : h_2() {
    private var loginManager: LoginManager? = null
    private var googleSignInClient: GoogleSignInClient? = null
    private val deepLinks = DeepLinkChannel()
    private val resultRegistry: f_2 = d_2()

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hand the result to the callback registered for this request code,
        // falling back to the statically registered ones
        val callback = (resultRegistry as d_2).a[requestCode]
        if (callback != null) {
            callback.a(resultCode, data)
        } else {
            val staticCallback = synchronized(d_2.c) { d_2.b[requestCode] }
            staticCallback?.a(resultCode, data)
        }
        // The base class is called after dispatch, so its own result handling still runs even when
        // a registered callback has taken the result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Login providers are only set up when they are configured
        if (getString(R.string.facebook_app_id).isNotEmpty() &&
            getString(R.string.fb_login_protocol_scheme).isNotEmpty()
        ) loginManager = get()
        // A non-empty ID-token string is the only condition for creating the Google client;
        // otherwise the UI receives null.
        if (getString(R.string.google_request_id_token).isNotEmpty())
            googleSignInClient = get()
        setContent {
            ContentComposable(
                deepLinks = deepLinks,
                resultRegistry = resultRegistry,
                loginManager = loginManager,
                googleSignInClient = googleSignInClient,
                onLoginSuccess = LoginSuccessHandler(this),
                onLoginError = LoginErrorHandler(this),
                onLogout = LogoutHandler(this),
            )
        }

        lifecycleScope.launch {
            NotificationHub.notifications.collect(NotificationLogger())
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.data?.let {
            // launchWhenStarted holds the emit until the activity is at least STARTED, so a link
            // that arrives while it is stopped is delivered on return.
            lifecycleScope.launchWhenStarted {
                deepLinks.links.emit(it)
            }
        }
    }

    /**
     * Only logs each notification, passing it as the format argument; it does not act on it.
     */
    private class NotificationLogger : FlowCollector<PushNotification> {
        override suspend fun emit(value: PushNotification) {
            xk.a_2.a.a("MainActivity.onNotification(notification: %s)", value)
        }
    }
}
