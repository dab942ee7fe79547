// Stand-in for Android-PickerView 4.x: com.bigkoo.pickerview.view.OptionsPickerView: up to three linked wheels
// (the second and third follow the choice before them); submit hands the chosen indexes to the listener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private LoopView wheel1;
    private LoopView wheel2;
    private LoopView wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options2 = options2Items;
        options3 = options3Items;
        wheels.removeAllViews();
        wheel1 = addWheel(texts(options1Items), 0);
        wheel2 = options2Items == null ? null : addWheel(new ArrayList<String>(), 0);
        wheel3 = options3Items == null ? null : addWheel(new ArrayList<String>(), 0);
        wheel1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillSecond();
            }
        });
        if (wheel2 != null) {
            wheel2.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    fillThird();
                }
            });
        }
        fillSecond();
    }

    private void fillSecond() {
        if (wheel2 != null) {
            wheel2.setItems(texts(at(options2, wheel1.getSelectedItem())));
            wheel2.setCurrentPosition(0);
        }
        fillThird();
    }

    private void fillThird() {
        if (wheel3 != null) {
            List<List<T>> third = at(options3, wheel1.getSelectedItem());
            wheel3.setItems(texts(wheel2 == null ? null : at(third, wheel2.getSelectedItem())));
            wheel3.setCurrentPosition(0);
        }
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists != null && index < lists.size() ? lists.get(index) : Collections.<E>emptyList();
    }

    private List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                // Each item's label is its String.valueOf text, whereas the library shows
                // getPickerViewText() for items that implement its IPickerViewData.
                texts.add(String.valueOf(item));
            }
        }
        return texts;
    }

    @Override
    protected void returnData(View submit) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1 == null ? 0 : wheel1.getSelectedItem(),
                    wheel2 == null ? 0 : wheel2.getSelectedItem(), wheel3 == null ? 0 : wheel3.getSelectedItem(), submit);
        }
    }
}
