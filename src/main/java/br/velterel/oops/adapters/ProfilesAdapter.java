/*
 * Binds one profile per row: its name, and an avatar loaded by Glide from a GlideUrl that carries
 * the headers RequestHeaders.headersFor builds from the token. The click listener is handed to
 * each holder when it is bound. setProfiles replaces the whole list and redraws every row.
 */
package br.velterel.oops.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;
import br.velterel.oops.model.Profile;
import br.velterel.oops.utils.ClickableViewHolder;
import br.velterel.oops.utils.ItemClickListener;
import br.velterel.oops.utils.RequestHeaders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.util.List;
import java.util.Map;

/**
 * Avatar and name of each profile of an account. The avatars are fetched with the customer's
 * token, as the middleware's other requests are.
 */
public class ProfilesAdapter extends RecyclerView.Adapter<ClickableViewHolder> {

    /**
     * Must not be null: getItemCount calls size on it.
     */
    private List<Profile> profiles;
    private final String customersToken;
    private ItemClickListener itemClickListener;

    public ProfilesAdapter(List<Profile> profiles, String customersToken) {
        this.profiles = profiles;
        this.customersToken = customersToken;
    }

    /**
     * Holders get it in onBindViewHolder, so rows bound before this call keep the old listener.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setProfiles(List<Profile> profiles) {
        this.profiles = profiles;
        notifyDataSetChanged();
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_profile, parent, false);
        return new ProfileHolder(view);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder viewHolder, int position) {
        ProfileHolder holder = (ProfileHolder) viewHolder;
        Profile profile = profiles.get(position);

        holder.setListener(itemClickListener);
        holder.name.setText(profile.getName());

        // A profile without an image keeps the placeholder.
        Object image = null;
        // A null URL and an empty URL both count as no image.
        if (profile.getImageUrl() != null && !profile.getImageUrl().isEmpty()) {
            // GlideUrl takes LazyHeaders rather than a Map, so each header from RequestHeaders is
            // copied into the builder.
            LazyHeaders.Builder headers = new LazyHeaders.Builder();
            for (Map.Entry<String, String> header : RequestHeaders.headersFor(customersToken).entrySet()) {
                headers.addHeader(header.getKey(), header.getValue());
            }
            image = new GlideUrl(profile.getImageUrl(), headers.build());
        }
        // Loading into the view replaces any earlier request for it, so a recycled row does not
        // end up showing the previous profile's avatar.
        Glide.with(holder.avatar)
                .load(image)
                .placeholder(R.drawable.avatar_placeholder)
                .into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        // Must match the list that onBindViewHolder indexes.
        return profiles.size();
    }

    static class ProfileHolder extends ClickableViewHolder {
        final ImageView avatar;
        final TextView name;

        ProfileHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.image_view_avatar);
            name = view.findViewById(R.id.text_view_name);
        }
    }
}
