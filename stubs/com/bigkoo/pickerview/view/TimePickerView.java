// Stand-in for Android-PickerView 4.x: com.bigkoo.pickerview.view.TimePickerView: one wheel per shown field
// (year, month, day, hour, minute, second) within the range given; submit hands the chosen Date to the listener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private final LoopView[] fields = new LoopView[6];
    private final int[] initial;
    private final int startYear;
    private final int endYear;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        initial = new int[]{date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                fields[i] = addWheel(items(i), initial[i] - min(i));
            }
        }
        OnItemSelectedListener updateDays = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (fields[2] != null) {
                    fields[2].setItems(items(2));
                }
            }
        };
        for (int i = 0; i < 2; i++) {
            if (fields[i] != null) {
                fields[i].setListener(updateDays);
            }
        }
    }

    private int min(int field) {
        return field == 0 ? startYear : field <= 2 ? 1 : 0;
    }

    private int max(int field) {
        switch (field) {
            case 0:
                return endYear;
            case 1:
                return 12;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(value(0), value(1) - 1, 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /** The field's chosen value; a field without a wheel keeps the initial date's value. */
    private int value(int field) {
        return fields[field] == null ? initial[field] : min(field) + fields[field].getSelectedItem();
    }

    private List<String> items(int field) {
        String label = options.labels[field] == null ? "" : options.labels[field];
        List<String> items = new ArrayList<>();
        for (int v = min(field); v <= max(field); v++) {
            items.add(v + label);
        }
        return items;
    }

    @Override
    protected void returnData(View submit) {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(value(0), value(1) - 1, Math.min(value(2), max(2)), value(3), value(4), value(5));
        // The month and day wheels here always span a whole year or month, whereas the library
        // narrows them in the range's first and last year; instead, this stub moves a date outside
        // the range to the start or end date on submit.
        if (options.startDate != null && chosen.before(options.startDate)) {
            chosen = options.startDate;
        } else if (options.endDate != null && chosen.after(options.endDate)) {
            chosen = options.endDate;
        }
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(chosen.getTime(), submit);
        }
    }
}
