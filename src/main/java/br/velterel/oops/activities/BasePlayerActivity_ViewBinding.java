/*
 * Binds a BasePlayerActivity to its layout. It fills rootView and playerView and sends clicks on
 * the collapse and options buttons to onCollapseClick and onOptionsClick.
 */
package br.velterel.oops.activities;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.velterel.oops.R;
import br.velterel.oops.views.PlayerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BasePlayerActivity_ViewBinding  implements Unbinder {
  public BasePlayerActivity_ViewBinding(BasePlayerActivity target, View view) {
    // A required lookup throws IllegalStateException, naming the field or method, when the id is
    // missing or the view has the wrong type.
    target.rootView = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    target.playerView = Utils.findRequiredViewAsType(view, R.id.player_view, "field 'playerView'", PlayerView.class);
    View view2 = Utils.findRequiredView(view, R.id.button_collapse, "method 'onCollapseClick'");
    // A debouncing listener ignores a further click that arrives before the first one has been
    // handled.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollapseClick();
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.button_options, "method 'onOptionsClick'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionsClick();
      }
    });
  }

  @Override
  public void unbind() {}
}
