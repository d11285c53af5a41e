/*
 * Renders a Language row: a title, an optional subtitle and a check mark on the language passed to
 * the constructor. An item of type 1 shows the label_system_language string with no subtitle. Any
 * other item shows its language name in that same language as the title, and in the device's
 * default locale as the subtitle.
 */
package br.velterel.oops.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.velterel.oops.R;
import br.velterel.oops.model.Language;
import br.velterel.oops.utils.ClickableViewHolder;

import butterknife.ButterKnife;

import java.util.Locale;

public class LanguagePresenter implements ItemPresenter<Language> {
    private final Language selectedLanguage;

    public LanguagePresenter(Language selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    @Override
    public ClickableViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_language, parent, false);
        return new LanguageHolder(view);
    }

    @Override
    public void bindViewHolder(ClickableViewHolder viewHolder, Language item) {
        if (!(viewHolder instanceof LanguageHolder)) {
            throw new IllegalArgumentException("Unknown view holder: " + viewHolder);
        }

        LanguageHolder holder = (LanguageHolder) viewHolder;
        holder.title.setText(item.getType() == 1
                ? holder.title.getContext().getString(R.string.label_system_language)
                : localizedLanguageName(item.getCode()));
        // A null subtitle leaves the TextView empty, so the length check below hides it.
        holder.subtitle.setText(item.getType() == 1
                ? null : displayLanguageName(item.getCode()));
        holder.subtitle.setVisibility(holder.subtitle.length() > 0 ? View.VISIBLE : View.GONE);
        // Matching uses Language.equals, so the check mark shows on every item equal to
        // selectedLanguage.
        holder.checkMark.setVisibility(item.equals(selectedLanguage)
                ? View.VISIBLE : View.GONE);
    }

    private static String localizedLanguageName(String code) {
        // Code "es" yields "español" here, which the next line turns into "Español". Names of
        // length 0 or 1 are returned unchanged.
        String name = new Locale(code).getDisplayLanguage(new Locale(code));
        return name.length() > 1 ? name.substring(0,1).toUpperCase() + name.substring(1) : name;
    }

    private static String displayLanguageName(String code) {
        // Capitalizes the same way, but the name is in the default locale; for example, "es" gives
        // "Spanish" on an English device.
        String name = new Locale(code).getDisplayLanguage();
        return name.length() > 1 ? name.substring(0,1).toUpperCase() + name.substring(1) : name;
    }

    class LanguageHolder extends ClickableViewHolder {
        TextView title;
        TextView subtitle;
        ImageView checkMark;

        LanguageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
