/*
 * Immutable description of one bottom-sheet entry, built through a nested builder whose two
 * factories fix the type, 1 for primary and 2 for secondary. The other fields are set by chained
 * setters and copied into a new action by build.
 */
package br.velterel.oops.utils;

import android.content.Intent;

public class BottomSheetAction {

    /**
     * It is 1 or 2 when the action comes from the builder; the public constructor accepts any
     * value.
     */
    private final int type;
    private final int id;
    private final String title;
    private final int iconResId;
    private final int implicitOrder;
    private final Intent intent;

    /**
     * Takes every value as given, without checks; a null title or intent is stored as is.
     */
    public BottomSheetAction(
            int type, int id, String title, int iconResId, int implicitOrder, Intent intent) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.iconResId = iconResId;
        this.implicitOrder = implicitOrder;
        this.intent = intent;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getId() {
        return id;
    }

    public int getImplicitOrder() {
        return implicitOrder;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "BottomSheetAction{" +
                "type=" + type +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", iconResId=" + iconResId +
                ", implicitOrder=" + implicitOrder +
                ", intent=" + intent +
                '}';
    }

    /**
     * Mutable builder in which each setter returns this for chaining; build can run repeatedly,
     * each time producing a new action from the current values.
     */
    public static class BottomSheetActionBuilder {
        private int type;
        private int id;
        private String title;
        private int iconResId;
        private int implicitOrder;
        private Intent intent;

        public static BottomSheetActionBuilder createPrimary() {
            BottomSheetActionBuilder builder = new BottomSheetActionBuilder();
            builder.type = 1;

            return builder;
        }

        public static BottomSheetActionBuilder createSecondary() {
            BottomSheetActionBuilder builder = new BottomSheetActionBuilder();
            builder.type = 2;

            return builder;
        }

        /**
         * Private, so a builder can only come from createPrimary or createSecondary, which
         * guarantees the type is set.
         */
        private BottomSheetActionBuilder() {
        }

        public BottomSheetActionBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BottomSheetActionBuilder setIconResId(
                int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public BottomSheetActionBuilder setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public BottomSheetActionBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public BottomSheetActionBuilder setImplicitOrder(int implicitOrder) {
            this.implicitOrder = implicitOrder;
            return this;
        }

        /**
         * Fields never set keep their defaults: 0 for id, icon and order, and null for title and
         * intent.
         */
        public BottomSheetAction build() {
            return new BottomSheetAction(
                    type, id, title, iconResId, implicitOrder, intent);
        }

    }
}
