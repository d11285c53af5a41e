/*
 * Lets the user pick the app language from a fixed list, with the system language as the first
 * entry and the current language passed to the presenter. Tapping an entry saves its code through
 * LocaleManager and restarts the process into MainActivity, so the locale is applied again from
 * startup. applyActivityTitle sets no title; it only works out the current language.
 */
package br.velterel.oops.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;
import br.velterel.oops.adapters.PresenterListAdapter;
import br.velterel.oops.model.Language;
import br.velterel.oops.presenters.LanguagePresenter;
import br.velterel.oops.utils.ListPaddingDecoration;
import br.velterel.oops.utils.LocaleManager;

import butterknife.ButterKnife;

import com.jakewharton.processphoenix.ProcessPhoenix;

import java.util.Arrays;
import java.util.List;

public class ChangeLanguageActivity extends LocalizedActivity {

    RecyclerView recyclerView;

    private void changeLanguage(Language language) {
        LocaleManager localeManager = LocaleManager.getInstance();
        localeManager.setLanguage(this, language.getCode());
        // Restarting the whole process makes the locale wrapping done when the application starts
        // run again with the new code.
        ProcessPhoenix.triggerRebirth(this, new Intent(this, MainActivity.class));
    }

    private Language applyActivityTitle() {
        Language currentLanguage;
        final String savedLanguageCode = LocaleManager.getInstance().getSavedLanguage();
        // A null saved code selects the system-language entry.
        if (savedLanguageCode == null) {
            currentLanguage = Language.systemLanguage();
        } else {
            currentLanguage = Language.withCode(savedLanguageCode);
        }
        return currentLanguage;
    }

    private List<Language> getLanguages() {
        // The order here is the order shown, so the system-language entry is at position 0.
        return Arrays.asList(Language.systemLanguage(),
                Language.withCode("cs"),
                Language.withCode("en"),
                Language.withCode("es"),
                Language.withCode("fr"),
                Language.withCode("mn"),
                Language.withCode("pt"),
                Language.withCode("vi"));
    }

    private void setupList() {
        final LanguagePresenter languagePresenter
                = new LanguagePresenter(applyActivityTitle());
        final PresenterListAdapter<Language> adapter = new PresenterListAdapter<>(languagePresenter);

        adapter.setItemListener(this::changeLanguage);
        adapter.setItems(getLanguages());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(ListPaddingDecoration.createTopPadding(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only position 0, the system-language entry, gets extra space below it, which
                // sets it apart from the named languages.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.bottom += getResources().getDimensionPixelSize(R.dimen.list_bottom_padding);
                }
            }
        });
        // Added after the separator decoration, so the list gets top padding, the gap below the
        // first entry, and bottom padding.
        recyclerView.addItemDecoration(ListPaddingDecoration.createBottomPadding(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);
        ButterKnife.bind(this);
        setupList();
    }

}
