/*
 * MaterialButton that switches its icon between play and pause and starts out showing play.
 */
package br.velterel.oops.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import br.velterel.oops.R;

import com.google.android.material.button.MaterialButton;

public class PlayPauseButton extends MaterialButton {

    public enum PlayState { PLAY, PAUSE }

    public PlayPauseButton(Context context) {
        this(context, null);
    }

    public PlayPauseButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPauseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // Wrapping the context in the PlayerActionButton theme applies that style's attributes
        // without callers setting it in the layout.
        super(new ContextThemeWrapper(context, R.style.PlayerActionButton), attrs, defStyleAttr);

        setState(PlayPauseButton.PlayState.PLAY);
    }

    public void setState(PlayState state) {
        // Any value other than PLAY, including null, shows the pause icon.
        if (state == PlayState.PLAY) {
            setIconResource(R.drawable.ic_play);
        } else {
            setIconResource(R.drawable.ic_pause);
        }
    }
}
