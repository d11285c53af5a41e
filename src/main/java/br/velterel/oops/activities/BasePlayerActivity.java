package br.velterel.oops.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.c_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n;

import br.velterel.oops.R;
import br.velterel.oops.views.PlayerView;

import butterknife.ButterKnife;

/**
 * Subclasses share the activity_player layout; ButterKnife fills rootView and playerView, so they
 * are null until onCreate has bound the view.
 */
public abstract class BasePlayerActivity extends LocalizedActivity {

    ConstraintLayout rootView;
    PlayerView playerView;

    /**
     * A tag that matches no fragment is ignored.
     */
    protected final void removeFragment(String tag) {
        Fragment fragment = d().a(tag);
        if (fragment != null) {
            n transaction = d().a();
            transaction.c(fragment);
            transaction.b();
        }
    }

    protected void onCollapseClick() {
        finish();
    }

    protected void onOptionsClick() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyConstraints(newConfig);
        updateSystemUi(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ButterKnife.a(this);
        applyConstraints(getResources().getConfiguration());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are reapplied each time focus returns, and the screen is kept on only
        // while the window has focus.
        if (hasFocus) {
            updateSystemUi(getResources().getConfiguration());
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void updateSystemUi(Configuration configuration) {
        // Outside landscape the flags are reset to 0, bringing back the status and navigation
        // bars.
        int uiOptions = 0;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    // Portrait keeps the player at 16:9; landscape stretches it to the bottom of the root view.
    private void applyConstraints(Configuration configuration) {
        c_2 set = new c_2();
        // Copies the current constraints of rootView so that only the player's constraints are
        // changed.
        set.c(rootView);
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            set.a(R.id.player_view, 4);
            set.a(R.id.player_view, "H, 16:9");
        } else {
            // Clears the 16:9 ratio before binding the bottom edge; otherwise the ratio would
            // still limit the height.
            set.a(R.id.player_view, null);
            set.a(R.id.player_view, 4, R.id.root_view, 4);
        }
        set.a(rootView);
    }

}
