/*
 * Bottom sheet offering a fixed set of text choices for an EditText. Each map entry becomes a row
 * titled with its value, followed by a divider and a cancel row. Choosing a row writes its title
 * into the EditText, cancel sets the text to null, and the sheet then closes. The map is also
 * saved into fragment arguments so populateActions can rebuild it after the fragment is recreated.
 */
package br.velterel.oops.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import br.velterel.oops.R;
import br.velterel.oops.utils.BottomSheetAction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TextOptionsSheet extends ActionSheetFragment {

    public static final String TAG = TextOptionsSheet.class.getSimpleName();

    private static final String ARG_OPTION_KEYS = "optionKeys";
    private static final String ARG_OPTION_VALUES = "optionValues";

    private Map<String, String> options;
    /**
     * Starts as an empty reference, so applyText does nothing when no EditText was supplied or it
     * has been collected.
     */
    private WeakReference<EditText> textRef = new WeakReference<>(null);

    public static TextOptionsSheet newInstance(Map<String, String> options, EditText text) {
        TextOptionsSheet sheet = new TextOptionsSheet();
        // Options are also kept in arguments. The text reference lives only in a field, not in
        // arguments, so it refers to nothing if the fragment is recreated by the system.
        sheet.options = options;
        Bundle args = new Bundle();
        // Keys and values are stored as two parallel lists in the map's iteration order, and
        // restoreOptions pairs them back by position.
        args.putStringArrayList(ARG_OPTION_KEYS, new ArrayList<>(options.keySet()));
        args.putStringArrayList(ARG_OPTION_VALUES, new ArrayList<>(options.values()));
        sheet.setArguments(args);
        sheet.textRef = new WeakReference<>(text);
        return sheet;
    }

    /**
     * Rebuilds options as a LinkedHashMap in the saved order. It assumes arguments from
     * newInstance with lists of equal length. For example, keys [a, b] and values [Alpha, Beta]
     * give {a=Alpha, b=Beta}.
     */
    private void restoreOptions() {
        Bundle args = getArguments();
        ArrayList<String> keys = args.getStringArrayList(ARG_OPTION_KEYS);
        ArrayList<String> values = args.getStringArrayList(ARG_OPTION_VALUES);
        options = new LinkedHashMap<>();
        for (int i = 0; i < keys.size(); i++) {
            options.put(keys.get(i), values.get(i));
        }
    }

    private void applyText(String text) {
        final EditText textView = textRef.get();
        if (textView != null) {
            textView.setText(text);
        }
    }

    @Override
    public void populateActions(List<BottomSheetAction> actionList) {
        super.populateActions(actionList);

        // Null only when the fragment was not created through newInstance on this instance, as
        // when it is recreated.
        if (options == null) {
            restoreOptions();
        }

        for (Map.Entry<String, String> entry : options.entrySet()) {
            // Entries with an empty or null key get no row. For example, {a=Alpha, ""=Blank,
            // b=Beta} yields rows Alpha and Beta, then the divider and Cancel.
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }

            Intent intent = new Intent();
            intent.putExtra("optionKey", entry.getKey());
            BottomSheetAction.BottomSheetActionBuilder builder = BottomSheetAction.BottomSheetActionBuilder.createPrimary();
            // Every option row shares id 1, so rows differ only by title, and the key travels only
            // in the intent extra.
            builder.setId(1);
            builder.setTitle(entry.getValue());
            builder.setIntent(intent);

            actionList.add(builder.build());
        }

        actionList.add(BottomSheetAction.BottomSheetActionBuilder.createSecondary().build());

        BottomSheetAction.BottomSheetActionBuilder builder = BottomSheetAction.BottomSheetActionBuilder.createPrimary();
        builder.setId(2);
        builder.setTitle(getString(R.string.label_cancel));

        actionList.add(builder.build());
    }

    @Override
    public void onActionSelected(BottomSheetAction action) {
        super.onActionSelected(action);

        switch (action.getId()) {
            case 1:
                // The applied text is the row title, which is the map value, not its key.
                applyText(action.getTitle());
                break;
            case 2:
                applyText(null);
                break;
        }

        // Runs for every selected action. dismissAllowingStateLoss avoids the exception a plain
        // dismiss would throw once state has been saved.
        dismissAllowingStateLoss();
    }
}
