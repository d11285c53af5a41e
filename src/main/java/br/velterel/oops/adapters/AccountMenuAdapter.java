/*
 * The number of rows and the meaning of each position depend on languageChangeAllowed. With it the
 * rows are 0 profile, 1 language and 2 logout; without it they are 0 profile and 1 logout. Every
 * holder gets the current listener when it is bound, and a click reports only its position.
 */
package br.velterel.oops.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;
import br.velterel.oops.model.Profile;
import br.velterel.oops.utils.ClickableViewHolder;
import br.velterel.oops.utils.ItemClickListener;

/**
 * The account menu rows, in this order: change profile (showing the current profile's name),
 * change language (only when allowed) and log out. Clicks report the row position.
 */
public class AccountMenuAdapter extends RecyclerView.Adapter<ClickableViewHolder> {

    private final Profile profile;
    private final boolean languageChangeAllowed;
    /**
     * Read at bind time, so rows already bound keep the listener they had; set it before the list
     * is shown.
     */
    private ItemClickListener itemClickListener;

    public AccountMenuAdapter(Profile profile, boolean languageChangeAllowed) {
        this.profile = profile;
        this.languageChangeAllowed = languageChangeAllowed;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_account_menu, parent, false);
        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder viewHolder, int position) {
        MenuHolder holder = (MenuHolder) viewHolder;
        holder.setListener(itemClickListener);
        // Only the profile row has a subtitle; null clears the text a recycled profile row left
        // behind.
        String subtitle = null;
        if (position == 0) {
            holder.title.setText(R.string.label_change_profile);
            // With no profile, the subtitle stays empty and is hidden.
            subtitle = profile != null ? profile.getName() : null;
        } else if (languageChangeAllowed && position == 1) {
            holder.title.setText(R.string.label_change_language);
        } else {
            holder.title.setText(R.string.label_logout);
        }
        holder.subtitle.setText(subtitle);
        // length() is the length of the shown text, so an empty profile name also hides the
        // subtitle.
        holder.subtitle.setVisibility(holder.subtitle.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // Must match the positions used in onBindViewHolder: 3 rows with the language row, 2
        // without it.
        return languageChangeAllowed ? 3 : 2;
    }

    static class MenuHolder extends ClickableViewHolder {
        final TextView title;
        final TextView subtitle;

        MenuHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text_view_title);
            subtitle = view.findViewById(R.id.text_view_subtitle);
        }
    }
}
