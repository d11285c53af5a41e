/*
 * Supplies Cast framework options: the receiver application ID is read from a string resource, and
 * no additional session providers are registered.
 */
package eu.obvano.mobile.player;

import android.content.Context;

import br.velterel.oops.R;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.ArrayList;
import java.util.List;

public final class CastOptionsProvider
  implements OptionsProvider {
  @Override
  public CastOptions getCastOptions(Context context) {
    CastOptions castOptions = new CastOptions.Builder().setReceiverApplicationId(context.getString(R.string.cast_receiver_app_id)).build();
    
    return castOptions;
  }
  
  @Override
  public List<SessionProvider> getAdditionalSessionProviders(Context context) {
    // An empty list, rather than null, registers no additional session providers.
    ArrayList<SessionProvider> providers = new ArrayList<>();
    
    return providers;
  }
  
}
