/*
 * Supplies one number_button view per KeypadButton: data becomes the label, value the icon
 * resource, and flag picks full or faded look. getItem returns null and getItemId 0, so items
 * cannot be looked up through the adapter.
 */
package app.premium;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatia.game.sudoku.R;

public final class CellAdapter extends BaseAdapter {
    public final Context context;
    public final KeypadButton[] items;
    public final int cellWidth;
    public final int cellHeight;
    public final int padding;
    public final Theme colors;
    public final boolean showHighlight;

    public CellAdapter(Context context, KeypadButton[] items, int cellWidth, int cellHeight, int padding, Theme colors, boolean showHighlight) {
        this.context = context;
        this.items = items;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.padding = padding;
        this.colors = colors;
        this.showHighlight = showHighlight;
    }

    @Override
    public final int getCount() {
        return items.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, so every property set below has to be set on each call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.number_button, null);
        }
        ImageView image = convertView.findViewById(R.id.icon);
        TextView text = convertView.findViewById(R.id.text);
        // Icon padding is an eighth of the smaller side plus padding; 120 by 100 with padding 4
        // gives 16.
        int size = Math.min(cellWidth, cellHeight);
        size /= 8;
        size += padding;
        image.setPadding(size, size, size, size);
        KeypadButton item= items[position];
        text.setText((String) item.data);
        image.setImageResource(item.value);
        int color = colors.gridLine;
        text.setTextColor(color);
        image.clearColorFilter();
        image.setColorFilter(color);
        size = Math.min(cellWidth, cellHeight) - padding;
        // Unit 0 is pixels; the size is a third of the smaller side minus padding with
        // highlighting, and two thirds otherwise, so 96 gives 32 or 64.
        text.setTextSize(0, (showHighlight ? size : size*2) / 3);
        if (showHighlight && item.value == R.drawable.ic_pointer) {
            image.setColorFilter(colors.enteredText);
        }
        if (!item.flag) {
            // With an opaque color this keeps the RGB and lowers alpha to 0x33.
            text.setTextColor(0x33ffffff & color);
            image.setAlpha(0.3f);
        } else {
            // Alpha is restored because a recycled view may have been faded.
            image.setAlpha(1f);
        }
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(cellWidth, cellHeight);
        convertView.setLayoutParams(params);
        return convertView;
    }
}
