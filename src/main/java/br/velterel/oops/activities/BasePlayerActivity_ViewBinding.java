package br.velterel.oops.activities;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.velterel.oops.R;
import br.velterel.oops.views.PlayerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.d_2;

/**
 * Binds the root and player views and routes the collapse and options buttons to the target's
 * handlers.
 */
public class BasePlayerActivity_ViewBinding  implements Unbinder {
  public BasePlayerActivity_ViewBinding(BasePlayerActivity target, View view) {
    target.rootView = d_2.c(view, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    target.playerView = d_2.c(view, R.id.player_view, "field 'playerView'", PlayerView.class);
    View view2 = d_2.a(view, R.id.button_collapse, "method 'onCollapseClick'");
    view2.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onCollapseClick();
      }
    });
    View view3 = d_2.a(view, R.id.button_options, "method 'onOptionsClick'");
    view3.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onOptionsClick();
      }
    });
  }
}
