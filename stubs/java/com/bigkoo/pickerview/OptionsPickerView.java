// Replacement in stubs/ of the bigkoo picker view, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A dialog of up to three linked option columns (e.g. province, city, district): the second
 * column lists the options under the first one's choice, the third those under the second's. Its
 * button hands the three chosen positions to the listener.
 */
public class OptionsPickerView {
    private final Dialog dialog;
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(final Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.setTitle(builder.titleText);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new NumberPicker(context);
            columns[i].setWrapSelectorWheel(false);
            // The text colour and size are set only on Android 10 (API 29) and up, because
            // NumberPicker gains setTextColor and setTextSize there; the library's own wheel draws
            // its text itself and applies both on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                columns[i].setTextColor(builder.textColorCenter);
                columns[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                        context.getResources().getDisplayMetrics()));
            }
            row.addView(columns[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        columns[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillFrom(1);
            }
        });
        columns[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillFrom(2);
            }
        });
        // This stub gives the dialog only a confirm button, while the library's picker also shows
        // a cancel button. Here the dialog is closed without choosing only by touching outside it,
        // when outSideCancelable allows that, or by the back key.
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                builder.listener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(), columns[2].getValue(), v);
            }
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(divider(context, builder.dividerColor));
        content.addView(row);
        content.addView(divider(context, builder.dividerColor));
        content.addView(confirm);
        dialog.setContentView(content);
    }

    private static View divider(Context context, int color) {
        View line = new View(context);
        line.setBackgroundColor(color);
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        fill(columns[0], options1);
        fillFrom(1);
    }

    public void show() {
        dialog.show();
    }

    /** Refills the columns from the given one on, from the choices left of them. */
    private void fillFrom(int column) {
        int first = columns[0].getValue();
        if (column == 1)
            fill(columns[1], options2 == null || first >= options2.size() ? null : options2.get(first));
        int second = columns[1].getValue();
        fill(columns[2], options3 == null || first >= options3.size() || second >= options3.get(first).size()
                ? null : options3.get(first).get(second));
    }

    private static void fill(NumberPicker column, List<?> options) {
        column.setVisibility(options == null ? View.GONE : View.VISIBLE);
        String[] texts = new String[options == null || options.isEmpty() ? 1 : options.size()];
        texts[0] = "";
        for (int i = 0; options != null && i < options.size(); i++) {
            Object option = options.get(i);
            texts[i] = option instanceof IPickerViewData ? ((IPickerViewData) option).getPickerViewText() : String.valueOf(option);
        }
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(texts.length - 1);
        column.setDisplayedValues(texts);
        column.setValue(0);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private int dividerColor;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int sp) {
            contentTextSize = sp;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
