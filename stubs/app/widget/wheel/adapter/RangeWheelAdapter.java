// Stand-in for the number range adapter of the wheel view library that the app bundles under app.widget.wheel
// (not served): the numbers from start to end, both included.
package app.widget.wheel.adapter;

import java.util.ArrayList;
import java.util.List;

public class RangeWheelAdapter extends ArrayWheelAdapter<Integer> {
    public RangeWheelAdapter(int start, int end) {
        super(range(start, end));
    }

    private static List<Integer> range(int start, int end) {
        List<Integer> items = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            items.add(i);
        }
        return items;
    }
}
